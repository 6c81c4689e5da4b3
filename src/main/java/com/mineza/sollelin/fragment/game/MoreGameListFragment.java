/*
 * Shows a plain vertical list of games from listBean, which the creator must assign before the
 * view is set up, since no arguments are read. setupList builds a GameListAdapter with no
 * carousel, banner flag 0 and ranking off; the adapter is then refreshed on every resume, on
 * install or uninstall events and on the exact event "stopVpn". Nothing here fetches data or
 * changes download state.
 */
package com.mineza.sollelin.fragment.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mineza.sollelin.adapter.game.GameListAdapter;
import com.mineza.sollelin.base.BaseFragment;
import com.mineza.sollelin.bean.More;
import com.mineza.sollelin.databinding.FragmentGameListBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MoreGameListFragment extends BaseFragment {
    public FragmentGameListBinding binding;
    public GameListAdapter adapter;

    public MoreGameListFragment() {
        super();
    }

    /**
     * Must be assigned before initViews; if it is null, setupList throws and initViews prints and
     * swallows the exception, leaving no adapter.
     */
    public More.ListBean listBean;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = FragmentGameListBinding.inflate(inflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        try {
            setupList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initData() {

    }

    /**
     * 设置列表
     */
    public final void setupList() {
        // Null or empty items leave the recycler with no layout manager or adapter, so getEvent
        // and onResume then do nothing.
        if (listBean.getItems() != null && listBean.getItems().size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            binding.recycler.setLayoutManager(manager);
            adapter = new GameListAdapter(getActivity(), listBean.getItems(), null, 0, false);
            binding.recycler.setAdapter(adapter);
        }
    }

    /**
     * 判断应用是否可启动
     */
    public final boolean isLaunchable(Context context, String packageName) {
        // True when the package owns at least one MAIN/LAUNCHER activity.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        // Events arriving before an adapter exists, or when setupList built none, are dropped.
        if (adapter == null) {
            return;
        }
        // "uninstall:" also matches "install:"; both outcomes refresh identically.
        if (event.contains("install:") || event.contains("uninstall:")) {
            if (isLaunchable(getActivity(), event.substring(event.indexOf(':') + 1))) {
                Log.d("添加应用", event);
                adapter.notifyDataSetChanged();
            } else {
                Log.d("删除应用", event);
                adapter.notifyDataSetChanged();
            }
        } else if ("stopVpn".equals(event)){
            // Unlike the substring tests above, this needs the whole event to equal "stopVpn".
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so events may come before the view and adapter
        // exist.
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
        // Refreshes on every resume, not only after a missed event, so changes made while paused
        // show up.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
