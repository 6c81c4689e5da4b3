/*
 * Base callback that turns each HTTP outcome into a call on an overridable hook, with error toasts
 * gated by showErrors. Both entry points, onHttpSuccess and onFailure, call onStart first. A
 * succeeded envelope with data goes to onSuccess, one without data goes to onEmpty, and a failed
 * envelope goes to onServerError. Failures reported to onFailure go to onBadRequest when the code
 * is positive, otherwise to onNetworkError. Network and bad-request toasts pass through a
 * per-message throttle kept in a static map shared by all instances.
 */
package app.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.Logger;
import app.util.IntervalTimer;
import app.util.ToastUtils2;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.network.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 标准化处理异常
 */

public abstract class ApiCallback<T> extends HttpCallback<HttpResponse<T>> {

    /**
     * Keyed by message text and shared by every ApiCallback; a timer is created the first time a
     * message is shown.
     */
    public static final Map<String, IntervalTimer> limiters = new HashMap<>();

    public boolean showErrors = true;

    @Override
    public void onFailure(Call<HttpResponse<T>> call, int code, String message) {
        onStart();
        if (code > 0) {
            onBadRequest(call, code, message);
        } else {
            onNetworkError(call, message);
        }
    }

    /**
     * Not throttled, unlike network and bad-request toasts.
     */
    public void onServerError(Call<HttpResponse<T>> call, int code, String message) {
        if (showErrors)
            ToastUtils2.showToast(message);
    }

    public void onNetworkError(Call<HttpResponse<T>> call, String message) {
        if (showErrors)
            showThrottledToast(message);
    }

    public void onBadRequest(Call<HttpResponse<T>> call, int code, String message) {
        if (Logger.isEnabled()) {
            Logger.debug("请求参数有误: " + call.request().url().toString().replace(':', '：'));
        }
        if (showErrors)
            showThrottledToast(message);
    }


    public void onStart() {
    }

    public abstract void onSuccess(Call<HttpResponse<T>> call, @NonNull T data);

    public void onEmpty() {
    }

    @Override
    public final void onHttpSuccess(Call<HttpResponse<T>> call, @Nullable HttpResponse<T> t) {

        onStart();

        // A null body stops here after onStart, and no other hook runs.
        if (t == null) {
            return;
        }

        if (t.isSucceed()) {
            if (t.data != null) {
                onSuccess(call, t.data);
            } else {
                //空数据
                onEmpty();
            }
        } else {
            onServerError(call, t.code, t.getMessage());
        }


    }

    public final void showThrottledToast(String message) {
        IntervalTimer limiter = limiters.get(message);
        if (limiter == null) {
            //2秒内只能显示一次Toast
            limiter = new IntervalTimer(2 * 1000L);
            limiters.put(message, limiter);
        }
        if (limiter.expireIfElapsed()) {
            ToastUtils2.showToast(message);
        }
    }


    public ApiCallback(boolean showErrors) {
        this.showErrors = showErrors;
    }

    public ApiCallback() {
    }
}
