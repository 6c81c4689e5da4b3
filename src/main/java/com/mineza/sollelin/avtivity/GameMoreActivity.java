/*
 * Shows a vertical ranking list of games whose integer IDs come from the launching Intent, and
 * keeps that list current through EventBus messages. initData registers the activity on the
 * default EventBus and builds the adapter, and onDestroy unregisters it. String events about
 * installs, deletions and download states either redraw the adapter or set a flag on
 * DownLoadListenerViewModel. A SupportDownloadEvent refetches the server's downloadable list into
 * shared AppConfig collections before redrawing. A download-state event is remembered in
 * pendingEvent, so onResume redraws once more.
 */
package com.mineza.sollelin.avtivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mineza.sollelin.adapter.game.RankingAdapter;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.data.SupportDownloadBean;
import com.mineza.sollelin.databinding.MoreGameBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.DownLoadListenerViewModel;
import com.mineza.sollelin.viewModel.GameMoreViewModel;

import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.event.GameEvents.SupportDownloadEvent;
import com.mineza.sollelin.utils.ActivityStack;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameMoreActivity extends BaseActivity {
    public GameMoreViewModel viewModel;
    public DownLoadListenerViewModel downLoadListenerViewModel;
    public MoreGameBinding binding;
    public RankingAdapter adapter;
    /**
     * Empty means nothing is pending. getEvent sets it only while an adapter exists, and onResume
     * clears it after its redraw.
     */
    public String pendingEvent = "";

    @Override
    public void addToActivityList() {
        ActivityStack.activities.add(this);
    }

    @Override
    public void removeFromActivityList() {
        ActivityStack.activities.remove(this);
    }

    @Nullable
    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = MoreGameBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(GameMoreViewModel.class);
        binding.setViewModel(viewModel);
        // From here until onDestroy, both @Subscribe methods receive posted Strings and
        // SupportDownloadEvents on the main thread.
        EventBus.getDefault().register(this);
        downLoadListenerViewModel = new ViewModelProvider(this).get(DownLoadListenerViewModel.class);
        // The adapter is created here and stays null when the Intent carries no ID list, so every
        // redraw below checks it first.
        initRankingList();
    }

    @Override
    public void initListener() {
        binding.gameIconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameMoreActivity.this.finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        // The package name is the text after the first colon, so "install:com.example.game" gives
        // "com.example.game". Both branches redraw the list, and only the log line differs by
        // whether the package is now present.
        if (event.contains("install:")||event.contains("uninstall:")) {
            boolean packageInstalled = isPackageInstalled(GameMoreActivity.this, event.substring(event.indexOf(':') + 1));
            if (packageInstalled) {
                // app is installed
                Log.d("添加应用", event);
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            } else {
                // app is not installed
                Log.d("删除应用", event);
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (event.contains("deleteDownload:")||event.contains("deleteUpdated:")) {
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        } else if (event.contains("refresh")) {

        } else {
            // Every other String counts as a download-state message, and it is handled only when
            // an adapter exists. The keywords are tested in order and the first match wins. Only
            // text containing "downloadStatus" and none of the earlier keywords sets the state to
            // true: "downloadStatus" alone gives true, while a text that also contains one of the
            // earlier keywords gives false.
            if (adapter!=null){
                // Kept so that onResume redraws once after the screen returns to the front.
                pendingEvent=event;
                if (event.contains("继续")) {
                    downLoadListenerViewModel.setDownloadState(false);
                } else if (event.contains("安装")) {
                    downLoadListenerViewModel.setDownloadState(false);
                } else if (event.contains("暂停")) {
                    downLoadListenerViewModel.setDownloadState(false);
                } else if (event.contains("下载")) {
                    downLoadListenerViewModel.setDownloadState(false);
                } else if (event.contains("等待中")) {
                    downLoadListenerViewModel.setDownloadState(false);
                } else if (event.contains("downloadStatus")){
                    downLoadListenerViewModel.setDownloadState(true);
                } else {
                    downLoadListenerViewModel.setDownloadState(false);
                }

            }
        }
    }

    /**
     * Puts the server's downloadable list in the shared AppConfig list, then rewrites both
     * version lookups from the whole list.
     */
    public final void loadSupportDownloadList(){
        // All four failure callbacks are empty, so on failure the shared list and both maps keep
        // their previous contents.
        new HttpRequest<SupportDownloadBean>(GameMoreActivity.this, UrlName.MobileApiAilDownloadable, new HttpRequestResultHandler<SupportDownloadBean>() {
            @Override
            public void onSuccess(String code, SupportDownloadBean result) {
                List<SupportDownloadBean.UpdateBean> list = result.getList();
                // Each success replaces the list. The maps keep one value per game ID and one per
                // package name, and the last matching entry in the list wins.
                AppConfig.supportDownloadList.clear();
                AppConfig.supportDownloadList.addAll(list);
                // The maps are only written to, never cleared, so an ID or package missing from
                // the new list keeps its old version code.
                for (int i = 0; i < AppConfig.supportDownloadList.size(); i++) {
                    AppConfig.gameVersionCodes.put(AppConfig.supportDownloadList.get(i).getGameId(), AppConfig.supportDownloadList.get(i).getVersionCode());//支持下载的游戏版本号 key = 游戏ID
                    AppConfig.packageVersionCodes.put(AppConfig.supportDownloadList.get(i).getPackageName(),AppConfig.supportDownloadList.get(i).getVersionCode());//支持下载的游戏版本号 key = 包名
                }
                // Rows are redrawn only when the Intent supplied an ID list and so created an
                // adapter.
                if (adapter != null) {
                    Log.e("###", "gameListAdapter notifyDataSetChanged ");
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int errorCode, String msg, String code) {}

            @Override
            public void onHttpError(int errorCode, String errorMessage) {}

            @Override
            public void onNull() {}

            @Override
            public void onError(Throwable throwable) {}

        }, SupportDownloadBean.class, true).execute();
    }

    public final void initRankingList() {
        // Both extras come from the launching Intent, and a missing "homeName" leaves the title
        // text null.
        ArrayList<Integer> integerArrayList = getIntent().getIntegerArrayListExtra("integerListKey");
        String homeName = getIntent().getStringExtra("homeName");
        binding.gameTitleText.setText(homeName);
        // Without the ID list the RecyclerView gets no layout manager or adapter, and the screen
        // shows only the title.
        if (integerArrayList!=null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            //给RecyclerView设置LayoutManager与适配器
            binding.gameRecyclerView.setLayoutManager(layoutManager);
            adapter = new RankingAdapter(this, integerArrayList,false);
            binding.gameRecyclerView.setAdapter(adapter);
        }

    }

    /**
     * Builds the names of every package that getInstalledPackages(0) returns and checks
     * membership; a null result gives false. On Android 11 and later, package visibility rules
     * limit which packages appear.
     */
    public final boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        List<String> installedPackageNames = new ArrayList<>();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                installedPackageNames.add(packageInfo.packageName);
            }
        }

        return installedPackageNames.contains(packageName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Request code 1 acts only above Android Q. If install permission is now granted,
                // the process is killed and System.exit runs, so nothing after this point
                // executes.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    boolean b = getPackageManager().canRequestPackageInstalls();
                    if (b) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A download-state event received while the screen was in the background triggers one
        // catch-up redraw here, then the marker is cleared.
        if (!TextUtils.isEmpty(pendingEvent)){
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                pendingEvent="";
            }
        }
    }

    /**
     * Each SupportDownloadEvent starts a fresh request, which replaces the shared list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupportDownloadEvent(SupportDownloadEvent event) {
        loadSupportDownloadList();
    }
}
