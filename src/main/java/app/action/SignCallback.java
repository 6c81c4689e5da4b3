/*
 * Handles the result of a sign-in request. On success it refreshes the fragment's integral, then
 * shows either a reward dialog with the signed integral or a plain success toast, depending on a
 * flag in the response.
 */
package app.action;

import retrofit2.Call;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.bean.SignBean;
import com.mineza.sollelin.ui.fragment.action.ActionFragment;

import app.net.ApiCallback;
import app.ui.dialog2.DiamondRewardDialog;
import app.util.ToastUtils2;

public class SignCallback extends ApiCallback<SignBean> {
    public final ActionFragment fragment;

    public SignCallback(ActionFragment a) {
        this.fragment = a;
    }

    @Override
    public void onServerError(Call<HttpResponse<SignBean>> call, int code, String message) {
        super.onServerError(call, code, message);
    }

    @Override
    public void onSuccess(Call<HttpResponse<SignBean>> call, @NonNull SignBean signBean) {
        ActionFragment.refreshIntegralFromEvent(this.fragment);
        FragmentActivity activity = ActionFragment.activityForTask(this.fragment);
        // Without a host activity there is nothing to show a dialog on. The integral refresh above
        // still runs, but no UI feedback appears.
        if (activity == null)
            return;
        // The response's isSignPopup flag chooses between the reward dialog and the short toast.
        if (signBean.isSignPopup()) {
            DiamondRewardDialog custom = new DiamondRewardDialog(activity, signBean.getSignIntegral());
            custom.show();
        } else {
            ToastUtils2.showToast("签到成功");
        }
    }
}
