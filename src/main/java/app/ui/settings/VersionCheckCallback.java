/*
 * On a successful version check, publishes whether a newer version exists into
 * AppPref.hasSelfUpdate and, if one does, shows an UpdateDialog built from the result; failures
 * fall to ApiCallback's own handling.
 */
package app.ui.settings;

import androidx.annotation.NonNull;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.my.VersionCheck;
import com.mineza.sollelin.avtivity.AboutUsActivity;

import app.data.AppPref;
import app.net.ApiCallback;
import app.ui.dialog2.UpdateDialog;

import retrofit2.Call;

public class VersionCheckCallback extends ApiCallback<VersionCheck> {
    public final AboutUsActivity activity;

    public VersionCheckCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<HttpResponse<VersionCheck>> call, @NonNull VersionCheck result) {
        // This is written on every success, so a false result clears an earlier true.
        AppPref.hasSelfUpdate.setValue(result.hasNewVersion());
        if (result.hasNewVersion()) {
            new UpdateDialog(activity, 2131886368, result).show();
        }
    }
}
