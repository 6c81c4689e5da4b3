/*
 * Builds the list of installed apps that may be submitted and uploads the ones the user picks.
 * Construction raises loading and starts loadApps. loadApps queries package names on the IO pool,
 * fetches blocking rules, and combines both streams through AppFilter and InstallTimeComparator
 * into localApps. uploadSelectedApps sends the selected entries. A successful reply either
 * finishes at once or passes the returned games to saveServerGames, which writes them to GameDb
 * before posting finishEvent.
 */
package com.mineza.sollelin.ui.activity.apply;

import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mineza.sollelin.App;
import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.data.AppAccRequest;
import com.mineza.sollelin.bean.BlockingRulesBean;
import com.mineza.sollelin.data.GameUploadResponse;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.network.HttpCallback;
import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.storage.entities.ServerGameEntity;
import com.mineza.sollelin.base.BaseViewModel;
import com.mineza.sollelin.utils.LiveDataWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import app.data.AppPref;
import app.net.ApiCallback;
import app.net.api.GameApi;
import app.download.dao.GameDao;
import app.util.text.Strings;
import app.ui.appmanager.InstalledAppInfo;
import app.util.GameUtils;
import app.util.ThreadPools;
import app.util.ToastUtils2;
import app.logging.Logger;

import retrofit2.Call;

/**
 * 本地游戏申请页
 * <p>
 * 1. 获取本地安装了的所有apps
 */
public class ApplyLocalGameViewModel extends BaseViewModel {

    /**
     * Posted from the IO pool by loadApps, this is one of the two inputs of the combined app list.
     */
    public final MutableLiveData<List<String>> installedPackages = new MutableLiveData<>();
    public final LiveData<BlockingRulesBean> blockingRules = AppPref.applyBlockingRules.rulesLiveData;
    public final LiveDataWrapper<List<InstalledAppInfo>> localAppsWrapper = new LiveDataWrapper<>();
    /**
     * The activity observes these read-only views, and values are posted to the mutable fields
     * behind them.
     */
    public final LiveData<List<InstalledAppInfo>> localApps = localAppsWrapper;
    public final MutableLiveData<Boolean> finishEventSource = new MutableLiveData<>();
    public final LiveData<Boolean> finishEvent = finishEventSource;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public ApplyLocalGameViewModel() {
        // Loading is raised before loadApps so that it stays true until the combiner first runs
        // and clears it.
        loading.postValue(true);
        loadApps();
    }

