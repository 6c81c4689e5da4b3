/*
 * Completes a nickname update request. A transport failure toasts a failure text, and any received
 * reply closes the activity; only a non-null body also stores the new name and refreshes the self
 * info.
 */
package app.ui.settings;

import androidx.annotation.Nullable;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.network.HttpCallback;
import com.mineza.sollelin.ui.activity.my.UpdateUserNameActivity;

import app.data.AppPref;
import app.util.ToastUtils2;

import retrofit2.Call;

public class UpdateUserNameCallback extends HttpCallback<HttpResponse<Void>> {
    public final UpdateUserNameActivity activity;

    public UpdateUserNameCallback(UpdateUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<HttpResponse<Void>> call, int statusCode, String error) {
        ToastUtils2.showToast("修改失败");
    }

    @Override
    public void onHttpSuccess(Call<HttpResponse<Void>> call, @Nullable HttpResponse<Void> response) {
        // A null body still finishes the activity but skips storing the name, the refresh and the
        // success toast.
        if (response == null) {
            activity.finish();
            return;
        }
        // The nickname is read back from the input with every space removed, so "a b c" becomes
        // "abc", and is kept in a static field before the self-info refresh.
        UpdateUserNameActivity.newNickName = UpdateUserNameActivity.getBinding(activity).etNickname.getText().toString().replaceAll(" ", "");
        AppPref.refreshSelfInfo("修改昵称");
        activity.finish();
        ToastUtils2.showToast("修改成功");
    }
}
