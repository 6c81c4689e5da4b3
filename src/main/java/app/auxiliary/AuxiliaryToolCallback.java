/*
 * Feeds a classify-info response into the auxiliary tool screen. On success the id list goes to
 * the fragment's view model through setStyleIds, and server errors go to the ApiCallback default
 * handling.
 */
package app.auxiliary;

import retrofit2.Call;
import androidx.annotation.NonNull;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.game.ClassifyInfoBean;
import com.mineza.sollelin.ui.fragment.auxiliary.AuxiliaryToolFragment;

import app.net.ApiCallback;

public class AuxiliaryToolCallback extends ApiCallback<ClassifyInfoBean> {
    public final AuxiliaryToolFragment fragment;

    public AuxiliaryToolCallback(AuxiliaryToolFragment a, boolean isLoading) {
        super(isLoading);
        this.fragment = a;
    }

    @Override
    public void onServerError(Call<HttpResponse<ClassifyInfoBean>> call, int code, String message) {
        super.onServerError(call, code, message);
    }

    @Override
    public void onSuccess(Call<HttpResponse<ClassifyInfoBean>> call, @NonNull ClassifyInfoBean resp) {
        // A fragment that is no longer attached returns null here, so a late response is dropped
        // and does not update its view model.
        if (fragment.getActivity() == null) return;
        fragment.viewModel.setStyleIds(resp.getList());
    }
}
