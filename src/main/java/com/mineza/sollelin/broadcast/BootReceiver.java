/*
 * Tracks app installs and removals to keep stored game and download records current and to stop
 * the VPN when a game that is being accelerated goes away. register attaches an instance for
 * package added and removed broadcasts. onReceive strips the package name from the data string and
 * passes the work to the IO thread pool. onPackageAdded and onPackageRemoved run there,
 * synchronized on the receiver and limited to the main process. They share uiHandler's queue: a
 * removal posts a delayed VPN stop, and an install of a game still being accelerated removes that
 * pending message.
 */
package com.mineza.sollelin.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mineza.sollelin.App;
import com.mineza.sollelin.data.BuriedPoint.ClickGameItemBean;
import com.mineza.sollelin.storage.DownloadDb;
import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.utils.BuriedPointUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.base.info.ClientInfo;
import com.blankj.utilcode.util.ProcessUtils;
import app.download.db.DownloadEntity;
import app.util.ChannelConfig;
import app.util.ThreadPools;
import app.util.VpnManager;
import app.logging.Logger;
import app.util.GameUtils;
import app.download.task.DownloadTaskHelper;
import app.data.AppPref;

/**
 * 应用安装/卸载广播
 */
public class BootReceiver extends BroadcastReceiver {

    private static final String TAG = "BootReceiver";


