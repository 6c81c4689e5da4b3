/*
 * Handles the server reply for a game's extra content. On success it turns the GameExtraBean into
 * a list of GameExtraContentBean through AcceleratorViewModel.toExtraContents, then sets that list
 * on the given view model's extra-contents holder. Server errors go to the ApiCallback base
 * handling unchanged.
 */
package app.acc.client.accelerate.ui.state;

import androidx.annotation.NonNull;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.game.GameExtraBean;
import com.mineza.sollelin.data.gameDetails.GameDetailsBean.GameExtraContentBean;
import com.mineza.sollelin.ui.activity.accelerate.AcceleratorViewModel;

import java.util.List;

import app.net.ApiCallback;
import retrofit2.Call;

public class GameExtraLoadCallback extends ApiCallback<GameExtraBean> {
    public final AcceleratorViewModel viewModel;

    public GameExtraLoadCallback(AcceleratorViewModel viewModel, boolean showDialog) {
        super(showDialog);
        this.viewModel = viewModel;
    }

    @Override
    public void onServerError(Call<HttpResponse<GameExtraBean>> call, int resultCode, String message) {
        // Only delegates to the base class, so a server error leaves the extra-contents value as
        // it was.
        super.onServerError(call, resultCode, message);
    }

    @Override
    public void onSuccess(Call<HttpResponse<GameExtraBean>> call, @NonNull GameExtraBean bean) {
        List<GameExtraContentBean> beans = AcceleratorViewModel.toExtraContents(bean);
        AcceleratorViewModel.getExtraContentsLiveData(viewModel).setValue(beans);
    }
}
