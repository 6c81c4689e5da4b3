/*
 * Handles the reply to an identity verification request from UserVerificationActivity. The
 * bad-request, server-error and network-error routes of ApiCallback each re-enable the submit
 * button and restore its original label so the user can retry. A successful call is then split by
 * result code. Accepted codes refresh the stored self info, toast, lock the button with a done
 * label and finish the activity. Any other code restores the button and shows the server's
 * description in a tips dialog.
 */
package app.ui.settings;

import android.view.View;

import androidx.annotation.NonNull;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.my.Verify;
import com.mineza.sollelin.ui.activity.my.UserVerificationActivity;

import app.data.AppPref;
import app.net.ApiCallback;
import app.ui.dialog2.ConfirmDialog;
import app.util.ToastUtils2;

import retrofit2.Call;

public class VerifyCallback extends ApiCallback<Verify> {
    public final UserVerificationActivity activity;

    public VerifyCallback(UserVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBadRequest(Call<HttpResponse<Verify>> call, int statusCode, String error) {
        UserVerificationActivity.getBinding(activity).btnSubmit.setEnabled(true);
        UserVerificationActivity.getBinding(activity).btnSubmit.setText("实名认证");
    }

    @Override
    public void onServerError(Call<HttpResponse<Verify>> call, int statusCode, String error) {
        UserVerificationActivity.getBinding(activity).btnSubmit.setEnabled(true);
        UserVerificationActivity.getBinding(activity).btnSubmit.setText("实名认证");
    }

    @Override
    public void onNetworkError(Call<HttpResponse<Verify>> call, String error) {
        UserVerificationActivity.getBinding(activity).btnSubmit.setEnabled(true);
        UserVerificationActivity.getBinding(activity).btnSubmit.setText("实名认证");
    }

    @Override
    public void onSuccess(Call<HttpResponse<Verify>> call, @NonNull Verify result) {
        // 结果码 0 与 2117 都按认证成功处理
        if (result.getResult() == 0 || result.getResult() == 0x845) {
            AppPref.refreshSelfInfo("实名认证信息上传成功");
            ToastUtils2.showToast("认证成功");
            // The button is disabled with a done label before finish(), so it can't be pressed
            // again while the activity closes.
            UserVerificationActivity.getBinding(activity).btnSubmit.setEnabled(false);
            UserVerificationActivity.getBinding(activity).btnSubmit.setText("信息上传成功");
            activity.finish();
        } else {
            // For a rejected code the button is restored as in the error handlers, and the desc
            // text is shown in a dialog with hidden buttons whose listener only dismisses it.
            UserVerificationActivity.getBinding(activity).btnSubmit.setEnabled(true);
            UserVerificationActivity.getBinding(activity).btnSubmit.setText("实名认证");
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setTitle("温馨提示");
            dialog.setBody(result.getDesc());
            dialog.setButtonsVisible(false);
            dialog.show();
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(View view) {
                    dialog.dismiss();
                }

                @Override
                public void onCancel(View view) {
                    dialog.dismiss();
                }
            });
        }
    }
}