    /**
     * Runs on the main looper, so the VPN stop happens on the main thread even though the message
     * is queued from IO threads. The case value 100 equals STOP_VPN_FROM_UNINSTALL.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 100:
                    // Channel mode is set to 3 before the VPN is stopped, with "卸载广播" passed as
                    // the stop reason.
                    ChannelConfig.setMode(3);
                    VpnManager.stopVpn(App.appContext, "卸载广播");
                    break;
            }
        }
    };

    private static final int STOP_VPN_FROM_UNINSTALL = 100;


    /**
     * Package broadcasts carry a "package:" data URI, so the filter needs that data scheme to
     * match them at all. The receiver is returned so the caller keeps the registered instance.
     */
    public static BootReceiver register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        BootReceiver receiver = new BootReceiver();
        context.registerReceiver(receiver, intentFilter);
        Logger.d(TAG, "已经注册了安装回调");
        return receiver;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Any exception here, including a data string shorter than 8 characters, is caught and
        // dropped, so onReceive never throws.
        try {
            Logger.d(TAG, "onReceive 安装/卸载: " + intent.getAction() + "-> " + intent.getDataString());
            final String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                final String packageName = intent.getDataString();
                if (packageName != null) {
                    // Removes the 8-character "package:" prefix, e.g. "package:com.foo.game"
                    // becomes "com.foo.game".
                    final String appPkgName = packageName.substring(8);
                    ThreadPools.ioExecutor.execute(() -> onPackageAdded(appPkgName));
                }
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                final String packageName = intent.getDataString();
                if (packageName != null) {
                    final String appPkgName = packageName.substring(8);
                    ThreadPools.ioExecutor.execute(() -> onPackageRemoved(appPkgName));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Outside the main process it returns at once, so the game flag, the download cleanup and the
     * installed-games report are all skipped there.
     */
    public final void onPackageAdded(String packageName) {
        synchronized (this) {
            if (!ProcessUtils.isMainProcess()) {
                Logger.e(TAG, "当前不是主进程，不会修改数据库条目 【add:" + packageName +"】");
                return;
            }
            Logger.d(TAG, "当前是主进程，修改数据库条目: 【add:" + packageName + "】");
            GameEntity gameEntity = GameDb.Companion.gameDao().findByPackageName(packageName);
            if (gameEntity != null) {
                if (VpnManager.isGameAccelerating(gameEntity.getGameId())) {
                    Logger.d(TAG, "接收到了同一个应用的安装广播，不再停止加速游戏");
                    // During an update a removal is followed by an install of the same package.
                    // This cancels the VPN stop that the removal queued 2000 ms earlier, so
                    // acceleration continues.
                    uiHandler.removeMessages(STOP_VPN_FROM_UNINSTALL);
                }
                gameEntity.setInstalled(true);
                GameDb.Companion.gameDao().saveGame(gameEntity);
            }

            // 已安装同版本或更新版本时删除下载任务
            DownloadEntity entity = DownloadDb.Companion.downloadDao().findByPackage(packageName);
            if (entity != null) {
                int vc = ClientInfo.getInstalledVersionCode(packageName);
                if (entity.getVersionCode() <= vc) {
                    DownloadTaskHelper.deleteTask(entity, "用户已经安装了同版本或更新版本的App. 下载版本:" + entity.getVersionCode() + ", 用户安装版本:" + vc);

                    // The install-complete event is reported only when a download task was
                    // removed, using the sign kept in AppPref for this package.
                    reportBuriedPoint("button", entity.getGameId(), entity.getGameName(), "安装完成", AppPref.getDownloadSign(packageName), entity.getGamePackage());
                }
            }
            // Runs after every handled install in the main process, whether or not the package
            // matched a stored game or download.
            reportInstalledGames();
        }
    }

    /**
     * Only a game found in GameDb is marked uninstalled; removals of other packages change
     * nothing. Holding the same lock as onPackageAdded keeps a removal and a reinstall of one
     * package from interleaving.
     */
    public final void onPackageRemoved(String packageName) {
        synchronized (this) {
            if (ProcessUtils.isMainProcess()) {
                Logger.d(TAG, "当前是主进程，修改数据库条目: 【remove:" + packageName + "】");
                GameEntity gameEntity = GameDb.Companion.gameDao().findByPackageName(packageName);
                if (gameEntity != null) {
                    // 更新数据库
                    gameEntity.setInstalled(false);
                    GameDb.Companion.gameDao().saveGame(gameEntity);

                    if (VpnManager.isGameAccelerating(gameEntity.getGameId())) {
                        Logger.d(TAG, "接收到了加速中游戏的卸载广播，停止加速 延迟 2000 ms");
                        // The stop runs after a 2000 ms delay so that a quick reinstall of the
                        // same game can still cancel it.
                        uiHandler.sendEmptyMessageDelayed(STOP_VPN_FROM_UNINSTALL, 2000);
                    }
                }
            } else {
                Logger.e(TAG, "当前不是主进程，不会修改数据库条目 【remove:" + packageName + "】");
            }
        }
    }

    /**
     * Queues the query on the IO pool again, so it runs after the calling method has released the
     * receiver's lock. Nothing is sent when getAll returns an empty collection.
     */
    public final void reportInstalledGames() {
        ThreadPools.ioExecutor.execute(() -> {
            // Only stored games whose installed flag is set have their package name reported.
            List<GameEntity> installedApps = GameDb.Companion.gameDao().getAll();
            if (!GameUtils.isEmptyCollection(installedApps)) {
                List<String> reportApps = new ArrayList<>(installedApps.size());
                for (GameEntity installedApp : installedApps) {
                    if (installedApp.isInstalled()) {
                        reportApps.add(installedApp.getPackageName());
                    }
                }
                BuriedPointUtils.getInstance().reportChangedDataList(reportApps);
            }
        });
    }

    /**
     * Builds one ClickGameItemBean from the arguments and passes it to BuriedPointUtils; the game
     * name is used as the log tag.
     */
    public final void reportBuriedPoint(String type, int gameId, String gameName, String state, String sign, String gamePackage) {
        Log.d(gameName, state);
        ClickGameItemBean data = new ClickGameItemBean();
        data.setType(type);
        data.setGameId(gameId);
        data.setGameName(gameName);
        data.setState(state);
        data.setSign(sign);
        data.setGamePackageName(gamePackage);
        BuriedPointUtils.getInstance().reportClickGameItem(data);

    }

}