    public void uploadSelectedApps(List<InstalledAppInfo> apps) {
        List<AppAccRequest> selectedApps = new ArrayList<>();
        for (InstalledAppInfo app : apps) {
            if (app.selected) {
                selectedApps.add(new AppAccRequest(app.packageName, app.label));
            }
        }
        // An empty selection returns before loading is raised, so the loading state is left as it
        // was.
        if (selectedApps.isEmpty()) {
            ToastUtils2.showToast("请先选择应用");
            return;
        }
        loading.postValue(true);
        GameApi.instance.uploadGames(selectedApps).enqueue(new HttpCallback<HttpResponse<GameUploadResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GameUploadResponse>> call, int errorCode, String errorMessage) {
                loading.postValue(false);
                ToastUtils2.showToast(errorMessage);
            }

            @Override
            public void onHttpSuccess(Call<HttpResponse<GameUploadResponse>> call, @Nullable HttpResponse<GameUploadResponse> response) {
                loading.postValue(false);
                // A reply that is missing or not succeeded only clears loading, and the screen
                // stays open.
                if (response == null || !response.isSucceed()) {
                    return;
                }
                ToastUtils2.showToast(response.getMessage());
                GameUploadResponse result = response.data;
                // A success with no game list still closes the screen; otherwise closing waits
                // until saveServerGames has stored the games.
                if (result == null || result.list == null) {
                    finishEventSource.postValue(true);
                    return;
                }
                saveServerGames(result.list);
            }
        });
    }

    public final List<InstalledAppInfo> buildAppList(List<String> packages, BlockingRulesBean rulesBean) {
        AppFilter filter = new AppFilter(rulesBean);
        // Both branches do the same steps: filter by the rules, resolve the PackageInfo, drop
        // names that cannot be resolved, wrap them, and sort newest install first. sorted fixes
        // the order even though the parallel stream handles items out of order, so both branches
        // give the same list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return packages.parallelStream()
                    .filter(filter::shouldInclude)
                    .map(GameUtils::getPackageInfoOrNull)
                    .filter(Objects::nonNull)
                    .map(InstalledAppInfo::new)
                    .sorted(new InstallTimeComparator())
                    .collect(Collectors.toList());
        } else {
            List<InstalledAppInfo> list = new ArrayList<>(packages.size());
            for (String pkg : packages) {
                if (filter.shouldInclude(pkg)) {
                    PackageInfo packageInfo = GameUtils.getPackageInfoOrNull(pkg);
                    if (packageInfo != null) {
                        list.add(new InstalledAppInfo(packageInfo));
                    }
                }
            }
            Collections.sort(list, new InstallTimeComparator());
            return list;
        }
    }

    public final void loadApps() {
        // The package query runs on the IO pool, and its result arrives as a list through
        // installedPackages.
        ThreadPools.ioExecutor.submit(() -> {
            Set<String> packageNames = this.queryInstalledPackageNames();
            ArrayList<String> list = new ArrayList<>(packageNames);
            installedPackages.postValue(list);
        });

        // The rules request runs alongside the package query, and the combiner below waits for
        // both.
        fetchBlockingRules();

        LiveData<List<InstalledAppInfo>> source = GameUtils.combineLiveData2(installedPackages, blockingRules, (packages, rulesBean) -> {
            try {
                // No list is built until there is at least one package and a rules object, and a
                // null result makes the activity hide both groups. The finally clears loading on
                // every run, including runs that return null.
                if (GameUtils.isEmptyCollection(packages) || rulesBean == null) {
                    return null;
                }
                return buildAppList(packages, rulesBean);
            } finally {
                loading.postValue(false);
            }
        });
        localAppsWrapper.setSource(source);
    }

    /**
     * 获取本地应用列表需要远端的屏蔽规则，所以这里预先获取：
     */
    public final void fetchBlockingRules() {
        BlockingRulesBean currentValue = AppPref.applyBlockingRules.getValue();
        int version = currentValue == null ? 0 : currentValue.getRulesVersion();

        GameApi.instance.getMaskingRules(version).enqueue(new ApiCallback<BlockingRulesBean>() {
            @Override
            public void onSuccess(Call<HttpResponse<BlockingRulesBean>> call, @NonNull BlockingRulesBean data) {
                // Only a successful reply writes the rules to the same preference object whose
                // rulesLiveData is the blockingRules source. A failure leaves the stored value
                // unchanged.
                AppPref.applyBlockingRules.setValue(data);
            }
        });
    }

    public final Set<String> queryInstalledPackageNames() {
        Set<String> packages = GameUtils.getInstalledPackageNamesFiltered(false);
        // The app's own package is removed. If nothing is left, the launcher package set is used
        // instead, again without the own package.
        packages.remove(App.appContext.getPackageName());
        if (GameUtils.isEmptyCollection(packages)) {
            packages = GameUtils.getLauncherPackageNames(false);
            packages.remove(App.appContext.getPackageName());
        }
        return packages;
    }

    public final void saveServerGames(final List<AllGame.GameEntityRespVoListBean> gameEntities) {
        // A null or empty list finishes at once and does not touch the database.
        if (gameEntities == null || gameEntities.isEmpty()) {
            finishEventSource.postValue(true);
            return;
        }
        ThreadPools.ioExecutor.execute(() -> {
            List<ServerGameEntity> list = new ArrayList<>(gameEntities.size());
            for (AllGame.GameEntityRespVoListBean bean : gameEntities) {
                // The stored load type is the server value plus one, so a loadType of 0 is saved
                // as 1.
                list.add(new ServerGameEntity(bean, bean.getLoadType() + 1, true, true));
            }
            GameDb.Companion.gameDao().saveServerGames(list);
            // Posting finishEvent after the write means the activity closes only once the games
            // are saved.
            finishEventSource.postValue(true);
        });
    }

    public static class InstallTimeComparator implements Comparator<InstalledAppInfo> {
        @Override
        public int compare(InstalledAppInfo o1, InstalledAppInfo o2) {
            // Negating Long.compare sorts by install time, newest first. For install times 200 and
            // 100, compare gives 1, which becomes -1, so the app installed at 200 comes first.
            return 0 - Long.compare(o1.installTime, o2.installTime);
        }
    }

    public static class AppFilter {
        public final Set<String> whitelist;
        public final Set<String> blacklist;
        public final List<String> fuzzyBlacklist;
        /**
         * This DAO is queried for each package checked, so apps already stored in the game
         * database are left out.
         */
        public final GameDao gameDao = GameDb.Companion.gameDao();

        /**
         * A rule list that is null becomes an empty collection, so the checks need no null tests.
         * The rules object itself must be non-null, which loadApps checks before building a
         * filter.
         */
        public AppFilter(BlockingRulesBean rulesBean) {
            blacklist = rulesBean.getExactMasking() != null
                    ? new HashSet<>(rulesBean.getExactMasking())
                    : new HashSet<>(0);
            whitelist = rulesBean.getWhitelist() != null
                    ? new HashSet<>(rulesBean.getWhitelist())
                    : new HashSet<>(0);
            fuzzyBlacklist = rulesBean.getFuzzyMasking() != null
                    ? new ArrayList<>(rulesBean.getFuzzyMasking())
                    : new ArrayList<>(0);
        }

        public boolean shouldInclude(String packageName) {
            // The checks run in a fixed order. Empty names and packages already in the database
            // are rejected first. The whitelist is checked next and wins over both the exact and
            // the fuzzy blacklist.
            if (Strings.isEmpty(packageName)) {
                return false;
            }
            if (gameDao.findByPackageName(packageName) != null) {
                return false;
            }
            if (whitelist.contains(packageName)) {
                Logger.debug("LocalApp", "白名单: " + packageName);
                return true;
            }
            if (blacklist.contains(packageName)) {
                Logger.debug("LocalApp", "黑名单: " + packageName);
                return false;
            }
            // The own package is rejected here unless the whitelist check above has already kept
            // it.
            if (App.appContext.getPackageName().equals(packageName)) {
                return false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Any matching fuzzy pattern rejects the package, and with no patterns the package
                // is kept.
                return !fuzzyBlacklist.parallelStream().anyMatch(s -> matchesPattern(s, packageName));
            } else {
                for (String fuzzy : fuzzyBlacklist) {
                    if (matchesPattern(fuzzy, packageName)) {
                        return false;
                    }
                }
            }
            return true;
        }

        // A leading or trailing '*' matches any suffix or prefix respectively
        public final boolean matchesPattern(String pattern, String packageName) {
            // With the pattern "*.demo", the name "com.example.demo" matches by suffix. With
            // "com.example*", any name starting with com.example matches. A pattern with no star
            // at either end must equal the name exactly. The leading star is tested first, so
            // "*mid*" becomes a suffix test for "mid*".
            if (pattern.charAt(0) == '*') {
                return packageName.endsWith(pattern.substring(1));
            }
            if (pattern.charAt(pattern.length() - 1) == '*') {
                return packageName.startsWith(pattern.substring(0, pattern.length() - 1));
            }
            return packageName.equals(pattern);
        }
    }
}
