/*
 * Keeps the app's settings and account state in SharedPreferences-backed observable fields, and
 * loads them from the server. requestAdConfigs always chains into requestConfigs: the first fills
 * the ad-slot values in SdkConstant, the second stores gateway settings and the ad SDK init bean.
 * Login state is the token and uid pair: saveLogin writes it and starts refreshes of the profile
 * and the diamond count, and logout clears it. The cached profile feeds the userAdConfig LiveData
 * through getUserAdConfig. Plain key-value helpers keep per-game acceleration times, per-index
 * timestamps and per-package download signs.
 */
package app.data;

import retrofit2.Callback;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.reflect.TypeToken;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.mineza.sollelin.App;
import com.mineza.sollelin.data.AdConfigBean;
import com.mineza.sollelin.data.AdConfigList;
import com.mineza.sollelin.bean.BlockingRulesBean;
import com.mineza.sollelin.data.ConfigsBean;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.RewardCommitRequest;
import com.mineza.sollelin.data.UserAdConfig;
import com.mineza.sollelin.data.action.IntegralBean;
import com.mineza.sollelin.data.game.GameCarouselVosBean;
import com.mineza.sollelin.data.my.SelfInfo;
import com.mineza.sollelin.network.utils.ApiHeaders;
import com.mineza.sollelin.ui.rewardAd.RewardAdType;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.mineza.sollelin.utils.SdkConstant;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.ad.report.AdSdkInitializer;
import app.model.ModelTheta;
import app.logging.Logger;
import app.livedata.ObservableData;
import app.net.ApiCallback;
import app.net.api.AccountApi;
import app.net.api.AdApi;
import app.net.api.ToolsApi;
import app.prefs.BooleanPreference;
import app.prefs.IntPreference;
import app.prefs.ListPreference;
import app.prefs.LongPreference;
import app.prefs.ObjectPreference;
import app.prefs.StringPreference;
import app.util.BiCallback;
import app.util.ChannelConfig;
import app.util.IntervalTimer;
import app.util.GameUtils;
import app.util.ThreadPools;
import com.blankj.utilcode.util.StringUtils;
import retrofit2.Response;

/**
 * App配置项, 账号数据.
 */
public class AppPref {
    //region 偏好设置
    public static final SharedPreferences configPrefs = App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    /**
     * Each SharedPreferences field is opened from App.appContext when the class is first loaded,
     * so that context must be set before any member of AppPref is first used; a null context here
     * fails class initialization.
     */
    public static final SharedPreferences agreementPrefs = App.appContext.getSharedPreferences("agreement", Context.MODE_PRIVATE);
    public static final SharedPreferences gaStoragePrefs = App.appContext.getSharedPreferences("ga-storage", Context.MODE_PRIVATE);
    public static final SharedPreferences spUtilsPrefs = App.appContext.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    public static final SharedPreferences gamePrefs = App.appContext.getSharedPreferences("game", Context.MODE_PRIVATE);
    public static final SharedPreferences noNetworkPrefs = App.appContext.getSharedPreferences("isNoNetwork", Context.MODE_PRIVATE);
    public static final SharedPreferences diamondPrefs = App.appContext.getSharedPreferences("diamondNum", Context.MODE_PRIVATE);
    public static final SharedPreferences selfInfoPrefs = App.appContext.getSharedPreferences("selfInfo", Context.MODE_PRIVATE);
    public static final SharedPreferences wxPayPrefs = App.appContext.getSharedPreferences("WXPayResult", Context.MODE_PRIVATE);
    public static final SharedPreferences downloadSignPrefs = App.appContext.getSharedPreferences("DownloadSign", Context.MODE_PRIVATE);
    public static final SharedPreferences avatarPrefs = App.appContext.getSharedPreferences("avatarImageUrl", Context.MODE_PRIVATE);
    public static final SharedPreferences foregroundPrefs = App.appContext.getSharedPreferences("isForeground", Context.MODE_PRIVATE);
    public static final SharedPreferences searchPrefs = App.appContext.getSharedPreferences("searchHistory", Context.MODE_PRIVATE);
    public static final SharedPreferences vpnPrefs = App.appContext.getSharedPreferences("vpn_sp_name", Context.MODE_PRIVATE);
    public static final SharedPreferences recommendPrefs = App.appContext.getSharedPreferences("personalizedRecommend", Context.MODE_PRIVATE);
    public static final SharedPreferences restartPrefs = App.appContext.getSharedPreferences("isRestartAPP", Context.MODE_PRIVATE);
    public static final SharedPreferences lastAccPrefs = App.appContext.getSharedPreferences("last_acc", Context.MODE_PRIVATE);
    public static final SharedPreferences installPrefs = App.appContext.getSharedPreferences("install", Context.MODE_PRIVATE);

