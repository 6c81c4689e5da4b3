/*
 * Sends analytics ("buried point") events to the log server. Each report method maps an event to
 * an integer type and passes it to sendPointAsync, which runs sendPointToServer on the buried
 * executor. There the type is gated by isReportAllowed, which checks an on/off valve and a minimum
 * elapsed interval from configs cached in pointConfigs and persisted in AppPref. When a game limit
 * exists for that type, the data's gameId is also checked. Payloads are turned into JSON, AES-ECB
 * encrypted with the device id as key, and posted with the type. AppPref records a start mark and
 * then either success or a cleared mark for each type.
 */
package com.mineza.sollelin.utils;

import retrofit2.Callback;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.mineza.sollelin.data.BuriedPoint.AccelerateErrorBean;
import com.mineza.sollelin.data.BuriedPoint.AdBean;
import com.mineza.sollelin.data.BuriedPoint.AppUpadteBean;
import com.mineza.sollelin.data.BuriedPoint.Buried19Po;
import com.mineza.sollelin.data.BuriedPoint.ClickGameItemBean;
import com.mineza.sollelin.data.BuriedPoint.DeviceBean;
import com.mineza.sollelin.data.BuriedPoint.ExtraDetailsBean;
import com.mineza.sollelin.data.BuriedPoint.FiveStar;
import com.mineza.sollelin.data.BuriedPoint.GameIpPoBean;
import com.mineza.sollelin.data.BuriedPoint.GameTestBean;
import com.mineza.sollelin.data.BuriedPoint.HomeTagSwitchBean;
import com.mineza.sollelin.data.BuriedPoint.ShareBean;
import com.mineza.sollelin.data.BuriedPoint.SwitchBean;
import com.mineza.sollelin.data.BuriedPoint.TimeoutPoint;
import com.mineza.sollelin.data.BuriedPoint.UserLog;
import com.mineza.sollelin.data.BuriedPoint.UserPoBean;
import com.mineza.sollelin.data.BuriedPoint.VipPrivilegeBean;
import com.mineza.sollelin.data.BuriedPoint.WebBean;
import com.mineza.sollelin.data.ConfigsBean;
import com.mineza.sollelin.data.pay.BuyVipDetailBean;
import com.mineza.sollelin.network.utils.ApiHeaders;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.acc.client.accelerate.ui.state.NodeTestTask;
import app.data.AppPref;
import app.net.api.LogApi;
import app.util.CryptoUtils;
import app.net.EmptyCallback;
import app.util.GameUtils;
import app.util.GsonHelper;
import app.util.ThreadPools;
import app.logging.Logger;

import retrofit2.Call;
import retrofit2.Response;

public class BuriedPointUtils {
    /**
     * Shared instance, created by the first getInstance call with no locking.
     */
    public static BuriedPointUtils instance;

    public static BuriedPointUtils getInstance() {
        if (instance == null) {
            instance = new BuriedPointUtils();
        }
        return instance;
    }


    /**
     * 上报超时
     */
    public void reportTimeout(TimeoutPoint point) {
        Logger.debug("", "" + point);
        sendPointAsyncNow(point);
    }

    /**
     * Skips the valve, interval and game-limit checks and ignores the server reply through
     * EmptyCallback. reportTimeout uses this path.
     */
    public final void sendPointAsyncNow(Object data) {
        ThreadPools.buriedExecutor.execute(() -> LogApi.instance.reportTimeoutPoint(CryptoUtils.aesEncryptEcb(GsonHelper.toJson(data), ApiHeaders.getDeviceId())).enqueue(new EmptyCallback<>()));
    }

