/*
 * Retrofit callback for calls with no response body; the constructor keeps nothing from the given
 * utils and both handlers have empty bodies, so every outcome is ignored.
 */
package app.util;

import androidx.annotation.NonNull;

import com.mineza.sollelin.utils.BuriedPointUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuriedPointCallback implements Callback<Void> {
    public BuriedPointCallback(BuriedPointUtils utils) {

    }

    @Override
    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {

    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {

    }
}