    /**
     * 上次5星引导时的加速时长.
     */
    public static final ObservableData<Long> lastAccFiveStarTime = new LongPreference(lastAccPrefs, "lastAccFiveStarTime", 0L);
    /**
     * The game, region and line ids all default to -1 while nothing is stored in the last_acc
     * file.
     */
    public static final ObservableData<Integer> gameId = new IntPreference(lastAccPrefs, "game_id", -1);
    public static final ObservableData<Integer> regionId = new IntPreference(lastAccPrefs, "region_id", -1);
    public static final ObservableData<Integer> lineId = new IntPreference(lastAccPrefs, "line_id", -1);
    /**
     * 用户是否同意协议.
     */
    public static final ObservableData<Boolean> agreement = new BooleanPreference(agreementPrefs, "agreement", false);
    /**
     * The token and uid together decide isLoggedIn: saveLogin sets both and logout deletes both.
     */
    public static final ObservableData<String> accountToken = new StringPreference(gaStoragePrefs,
            "ACCOUNT_TOKEN", "");
    public static final ObservableData<String> uid = new StringPreference(gaStoragePrefs, "UID", "");
    public static final ObservableData<Boolean> applyReadPhone = new BooleanPreference(spUtilsPrefs,
            "applyReadPhone", false);
    public static final ObservableData<Boolean> isDualChannelOpen = new BooleanPreference(spUtilsPrefs,
            "isDualChannelOpen", false);
    public static final ObservableData<Boolean> openGameWhenStartToAccelerate = new BooleanPreference(gaStoragePrefs,
            "OPEN_GAME_WHEN_START_TO_ACCELERATE", false);

    static {
        // 实例创建后不保留引用
        new BooleanPreference(noNetworkPrefs, "isNoNetwork", false);
    }

    public static final ObservableData<Integer> diamondNum = new IntPreference(diamondPrefs, "diamondNum", 0);
    public static final ObservableData<String> searchHistory = new StringPreference(searchPrefs, "searchHistory", "");
    /**
     * The cached profile is null until fetchSelfInfo stores a successful response, and logout sets
     * it back to null.
     */
    public static final ObservableData<SelfInfo> selfInfo = new ObjectPreference<>(selfInfoPrefs, "selfInfo",
            SelfInfo.class, null);
    /**
     * The mapping lambda ignores the emitted profile and calls getUserAdConfig, which reads
     * selfInfo again, so the result depends only on the stored VIP flags.
     */
    public static final LiveData<UserAdConfig> userAdConfig = Transformations.map(
            selfInfo.liveData, (selfInfo) -> getUserAdConfig());
    /**
     * The value is -99 until some other value is written.
     */
    public static final ObservableData<Integer> wxPayResult = new IntPreference(wxPayPrefs, "WXPayResult", -99);
    public static final ObservableData<String> allGameVersion1 = new StringPreference(gamePrefs, "all_game_version1", "0");
    public static final ObservableData<String> allGameVersion2 = new StringPreference(gamePrefs, "all_game_version2", "0");
    public static final ObservableData<String> defaultPackageId = new StringPreference(vpnPrefs,
            "default_package_id", "");
    public static final ObservableData<BlockingRulesBean> applyBlockingRules =
            new ObjectPreference<>(gamePrefs, "apply_blocking_rules", BlockingRulesBean.class, null);
    public static final ObservableData<String> avatarImageUrl = new StringPreference(avatarPrefs, "avatarImageUrl", "");
    public static final ObservableData<Boolean> isForeground = new BooleanPreference(foregroundPrefs, "isForeground",
            false);
    public static final ObservableData<Boolean> isRestartApp = new BooleanPreference(restartPrefs, "isRestartAPP", false);
    public static final ObservableData<Boolean> showAccNotice = new BooleanPreference(selfInfoPrefs, "show_acc_notice", true);
    public static final ObservableData<Boolean> personalizedRecommend = new BooleanPreference(recommendPrefs, "personalizedRecommendSP", true);
    /**
     * Unlike most string preferences here, the default is null, so readers must handle null until
     * requestConfigs stores a gateway value.
     */
    public static final ObservableData<String> agencyUrl = new StringPreference(configPrefs, "agencyUrl", null);
    public static final ObservableData<Boolean> appraiseTips = new BooleanPreference(configPrefs, "appraiseTips", true);
    /**
     * 是否已做过5星评价选择.
     */
    public static final ObservableData<Boolean> hadFiveStarChoice = new BooleanPreference(configPrefs,
            "hadFiveStartChoice", false);
    /**
     * 上次不给5星的时间.
     */
    public static final ObservableData<Long> lastCloseFiveStarTime = new LongPreference(configPrefs,
            "lastCloseFiveStarTime", 0L);
    /**
     * 广告SDK类型.
     */
    public static final ObservableData<Integer> sdkType = new IntPreference(configPrefs, "sdkType", 0);
    /**
     * Both buried-point lists default to empty lists and are replaced as a whole on each
     * successful requestConfigs.
     */
    public static final ObservableData<List<ConfigsBean.BuriedPointVoBean>> buriedConfigList = new ListPreference<>(
            configPrefs, "buried_config_list", new TypeToken<List<ConfigsBean.BuriedPointVoBean>>() {}, new ArrayList<>());
    public static final ObservableData<List<ConfigsBean.BuriedPointGameLimit>> buriedConfigGameList = new ListPreference<>(
            configPrefs, "buried_config_game_list",
            new TypeToken<List<ConfigsBean.BuriedPointGameLimit>>() {}, new ArrayList<>());
    /**
     * requestConfigs writes this on every outcome: the gateway's bean or an empty bean on success,
     * or the locally built config on any failure.
     */
    public static final ObservableData<ConfigsBean.InitSdkRespVoBean> initSdkBean = new ObjectPreference<>(
            configPrefs, "init_sdk_bean", ConfigsBean.InitSdkRespVoBean.class, new ConfigsBean.InitSdkRespVoBean());
    public static final ObservableData<List<GameCarouselVosBean>> banner = new ListPreference<>(
            gamePrefs, "banner",
            new TypeToken<List<GameCarouselVosBean>>() {},
            new ArrayList<>());
    public static final ObservableData<List<String>> hotSearch = new ListPreference<>(
            gamePrefs, "hot_search",
            new TypeToken<List<String>>() {},
            new ArrayList<>());
    public static final ObservableData<Boolean> hasSelfUpdate = new BooleanPreference(
            downloadSignPrefs, "has_self_update",
            false);
    /**
     * This list defaults to null rather than an empty list, so readers must check for null.
     */
    public static final ObservableData<List<String>> buriedLocalGame = new ListPreference<>(
            downloadSignPrefs, "buried_local_game",
            new TypeToken<List<String>>() {}, null);
    /**
     * APP 使用的 Glide 本地版本.
     */
    public static final ObservableData<Integer> lastAppGlideVersion = new IntPreference(configPrefs, "last_app_glide_version", -1);
    /**
     * Both fields are MutableLiveData typed as LiveData; they have no value until saveAccTime or
     * postForegroundChanged posts one through a cast.
     */
    public static final LiveData<Long> accTimeLive = new MutableLiveData<>();
    public static final LiveData<Boolean> foregroundLive = new MutableLiveData<>();
    /**
     * Filled lazily by getRewardAdTimer, one timer per reward type, and shared by every caller for
     * the life of the process.
     */
    public static final Map<RewardAdType, IntervalTimer> rewardAdInstances = new HashMap<>();
    public static long pendingTimestamp = -1;
    //endregion

