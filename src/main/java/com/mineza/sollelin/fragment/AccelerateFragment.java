/*
 * Drives the accelerate tab: it builds the list of games the user keeps locally from a full game
 * catalogue, stores that list's order and the catalogue in shared preferences, and offers app
 * updates and a promotional popup. initViews must run before anything else here, because it opens
 * the "AllGameData" and "Download" preferences that every later step reads. It then starts a
 * background thread that gathers installed packages, merges database games into the stored
 * catalogue, shows the cached catalogue and finally asks the server for a fresh one. Both paths
 * end in showGames, which filters, orders and de-duplicates the local list and hands it to a new
 * LocalGameAdapter on the main thread. String events from EventBus then reorder, add or drop
 * entries in that same list in place and redraw the adapter.
 */
package com.mineza.sollelin.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.AppPref;
import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.network.utils.ApiHeaders;
import app.ui.dialog2.ImageDialog;
import app.ui.dialog2.AccModeDialog;
import com.mineza.sollelin.dialog.UpdateDialog;
import com.mineza.sollelin.event.GameEvents.AllGameChangedEvent;
import com.mineza.sollelin.event.GameEvents.DualChannelEvent;
import com.mineza.sollelin.event.GameEvents.SupportDownloadEvent;
import com.mineza.sollelin.utils.AccelerateState;
import com.mineza.sollelin.utils.ApkDownloader;
import com.mineza.sollelin.utils.ContactUtil;
import app.util.PackageUtils;
import app.util.GsonHelper;
import com.mineza.sollelin.utils.UserInfo;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.game.LocalGameAdapter;
import com.mineza.sollelin.App;
import com.mineza.sollelin.avtivity.DownloadManageActivity;
import com.mineza.sollelin.avtivity.MainActivity;
import com.mineza.sollelin.ui.activity.search.SearchActivity;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.avtivity.login.PreLoginActivity;
import com.mineza.sollelin.base.BaseFragment;
import com.mineza.sollelin.bean.ActionPushBean;
import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.bean.AppUpadteBean;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.data.SupportDownloadBean;
import com.mineza.sollelin.data.my.VersionCheck;
import com.mineza.sollelin.data.regions.RegionsBean;
import com.mineza.sollelin.databinding.FragmentAccelerateBinding;
import com.mineza.sollelin.broadcast.LockScreenReceiver;
import com.mineza.sollelin.broadcast.ScreenStateReceiver;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.DownLoadListenerViewModel;
import com.mineza.vpn.service.WuVpnService;

import com.blankj.utilcode.util.SPStaticUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.vpn.client.VpnController;
import com.blankj.utilcode.util.AppUtils;

public class AccelerateFragment extends BaseFragment {

    public FragmentAccelerateBinding binding;
    /**
     * Game details keyed by game id. putGames, loadHistoryData and requestAllGames write to it,
     * and a later write for the same id replaces the earlier one. Being static, it keeps its
     * entries after this fragment is destroyed.
     */
    public static Map<Integer,ItemsBean> gameItemMap=new HashMap<>();
    // 加速页面的本地游戏
    public static List<Integer> localGameIds=new ArrayList<>();

    /**
     * Rows shown by localGameAdapter. The adapter is given this very list, so the event handlers
     * change it in place (clear, add, remove) and then call notifyDataSetChanged. showGames
     * instead assigns a new list and builds a new adapter for it.
     */
    public List<AllGame.GameEntityRespVoListBean> localGames;
    /**
     * Games with an update or download in progress, stored as a JSON array under "downLoadingList"
     * in gamePrefs. Each rebuild drops entries whose file is no longer in the download directory.
     */
    public List<AllGame.GameEntityRespVoListBean> downloadingGames;
    /**
     * Preferences file "AllGameData": holds the catalogue JSON under "AllGameBean", its "version",
     * the downloading list and one boolean per package name that says whether that game is listed
     * locally.
     */
    public SharedPreferences gamePrefs;
    /**
     * Preferences file "Download": per-package keys such as "<package>GamePackageName" (a file
     * name in the download directory) and "<package>incentive", plus "<downloadUrl>ISFULL" for the
     * app update package.
     */
    public SharedPreferences downloadPrefs;
    /**
     * Catalogue last passed to showGames. The event handlers reorder its game list and write it
     * back under "AllGameBean".
     */
    public AllGame allGame;
    public LocalGameAdapter localGameAdapter;
    // 待处理的事件，onResume 时据此刷新列表
    public String pendingAccelerateEvent ="";
    /**
     * Created and registered by onResume only while acceleration is on. It stays null otherwise,
     * and onDestroy checks for that before unregistering.
     */
    public ScreenStateReceiver screenStateReceiver;
    /**
     * Registered together with screenStateReceiver, using the same filter.
     */
    public LockScreenReceiver lockScreenReceiver;
    /**
     * Value of "<downloadUrl>ISFULL" in the Download preferences. "1" means the update package was
     * fully downloaded, so the update dialog offers to install instead of to download.
     */
    public String downloadState;
    /**
     * Saved order of local games, parsed in showGames. The sort comparator reads it through
     * getSortedGames to rank games by their position here.
     */
    public List<AllGame.GameEntityRespVoListBean> sortedGames;
    /**
     * Taken from the activity's ViewModelProvider, so every fragment of that activity that asks
     * for it gets the same instance and the same download state.
     */
    public DownLoadListenerViewModel downloadViewModel;
    /**
     * One bean reused for every update report. Each dialog click overwrites its version name and
     * status before sending.
     */
    public AppUpadteBean appUpdateBean=new AppUpadteBean();
    public final Gson gson = new Gson();

    /**
     * Sends the user's update-dialog choice to the buried-point endpoint, but only when the entry
     * with id 12 in AppPref.buriedConfigList switches it on. The bean is turned into JSON and
     * encrypted with the device id as key, then sent as "data". Every callback is empty, so the
     * result and any failure are dropped.
     */
    public final void reportUpdateBuriedPoint(AppUpadteBean appUpadteBean) {
        Boolean channelSwitch=false;
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            if (AppPref.buriedConfigList.get().get(i).getId()==12) {
                // Boolean.valueOf gives true only for "true" in any letter case. Null or any other
                // text keeps the switch off, and so does a list without id 12. The loop stops at
                // the first entry with that id.
                channelSwitch=Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (channelSwitch){
            HttpRequest httpJsonRequest = new HttpRequest<>(getActivity(), UrlName.JsonApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String message, BuriedPointBean response) {

                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onFail(int code, String message, String traceId) {

                }

                @Override
                public void onHttpError(int httpCode, String message) {

                }

                @Override
                public void onNull() {

                }
            }, BuriedPointBean.class, true);
            // serverID repeats the config id that enabled this report.
            httpJsonRequest.addParam("serverID", "12");
            String jsonData = GsonHelper.toJson(appUpadteBean);
            httpJsonRequest.addParam("data", CryptoUtils.aesEncryptEcb(jsonData, ApiHeaders.getDeviceId()));
            httpJsonRequest.execute();
        }
    }

