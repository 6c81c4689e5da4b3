/*
 * Shows one game-layout tab as a vertical RecyclerView built from the JSON in the "data" argument,
 * and keeps its rows in step with install, download and support-download changes. initViews
 * decodes the layout and calls setupList, which creates the GameGridAdapter; every later refresh
 * is a notifyDataSetChanged on that adapter. String events from EventBus either refresh the list
 * at once or, for download-status text, set the activity-wide download state and leave a pending
 * refresh in lastEvent for onResume. A SupportDownloadEvent triggers loadDownloadable, which
 * rewrites the static AppConfig download list and version-code maps that other screens also read.
 */
package com.mineza.sollelin.fragment.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mineza.sollelin.adapter.game.GameGridAdapter;
import com.mineza.sollelin.base.BaseFragment;
import com.mineza.sollelin.bean.GameLayoutRespVo;
import com.mineza.sollelin.data.SupportDownloadBean;
import com.mineza.sollelin.databinding.FragmentGameGridBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.DownLoadListenerViewModel;

import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.event.GameEvents.SupportDownloadEvent;
import app.util.GsonHelper;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class GameGridFragment extends BaseFragment {
    public FragmentGameGridBinding binding;
    public GameGridAdapter adapter;

    public GameLayoutRespVo.GameLayoutBean gameLayoutBean;

    /**
     * Set only in getEvent's status branch, which runs only when an adapter exists; a non-empty
     * value means one refresh is owed at the next onResume, which then resets it to empty.
     */
    public String lastEvent = "";


    /**
     * Obtained through the activity's ViewModelProvider, so every fragment of that activity that
     * asks for this class shares one instance and one download state.
     */
    public DownLoadListenerViewModel viewModel;

    /**
     * Copied from the decoded layout and handed to the adapter; null when the argument did not
     * decode to a layout.
     */
    public String tabName;


    public GameGridFragment() {
        super();
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = FragmentGameGridBinding.inflate(inflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        viewModel = new ViewModelProvider(requireActivity()).get(DownLoadListenerViewModel.class);
        // getArguments() must be non-null; a missing "data" string makes Gson return null, which
        // leads to the log branch below instead of a list.
        gameLayoutBean = GsonHelper.gson.fromJson(getArguments().getString("data"),
                GameLayoutRespVo.GameLayoutBean.class);
        tabName = gameLayoutBean != null ? gameLayoutBean.getTabName() : null;
        // Any exception from setupList is printed and swallowed, leaving the recycler without an
        // adapter.
        try {
            if (gameLayoutBean != null) {
                setupList();
            } else {
                Log.d("gameLayoutBean", "null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initData() {

    }

    /**
     * Each success replaces the shared AppConfig list and then rebuilds both version-code maps
     * from the whole list, so for a repeated gameId or package name the later entry's versionCode
     * wins.
     */
    public final void loadDownloadable() {
        HttpRequest<SupportDownloadBean> homeDownloadBeanHttpRequest = new HttpRequest<>(requireActivity(), UrlName.MobileApiAilDownloadable, new HttpRequestResultHandler<SupportDownloadBean>() {
            @Override
            public void onSuccess(String msg, SupportDownloadBean s) {
                List<SupportDownloadBean.UpdateBean> supportDownLoadList = s.getList();
                AppConfig.supportDownloadList.clear();
                AppConfig.supportDownloadList.addAll(supportDownLoadList);
                // The maps are only put into, never cleared, so a gameId or package absent from a
                // newer response keeps the versionCode from an earlier one.
                for (int j = 0; j < AppConfig.supportDownloadList.size(); j++) {
                    AppConfig.gameVersionCodes.put(AppConfig.supportDownloadList.get(j).getGameId(), AppConfig.supportDownloadList.get(j).getVersionCode());
                    AppConfig.packageVersionCodes.put(AppConfig.supportDownloadList.get(j).getPackageName(), AppConfig.supportDownloadList.get(j).getVersionCode());
                }
                //更新列表
                if (adapter != null) {
                    Log.e("###", "gameGridAdapter notifyDataSetChanged ");
                    adapter.notifyDataSetChanged();
                }

            }

            // The error, null, failure and HTTP-error callbacks do nothing, so the shared list,
            // maps and adapter keep what they held before the request.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onFail(int code, String msg, String rawData) {

            }

            @Override
            public void onHttpError(int code, String error) {

            }
        }, SupportDownloadBean.class, true);
        homeDownloadBeanHttpRequest.execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        // "uninstall:" also contains "install:", so both kinds land here; the text after the first
        // colon is the package name, e.g. "install:com.a.b" gives "com.a.b". Both outcomes refresh
        // the same way and differ only in the log tag.
        if (event.contains("install:") || event.contains("uninstall:")) {
            viewModel.setDownloadState(false);
            if (isLaunchable(getActivity(), event.substring(event.indexOf(':') + 1))) {
                Log.d("添加应用", event);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                Log.d("删除应用", event);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (event.contains("deleteDownload:") || event.contains("deleteUpdated:")) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (event.contains("refresh")) {
            // refresh events need no handling here
        } else if (adapter != null) {
            // Reached only when no earlier test matched and an adapter exists; the list is not
            // refreshed now, only flagged for onResume.
            lastEvent = event;
            // Tests run top to bottom and the first substring match wins, so an event carrying
            // several markers takes the earliest; only "downloadStatus" and "updating:" set the
            // state to true, and any other text sets false.
            if (event.contains("继续")) {
                viewModel.setDownloadState(false);
            } else if (event.contains("安装")) {
                viewModel.setDownloadState(false);
            } else if (event.contains("暂停")) {
                viewModel.setDownloadState(false);
            } else if (event.contains("下载")) {
                viewModel.setDownloadState(false);
            } else if (event.contains("等待中")) {
                viewModel.setDownloadState(false);
            } else if (event.contains("downloadStatus")) {
                viewModel.setDownloadState(true);
            } else if (event.contains("updating:")) {
                viewModel.setDownloadState(true);
            } else {
                viewModel.setDownloadState(false);
            }
        }
    }

    /**
     * 设置列表
     */
    public final void setupList() {
        List<GameLayoutRespVo.GameLayoutBean.ContentBean> content = gameLayoutBean.getContent();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recycler.setLayoutManager(manager);
        List<GameLayoutRespVo.GameLayoutBean.CarouselBean> carousel = gameLayoutBean.getCarousel();
        // An adapter is built only when carousel and content are both non-null; an empty carousel
        // still builds one with isBanner 0, while a null carousel leaves the recycler with a
        // layout manager but no adapter.
        if (carousel != null) {
            int isBanner = 0;
            if (carousel.size() > 0) {
                isBanner = 1;
            }
            if (content != null) {
                adapter = new GameGridAdapter(getActivity(), content, gameLayoutBean.getCarousel(), isBanner, tabName);
                binding.recycler.setAdapter(adapter);
            }
        }
    }

    /**
     * 判断应用是否可启动
     */
    public final boolean isLaunchable(Context context, String packageName) {
        // Collects the package of every activity that answers MAIN with the LAUNCHER category and
        // checks whether the given name is among them; a package with several launcher activities
        // simply appears more than once.
        final PackageManager packageManager = context.getPackageManager();
        List<String> pName = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        int size = resolveInfoList.size();
        for (int i = 0; i < size; i++) {
            ResolveInfo relativeInfo = resolveInfoList.get(i);
            String packageNames = relativeInfo.activityInfo.applicationInfo.packageName;
            pName.add(packageNames);
        }
        return pName.contains(packageName);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than the view, which is why the
        // handlers check adapter for null before touching it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(lastEvent)) {
            // lastEvent is only set while adapter is non-null and adapter is never cleared, so
            // this call cannot hit a null adapter.
            adapter.notifyDataSetChanged();
            lastEvent = "";
        }
    }

    /**
     * Every support-download event triggers another fetch, which replaces the shared list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupportDownloadEvent(SupportDownloadEvent event) {
        loadDownloadable();
    }
}
