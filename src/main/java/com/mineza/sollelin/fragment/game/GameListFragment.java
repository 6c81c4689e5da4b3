/*
 * Shows one game-layout tab as a vertical list of the items in its first content block, decoded
 * from the "data" argument, optionally in ranking style via "isRankingList". initViews decodes the
 * layout and calls setupList, which builds the GameListAdapter that every later refresh goes
 * through. EventBus string events refresh rows on install, uninstall or deleted downloads, or, for
 * download-status text, set the activity-wide download state and leave a pending refresh in
 * lastEvent for onResume. A SupportDownloadEvent calls loadDownloadable, which rewrites the static
 * AppConfig download list and version-code maps shared across screens.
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

import com.mineza.sollelin.adapter.game.GameListAdapter;
import com.mineza.sollelin.base.BaseFragment;
import com.mineza.sollelin.bean.GameLayoutRespVo;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.data.SupportDownloadBean;
import com.mineza.sollelin.databinding.FragmentGameListBinding;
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

public class GameListFragment extends BaseFragment {
    public FragmentGameListBinding binding;
    public GameListAdapter adapter;

    public GameLayoutRespVo.GameLayoutBean gameLayoutBean;
    /**
     * Null until initViews reads "isRankingList" with a false default; passed straight to the
     * adapter.
     */
    public Boolean rankingList;

    /**
     * Non-empty only after a status event arrived while an adapter existed; onResume refreshes
     * once and resets it to empty.
     */
    public String lastEvent = "";

    /**
     * Activity-scoped, so this fragment and its siblings in the same activity share one download
     * state.
     */
    public DownLoadListenerViewModel viewModel;


    public GameListFragment() {
        super();
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = FragmentGameListBinding.inflate(inflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        viewModel = new ViewModelProvider(requireActivity()).get(DownLoadListenerViewModel.class);
        // getArguments() must be non-null; a missing "data" string decodes to null and only logs
        // below.
        String json = getArguments().getString("data");
        rankingList = getArguments().getBoolean("isRankingList", false);
        gameLayoutBean = GsonHelper.gson.fromJson(json,
                GameLayoutRespVo.GameLayoutBean.class);
        // Exceptions from setupList, such as a null content list, are printed and swallowed,
        // leaving no adapter.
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
     * Each success replaces the shared AppConfig list and rebuilds both version-code maps over
     * the whole list; for a duplicate gameId or package name the later versionCode wins.
     */
    public final void loadDownloadable() {
        HttpRequest<SupportDownloadBean> homeDownloadBeanHttpRequest = new HttpRequest<>(requireActivity(), UrlName.MobileApiAilDownloadable, new HttpRequestResultHandler<SupportDownloadBean>() {
            @Override
            public void onSuccess(String msg, SupportDownloadBean s) {
                List<SupportDownloadBean.UpdateBean> supportDownLoadList = s.getList();
                AppConfig.supportDownloadList.clear();
                AppConfig.supportDownloadList.addAll(supportDownLoadList);
                // Neither map is cleared first, so a gameId or package missing from a newer
                // response keeps its earlier versionCode.
                for (int j = 0; j < AppConfig.supportDownloadList.size(); j++) {
                    AppConfig.gameVersionCodes.put(AppConfig.supportDownloadList.get(j).getGameId(), AppConfig.supportDownloadList.get(j).getVersionCode());
                    AppConfig.packageVersionCodes.put(AppConfig.supportDownloadList.get(j).getPackageName(), AppConfig.supportDownloadList.get(j).getVersionCode());
                }
                //更新列表
                if (adapter != null) {
                    Log.e("###", "gameListAdapter notifyDataSetChanged ");
                    adapter.notifyDataSetChanged();
                }

            }

            // These four callbacks do nothing, so a failed fetch leaves the shared list, maps and
            // adapter as they were.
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
        // "uninstall:" also matches "install:"; the package is the text after the first colon.
        // Unlike the download-status branch, the download state is left untouched here.
        if (event.contains("install:") || event.contains("uninstall:")) {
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
            // First substring match wins, top to bottom; only "downloadStatus" yields true, and
            // any other text, "updating:" included, falls through to false.
            lastEvent = event;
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

            } else {
                viewModel.setDownloadState(false);

            }
        }
    }

    /**
     * 设置列表
     */
    public final void setupList() {
        // Only the first content block's items are shown; an empty content list leaves the
        // recycler untouched, and a null one throws here and is caught in initViews.
        if (gameLayoutBean.getContent().size() > 0) {
            List<ItemsBean> content = gameLayoutBean.getContent().get(0).getItems();
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            binding.recycler.setLayoutManager(manager);
            List<GameLayoutRespVo.GameLayoutBean.CarouselBean> carousel = gameLayoutBean.getCarousel();
            // The adapter needs a non-null carousel and at least one item; an empty carousel still
            // builds it with isBanner 0.
            if (carousel != null) {
                int isBanner = 0;
                if (carousel.size() > 0) {
                    isBanner = 1;
                }
                if (content != null) {
                    if (content.size() > 0) {
                        adapter = new GameListAdapter(getActivity(), content, gameLayoutBean.getCarousel(), isBanner, rankingList);
                        binding.recycler.setAdapter(adapter);

                    }
                }
            }
        }
    }

    /**
     * 判断应用是否可启动
     */
    public final boolean isLaunchable(Context context, String packageName) {
        // Gathers the packages of all MAIN/LAUNCHER activities and reports whether the given name
        // is among them.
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
        // Kept registered until onDestroy, so events can arrive before setupList has run, hence
        // the adapter null checks.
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
            // Safe without a null check only because lastEvent is never set while adapter is null.
            adapter.notifyDataSetChanged();
            lastEvent = "";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupportDownloadEvent(SupportDownloadEvent event) {
        // Each event starts a new fetch; the latest success replaces the shared list.
        loadDownloadable();
    }
}
