/*
 * Lists the installed launcher apps that are not already in the cached game catalogue and lets the
 * user submit a chosen set of them. initData parses the cached catalogue into gameList, then asks
 * the server for blocking rules. The response handler filters the launcher activities through
 * excludeListed, intersect and excludeFuzzyMatches and builds the adapter from what is left. When
 * the response bean is null, the handler uses rules JSON cached from an earlier response instead.
 * The apply button reads the adapter's checked map, so nothing can be submitted until a rules
 * response has been handled.
 */
package com.mineza.sollelin.avtivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.adapter.game.ApplyAccelerateAdapter;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.bean.BlockingRulesBean;
import com.mineza.sollelin.databinding.ActivityApplyAccelerateBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.ApplyAccelerateViewModel;

import app.util.GsonHelper;
import com.mineza.sollelin.utils.http.HttpRequest;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyAccelerateActivity extends BaseActivity {

    public ActivityApplyAccelerateBinding binding;
    public ApplyAccelerateViewModel viewModel;
    public List<ResolveInfo> launcherActivities = new ArrayList<>();

    //所有应用包名
    public List<String> packageNames = new ArrayList<>();
    //AllGame的游戏包名
    public List<String> gamePackages = new ArrayList<>();
    //可以显示的白名单
    public List<String> whitelist = new ArrayList<>();
    //屏蔽的包名
    public List<String> blockedPackages = new ArrayList<>();
    //游戏列表
    public List<AllGame.GameEntityRespVoListBean> gameList;
    //已选择的游戏数量
    public int selectSum;
    public ApplyAccelerateAdapter adapter;
    public Gson jsonConverter = GsonHelper.gson;


    @Override
    public void registerActivity() {
    }

    @Override
    public void unregisterActivity() {
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = ActivityApplyAccelerateBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(ApplyAccelerateViewModel.class);
        binding.setViewModel(viewModel);


        // The catalogue is stored as JSON under key "AllGameBean" in the private "AllGameData"
        // file. gameList must be set here before requestBlockingRules, because its success handler
        // iterates over it.
        String allGameString = getSharedPreferences("AllGameData", MODE_PRIVATE).getString("AllGameBean", "");
        AllGame allGame = GsonHelper.gson.fromJson(allGameString, AllGame.class);
        gameList = allGame.getGameEntityRespVoList();
        requestBlockingRules();

    }

    @Override
    public void initListeners() {
        binding.backImage.setOnClickListener(v -> finish());
        binding.applyButton.setOnClickListener(view -> {
            // The adapter only exists after a non-empty rules response, so clicks before then do
            // nothing.
            if (adapter == null || adapter.getCheckedMap() == null) return;
            Map<ResolveInfo, Boolean> resolveInfoListMap = adapter.getCheckedMap();
            Iterator<ResolveInfo> iterator = resolveInfoListMap.keySet().iterator();
            JSONArray jsonArray = new JSONArray();
            selectSum = 0;
            while (iterator.hasNext()) {
                ResolveInfo resolveInfo = iterator.next();
                // Only entries whose checked flag is true are counted and serialised. Each one
                // becomes an object holding the package name and the label loaded from
                // PackageManager.
                if (resolveInfoListMap.get(resolveInfo)) {
                    selectSum++;
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("gamePackageName", resolveInfo.activityInfo.packageName);
                        jsonObject.put("gameName", resolveInfo.activityInfo.applicationInfo.loadLabel(getPackageManager()));
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.e("###", "selectSum: " + selectSum);
            // The upload happens only when at least one app was checked. The body is the JSON
            // array text, e.g. [{"gamePackageName":"com.x.tool","gameName":"Tool"}].
            if (selectSum > 0) {
                HttpRequest<Void> httpRequest = new HttpRequest<>(ApplyAccelerateActivity.this, UrlName.MobileApiUpload,
                        new UploadResultCallback(ApplyAccelerateActivity.this), Void.class, true);
                httpRequest.setBody(jsonArray.toString());
                httpRequest.execute();
            } else {
                Toast.makeText(this, "请选择游戏后提交", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The non-null branch and the cached-rules branch run the same filtering steps, so a change to
     * one must be mirrored in the other.
     */
    public final void requestBlockingRules() {
        HttpRequest<BlockingRulesBean> rulesBeanHttpRequest = new HttpRequest<>(ApplyAccelerateActivity.this, UrlName.BlockingRules
                , new HttpRequestResultHandler<BlockingRulesBean>() {
            @Override
            public void onSuccess(String s, BlockingRulesBean bean) {
                if (bean != null) {
                    SPStaticUtils.put("rulesVersion", bean.getRulesVersion());
                    Intent mainIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                    // queryIntentActivities returns one ResolveInfo per launcher activity, so a
                    // package with several launcher entries appears several times in packageNames.
                    // The later contains check is unaffected by such duplicates.
                    launcherActivities = getPackageManager().queryIntentActivities(mainIntent, PackageManager.MATCH_ALL);

                    packageNames.clear();
                    gamePackages.clear();
                    whitelist.clear();
                    blockedPackages.clear();

                    for (int i = 0; i < launcherActivities.size(); i++) {
                        String packageName = launcherActivities.get(i).activityInfo.applicationInfo.packageName;
                        packageNames.add(packageName);
                    }
                    for (AllGame.GameEntityRespVoListBean game : gameList) {
                        gamePackages.add(game.getPackageName());
                    }

                    //过滤掉AllGame的游戏包名
                    packageNames = excludeListed(packageNames, gamePackages);

                    //白名单intersect
                    whitelist = intersect(packageNames, bean.getWhitelist());
                    // 精确屏蔽
                    packageNames = excludeListed(packageNames, bean.getExactMasking());
                    // 模糊屏蔽
                    packageNames = excludeFuzzyMatches(packageNames, bean.getFuzzyMasking());

                    // The whitelist is taken after catalogue games are removed but before masking,
                    // so whitelisted apps come back even when masked, while catalogue games never
                    // do. Example: launcher [a.game, com.x.tool, com.y.vpn], catalogue [a.game],
                    // whitelist [com.y.vpn], fuzzy [*vpn]. Removing games gives [com.x.tool,
                    // com.y.vpn], the whitelist becomes [com.y.vpn], masking leaves [com.x.tool],
                    // and addAll restores [com.x.tool, com.y.vpn].
                    packageNames.addAll(whitelist);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Keeps only activities whose package survived filtering. Below API 24
                        // this step and the stream-based helpers are skipped, so every launcher
                        // activity stays in the list.
                        launcherActivities.removeIf(resolveInfo -> !packageNames.contains(resolveInfo.activityInfo.packageName));
                    }
                    // The rules are cached as JSON so that a later response with a null bean can
                    // still filter with them.
                    SPStaticUtils.put("jsonBlockingRulesData", jsonConverter.toJson(bean));
                } else {
                    // With a null bean and no cached rules, launcherActivities keeps its earlier
                    // contents, which are empty on a first load, so the empty state is shown
                    // below.
                    String jsonBlockingRulesData = SPStaticUtils.getString("jsonBlockingRulesData", "");
                    if (!TextUtils.isEmpty(jsonBlockingRulesData)) {
                        BlockingRulesBean blockingRulesBean = jsonConverter.fromJson(jsonBlockingRulesData, BlockingRulesBean.class);
                        if (blockingRulesBean != null) {
                            Intent mainIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                            launcherActivities = getPackageManager().queryIntentActivities(mainIntent, PackageManager.MATCH_ALL);
                            packageNames.clear();
                            gamePackages.clear();
                            whitelist.clear();
                            blockedPackages.clear();

                            for (ResolveInfo resolveInfo : launcherActivities) {
                                packageNames.add(resolveInfo.activityInfo.packageName);
                            }
                            for (AllGame.GameEntityRespVoListBean game : gameList) {
                                gamePackages.add(game.getPackageName());
                            }

                            packageNames = excludeListed(packageNames, gamePackages);
                            whitelist = intersect(packageNames, blockingRulesBean.getWhitelist());
                            packageNames = excludeListed(packageNames, blockingRulesBean.getExactMasking());
                            packageNames = excludeFuzzyMatches(packageNames, blockingRulesBean.getFuzzyMasking());
                            packageNames.addAll(whitelist);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                launcherActivities.removeIf(resolveInfo -> !packageNames.contains(resolveInfo.activityInfo.packageName));
                            }
                        }
                    }
                }
                // Runs after both branches. An empty list hides the RecyclerView and shows the
                // no-information image and text; otherwise a vertical list with a fresh adapter
                // replaces any previous one.
                if (launcherActivities == null || launcherActivities.size() <= 0) {
                    binding.applyRecycler.setVisibility(View.GONE);
                    binding.noInformationImage.setVisibility(View.VISIBLE);
                    binding.notInformationText.setVisibility(View.VISIBLE);
                } else {
                    binding.applyRecycler.setVisibility(View.VISIBLE);
                    binding.noInformationImage.setVisibility(View.GONE);
                    binding.notInformationText.setVisibility(View.GONE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ApplyAccelerateActivity.this);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    binding.applyRecycler.setLayoutManager(layoutManager);
                    adapter = new ApplyAccelerateAdapter(ApplyAccelerateActivity.this, launcherActivities);
                    binding.applyRecycler.setAdapter(adapter);
                }
            }

            // The failure callbacks are empty. The cached rules are used only for a successful
            // call with a null bean, so on an error no adapter is built and the apply button stays
            // inert.
            @Override
            public void onNull() {

            }

            @Override
            public void onFail(int i, String s, String s1) {

            }

            @Override
            public void onHttpError(int i, String s) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        }, BlockingRulesBean.class, true, false);
        // The stored version defaults to 0 until a response has saved one; each successful
        // response stores its rulesVersion for the next request.
        rulesBeanHttpRequest.addParam("version", SPStaticUtils.getInt("rulesVersion", 0));
        rulesBeanHttpRequest.execute();

    }

    /**
     * Returns the items of list2 that also occur in list1, in list2's order, keeping duplicates
     * from list2. Example: list1 [a, b] and list2 [b, c, b] give [b, b]. Below API 24 it returns
     * an empty list.
     */
    public List<String> intersect(List<String> list1, List<String> list2) {
        Set<String> set = new HashSet<>(list1);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                list2.stream().flatMap(item -> set.stream().filter(item2 -> item2.equals(item))).collect(Collectors.toList()) : new ArrayList<>();
    }

    // 精确匹配
    public List<String> excludeListed(List<String> packageNames, List<String> listed) {
        // Builds a new list of the names not found in listed. Below API 24 the input list itself
        // is returned unfiltered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Set<String> set = new HashSet<>(listed);
            return packageNames.stream().filter(str -> set.stream().noneMatch(str::equals)).collect(Collectors.toList());
        }
        return packageNames;
    }

    // 模糊匹配，可对首尾匹配
    public List<String> excludeFuzzyMatches(List<String> packageNames, List<String> fuzzyListed) {
        Set<String> set = new HashSet<>(fuzzyListed);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return packageNames.stream().filter(str -> set.stream().noneMatch(pattern -> {
                //*com.test - 匹配字符串末尾的 "com.test"
                //com.test* - 匹配以"com.test"开头的字符串
                //其余为完全相同
                if (pattern.charAt(0) == '*') {
                    // A leading star means a suffix match: "*.vpn" removes "com.y.vpn". When a
                    // pattern has stars at both ends, only the leading one acts as a wildcard, and
                    // the trailing star is matched literally.
                    return str.endsWith(pattern.substring(1));
                }
                // A trailing star means a prefix match: "com.test*" removes both "com.test.app"
                // and "com.testing".
                if (pattern.charAt(pattern.length() - 1) == '*') {
                    return str.startsWith(pattern.substring(0, pattern.length() - 1));
                }
                // Without a star, the pattern must equal the name exactly, the same as in
                // excludeListed.
                return str.equals(pattern);
            })).collect(Collectors.toList());
        }
        return packageNames;
    }
}
