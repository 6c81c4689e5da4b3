/*
 * Handles a successful task-submission response for the accelerator screen. It shows the server's
 * returned string as a toast, then refreshes the stored integral with a completion message.
 */
package app.accelerator;

import retrofit2.Call;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.mineza.sollelin.data.HttpResponse;

import app.data.AppPref;
import app.net.ApiCallback;
import app.util.ToastUtils2;

public class AcceleratorSubmitCallback extends ApiCallback<String> {

    public AcceleratorSubmitCallback(Fragment acceleratorRunningFragment) {
    }

    @Override
    public void onSuccess(Call<HttpResponse<String>> call, @NonNull String resp) {
        ToastUtils2.showToast(resp);
        AppPref.refreshIntegral("任务提交完成");
    }
}
