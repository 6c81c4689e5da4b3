/*
 * Passes the id list from a classify-info response to ClassifyFragment's view model through
 * setStyleIds. The loading flag goes to ApiCallback, and server errors use its default handling.
 */
package app.classify;

import retrofit2.Call;
import androidx.annotation.NonNull;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.game.ClassifyInfoBean;
import com.mineza.sollelin.ui.fragment.classify.ClassifyFragment;

import app.net.ApiCallback;

public class ClassifyCallback extends ApiCallback<ClassifyInfoBean> {
    public final ClassifyFragment fragment;

    public ClassifyCallback(ClassifyFragment a, boolean isLoading) {
        super(isLoading);
        this.fragment = a;
    }

    @Override
    public void onServerError(Call<HttpResponse<ClassifyInfoBean>> call, int code, String message) {
        super.onServerError(call, code, message);
    }

    @Override
    public void onSuccess(Call<HttpResponse<ClassifyInfoBean>> call, @NonNull ClassifyInfoBean resp) {
        // The update runs whether or not the fragment is still attached to an activity.
        fragment.viewModel.setStyleIds(resp.getList());
    }
}