    /**
     * Reports the package names of local games the same way as reportUpdateBuriedPoint, gated by
     * config id 13. It builds the request with the application context instead of the activity, so
     * it does not need the fragment to be attached.
     */
    public final void reportLocalGames(List<String> gamePkgNames) {
        Boolean channelSwitch=false;
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            if (AppPref.buriedConfigList.get().get(i).getId()==13) {
                channelSwitch=Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (channelSwitch){
            HttpRequest httpJsonRequest = new HttpRequest<>(App.appContext, UrlName.JsonApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String message, BuriedPointBean response) {

                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onFail(int code, String message, String traceId) {

                }

                @Override
                public void onHttpError(int httpCode, String message) {

                }

                @Override
                public void onNull() {

                }
            }, BuriedPointBean.class, true);
            httpJsonRequest.addParam("serverID", "13");
            // data is the JSON array of package names, for example ["a.b","c.d"], encrypted before
            // sending.
            String jsonData = GsonHelper.toJson(gamePkgNames);
            httpJsonRequest.addParam("data", CryptoUtils.aesEncryptEcb(jsonData, ApiHeaders.getDeviceId()));
            httpJsonRequest.execute();
        }
    }


    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is only returned here and not added to container.
        binding = FragmentAccelerateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Opens the two preference files first, because checkVersion's callbacks, showGames and the
     * event handlers all read them. It then wires the download icon and starts loading data.
     */
    @Override
    public void initViews() {
        gamePrefs = this.getActivity().getSharedPreferences("AllGameData", Context.MODE_PRIVATE);
        downloadPrefs = this.getActivity().getSharedPreferences("Download", Context.MODE_PRIVATE);
        SharedPreferences prefs = getActivity().getSharedPreferences("agreement", Context.MODE_PRIVATE);
        // Defaults to false, so no version check runs until the user accepts the agreement. The
        // "agreement" event runs checkVersion again afterwards.
        boolean isAgreed = prefs.getBoolean("agreement", false);
        checkVersion(isAgreed);
        downloadViewModel= new ViewModelProvider(requireActivity()).get(DownLoadListenerViewModel.class);
        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed. true shows the animated download GIF through Glide; false shows the static
        // image.
        downloadViewModel.getDownloadState().observe(getViewLifecycleOwner(),state->{
            if (state) {
                Glide.with(requireContext())
                        .asGif()
                        .load(R.drawable.download)
                        .into(binding.imageView);
            }else {
                binding.imageView.setImageResource(R.mipmap.img_downloading);
            }
        });
        // The download manager entry is hidden unless downloading is enabled in AppConfig.
        if (AppConfig.downloadEnabled){
            binding.imageView.setVisibility(View.VISIBLE);
        }else {
            binding.imageView.setVisibility(View.GONE);
        }
        // 开启子线程加载本地数据和网络数据
        try {
           // Order matters. Installed packages are collected first because showGames reads
           // MainActivity.packageNames. putGames merges database games into the stored catalogue
           // before loadHistoryData reads it. The server request comes last, so its result
           // replaces the cached view. The try only catches errors from starting the thread, not
           // from the work inside it.
           new Thread(()->{
               MainActivity.collectInstalledPackages(getActivity());
               putGames(GameDb.instance.gameDao().getAll());
               loadHistoryData();
               requestAllGames();
           }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only wires clicks: the bottom bar opens search and the download icon opens the download
     * manager.
     */
    @Override
    public void initData() {
        binding.bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "isGameDetails" flag is put to false before the download manager opens.
                SPStaticUtils.put("isGameDetails",false);
                startActivity(new Intent(getActivity(), DownloadManageActivity.class));
            }
        });
    }