    public final void sendPointToServer(int type, Object data) {
        if (isReportAllowed(type)) {
            // The start mark is written before the request goes out. The callback below then
            // either records success or clears the mark.
            AppPref.saveBuriedStart(type);

            List<ConfigsBean.BuriedPointGameLimit> buriedConfigGameList = AppPref.buriedConfigGameList.get();
            ConfigsBean.BuriedPointGameLimit gameLimit = null;
            // Null entries are skipped. If several limits share this type, the last one in the
            // list wins.
            for (ConfigsBean.BuriedPointGameLimit limit : buriedConfigGameList) {
                if (limit != null) {
                    if (limit.getServerId() == type) {
                        gameLimit = limit;
                    }
                }
            }

            if (!isAllowedByGameLimit(gameLimit, data))
                return;

            // enqueue makes the request asynchronous, so this method returns before the server
            // answers. The type is sent as a string.
            LogApi.instance.reportBuriedPoint(String.valueOf(type), CryptoUtils.aesEncryptEcb(GsonHelper.toJson(data), ApiHeaders.getDeviceId())).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (response.isSuccessful()) {
                        AppPref.saveBuriedSuccess(type);
                    } else {
                        // A non-2xx reply clears the start mark, the same as a network failure,
                        // and no success is recorded.
                        AppPref.clearBuriedStart(type);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    AppPref.clearBuriedStart(type);
                }
            });
        }
    }

    /**
     * Running on buriedExecutor keeps preference reads, JSON work and encryption off the caller's
     * thread.
     */
    public final void sendPointAsync(int type, Object data) {
        ThreadPools.buriedExecutor.execute(() -> sendPointToServer(type, data));
    }

    public void reportBuried19Point(Buried19Po data) {
        sendPointAsync(19, data);
    }

    /**
     * 上报用户行為
     */
    public void reportUserPoint(UserPoBean data) {
        sendPointAsync(17, data);
    }

    /**
     * 上报网页埋点
     */
    public void reportWebPoint(WebBean data) {
        sendPointAsync(16, data);
    }


    /**
     * Keyed by config id, which isReportAllowed looks up using the event type. It is filled lazily
     * from AppPref.
     */
    public final Map<Integer, ConfigsBean.BuriedPointVoBean> pointConfigs = new ConcurrentHashMap<>();

    public void updatePointConfigs(List<ConfigsBean.BuriedPointVoBean> configList) {
        // The lock stops isReportAllowed's lazy load from running while the map is cleared and
        // refilled from the new list.
        synchronized (this) {
            AppPref.buriedConfigList.set(configList);
            pointConfigs.clear();
            loadPointConfigs();
        }
    }


    public boolean isReportAllowed(int type) {
        boolean valve = true;
        long time = 0;

        // If AppPref holds no configs, the map stays empty and the load is tried again on every
        // call.
        synchronized (this) {
            if (pointConfigs.isEmpty()) {
                loadPointConfigs();
            }
        }
        ConfigsBean.BuriedPointVoBean config = pointConfigs.get(type);
        // With no config, type 1 is allowed only when getBuriedElapsed(1) is at least 500. Type 17
        // needs only a value of at least 0.
        if (config == null) {
            // 没有配置时使用默认值：类型1间隔500，其余不限
            time = type == 1 ? 500L : 0L;
            valve = true;
        } else {
            valve = config.getValve();
            time = config.getTime();
        }
        // The valve and the interval must both pass. A config with valve false blocks the type
        // whatever the elapsed time.
        return valve && AppPref.getBuriedElapsed(type) >= time;
    }

    public final boolean isAllowedByGameLimit(ConfigsBean.BuriedPointGameLimit gameLimit, Object data) {

        // A type with no limit lets every event through.
        if (gameLimit == null) return true;
        try {
            String json = GsonHelper.toJson(data);
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-numeric gameId throws JSONException, so the event is dropped.
            // Example: with limit ids [5, 7], gameId 7 passes and gameId 9 is dropped.
            int gameId = jsonObject.getInt("gameId");
            return gameLimit.getGameIds().contains(gameId);
        } catch (JSONException jsonException) {
            Assertion.reportException(new RuntimeException("JSON错误 无法检查埋点是否被限制. data:" + data + ", json: " + GsonHelper.toJson(data) + ", limit:" + gameLimit, jsonException));
        }
        return false;
    }

    /**
     * Adds entries without clearing the map first, which is why updatePointConfigs clears it
     * before calling. An entry with the same id replaces the earlier one.
     */
    public void loadPointConfigs() {
        List<ConfigsBean.BuriedPointVoBean> configList = AppPref.buriedConfigList.get();
        for (ConfigsBean.BuriedPointVoBean c : configList) {
            pointConfigs.put(c.getId(), c);
        }
    }

    /**
     * 上报加速错误
     */
    public void reportAccelerateError(AccelerateErrorBean data) {
        sendPointAsync(14, data);
    }

    public void reportAccelerateStatus(NodeTestTask task, boolean ret, String code, String msg, String acc_token) {
        // A started task reports 3 on success and 4 on failure. A task not yet started reports 1
        // on success and 2 on failure. Example: started false and ret true gives 1.
        int accState = task.started ? (ret ? 3 : 4) : (ret ? 1 : 2);
        AccelerateErrorBean bean = new AccelerateErrorBean();
        bean.setGameId(task.nodeId);
        bean.setRegionId(task.port);
        bean.setCode(code);
        bean.setMsg(msg);
        bean.setErrorNum(task.attempts);
        bean.setAccState(accState);
        bean.setAccToken(task.signToken);
        bean.setTestToken(acc_token);

        reportAccelerateError(bean);
    }


    /**
     * 上报游戏测速
     */
    public void reportGameTest(GameTestBean data) {
        sendPointAsync(1, data);
    }

    /**
     * 上报广告
     */
    public void reportAd(AdBean data) {
        sendPointAsync(11, data);
    }

    /**
     * 上报设备号
     */
    public void reportDevice(DeviceBean data) {
        sendPointAsync(4, data);
    }

    /**
     * 上报Switch状态
     */
    public void reportSwitch(SwitchBean data) {
        // Uses type 4, the same as reportDevice, so device and switch reports share one valve and
        // one interval.
        sendPointAsync(4, data);
    }

    /**
     * 上报APP更新
     */
    public void reportAppUpdate(AppUpadteBean data) {
        sendPointAsync(12, data);
    }

    /**
     * 上报VIP特权
     */
    public void reportVipPrivilege(VipPrivilegeBean data) {
        sendPointAsync(8, data);
    }

    @Keep
    public static class BuriedException extends RuntimeException {
        public BuriedException(String message) {
            super(message);
        }

        public BuriedException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * 记录错误日志
     */
    public void reportHandledCrash(String msg, Throwable t) {
        sendPointAsync(20, UserLog.noCrash(new UserLog.Crash(msg, t)));
    }

    /**
     * Unlike reportHandledCrash, this runs sendPointToServer on the caller's thread, so the checks
     * and the enqueue finish before it returns.
     */
    public void reportCrash(String msg, Throwable t) {
        sendPointToServer(20, UserLog.crash(new UserLog.Crash(msg, t)));
    }

    /**
     * 上传5星评价信息
     */
    public void reportFiveStar(int score) {
        sendPointAsync(21, new FiveStar(score));
    }

    /**
     * 上报点击游戏列表中按钮埋点
     */
    public void reportClickGameItem(ClickGameItemBean data) {
        sendPointAsync(10, data);
    }

    public void reportExtraDetails(ExtraDetailsBean data) {
        sendPointAsync(15, data);
    }

    /**
     * 上传游戏Ip
     */
    public void reportGameIp(GameIpPoBean data) {
        sendPointAsync(18, data);
    }

    /**
     * switch 标签状态变化
     */

    public void reportHomeTagSwitch(HomeTagSwitchBean data) {
        sendPointAsync(3, data);
    }

    /**
     * 游戏列表与上次上报的不同时才上报
     */
    public void reportChangedDataList(List<String> data) {
        // Compares the list with the last one stored in AppPref, and only a different list is sent
        // as type 13 and stored. Any exception is swallowed, so that list is neither sent nor
        // stored.
        Runnable runnable = () -> {
            try {
                boolean isSame = GameUtils.isSameElements(data, AppPref.buriedLocalGame.get());
                if (!isSame) {
                    sendPointAsync(13, data);
                    // The new list is stored once the send is queued, not after the server
                    // confirms it. A list whose send fails or is refused is treated as the same
                    // next time, so it is not sent again.
                    AppPref.buriedLocalGame.set(data);
                }
            } catch (Exception ignore) {
            }
        };
        // On the main thread the preference read and comparison move to ioExecutor. On other
        // threads they run inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadPools.ioExecutor.execute(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * 上报用户log
     */
    public void reportLog(String data) {
        // Log lines, handled crashes and crashes all use type 20, so they share one valve and one
        // interval.
        sendPointAsync(20, UserLog.log(data));
    }

    /**
     * 上报购买VIP信息
     */
    public void reportBuyVip(BuyVipDetailBean data) {
        sendPointAsync(2, data);
    }

    public void reportShare(ShareBean data) {
        sendPointAsync(6, data);
    }

}