    public static void refreshAdConfigs() {
        // Passes no callbacks, so the results are only stored in the preferences and SdkConstant.
        refreshAdConfigsWithCallback(null, null);
    }

    public static void refreshAdConfigsWithCallback(
            @Nullable Consumer<ConfigsBean> consumer,
            @Nullable Runnable failureRunnable) {
        requestAdConfigs(consumer, failureRunnable);
    }

    /**
     * Runs both requests in sequence: requestConfigs starts only after the ad-config call ends,
     * whatever its outcome, so the consumer or failure runnable is decided by the second request
     * alone.
     */
    public static void requestAdConfigs(
            @Nullable Consumer<ConfigsBean> consumer,
            @Nullable Runnable failureRunnable) {
        Call<HttpResponse<AdConfigList>> adConfig = ToolsApi.service.getAdChannelConfig();
        adConfig.enqueue(new Callback<HttpResponse<AdConfigList>>() {
            @Override
            public void onFailure(@NonNull Call<HttpResponse<AdConfigList>> call, @NonNull Throwable t) {
                // A network failure on the ad-config call still goes on to the general config
                // request.
                requestConfigsWithCallback(consumer, failureRunnable);
            }

            @Override
            public void onResponse(@NonNull Call<HttpResponse<AdConfigList>> call, @Nullable Response<HttpResponse<AdConfigList>> response) {
                // A failed HTTP status or an empty body leaves the SdkConstant values as they
                // were.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    // An entry with an unmatched slot and SDK pair is logged and skipped, and
                    // the config request below is still made.
                    saveAdConfigList(response.body());
                }
                // Runs on both paths, so a successful ad-config save is never the last step.
                requestConfigsWithCallback(consumer, failureRunnable);
            }
        });
    }

    /**
     * Sends the device brand and model and handles the reply. Exactly one of the two callbacks
     * runs: consumer only when the body is successful and has data, and failureRunnable on an HTTP
     * error, an empty or failed body, null data or a network failure.
     */
    public static void requestConfigs(
            @Nullable Consumer<ConfigsBean> consumer,
            @Nullable Runnable failureRunnable) {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceBrand", Build.BRAND);
        map.put("deviceModel", Build.MODEL);
        Call<HttpResponse<ConfigsBean>> config = ToolsApi.service.getNoLoginConfig(map);

        config.enqueue(new Callback<HttpResponse<ConfigsBean>>() {

            @Override
            public void onResponse(Call<HttpResponse<ConfigsBean>> call, Response<HttpResponse<ConfigsBean>> response) {
                // On every failure path the locally built SDK config is stored before
                // failureRunnable runs, so initSdkBean always ends with a usable value.
                if (!response.isSuccessful()) {
                    // 设置广告SDK初始化参数.
                    initSdkBean.setValue(AdSdkInitializer.getInstance().buildInitSdkConfig());
                    if (failureRunnable != null) failureRunnable.run();
                    return;
                }
                HttpResponse<ConfigsBean> result = response.body();
                // A 2xx status can still carry a failed result flag, which is handled the same way
                // as an HTTP error.
                if (result == null || !result.isSucceed()) {
                    // 设置广告SDK初始化参数.
                    initSdkBean.setValue(AdSdkInitializer.getInstance().buildInitSdkConfig());
                    if (failureRunnable != null) failureRunnable.run();
                    return;
                }
                ConfigsBean data = result.data;
                if (data != null) {
                    agencyUrl.setValue(data.getAgencyUrl());
                    appraiseTips.setValue(data.getAppraiseTips());
                    buriedConfigList.setValue(data.getBuriedPointVo());
                    buriedConfigGameList.setValue(data.getBuriedPointGameLimit());
                    /*
                       网关返回的广告配置.
                     */
                    if (data.getInitSdkRespVo() == null) {
                        // With data but no init bean, an empty bean is stored rather than the
                        // locally built one.
                        initSdkBean.setValue(new ConfigsBean.InitSdkRespVoBean());
                    } else {
                        initSdkBean.setValue(data.getInitSdkRespVo());
                    }

                    // The same buried-point list just stored in buriedConfigList is passed on to
                    // the point utility.
                    BuriedPointUtils.getInstance().updatePointConfigs(data.getBuriedPointVo());

                    // The keep-alive flag lives in its own vpn_keep_alive file rather than in any
                    // field above, and apply writes it to disk asynchronously.
                    SharedPreferences preferences = App.appContext.getSharedPreferences("vpn_keep_alive", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putBoolean("vpnKeepAlive", data.isVpnKeepAlive());

                    Logger.error("SplashActivity vpnKeepAlive: " + data.isVpnKeepAlive());

                    edit.apply();

                    // The consumer runs last, after every value from this response has been
                    // stored.
                    if (consumer != null) consumer.accept(data);
                } else {
                    // 设置广告SDK初始化参数.
                    initSdkBean.setValue(AdSdkInitializer.getInstance().buildInitSdkConfig());
                    if (failureRunnable != null) failureRunnable.run();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ConfigsBean>> call, Throwable t) {
                // 设置广告SDK初始化参数.
                initSdkBean.setValue(AdSdkInitializer.getInstance().buildInitSdkConfig());
                // A network failure falls back to the same locally built SDK config as the other
                // error paths.
                if (failureRunnable != null) failureRunnable.run();
            }
        });
    }

    /**
     * 刷新用户钻石数.
     */
    public static void refreshIntegral(String tag) {
        // The tag names the caller in the logs only; it does not change the request.
        Logger.debug("AppPref", "请求刷新用户钻石数 " + tag);
        Logger.error("请求刷新用户钻石数");
        AdApi.instance.getIntegralTotal().enqueue(new ApiCallback<IntegralBean>(false) {
            @Override
            public void onSuccess(Call<HttpResponse<IntegralBean>> call, @NonNull IntegralBean data) {
                // Only a success callback is overridden, so on any error diamondNum keeps its
                // previous value.
                AppPref.diamondNum.setValue(data.getIntegral());
                Logger.debug("AppPref", "用户剩余钻石 " + data.getIntegral());
                Logger.error("用户剩余钻石 " + data.getIntegral());
            }
        });
    }

    public static void refreshSelfInfo(String tag) {
        refreshSelfInfoAsync(tag, null);
    }

    /**
     * Runs the blocking fetch on the IO pool; the consumer runs on that pool thread and receives
     * null on any failure.
     */
    public static void refreshSelfInfoAsync(final String tag, final Consumer<SelfInfo> consumer) {
        ThreadPools.ioExecutor.execute(() -> {
            SelfInfo selfInfoRet = fetchSelfInfo(tag);
            if (consumer != null) consumer.accept(selfInfoRet);
        });
    }

    public static SelfInfo fetchSelfInfo(String tag) {
        // fetchSelfInfo uses the blocking execute call, so it must not run on the main thread;
        // this check enforces that.
        Assertion.checkOffMainThreadDefault();
        final String logTag = "AppPref";
        final String values = "刷新用户数据(" + tag + ")";
        Logger.error(values);
        Logger.debug(logTag, values);
        try {
            Call<HttpResponse<SelfInfo>> selfInfo = AccountApi.selfInfoApi.getSelfInfo();
            // Synchronous request: the calling thread waits for the reply or for an IOException.
            Response<HttpResponse<SelfInfo>> response = selfInfo.execute();
            if (response.isSuccessful()) {
                HttpResponse<SelfInfo> body = response.body();
                if (body != null && body.isSucceed()) {
                    // Storing the profile also drives userAdConfig through the selfInfo LiveData.
                    AppPref.selfInfo.setValue(body.data);
                    final String resultOk = "用户数据已刷新(" + tag + ")";
                    Logger.error(resultOk);
                    Logger.debug(logTag, resultOk);

                    return body.data;
                } else if (body == null) {
                    final String resultBodyNull = "用户数据刷新(" + tag + ")失败. body == null";
                    Logger.error(resultBodyNull);
                    Logger.error(logTag, resultBodyNull);
                } else {
                    final String resultBodyError = "用户数据刷新(" + tag + ")失败. code:" + body.code + ",msg:" + body.msg;
                    Logger.error(resultBodyError);
                    Logger.error(logTag, resultBodyError);
                }
            } else {
                final String resultHTTPError = "用户数据刷新(" + tag + ")失败. HTTP " + response.code();
                Logger.error(resultHTTPError);
                Logger.error(logTag, resultHTTPError);
            }
        } catch (IOException e) {
            final String resultError = values + ": 出现异常. " + e.getClass().getSimpleName();
            Logger.error(resultError);
            Logger.error(logTag, resultError);
            Logger.error(e);
        }

        // On an HTTP error, an empty or failed body or an IOException, the result is null and the
        // stored profile is left unchanged rather than cleared.
        return null;
    }

    /**
     * postValue hands the value to the main thread, so this may be called from any thread; quick
     * repeated calls may deliver only the last value.
     */
    public static void postForegroundChanged(boolean foreground) {
        ((MutableLiveData<Boolean>) foregroundLive).postValue(foreground);
    }

    /**
     * Takes a raw HttpResponse and hands it to saveAdConfigList without a type check.
     */
    public static void saveAdConfigs(HttpResponse response) {
        saveAdConfigList(response);
    }

    /**
     * The consumer is a raw type, so requestConfigs passes it a ConfigsBean without a compile-time
     * check.
     */
    public static void requestConfigsWithCallback(Consumer consumer, Runnable failureRunnable) {
        requestConfigs(consumer, failureRunnable);
    }

    /**
     * Builds the ad flags from the cached profile. The all-false config is returned only when the
     * profile exists and isPaidVip is true; every other case, including no profile or a non-paid
     * VIP, gets all four flags true.
     */
    @NonNull
    public static UserAdConfig getUserAdConfig() {
        SelfInfo selfInfo = AppPref.selfInfo.getValue();
        Logger.debug("AdConfig", "selfInfo: " + selfInfo);
        UserAdConfig adConfig;
        // Example: a profile with isVip true and isPaidVip false goes to the first inner branch
        // and gets all-true flags; isPaidVip true gets all-false flags whatever isVip is.
        if (selfInfo != null && (selfInfo.isVip() || selfInfo.isPaidVip())) {
            if (selfInfo.isVip() && !selfInfo.isPaidVip()) {
                Logger.debug("AdConfig", "222");
                adConfig = new UserAdConfig(true, true, true, true);
            } else if (selfInfo.isPaidVip()) {
                Logger.debug("AdConfig", "333");
                adConfig = new UserAdConfig(false, false, false, false);
            } else {
                Logger.debug("AdConfig", "444");
                adConfig = new UserAdConfig(true, true, true, true);
            }
        } else {
            Logger.debug("AdConfig", "111");
            adConfig = new UserAdConfig(true, true, true, true);
        }

        return adConfig;
    }

    /**
     * Does nothing when no profile is cached, because the request needs the profile id.
     */
    public static void commitRewardAd(String rewardTag, String tag) {
        final SelfInfo selfInfo = AppPref.selfInfo.getValue();
        if (selfInfo != null) {
            Call<HttpResponse<Void>> response = AdApi.instance.giveGift(new RewardCommitRequest(selfInfo.getId(), rewardTag));
            // Both callbacks refresh the diamond count, so the shown balance is re-read whether
            // the commit succeeded, was rejected or failed on the network.
            response.enqueue(new Callback<HttpResponse<Void>>() {
                @Override
                public void onFailure(@NonNull Call<HttpResponse<Void>> call, @NonNull Throwable t) {
                    // 刷新用户钻石数量.
                    refreshIntegral(tag);
                }

                @Override
                public void onResponse(@NonNull Call<HttpResponse<Void>> call, @NonNull Response<HttpResponse<Void>> response) {
                    // 刷新用户钻石数量.
                    refreshIntegral(tag);
                }
            });
        }
    }

    /**
     * Same commit as commitRewardAd, but it refreshes the whole profile on the IO pool instead of
     * only the diamond count.
     */
    public static void commitRewardAndRefreshSelf(String rewardTag, String invokeTag) {
        final SelfInfo selfInfo = AppPref.selfInfo.getValue();
        if (selfInfo != null) {
            Call<HttpResponse<Void>> response = AdApi.instance.giveGift(new RewardCommitRequest(selfInfo.getId(), rewardTag));
            response.enqueue(new Callback<HttpResponse<Void>>() {
                @Override
                public void onFailure(@NonNull Call<HttpResponse<Void>> call, @NonNull Throwable t) {
                    // 刷新用户信息.
                    refreshSelfInfo(invokeTag);
                }

                @Override
                public void onResponse(@NonNull Call<HttpResponse<Void>> call, @NonNull Response<HttpResponse<Void>> response) {
                    // 刷新用户信息.
                    refreshSelfInfo(invokeTag);
                }
            });
        }
    }

    /**
     * Stores, under the package name, a 14-digit local timestamp in yyyyMMddHHmmss format followed
     * by the device UUID from ApiHeaders.
     */
    public static void saveDownloadSign(String packageName) {
        Date time = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String date = formatter.format(time);

        // A new call for the same package overwrites the previous sign.
        downloadSignPrefs.edit().putString(packageName, date + ApiHeaders.getOrCreateUuid()).apply();
    }

    /**
     * Returns -1 when no acceleration time was saved for the game; the "_2_" key prefix is shared
     * with saveAccTime.
     */
    public static long getAccTime(String gameId) {
        return gamePrefs.getLong("acc_time_2_" + gameId, -1L);
    }

    /**
     * Creates a timer for the given type on first request and returns that same instance
     * afterwards.
     */
    public static IntervalTimer getRewardAdTimer(RewardAdType type) {
        IntervalTimer adInstance = rewardAdInstances.get(type);
        if (adInstance == null) {
            adInstance = new IntervalTimer(20000L);
            rewardAdInstances.put(type, adInstance);
        }
        return adInstance;
    }

    /**
     * Measures from the later of the stored start and success times. Example: start 1000, success
     * 5000, now 8000 gives 8000 - 5000 = 3000. When neither is stored both are -1, so the result
     * is the current time plus one; a stored time later than now gives 0.
     */
    public static long getBuriedElapsed(int index) {
        long pendTime = getBuriedStartTime(index);
        long succTime = getBuriedSuccessTime(index);
        long startTime = Math.max(pendTime, succTime);
        long elapsedTime = System.currentTimeMillis() - startTime;
        return Math.max(elapsedTime, 0);
    }

    /**
     * The start and success timestamps use separate "_2_" keys per index in the spUtils file and
     * both default to -1.
     */
    public static long getBuriedStartTime(int index) {
        return spUtilsPrefs.getLong("buried_start_2_" + index, -1L);
    }

    public static long getBuriedSuccessTime(int index) {
        return spUtilsPrefs.getLong("buried_success_2_" + index, -1L);
    }

    /**
     * A package with no saved sign returns "N".
     */
    public static String getDownloadSign(String packageName) {
        return downloadSignPrefs.getString(packageName, "N");
    }

    /**
     * Returns null when nothing was saved or when saveInstallPacket stored null.
     */
    public static String getInstallPacket() {
        return installPrefs.getString("install_packet", null);
    }

    /**
     * Needs both values non-empty; TextUtils.isEmpty also treats null as empty.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(accountToken.getValue()) && !TextUtils.isEmpty(uid.getValue());
    }

    /**
     * False when no profile is cached.
     */
    public static boolean isPaidVip() {
        SelfInfo selfInfo = AppPref.selfInfo.getValue();
        return selfInfo != null && selfInfo.isPaidVip();
    }

    /**
     * 当广告位不支持该广告SDK时抛出异常.
     *
     * @param adpId   广告位id
     * @param adSdkId 广告SDK名称
     */
    public static void throwUnsupportedAd(String adpId, String adSdkId) {
        // Always throws; saveAdConfigList calls it with an entry's id and its upper-cased SDK
        // name, so the message shows those two values.
        throw new IllegalArgumentException("广告位 [" + adpId + "] 暂不支持设置广告SDK [" + adSdkId + "]");
    }

    /**
     * Clears the stored account state before posting the event, so subscribers already see a
     * logged-out state: isLoggedIn is false, diamonds are 0 and userAdConfig recomputes to
     * all-true flags.
     */
    public static void logout() {
        AppPref.selfInfo.setValue(null);
        AppPref.diamondNum.setValue(0);
        AppPref.accountToken.delete();
        AppPref.uid.delete();

        // Removes the user id from crash reports, matching the id set in saveLogin.
        CrashReport.setUserId(null);

        // This call is posted to the main thread and may run after the event below has already
        // been posted.
        GameUtils.runOnMainThread(() -> {
            q.m.a.WebCookies.clear();
        });
        EventBus.getDefault().post(new ModelTheta());
    }

    /**
     * Removing the start time leaves only the success time for getBuriedElapsed.
     */
    public static void clearBuriedStart(int keyNum) {
        spUtilsPrefs.edit().remove("buried_start_2_" + keyNum).apply();
    }

    /**
     * Both save methods overwrite the timestamp with the current wall-clock time, in milliseconds.
     */
    public static void saveBuriedStart(int keyNum) {
        spUtilsPrefs.edit().putLong("buried_start_2_" + keyNum, System.currentTimeMillis()).apply();
    }

    public static void saveBuriedSuccess(int keyNum) {
        spUtilsPrefs.edit().putLong("buried_success_2_" + keyNum, System.currentTimeMillis()).apply();
    }

    /**
     * Stores the token and uid before starting the two refreshes, so isLoggedIn is already true
     * while they run.
     */
    public static void saveLogin(String newAccessToken, String newUid) {
        // The profile refresh runs on the IO pool and the diamond refresh is enqueued separately,
        // so they can finish in either order.
        AppPref.accountToken.setValue(newAccessToken);
        AppPref.uid.setValue(newUid);
        CrashReport.setUserId(newUid);
        // 刷新用户信息.
        refreshSelfInfo("账号已登录，刷新用户信息");
        // 刷新钻石数量.
        refreshIntegral("用户个人信息已刷新，刷新一次用户钻石数目");
    }

    /**
     * Applies only entries whose channel equals ChannelConfig.channelCode. Each entry is routed on
     * its upper-cased slot name and SDK name to one pair of SdkConstant fields; a later entry with
     * the same pair overwrites an earlier one.
     */
    public static void saveAdConfigList(@NonNull HttpResponse<AdConfigList> adConfig) {
        // A failed result, null data or a null list skips every update, leaving the previous
        // SdkConstant values.
        if (adConfig.isSucceed() && adConfig.data != null && adConfig.data.getList() != null) {
            final List<AdConfigBean> list = adConfig.data.getList();
            // The callback only wraps throwUnsupportedAd, so invoking it always ends in the catch
            // block below.
            final BiCallback<String, String> callback = AppPref::throwUnsupportedAd;

            for (AdConfigBean configBean : list) {
                if (configBean == null) continue;
                // 判断当前渠道
                if (!StringUtils.equals(ChannelConfig.channelCode, configBean.getChannel())) continue;
                // 广告位名称
                final String adpName = GameUtils.toUpperCaseSafe(configBean.getAdpName());
                // Entries without a slot name or SDK name are skipped silently.
                if (adpName == null) continue;
                final String adSdkName = GameUtils.toUpperCaseSafe(configBean.getAdSdk());
                if (adSdkName == null) continue;
                // 广告位id
                final String adSdkId = configBean.getAdpId();
                final boolean enable = configBean.isEnable();
                // The reward slots below store only their id; their enable flag is logged but not
                // stored.
                if (adpName.equals("HM-ADP-KP") && adSdkName.equals("CSJJH")) {
                    // 开屏 - 穿山甲
                    SdkConstant.adSlotFour = adSdkId;
                    SdkConstant.interstitialEnabled = enable;
                    Logger.debug("ServerAdConfig", "穿山甲闪屏: " + adSdkId + ". enable=" + enable);
                } else if (adpName.equals("HM-ADP-KP") && adSdkName.equals("YLH")) {
                    // 开屏 - 优亮汇
                    SdkConstant.adSlotEight = adSdkId;
                    SdkConstant.rewardEnabled = enable;
                    Logger.debug("ServerAdConfig", "优亮汇闪屏: " + adSdkId + ". enable=" + enable);

                } else if (adpName.equals("HM-ADP-CP") && adSdkName.equals("CSJJH")) {
                    // 插屏 - 穿山甲
                    SdkConstant.sdkName = adSdkId;
                    SdkConstant.splashEnabled = enable;
                    Logger.debug("ServerAdConfig", "穿山甲插屏: " + adSdkId + ". enable=" + enable);
                } else if (adpName.equals("HM-ADP-CP") && adSdkName.equals("YLH")) {
                    // 插屏 - 优亮汇
                    Logger.debug("ServerAdConfig", "优亮汇插屏: " + adSdkId + ". enable=" + enable);
                    SdkConstant.sdkTag = adSdkId;
                    SdkConstant.adSwitchEnabled = enable;
                } else if (adpName.equals("HM-ADP-BN-JS") && adSdkName.equals("CSJJH")) {
                    // 加速列表Banner - 穿山甲
                    SdkConstant.csjAccListId = adSdkId;
                    SdkConstant.csjListEnabled = enable;
                    Logger.debug("ServerAdConfig", "首页(加速列表)Banner: " + adSdkId + ". enable=" + enable);

                } else if (adpName.equals("HM-ADP-BN-JS") && adSdkName.equals("YLH")) {
                    // 加速列表Banner - 优亮汇
                    Logger.debug("ServerAdConfig", "首页(加速列表)Banner: " + adSdkId + ". enable=" + enable);
                    SdkConstant.ylhAccListId = adSdkId;
                    SdkConstant.ylhListEnabled = enable;

                } else if (adpName.equals("HM-ADP-BN-JSZ") && adSdkName.equals("CSJJH")) {
                    // 加速中Banner - 穿山甲
                    SdkConstant.csjAccRunningId = adSdkId;
                    SdkConstant.csjRunningEnabled = enable;
                    Logger.debug("ServerAdConfig", "加速中Banner(穿山甲): " + adSdkId + ". enable=" + enable);

                } else if (adpName.equals("HM-ADP-BN-JSZ") && adSdkName.equals("YLH")) {
                    // 加速中Banner - 优亮汇
                    Logger.debug("ServerAdConfig", "加速中Banner(优亮汇): " + adSdkId + ". enable=" + enable);
                    SdkConstant.ylhAccRunningId = adSdkId;
                    SdkConstant.ylhRunningEnabled = enable;

                } else if (adpName.equals("HM-ADP-JL-KSPJS") && adSdkName.equals("CSJJH")) {
                    // 加速激励 - 穿山甲
                    SdkConstant.adSlotTwo = adSdkId;
                    Logger.debug("ServerAdConfig", "加速激励(穿山甲): " + adSdkId + ". enable=" + enable);

                } else if (adpName.equals("HM-ADP-JL-KSPJS") && adSdkName.equals("YLH")) {
                    // 加速激励 - 优亮汇
                    SdkConstant.adSlotSix = adSdkId;
                    Logger.debug("ServerAdConfig", "加速激励(优亮汇): " + adSdkId + ". enable=" + enable);

                } else if (adpName.equals("HM-ADP-JL-HDZX") && adSdkName.equals("CSJJH")) {
                    // 活动激励 - 穿山甲
                    SdkConstant.adSlotThree = adSdkId;
                    Logger.debug("ServerAdConfig", "活动激励(穿山甲): " + adSdkId + ". enable=" + enable);

                } else if (adpName.equals("HM-ADP-JL-HDZX") && adSdkName.equals("YLH")) {
                    // 活动激励 - 优亮汇
                    SdkConstant.adSlotSeven = adSdkId;
                    Logger.debug("ServerAdConfig", "活动激励(优亮汇): " + adSdkId + ". enable=" + enable);

                } else if (adpName.equals("HM-ADP-JL-GRZX") && adSdkName.equals("CSJJH")) {
                    // 个人中心激励 - 穿山甲
                    SdkConstant.adSlotOne = adSdkId;
                    Logger.debug("ServerAdConfig", "个人中心激励(穿山甲): " + adSdkId + ". enable=" + enable);

                } else if (adpName.equals("HM-ADP-JL-GRZX") && adSdkName.equals("YLH")) {
                    // 个人中心激励 - 优亮汇
                    SdkConstant.adSlotFive = adSdkId;
                    Logger.debug("ServerAdConfig", "个人中心激励(优亮汇): " + adSdkId + ". enable=" + enable);

                } else {
                    // This always throws IllegalArgumentException. It is logged here, so entries
                    // after an unmatched pair are still applied.
                    try {
                        // Arguments are the entry's id and its upper-cased SDK name, in that
                        // order.
                        callback.invoke(adSdkId, adSdkName);
                    } catch (IllegalArgumentException e) {
                        Logger.error(e);
                    }
                }
            }

        }
    }

    /**
     * commit writes synchronously, so the value is on disk before the method returns; the lint
     * annotation silences the apply-instead-of-commit warning.
     */
    @SuppressLint("ApplySharedPref")
    public static void saveInstallPacket(@Nullable String url) {
        installPrefs.edit().putString("install_packet", url).commit();
    }

    /**
     * Writes the current time under the game's key and posts a fresh time to accTimeLive so
     * observers learn of the change.
     */
    public static void saveAccTime(String gameId) {
        gamePrefs.edit().putLong("acc_time_2_" + gameId, System.currentTimeMillis()).apply();
        ((MutableLiveData<Long>) accTimeLive).postValue(System.currentTimeMillis());
    }
}
