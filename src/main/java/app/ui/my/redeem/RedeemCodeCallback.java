/*
 * Handles the response of a redeem-code request: on success it shows the server's description as a
 * toast, refreshes the user's own info through AppPref and posts a RefreshEvent on the default
 * EventBus; on a server error it keeps the base handling and adds a log line.
 */
package app.ui.my.redeem;

import retrofit2.Call;
import androidx.annotation.NonNull;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.my.RedeemBean;
import com.mineza.sollelin.ui.fragment.my.MyFragment;

import org.greenrobot.eventbus.EventBus;

import app.data.AppPref;
import app.game.core.event.RefreshEvent;
import app.logging.Logger;
import app.net.ApiCallback;
import app.util.ToastUtils2;

public class RedeemCodeCallback extends ApiCallback<RedeemBean> {

    /**
     * The fragment argument is not kept.
     */
    public RedeemCodeCallback(@NonNull MyFragment redeemCodeHandler) {
        super();
    }

    @Override
    public void onServerError(@NonNull Call<HttpResponse<RedeemBean>> call, int respCode, String errorMessage) {
        super.onServerError(call, respCode, errorMessage);
        Logger.error("RedeemCode  onApiFailed: " + errorMessage);
    }

    @Override
    public void onSuccess(@NonNull Call<HttpResponse<RedeemBean>> call, @NonNull RedeemBean response) {
        ToastUtils2.showToast(response.getDesc());
        AppPref.refreshSelfInfo("兑换兑换码成功!");
        EventBus.getDefault().post(new RefreshEvent());
    }
}
