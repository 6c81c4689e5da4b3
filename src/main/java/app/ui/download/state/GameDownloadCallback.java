/*
 * Handles a successful download-info response for one game. It stores the reported download count
 * in ChannelConfig.defaultState. It then starts the download through GameStateManager only when
 * available storage is larger than the parsed APK size, and otherwise shows a low-storage toast.
 * The constructor only stores the values that are later passed on to startDownload.
 */
package app.ui.download.state;

import retrofit2.Call;
import android.content.Context;

import androidx.annotation.NonNull;

import com.mineza.sollelin.data.DownloadBean;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.utils.state.GameStateManager;

import app.util.ChannelConfig;
import app.util.PackageUtils;
import app.util.ToastUtils2;
import app.download.db.DownloadableEntity;
import app.net.ApiCallback;

public class GameDownloadCallback extends ApiCallback<DownloadBean> {

    public final GameStateManager manager;
    public final Context context;
    public final GameEntity entity;
    public final DownloadableEntity downloadInfo;
    public final int position;
    public final String savePath;
    public final Runnable onSuccess;

    public GameDownloadCallback(GameStateManager manager, Context context, GameEntity entity, DownloadableEntity downloadInfo, int position, String savePath, Runnable onSuccess) {
        this.manager = manager;
        this.context = context;
        this.entity = entity;
        this.downloadInfo = downloadInfo;
        this.position = position;
        this.savePath = savePath;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onSuccess(Call<HttpResponse<DownloadBean>> call, @NonNull DownloadBean downloadBean) {
        // This value is stored before the storage check, so it is updated even when the download
        // does not start.
        ChannelConfig.defaultState = downloadBean.getGameDownloadNum();
        long available = PackageUtils.getAvailableStorage();
        long apkSize = PackageUtils.parseSizeToBytes(downloadBean.getApkSize());
        // The comparison is strict. For example, 500 available against a parsed size of 500 takes
        // the toast branch.
        if (available > apkSize) {
            GameStateManager.startDownload(manager, context, entity, downloadInfo, position, downloadBean, savePath, onSuccess);
        } else {
            ToastUtils2.showToast("存储空间不足，请及时清理～");
        }
    }
}
