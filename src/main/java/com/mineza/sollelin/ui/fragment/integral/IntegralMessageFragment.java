/*
 * Shows one paged list of integral messages, chosen by the position argument, which is sent to
 * AdApi as position + 1. initViews clears the shared messages list and requests page 1, and the
 * refresh layout's load-more callback requests later pages; pull-down refresh is disabled. Each
 * successful page is appended to messages; the adapter is created on page 1 and only notified
 * afterwards. The page field tracks the last requested page and is rolled back when a request
 * fails, so load-more can retry it.
 */
package com.mineza.sollelin.ui.fragment.integral;

import retrofit2.Call;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.action.IntegralMessageBean;
import com.mineza.sollelin.databinding.FragmentIntegralMessageBinding;
import com.mineza.sollelin.ui.BaseFragment;
import com.mineza.sollelin.adapter.action.IntegralMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import app.net.ApiCallback;
import app.net.api.AdApi;
import app.logging.Logger;
import app.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IntegralMessageFragment extends BaseFragment {
    public FragmentIntegralMessageBinding binding;
    public IntegralMessageAdapter adapter;
    public int page = 1;
    public List<IntegralMessageBean.ListBean> messages = new ArrayList<>();
    /**
     * -1 until initViews reads the argument; newInstance always supplies it.
     */
    public int position = -1;
    /**
     * Static, so the three-second toast throttle in canRefresh is shared by every instance of this
     * fragment.
     */
    public static long lastRequestTime;
    private final static long REFRESHTIME = 3000;
    public static IntegralMessageFragment newInstance(int position) {
        IntegralMessageFragment fragment = new IntegralMessageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, from onCreate to onDestroy, not just while
        // the view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentIntegralMessageBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * refreshLayout is null for the initial load and set for load-more. It decides whether the
     * end-of-list toast is shown and whether loading-more is ended. position arrives already
     * shifted by one.
     */
    public final void fetchMessages(int index, BGARefreshLayout refreshLayout, int position) {
        Logger.error("getIntegralGetMessage " + " position: " + position);
        AdApi.instance.getIntegralMessages(index, position).enqueue(new ApiCallback<IntegralMessageBean>() {
            @Override
            public void onSuccess(Call<HttpResponse<IntegralMessageBean>> call, @NonNull IntegralMessageBean bean) {
                List<IntegralMessageBean.ListBean> beans = bean.getList();
                // New items are appended to the same list the adapter holds, so a later page needs
                // only notifyDataSetChanged, while page 1 creates the adapter over that list.
                if (beans.size() > 0) {
                    for (int i = 0; i < beans.size(); i++) {
                        messages.add(beans.get(i));
                    }
                    if (index == 1) {
                        if (beans.size() > 0) {
                            adapter = new IntegralMessageAdapter(getActivity(), messages);
                            binding.recyclerView.setAdapter(adapter);
                        } else {
                            binding.refreshLayout.setVisibility(View.GONE);
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.linearLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (beans.size() > 0) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // For an empty reply on page 1, the list area is hidden and linearLayout is
                    // shown instead. On later pages nothing changes except the no-more-records
                    // toast during load-more.
                    if (index == 1) {
                        if (beans.size() > 0) {
                            adapter = new IntegralMessageAdapter(getActivity(), messages);
                            binding.recyclerView.setAdapter(adapter);
                        } else {
                            binding.refreshLayout.setVisibility(View.GONE);
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.linearLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (beans.size() > 0) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (refreshLayout != null) {
                        ToastUtils2.showToast("已没有更多记录");
                    }
                }

                if (refreshLayout != null) {
                    refreshLayout.endLoadingMore();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<IntegralMessageBean>> call, int code, String message) {
                super.onFailure(call, code, message);
                onPageFailed(index, refreshLayout);
            }

            @Override
            public void onServerError(Call<HttpResponse<IntegralMessageBean>> call, int code, String message) {
                super.onServerError(call, code, message);
                onPageFailed(index, refreshLayout);
            }

            // Empty responses are treated like failures, so the page counter is rolled back as
            // well.
            @Override
            public void onEmpty() {
                onPageFailed(index, refreshLayout);
            }
        });
    }

    private void onPageFailed(int index, BGARefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.endLoadingMore();
        }
        // Rolls page back only if no newer request has moved it. With 15 messages, if page 2
        // fails, page becomes 1; the next load-more computes 2 again and retries. Without this,
        // the computed page would equal page and report no more records.
        if (page == index) {
            page = index - 1;
        }
    }

    public void initViews() {
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            messages.clear();
            page = 1;
            fetchMessages(page, null, position + 1);

            BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
            // Only loading more at the bottom is enabled; the pull-down delegate method below is
            // empty.
            binding.refreshLayout.setPullDownRefreshEnable(false);
            binding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
        }
    }

    public void setupRefresh() {
        binding.refreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                int size = messages.size();
                // The next page comes from how many messages are held, assuming 15 per page: 15
                // messages give 1 + 1 = 2, 30 give 3, and 20 give 20 / 15 = 1, so 2 again. If that
                // equals the page already requested, no request is made.
                int nextPage = ((int) Math.ceil(size / 15) + 1);
                if (nextPage != page) {
                    page = nextPage;
                    fetchMessages(page, refreshLayout, position + 1);
                    // fetchMessages ends the loading state through refreshLayout.endLoadingMore
                    // when the reply arrives.
                    return true;
                } else {
                    if (canRefresh()) {
                        ToastUtils2.showToast(
                                "没有更多记录");
                    }
                    return false;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {

    }

    /**
     * Returns true when at least 3000 ms have passed since the previous call, and records every
     * call, even a rejected one. Calls at 0, 2000 and 4000 ms return true, false, false, because
     * each is measured from the one before.
     */
    public static boolean canRefresh() {
        long currentTime = System.currentTimeMillis();
        boolean notRefresh = currentTime - lastRequestTime >= REFRESHTIME;
        lastRequestTime = currentTime;
        return notRefresh;
    }
}
