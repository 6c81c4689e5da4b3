/*
 * Handles the confirm dialog for sending diamonds. On confirm it reads two numbers from the
 * activity's inputs, sends them through AdApi.transferIntegral, and closes the confirm dialog
 * without waiting for the reply. The asynchronous reply then shows the server's rejection message
 * in a tips dialog, or refreshes the stored points and opens a GiftDialog, or toasts a transport
 * error. Cancel only dismisses.
 */
package app.ui.gift;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.action.GiftDiamondBean;
import com.mineza.sollelin.network.HttpCallback;
import com.mineza.sollelin.ui.activity.action.GiftDiamondsActivity;

import app.data.AppPref;
import app.model.NamedValue;
import app.net.api.AdApi;
import app.ui.dialog2.ConfirmDialog;
import app.ui.dialog2.GiftDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class GiftDiamondConfirmListener implements ConfirmDialog.ConfirmListener {


    public final GiftDiamondsActivity activity;
    public final ConfirmDialog dialog;

    public GiftDiamondConfirmListener(GiftDiamondsActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onConfirm(View view) {
        // The user id comes from amountInput and the count from messageInput. Empty or non-numeric
        // text makes parseInt throw NumberFormatException, so no request is sent and the dialog
        // stays open.
        int userId = Integer.parseInt(activity.binding.amountInput.getText().toString());
        int diamondCount = Integer.parseInt(activity.binding.messageInput.getText().toString());

        GiftDiamondBean giftDiamondBean = new GiftDiamondBean(userId, diamondCount);

        AdApi.instance.transferIntegral(giftDiamondBean).enqueue(new HttpCallback<HttpResponse<Void>>() {
            @Override
            public void onHttpSuccess(Call<HttpResponse<Void>> call, @Nullable
                    HttpResponse<Void> voidHttpResponse) {
                // A null body ends silently, with no dialog, toast or refresh.
                if (voidHttpResponse == null) {
                    return;
                }
                if (!voidHttpResponse.isSucceed()) {
                    // On a server-side rejection the response message goes into a tips dialog
                    // whose confirm and cancel both just dismiss it.
                    final ConfirmDialog tipsDialog = new ConfirmDialog(activity);
                    tipsDialog.setTitle("温馨提示");
                    tipsDialog.setBody(voidHttpResponse.getMessage());
                    tipsDialog.setButtonsVisible(false);
                    tipsDialog.show();
                    tipsDialog.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(android.view.View view) {
                            tipsDialog.dismiss();
                        }

                        @Override
                        public void onCancel(android.view.View view) {
                            tipsDialog.dismiss();
                        }
                    });
                    return;
                }
                // On success, refreshIntegral is called with a reason text before the gift dialog
                // is shown.
                AppPref.refreshIntegral("赠送钻石成功");
                GiftDialog giftDialog = new GiftDialog(activity, 2131886368);
                giftDialog.setOnGiftListener(shownDialog -> {
                    // Posts a NamedValue carrying "jumpToActionFragment" on the default EventBus
                    // before the activity may be finished.
                    EventBus.getDefault().post(new NamedValue("jumpToActionFragment"));
                    if (!getClass().getName().contains("MainActivity")){
                        activity.finish();
                    }
                });
                giftDialog.show();

            }

            // Transport failures show the error text in a short toast.
            @Override
            public void onFailure(Call<HttpResponse<Void>> call, int statusCode, String error) {
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }
        });
        // This runs right after enqueue, so the confirm dialog is already gone before any reply
        // arrives.
        dialog.dismiss();
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