    /**
     * Handles string events on the main thread. Branches test with contains and are tried in
     * order, so the first match wins. Events that no branch matches, such as "localGameList"
     * posted by showGames, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        if ("refreshRegion".equals(event)) {
            localGameAdapter.notifyDataSetChanged();
        } else if (event.contains("accelerating:")) {
            if (event.contains("stop")) {
                localGameAdapter.notifyDataSetChanged();
                return;
            }
            pendingAccelerateEvent=event;
        } else if ("agreement".equals(event)) {
            checkVersion(getActivity().getSharedPreferences("agreement", Context.MODE_PRIVATE).getBoolean("agreement", false));
        } else if (event.contains("Add:")) {
            localGames.clear();
            for (int i = 0; i < allGame.getGameEntityRespVoList().size(); i++) {
                if (event.contains(allGame.getGameEntityRespVoList().get(i).getPackageName())) {
                    AllGame.GameEntityRespVoListBean localRegionVoListBean = allGame.getGameEntityRespVoList().get(i);
                    // Moving a match to index 0 shifts the earlier entries up by one, so the loop
                    // still reaches every entry it has not visited yet.
                    allGame.getGameEntityRespVoList().remove(localRegionVoListBean);
                    allGame.getGameEntityRespVoList().add(0, localRegionVoListBean);
                    Gson gson = new Gson();
                    gamePrefs.edit().putString("AllGameBean", gson.toJson(allGame)).apply();
                }
            }
            for (int i = 0; i < allGame.getGameEntityRespVoList().size(); i++) {
                String packageName = allGame.getGameEntityRespVoList().get(i).getPackageName();
                // Installed games (value "1" in MainActivity.packageNames) are listed unless their
                // flag in gamePrefs is false; other games are listed only when their flag is true.
                // An installed game with no flag is therefore shown.
                if ("1".equals(MainActivity.packageNames.get(packageName))) {
                    if (gamePrefs.getBoolean(packageName, true)) {
                        localGames.add(allGame.getGameEntityRespVoList().get(i));
                    }
                } else {
                    if (gamePrefs.getBoolean(packageName, false)) {
                        localGames.add(allGame.getGameEntityRespVoList().get(i));
                    }
                }
            }
            localGameAdapter.notifyDataSetChanged();
        } else if (event.contains("Del:")) {
            // The number after the colon is a position in localGames; for example "Del:2" removes
            // the third row. Only the shown list changes; neither the catalogue nor the saved
            // order is written.
            String[] split = event.split(":");
            AllGame.GameEntityRespVoListBean remove = localGames.get(Integer.valueOf(split[1]));
            localGames.remove(remove);
            localGameAdapter.notifyDataSetChanged();
        } else if (event.contains("install:") || event.contains("uninstall:")) {

            // Stored in pendingAccelerateEvent because refreshAfterInstall looks for package names
            // in it.
            pendingAccelerateEvent=event;
            String pkgName=event.replace("install:","");
            // The installed check, not the event prefix, decides whether the add path or the
            // remove path runs.
            if (AppUtils.isAppInstalled(pkgName)){

                Log.e("###","添加应用 ");
                // refreshAfterInstall is called on the main thread here, so its half-second pause
                // holds up this handler.
                refreshAfterInstall(event.replace("install:",""),true);

            }else {

                Log.e("###","删除应用 ");
                refreshAfterInstall(event.replace("uninstall:", ""), false);
            }

            
        } else if (event.contains("location:")) {
            // Moves the row at the given position to the top of both the shown list and the
            // catalogue, and scrolls there. It then saves both the catalogue and the shown order;
            // showGames and refreshAfterInstall later restore that saved order.
            String[] split = event.split(":");
            AllGame.GameEntityRespVoListBean gameEntityRespVoListBean = localGames.get(Integer.parseInt(split[1]));
            localGames.remove(gameEntityRespVoListBean);
            localGames.add(0, gameEntityRespVoListBean);
            localGameAdapter.notifyDataSetChanged();
            binding.recyclerView.smoothScrollToPosition(0);
            allGame.getGameEntityRespVoList().remove(gameEntityRespVoListBean);
            allGame.getGameEntityRespVoList().add(0, gameEntityRespVoListBean);
            gamePrefs.edit().putString("AllGameBean", gson.toJson(allGame)).apply();
            SPStaticUtils.put("sortGameEntityRespVoList",gson.toJson(localGames));
        } else if (event.contains("gameId:")){
            String[] split = event.split(":");
            int id=0;
            for (int i = 0; i < localGames.size(); i++) {
                if (split[1].equals(String.valueOf(localGames.get(i).getId()))){
                    id=i;
                }
            }
            AllGame.GameEntityRespVoListBean gameEntityRespVoListBean = localGames.get(id);
            localGames.remove(gameEntityRespVoListBean);
            localGames.add(0, gameEntityRespVoListBean);
            localGameAdapter.notifyDataSetChanged();
            allGame.getGameEntityRespVoList().remove(gameEntityRespVoListBean);
            allGame.getGameEntityRespVoList().add(0, gameEntityRespVoListBean);
            Gson gson = new Gson();
            gamePrefs.edit().putString("AllGameBean", gson.toJson(allGame)).apply();
        } else if ("stopVpn".equals(event)) {
            localGameAdapter.notifyDataSetChanged();
        } else if (event.contains("updating:") || event.contains("downloading:")) {
            // The downloading list is rebuilt from preferences each time, keeping only games whose
            // downloaded file still exists. With downloads off or nothing saved, it starts empty.
            String downloadingListJson = gamePrefs.getString("downLoadingList", "");
            if (!TextUtils.isEmpty(downloadingListJson)&&AppConfig.downloadEnabled) {
                Gson gson = new Gson();
                AllGame.GameEntityRespVoListBean[] downloads = gson.fromJson(downloadingListJson, AllGame.GameEntityRespVoListBean[].class);
                downloadingGames = new ArrayList<>(Arrays.asList(downloads));
                for (int i = 0; i < downloadingGames.size(); i++) {
                    String packageName = downloadingGames.get(i).getPackageName();
                    String realPackageName = downloadPrefs.getString(packageName + "GamePackageName", "");
                    File file = new File(ApkDownloader.getDownloadDir() + realPackageName);
                    if (!file.exists()) {
                        // Stepping back after a removal checks again the index that the next entry
                        // has shifted into.
                        downloadingGames.remove(i);
                        i--;
                    }
                }
            } else {
                downloadingGames = new ArrayList<>();
            }
            // split[1] is the package name after the colon; for example "downloading:com.x" gives
            // "com.x".
            String[] split = event.split(":");
            for (int i = 0; i < allGame.getGameEntityRespVoList().size(); i++) {
                String gamePkgName=allGame.getGameEntityRespVoList().get(i).getPackageName();
                if (split[1].equals(gamePkgName)) {
                    // A game joins the list at the top only once a file name has been recorded for
                    // it under "<package>GamePackageName".
                    if (!TextUtils.isEmpty(downloadPrefs.getString(gamePkgName + "GamePackageName", ""))) {
                        for (int j = 0; j < downloadingGames.size(); j++) {
                            if (downloadingGames.get(j).getPackageName().equals(gamePkgName)) {
                                // The game is already listed, so the handler returns without
                                // rewriting the saved list.
                                return;
                            }
                        }
                        downloadingGames.add(0, allGame.getGameEntityRespVoList().get(i));
                    }
                }
            }
            Gson gson = new Gson();
            String downloadingListJson2 = gson.toJson(downloadingGames);
            gamePrefs.edit().putString("downLoadingList", downloadingListJson2).apply();
        } else if ("updatedVersion".equals(event)) {
            // Switches the shared download state to true, which the observer in initViews turns
            // into the animated icon.
            downloadViewModel.setDownloadState(true);
        }
    }

    /**
     * Redraws the rows when the dual-channel state changes. The null check skips events that
     * arrive before showGames has built the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelOpenEvent(DualChannelEvent event) {
        if (localGameAdapter!=null){
            localGameAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate, not with the view, keeps this fragment subscribed until
        // onDestroy, so events sent while its view is gone still arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Each receiver is unregistered only if onResume registered it.
        if (screenStateReceiver!=null) {
            requireContext().unregisterReceiver(screenStateReceiver);
        }
        if (lockScreenReceiver!=null) {
            requireContext().unregisterReceiver(lockScreenReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A deferred event is cleared only after a redraw. When the adapter is not built yet, the
        // event stays pending for the next resume.
        if (!pendingAccelerateEvent.isEmpty()) {
            if (localGameAdapter!=null){
                localGameAdapter.notifyDataSetChanged();
                pendingAccelerateEvent="";
            }
        }

        // Registers only once, because the null check blocks a second registration on later
        // resumes. Both receivers share one filter for the screen-off and user-present (unlock)
        // broadcasts.
        if (AccelerateState.isAccelerating() && screenStateReceiver == null){
            IntentFilter intentFilter=new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            screenStateReceiver = new ScreenStateReceiver();
            requireContext().registerReceiver(screenStateReceiver,intentFilter);
            lockScreenReceiver = new LockScreenReceiver();
            requireContext().registerReceiver(lockScreenReceiver,intentFilter);
        }

    }

    //监听网络支持下载
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSupportDownloadEvent(SupportDownloadEvent event) {
        // As a sticky subscriber, this also receives a SupportDownloadEvent posted before the
        // fragment registered, so the request still runs right after registration.
        requestSupportDownload();
    }

    /**
     * Asks the server for version information once the agreement is accepted. On success it stores
     * contact details, then shows the update dialog when a new version exists and the main screen
     * has not checked yet. Otherwise, and on every kind of failure, it moves on to
     * requestActionPush. When the dialog does appear, the push request runs only if the user
     * cancels.
     */
    public final void checkVersion(boolean isAgreed) {
        if (isAgreed) {
            HttpRequest<VersionCheck> request = new HttpRequest<>(getActivity(), UrlName.MobileApiToolsVersionCheck, new HttpRequestResultHandler<VersionCheck>() {
                @Override
                public void onSuccess(String message, VersionCheck versionCheck) {
                    // QQ 群链接、QQ 号
                    ContactUtil.qqUrl=versionCheck.getQQURL();
                    Log.e("###","checkVersion  versionCheck.getQQURL(): "+versionCheck.getQQURL());

                    ContactUtil.qqNumber=versionCheck.getQQNumber();
                    Log.e("###","checkVersion versionCheck.getQQNumber: "+versionCheck.getQQNumber());

                    // The contact link and number are also saved to a separate preferences file.
                    // Each value is written by its own commit, which finishes writing before it
                    // returns.
                    SharedPreferences qqUrl=getActivity().getSharedPreferences("QQ", Context.MODE_PRIVATE);
                    qqUrl.edit().putString("QQURL",versionCheck.getQQURL()).commit();
                    qqUrl.edit().putString("QQNumber",versionCheck.getQQNumber()).commit();

                    String latestVersionDesc = versionCheck.getLatestVersionDesc();
                    // The description is split on ";" into dialog lines; for example "Fix A;Add B"
                    // gives two lines.
                    String[] split = latestVersionDesc.split(";");
                    List<String> latestVersionDescList = Arrays.asList(split);
                    SharedPreferences downloadPrefs = getActivity().getSharedPreferences("Download", Context.MODE_PRIVATE);
                    // Only the last path part of the returned package name is used as the file
                    // name; for example "x/y/app.apk" gives "app.apk". String.valueOf turns a null
                    // into the name "null".
                    final String apkFileName = new File(String.valueOf(versionCheck.getPackageName())).getName();
                    File file = new File(ApkDownloader.getDownloadDir() + apkFileName);

                    // Saved whatever the answer is. Nothing in this class reads it back, and a
                    // finished download later puts it to 0.
                    SPStaticUtils.put("hasNewVersion", versionCheck.getHasNewVersion());

                    // The main screen offers the update with its own dialog (checkForUpdate); this older one stands in only without it.
                    if (versionCheck.getHasNewVersion() == 1 && !com.mineza.sollelin.ui.activity.main.MainActivity.versionChecked) {
                        UpdateDialog dialog = new UpdateDialog(getActivity());
                        dialog.setVersion(versionCheck.getLatestVersion());
                        // A forced update ("1") hides the cancel button, which leaves confirm as
                        // the only choice.
                        if ("1".equals(versionCheck.getForceUpdating())) {
                            dialog.setCancelVisibility(View.GONE);
                        } else {
                            dialog.setCancelVisibility(View.VISIBLE);
                        }
                        dialog.setDescriptions(latestVersionDescList);
                        dialog.show();

                        // Without the file on disk, any earlier "1" marker is cleared, so the
                        // dialog cannot offer to install a package that is no longer there.
                        if (!file.exists()){
                            downloadPrefs.edit().putString(versionCheck.getDownloadUrl()+"ISFULL","").commit();
                        }
                        downloadState = downloadPrefs.getString(versionCheck.getDownloadUrl() + "ISFULL", "");

                        // 如果已经存在下载完成的包，则对话框显示“安装”
                        if ("1".equals(downloadState)) {
                            // Puts the dialog straight into its finished state: a full progress
                            // bar and an enabled install button.
                            dialog.setTitle("更新完成");
                            dialog.setInfoVisibility(View.GONE);
                            dialog.setContentVisibility(View.GONE);
                            dialog.setProgressVisibility(View.VISIBLE);
                            dialog.setProgress(100);
                            dialog.setProgressMax(100);
                            dialog.setTipText("更新完成，请点击安装");
                            dialog.setConfirmText("安装");
                            dialog.setConfirmEnabled(true);
                        }

                        dialog.setOnCancelClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel dismisses the dialog first, then asks for the promotion
                                // popup and reports the cancel choice.
                                dialog.dismiss();

                                requestActionPush();
                                PackageManager packageManager = getActivity().getPackageManager();
                                try {
                                    PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
                                    // The second setVersionName call overwrites the first, so the
                                    // report carries the offered latest version, not the installed
                                    // one.
                                    appUpdateBean.setVersionName(packageInfo.versionName);
                                    appUpdateBean.setVersionName(versionCheck.getLatestVersion());
                                    appUpdateBean.setStatus("取消");
                                    reportUpdateBuriedPoint(appUpdateBean);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        dialog.setOnConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Read again on each click rather than reusing the value read when
                                // the dialog opened.
                                downloadState = downloadPrefs.getString(versionCheck.getDownloadUrl() + "ISFULL", "");

                                // 如果已经存在下载完成的包，则安装
                                if ("1".equals(downloadState)) {
                                    // The path is the download directory joined with the same file
                                    // name derived above.
                                    installApk(getActivity(), ApkDownloader.getDownloadDir() + apkFileName);
                                } else {
                                    // Disables the confirm button while downloading, so a second
                                    // tap cannot start another download.
                                    dialog.setTitle("新版本更新中");
                                    dialog.setInfoVisibility(View.GONE);
                                    dialog.setConfirmText("更新中");
                                    dialog.setConfirmEnabled(false);
                                    dialog.setContentVisibility(View.GONE);
                                    dialog.setProgressVisibility(View.VISIBLE);

                                    ApkDownloader apkDownloader = new ApkDownloader(getActivity());
                                    // Progress and results arrive through the listener. Every
                                    // dialog change is posted with runOnUiThread, so it runs on
                                    // the main thread whatever thread calls the listener.
                                    apkDownloader.download(versionCheck.getDownloadUrl(), apkFileName, getActivity().getPackageName(), ApkDownloader.getDownloadDir(), new ApkDownloader.DownloadListener() {
                                        @Override
                                        public void onProgress(int progress) {
                                            // 更新进度条
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.setProgress(progress);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onComplete() {
                                            // 更新完成
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.setTitle("更新完成");
                                                    dialog.setTipText("更新完成，请点击安装");
                                                    dialog.setConfirmText("安装");
                                                    dialog.setConfirmEnabled(true);
                                                    // A finished download resets "hasNewVersion" to 0.
                                                    SPStaticUtils.put("hasNewVersion",0);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailed(final Exception ex) {
                                            // 更新失败
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Enabling confirm again lets a tap retry: the click
                                                    // handler reads the marker again and, unless it is
                                                    // "1", starts a new download.
                                                    dialog.setConfirmText("更新失败，请点击重试");
                                                    dialog.setConfirmEnabled(true);
                                                }
                                            });
                                        }
                                    });
                                }
                                // Runs after either branch, so every confirm tap, including the
                                // install tap, sends an update report.
                                PackageManager packageManager = getActivity().getPackageManager();
                                try {
                                    PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
                                    appUpdateBean.setVersionName(packageInfo.versionName);
                                    appUpdateBean.setVersionName(versionCheck.getLatestVersion());
                                    appUpdateBean.setStatus("更新");
                                    reportUpdateBuriedPoint(appUpdateBean);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // There is no dialog to show, so the popup request follows directly.
                        Log.e("###", "getActionPush() 无版本更新-查询活动推送");
                        requestActionPush();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.e("###", "checkVersion onError: " + throwable.getMessage());
                    // Any failure of the version check still leads to the promotion popup request.
                    requestActionPush();
                }

                @Override
                public void onFail(int code, String message, String traceId) {
                    Log.e("###", "checkVersion onFail: " + message + " traceId: " + traceId);
                    requestActionPush();
                }

                @Override
                public void onHttpError(int httpCode, String message) {
                    Log.e("###", "checkVersion onHttpError: " + message + " httpStatus: " + httpCode);
                    requestActionPush();
                }

                @Override
                public void onNull() {
                    requestActionPush();
                }
            }, VersionCheck.class, true);
            request.execute();
        }
    }

    /**
     * Rebuilds the local list from a catalogue and shows it. It runs on the loader thread and in
     * request callbacks, so all view work goes through postToMain. The steps are: pick a random
     * search hint, filter the catalogue, apply the saved order, drop duplicate packages, record
     * incentive ids, optionally report the list, reload the downloading list, then build a fresh
     * adapter.
     */
    public final void showGames(AllGame allGame, List<AllGame.GameCarouselVosBean> gameCarouselVos, boolean isAddBuriedPoint) {
        this.allGame = allGame;
        List<String> searchContent = allGame.getSearchContent();
        if (searchContent != null && searchContent.size() > 0) {
            postToMain(()->{
                // nextInt(size) gives 0 to size-1; for example 0, 1 or 2 when there are three
                // hints.
                int size=new Random().nextInt(searchContent.size());
                binding.titleView.setText(searchContent.get(size));
            });
        }

        localGames = new ArrayList<>();
        for (int i = 0; i < allGame.getGameEntityRespVoList().size(); i++) {
            String packageName = allGame.getGameEntityRespVoList().get(i).getPackageName();
            // Same visibility rule as the "Add:" handler: installed games are listed unless
            // hidden, other games only when added.
            if ("1".equals(MainActivity.packageNames.get(packageName))) {
                if (gamePrefs.getBoolean(packageName, true)) {
                    localGames.add(allGame.getGameEntityRespVoList().get(i));
                }
            } else {
                if (gamePrefs.getBoolean(packageName, false)) {
                    localGames.add(allGame.getGameEntityRespVoList().get(i));
                }
            }
        }

        //1.根据之保存的游戏列表的ID排列本地游戏列表顺序
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            String sortGameEntityRespVoListJson = SPStaticUtils.getString("sortGameEntityRespVoList", "");
            if (!TextUtils.isEmpty(sortGameEntityRespVoListJson)) {
                Gson gson = new Gson();
                sortedGames = gson.fromJson(sortGameEntityRespVoListJson, new TypeToken<List<AllGame.GameEntityRespVoListBean>>() {
                }.getType());
                // 对 localGames 进行排序
                if (sortedGames != null&&sortedGames.size()==localGames.size()) {
                    // The comparator ranks each game by the position of its id in the saved order;
                    // an id missing there ranks -1 and sorts first. For example, saved ids [7,3,9]
                    // and a local list [3,9,7] sort to [7,3,9].
                    Collections.sort(localGames, (o1, o2) -> {
                        // 在 sortGameEntityRespVoList 中找到 o1 和 o2 的索引
                        int index1 = -1;
                        int index2 = -1;
                        // getSortedGames(this) just returns the sortedGames field.
                        for (int i = 0; i < getSortedGames(this).size(); i++) {
                            if (getSortedGames(this).get(i).getId() == o1.getId()) {
                                index1 = i;
                            }
                            if (getSortedGames(this).get(i).getId() == o2.getId()) {
                                index2 = i;
                            }
                            // 如果两个索引都找到，可以提前退出循环
                            if (index1 != -1 && index2 != -1) {
                                break;
                            }
                        }
                        // 按索引比较
                        return Integer.compare(index1,index2);
                    });
                }
            }
        }
        // 去重 本地列表
        for (int i = 0; i < localGames.size(); i++) {
            // Keeps the first row for each package name and removes later ones, stepping j back
            // after each removal. For example, packages [a,b,a,c] become [a,b,c].
            for (int j = i + 1; j < localGames.size(); j++) {
                if (localGames.get(i).getPackageName().equals(localGames.get(j).getPackageName())) {
                    localGames.remove(j);
                    j--;
                }
            }
        }
        for (int i = 0; i < localGames.size(); i++) {
            // Games whose incentive flag is not yet set add their id to localGameIds.
            boolean firstDialog = downloadPrefs.getBoolean(localGames.get(i).getPackageName() + "incentive", false);
            if (!firstDialog) {
                localGameIds.add(localGames.get(i).getId());
            }
        }
        // Posted before the adapter exists, because the adapter is only built in the posted task
        // below. This fragment's own string handler ignores this event.
        EventBus.getDefault().post("localGameList");

        // Only server results report the list; the cached load passes false.
        if (isAddBuriedPoint) {
            //上报服务器本地游戏列表
            ArrayList<String> gamePkgNames = new ArrayList<>();
            for (int j = 0; j < localGames.size(); j++) {
                gamePkgNames.add(localGames.get(j).getPackageName());
            }
            reportLocalGames(gamePkgNames);
        }
        downloadingGames = new ArrayList<>();
        Log.e("###", "AccelerateFragment  读取本地游戏下载列表");
        String downloadingListJson = gamePrefs.getString("downLoadingList", "");
        // Same pruning as in the "updating:" handler. With downloads off or nothing saved, the
        // list stays empty.
        if (!TextUtils.isEmpty(downloadingListJson)&&AppConfig.downloadEnabled) {
            Gson gson = new Gson();
            AllGame.GameEntityRespVoListBean[] downloads = gson.fromJson(downloadingListJson, AllGame.GameEntityRespVoListBean[].class);
            downloadingGames = new ArrayList<>(Arrays.asList(downloads));
            for (int i = 0; i < downloadingGames.size(); i++) {
                String packageName = downloadingGames.get(i).getPackageName();
                String realPackageName = downloadPrefs.getString(packageName + "GamePackageName", "");
                File file = new File(ApkDownloader.getDownloadDir() + realPackageName);
                if (!file.exists()) {
                    downloadingGames.remove(i);
                    i--;
                }
            }
        }

        postToMain(() -> {
            LinearLayoutManager localGameManager = new LinearLayoutManager(getActivity());
            localGameManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(localGameManager);
            // The adapter receives 3 when there are carousel entries, 1 when the carousel list is
            // empty and 0 when it is null.
            int positionNumber = 0;
            if (gameCarouselVos != null) {
                if (gameCarouselVos.size() > 0) {
                    positionNumber = 3;
                } else {
                    positionNumber = 1;
                }
            }
            // Given to the adapter as its refresh hook. It opens the acceleration mode dialog,
            // whose two choices switch dual channel on or off.
            LocalGameAdapter.RefreshListener refreshListener = () -> {
                AccModeDialog dialog = new AccModeDialog(requireContext(), R.style.RedeemDialog);

                dialog.setSecondaryListener(channelDialog -> {
                    Log.e("###", "AccelerateFragment: 选中状态 可以做一些操作");
                    // 选中状态 可以做一些操作
                    if (!SPStaticUtils.getBoolean("isDualChannelOpen",false)){
                        SPStaticUtils.put("isDualChannelOpen",true);
                        VpnController.setDualChannel(App.appContext, true);
                        if (localGameAdapter!=null){
                            localGameAdapter.notifyDataSetChanged();
                        }
                    }
                });

                dialog.setPrimaryListener(channelDialog -> {
                    Log.e("###", "AccelerateFragment: 未选中状态 可以做一些操作");
                    // Mirror of the secondary choice: it acts only when dual channel is on.
                    if (SPStaticUtils.getBoolean("isDualChannelOpen",false)){
                        SPStaticUtils.put("isDualChannelOpen",false);
                        VpnController.setDualChannel(App.appContext, false);
                        if (localGameAdapter!=null){
                            localGameAdapter.notifyDataSetChanged();
                        }
                    }

                });
                dialog.show();
            };
            // The adapter receives localGames itself, so later in-place edits show up after
            // notifyDataSetChanged.
            localGameAdapter = new LocalGameAdapter(getActivity(), localGames, gameCarouselVos, positionNumber,refreshListener);
            binding.recyclerView.setAdapter(localGameAdapter);
        });
    }

    /**
     * Asks for the promotion push and shows it as an image dialog, once: UserInfo.isFinishPop is
     * set to true before showing, and nothing is shown while it is true. Every failure callback is
     * empty.
     */
    public void requestActionPush() {
        HttpRequest<ActionPushBean> httpJsonRedeemRequest = new HttpRequest<>(this.getActivity(), UrlName.MobileApiGetPush, new HttpRequestResultHandler<ActionPushBean>() {
            @Override
            public void onSuccess(String message, ActionPushBean actionPushBean) {
                if (actionPushBean == null) {
                    return;
                }
                // An empty toString text also counts as no push.
                if (TextUtils.isEmpty(actionPushBean.toString())) {

                    return;
                }

                Log.e("###","isFinishPop : "+UserInfo.isFinishPop);
                if (!UserInfo.isFinishPop) {
                    UserInfo.isFinishPop =true;
                    ImageDialog dialog = new ImageDialog(getActivity());
                    dialog.loadImage(actionPushBean.getImageUrl());
                    dialog.show();
                    dialog.setImageClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 0 需要登录后才能跳转
                            if (actionPushBean.getIsLogin()==0) {
                                // When logged in, the push is handled and the dialog closes.
                                // Otherwise the login screen opens and the dialog stays up, so the
                                // user can tap again after logging in.
                                if (HttpRequest.isLoggedIn()){
                                    handleActionPush(actionPushBean);
                                    dialog.dismiss();
                                }else {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), PreLoginActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            } else {
                                handleActionPush(actionPushBean);
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(int code, String message, String traceId) {
            }

            @Override
            public void onHttpError(int httpCode, String message) {

            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNull() {
            }
        }, ActionPushBean.class, true);
        httpJsonRedeemRequest.addParam("businessId",1);
        httpJsonRedeemRequest.execute();
    }

    /**
     * Keeps the games of both server lists (the priority list and the slow one, which the current
     * layer saves) for the game pages, which look each game up here by id, and in the list stored
     * under "AllGameBean", which the older screens read.
     */
    public static synchronized void putGames(List<?> games) {
        for (Object game : games) {
            // The JSON round trip converts any game object into an ItemsBean by matching field
            // names, so callers can pass database rows or other bean types.
            ItemsBean item = GsonHelper.gson.fromJson(GsonHelper.gson.toJson(game), ItemsBean.class);
            gameItemMap.put(item.getId(), item);
        }
        SharedPreferences prefs = App.appContext.getSharedPreferences("AllGameData", Context.MODE_PRIVATE);
        // Gson parses an empty "AllGameBean" string to null, so with no stored catalogue nothing
        // is written.
        AllGame stored = GsonHelper.gson.fromJson(prefs.getString("AllGameBean", ""), AllGame.class);
        // The catalogue is rewritten only when joinGames has added something.
        if (stored != null && joinGames(stored, games)) prefs.edit().putString("AllGameBean", GsonHelper.gson.toJson(stored)).apply();
    }

    /** Adds to the list the games that it lacks; true when it added one. */
    static boolean joinGames(AllGame allGame, Collection<?> games) {
        Set<Integer> ids = new HashSet<>();
        for (AllGame.GameEntityRespVoListBean game : allGame.getGameEntityRespVoList()) ids.add(game.getId());
        int known = ids.size();
        for (Object game : games) {
            AllGame.GameEntityRespVoListBean bean = GsonHelper.gson.fromJson(GsonHelper.gson.toJson(game), AllGame.GameEntityRespVoListBean.class);
            // Set.add returns false for ids already present, so each id is appended at most once.
            // For example, stored ids {1,2} and games with ids {2,5} append 5 and return true.
            if (ids.add(bean.getId())) allGame.getGameEntityRespVoList().add(bean);
        }
        return ids.size() > known;
    }

    /**
     * Asks the server for the catalogue, sending the stored version. On success it appends games
     * known only from gameItemMap, saves the version and catalogue, shows the catalogue with
     * reporting on, refreshes gameItemMap from the response and posts a sticky
     * AllGameChangedEvent. Every failure callback is empty, which leaves the cached list on
     * screen.
     */
    public final void requestAllGames() {
        HttpRequest<AllGame> httpJsonRequest = new HttpRequest<>(App.appContext, UrlName.MobileApiGetAllGame, new HttpRequestResultHandler<AllGame>() {
            @Override
            public void onSuccess(String message, AllGame allGame) {
                if (allGame != null) {
                    Log.e("###", "getAllGameFragmentData onSuccess:  allGame != null");
                    // Locked on the class, as putGames is, so putGames does not change the map
                    // while its values are being read.
                    synchronized (AccelerateFragment.class) { joinGames(allGame, gameItemMap.values()); }
                    // The version and the catalogue are saved together in one apply.
                    gamePrefs.edit().putString("version", allGame.getVersion()).putString("AllGameBean", GsonHelper.gson.toJson(allGame)).apply();
                    showGames(allGame, allGame.getGameCarouselVos(), true);
                    for (int j = 0; j < allGame.getGameEntityRespVoList().size(); j++) {
                        AllGame.GameEntityRespVoListBean gameEntityRespVoListBean = allGame.getGameEntityRespVoList().get(j);
                        ItemsBean itemData=new ItemsBean();
                        itemData.setId(gameEntityRespVoListBean.getId());
                        itemData.setName(gameEntityRespVoListBean.getName());
                        itemData.setPackageName(gameEntityRespVoListBean.getPackageName());
                        itemData.setIconUrl(gameEntityRespVoListBean.getIconUrl());
                        itemData.setStyle(gameEntityRespVoListBean.getStyle());
                        // 赋值分配深拷贝
                        List<RegionsBean> regionsBeans=new ArrayList<>();
                        // Only the region id and name are copied into the new region objects.
                        for (int i = 0; i < gameEntityRespVoListBean.getRegions().size(); i++) {
                            RegionsBean bean = gameEntityRespVoListBean.getRegions().get(i);
                            RegionsBean regionsBean=new RegionsBean();
                            regionsBean.setRegionId(bean.getRegionId());
                            regionsBean.setRegionName(bean.getRegionName());
                            regionsBeans.add(regionsBean);
                        }
                        itemData.setRegions(regionsBeans);
                        itemData.setConnectType(gameEntityRespVoListBean.getConnectType());
                        itemData.setApplyType(gameEntityRespVoListBean.getApplyType());
                        gameItemMap.put(itemData.getId(),itemData);
                    }

                    // Sticky, so a subscriber that registers later still receives the last change
                    // event.
                    EventBus.getDefault().postSticky(new AllGameChangedEvent());

                }
            }

            @Override
            public void onFail(int code, String message, String traceId) {

            }

            @Override
            public void onHttpError(int httpCode, String message) {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNull() {
            }
        }, AllGame.class, true,true);
        // An empty version is sent when nothing has been stored yet.
        httpJsonRequest.addParam("version", gamePrefs.getString("version", ""));
        httpJsonRequest.execute();
    }

    /**
     * Shows the catalogue cached under "AllGameBean" without reporting, and fills gameItemMap from
     * it the same way requestAllGames does. With nothing cached, nothing is shown or posted until
     * the server answers.
     */
    public final void loadHistoryData() {
        String allGameBeanJson = gamePrefs.getString("AllGameBean","");
        AllGame allGame=null;
        if (!TextUtils.isEmpty(allGameBeanJson)){
            allGame = GsonHelper.gson.fromJson(allGameBeanJson, AllGame.class);
        }
        if (allGame != null) {
            Log.e("###", "getHistroyData onSuccess:  allGame != null");
            showGames(allGame, allGame.getGameCarouselVos(),false);
            for (int j = 0; j < allGame.getGameEntityRespVoList().size(); j++) {
                AllGame.GameEntityRespVoListBean gameEntityRespVoListBean = allGame.getGameEntityRespVoList().get(j);
                ItemsBean itemData=new ItemsBean();
                itemData.setId(gameEntityRespVoListBean.getId());
                itemData.setName(gameEntityRespVoListBean.getName());
                itemData.setPackageName(gameEntityRespVoListBean.getPackageName());
                itemData.setIconUrl(gameEntityRespVoListBean.getIconUrl());
                itemData.setStyle(gameEntityRespVoListBean.getStyle());
                // 赋值分配深拷贝
                List<RegionsBean> regionsBeans=new ArrayList<>();
                for (int i = 0; i < gameEntityRespVoListBean.getRegions().size(); i++) {
                    RegionsBean bean = gameEntityRespVoListBean.getRegions().get(i);
                    RegionsBean regionsBean=new RegionsBean();
                    regionsBean.setRegionId(bean.getRegionId());
                    regionsBean.setRegionName(bean.getRegionName());
                    regionsBeans.add(regionsBean);
                }
                itemData.setRegions(regionsBeans);
                itemData.setConnectType(gameEntityRespVoListBean.getConnectType());
                itemData.setApplyType(gameEntityRespVoListBean.getApplyType());
                gameItemMap.put(itemData.getId(),itemData);
            }
            Log.e("###", "getHistroyData: AllGameChangedEvent");
            EventBus.getDefault().postSticky(new AllGameChangedEvent());
        }
    }

    /**
     * Fetches which games can be downloaded and replaces AppConfig.supportDownloadList with the
     * answer. It records each version code by game id and by package name, then redraws the rows
     * if the adapter exists. Failures leave the previous lists in place.
     */
    public final void requestSupportDownload() {
        HttpRequest httpJsonRequest = new HttpRequest<>(requireActivity(), UrlName.MobileApiAilDownloadable, new HttpRequestResultHandler<SupportDownloadBean>() {
            @Override
            public void onSuccess(String message, SupportDownloadBean response) {
                List<SupportDownloadBean.UpdateBean> list = response.getList();
                AppConfig.supportDownloadList.clear();
                AppConfig.supportDownloadList.addAll(list);
                for (int i = 0; i < AppConfig.supportDownloadList.size(); i++) {
                    // These maps are not cleared, so keys from earlier answers remain, and a
                    // repeated key takes the version code of the last entry.
                    AppConfig.gameVersionCodes.put(AppConfig.supportDownloadList.get(i).getGameId(), AppConfig.supportDownloadList.get(i).getVersionCode());
                    AppConfig.packageVersionCodes.put(AppConfig.supportDownloadList.get(i).getPackageName(), AppConfig.supportDownloadList.get(i).getVersionCode());
                }
                if (localGameAdapter != null) {
                    Log.e("###", "localGameAdapter notifyDataSetChanged ");
                    localGameAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int code, String message, String traceId) {

            }

            @Override
            public void onHttpError(int httpCode, String message) {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNull() {

            }
        }, SupportDownloadBean.class, true);
        httpJsonRequest.execute();
    }

    /**
     * Opens the system package installer for the file. From API 24 the file is shared as a content
     * URI through the app's FileProvider authority with a read grant; older versions use a plain
     * file URI.
     */
    public final void installApk(Context context, String downloadPath) {
        Log.d("install",downloadPath);
        File apkFile = new File(downloadPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.mineza.sollelin.fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Rebuilds the local list after a package is installed or removed. It moves the games named in
     * pendingAccelerateEvent to the top of the catalogue and rebuilds the filtered list. When a
     * saved order exists, the shown list becomes that order with the new game put first, or with
     * the removed package taken out, then de-duplicated and saved.
     */
    public final void refreshAfterInstall(String pkName,boolean isAdd) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // After a half-second pause, installed packages are collected again so that
        // MainActivity.packageNames reflects the change before filtering.
        MainActivity.collectInstalledPackages(getActivity());
        localGames.clear();

        for (int i = 0; i < allGame.getGameEntityRespVoList().size(); i++) {
            String gamePgName=allGame.getGameEntityRespVoList().get(i).getPackageName();
            // Matching is by substring of the pending event text. The catalogue is saved with
            // commit, which returns only after writing.
            if (pendingAccelerateEvent.contains(gamePgName)) {

                AllGame.GameEntityRespVoListBean localRegionVoListBean = allGame.getGameEntityRespVoList().get(i);
                allGame.getGameEntityRespVoList().remove(localRegionVoListBean);
                allGame.getGameEntityRespVoList().add(0, localRegionVoListBean);
                Gson gson = new Gson();
                gamePrefs.edit().putString("AllGameBean", gson.toJson(allGame)).commit();
            }
        }
        for (int i = 0; i < allGame.getGameEntityRespVoList().size(); i++) {
            String packageName = allGame.getGameEntityRespVoList().get(i).getPackageName();
            // Unlike showGames, an installed game is listed even when its flag is false.
            if ("1".equals(MainActivity.packageNames.get(packageName))) {
                localGames.add(allGame.getGameEntityRespVoList().get(i));
            } else {
                if (gamePrefs.getBoolean(packageName, false)) {
                    localGames.add(allGame.getGameEntityRespVoList().get(i));
                }
            }
        }
        String sortGameEntityRespVoListJson = SPStaticUtils.getString("sortGameEntityRespVoList", "");
        if (!TextUtils.isEmpty(sortGameEntityRespVoListJson)) {
            Gson gson = new Gson();
            List<AllGame.GameEntityRespVoListBean> sortGameEntityRespVoList = gson.fromJson(sortGameEntityRespVoListJson, new TypeToken<List<AllGame.GameEntityRespVoListBean>>() {
            }.getType());
            if (sortGameEntityRespVoList != null){
                if (isAdd){
                    for (AllGame.GameEntityRespVoListBean gameEntity : localGames) {
                        if (gameEntity.getPackageName().equals(pkName)){
                            // The added game is looked up in the list just rebuilt, so it appears
                            // only if it passed the filter above.
                            sortGameEntityRespVoList.add(0,gameEntity);
                            break;
                        }
                    }
                }else {
                    // Removes the first saved entry with that package, and breaks right after so
                    // the iteration does not go on over the changed list.
                    for (AllGame.GameEntityRespVoListBean bean : sortGameEntityRespVoList) {
                        if (bean.getPackageName().equals(pkName)) {
                            sortGameEntityRespVoList.remove(bean);
                            break;
                        }
                    }
                }
                // From here on, the shown list is the saved order, not the filtered list just
                // built.
                localGames.clear();
                localGames.addAll(sortGameEntityRespVoList);
                // 去重
                for (int i = 0; i < localGames.size(); i++) {
                    for (int j = i + 1; j < localGames.size(); j++) {
                        if (localGames.get(i).getPackageName().equals(localGames.get(j).getPackageName())) {
                            localGames.remove(j);
                            j--;
                        }
                    }
                }
                SPStaticUtils.put("sortGameEntityRespVoList",gson.toJson(localGames));
                // Cleared only on this path. Without a saved order, the pending event stays for
                // onResume to redraw.
                pendingAccelerateEvent = "";
            }
        }

        //刷新一次本地游戏列表
        ArrayList<String> pkNames=new ArrayList<>();
        // The package names of the shown list are reported and the rows redrawn whether or not a
        // saved order existed.
        for (int i = 0; i < localGames.size(); i++) {
            pkNames.add(localGames.get(i).getPackageName());
        }
        reportLocalGames(pkNames);
        localGameAdapter.notifyDataSetChanged();
    }

    /**
     * The static accessors below take the fragment as a parameter and read or call its members
     * directly.
     */
    public static FragmentAccelerateBinding getBinding(AccelerateFragment fragment) {
        return fragment.binding;
    }

    public static String getUpdateDownloadState(AccelerateFragment fragment) {
        return fragment.downloadState;
    }

    /**
     * Returns the value it stored, not the previous one.
     */
    public static String setUpdateDownloadState(AccelerateFragment fragment, String downloadState) {
        fragment.downloadState = downloadState;
        return downloadState;
    }

    public static AppUpadteBean getAppUpdateBean(AccelerateFragment fragment) {
        return fragment.appUpdateBean;
    }

    public static void reportUpdate(AccelerateFragment fragment, AppUpadteBean appUpdateBean) {
        fragment.reportUpdateBuriedPoint(appUpdateBean);
    }

    public static void startInstall(AccelerateFragment fragment,Context context, String downloadPath) {
        fragment.installApk(context,downloadPath);
    }

    public static SharedPreferences getGamePrefs(AccelerateFragment fragment) {
        return fragment.gamePrefs;
    }

    public static void loadGameData(AccelerateFragment fragment,AllGame allGame, List<AllGame.GameCarouselVosBean> gameCarouselVos, boolean isAddBuriedPoint) {
        fragment.showGames(allGame,gameCarouselVos,isAddBuriedPoint);
    }

    /**
     * Used by the sort comparator in showGames.
     */
    public static List<AllGame.GameEntityRespVoListBean> getSortedGames(AccelerateFragment fragment) {
        return fragment.sortedGames;
    }

    public static void dispatchActionPush(AccelerateFragment fragment,ActionPushBean actionPushBean) {
        fragment.handleActionPush(actionPushBean);
    }

    public static LocalGameAdapter getLocalGameAdapter(AccelerateFragment fragment){
        return fragment.localGameAdapter;
    }

    /**
     * Acts on a push according to its action type. Any other type, or a type 4 url outside "1" to
     * "5", does nothing.
     */
    public final void handleActionPush(ActionPushBean actionPushBean) {
        //2 跳转 Web 页面  url: 网页地址
        //3 用浏览器打开链接  url: 链接
        //4 跳转应用内页面  url:1 首页  2 活动  3 加速  4 我的  5 登陆&注册
        switch (actionPushBean.getActionType()) {
            case 2://2 跳转 Web 页面
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", actionPushBean.getUrl());
                getActivity().startActivity(intent);
                break;
            case 3://3 用浏览器打开链接
                Intent actionQrIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionPushBean.getUrl()));
                // The link opens only when some activity can handle it; otherwise a toast reports
                // a bad link or missing browser.
                if (actionQrIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                    actionQrIntent.resolveActivity(getActivity().getPackageManager());
                    requireActivity().startActivity(actionQrIntent);
                } else {
                    Toast.makeText(getActivity(), "链接错误或无浏览器", Toast.LENGTH_LONG).show();
                }
                break;
            case 4://4 跳转应用内页面
                // In-app targets are reached by posting navigation strings on EventBus. This
                // class's own string handler does not act on them.
                switch (actionPushBean.getUrl()) {
                    case "1":
                        EventBus.getDefault().post("jumpToHomeFragment");
                        break;
                    case "2":
                        EventBus.getDefault().post("jumpToActionFragment");
                        break;
                    case "3":
                        EventBus.getDefault().post("jumpToAccelerateFragment");
                        break;
                    case "4":
                        EventBus.getDefault().post("jumpToMyFragment");
                        break;
                    case "5":
                        EventBus.getDefault().post("jumpToLogin");
                        break;
                }
                break;
        }
    }
}
