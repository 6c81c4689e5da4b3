/*
 * Shows a paged list of integral message records in a RecyclerView, fetched from
 * UrlName.MobileApiIntegralMessage with integralType set to the fragment's position argument plus
 * one. initViews reads the argument, sets up the list and requests page 1. initData installs the
 * load-more delegate, which works out the next page from how many records are held and requests
 * it. Each response appends into the shared messages list that the adapter displays, and the page
 * field tracks the last page requested so that failures can roll it back. Pull-down refresh is
 * disabled, so only load-more drives further requests.
 */
package com.mineza.sollelin.fragment.integral;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.mineza.sollelin.adapter.action.IntegralMessageAdapter;
import com.mineza.sollelin.base.BaseFragment;
import com.mineza.sollelin.data.action.IntegralMessageBean;
import com.mineza.sollelin.databinding.FragmentIntegralMessageBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class IntegralMessageFragment extends BaseFragment {
    /**
     * Last page requested; load-more compares its computed next page against this to decide
     * whether to send a request, and onRequestFailed rolls it back.
     */
    public int page = 1;
    /**
     * Accumulates records from every successful response; the adapter is built over this same
     * list, so appending and then calling notifyDataSetChanged is enough to show new rows.
     */
    public List<IntegralMessageBean.ListBean> messages = new ArrayList<>();
    public IntegralMessageAdapter adapter;
    public FragmentIntegralMessageBinding binding;
    /**
     * Zero-based tab index taken from the arguments; requests send it plus one as integralType. It
     * stays -1 if no arguments were supplied.
     */
    public int position = -1;

    /**
     * Stores the index in the argument bundle so it survives the system recreating the fragment;
     * initViews reads it back.
     */
    public static IntegralMessageFragment newInstance(int position) {

        Bundle args = new Bundle();
        args.putInt("position",position);
        IntegralMessageFragment fragment = new IntegralMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIntegralMessageBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Without arguments setup stops here: no layout manager is set and no request is sent.
        if (getArguments() != null){
            position = getArguments().getInt("position");
        }else
            return;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // Reset before the first request so a repeated initViews starts again from page 1 with an
        // empty list.
        messages.clear();
        page = 1;
        // No refresh layout is passed for the initial load, so its success path neither ends
        // load-more nor shows the no-more toast.
        requestMessages(page,null,position+1);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        // Only load-more is used; the begin-refreshing callback below is left empty.
        binding.refreshLayout.setPullDownRefreshEnable(false);
        binding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void initData() {
        binding.refreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // messages.size() / 15 is integer division, so with 20 records p is 1 + 1 = 2 and
                // with 30 records it is 2 + 1 = 3. If p equals the page already requested, no new
                // full page has arrived since then and nothing is sent.
                int p = (int) Math.ceil(messages.size() / 15) + 1;
                if (p != page){
                    page = p;
                    requestMessages(page,refreshLayout,position+1);
                }
                else{
                    if (allowToast()){
                        Toast.makeText(getActivity(), "没有更多记录", Toast.LENGTH_LONG).show();
                    }

                    // Returning false tells the refresh layout that no load-more is in progress,
                    // so it does not wait for endLoadingMore.
                    return false;
                }
                // True keeps the loading indicator shown until a request callback calls
                // endLoadingMore.
                return true;
            }
        });
    }

    /**
     * 防止多次点击时反复弹出提示
     */
    public static long lastToastTime = 0;

    /**
     * 是否可以显示toast,如果距离上次显示时间太近则不显示
     * @return 是否可以显示toast
     */
    public static boolean allowToast(){
        // The timestamp is static, so the 3000 ms window is shared by all instances. lastToastTime
        // is updated even when a toast is refused, so steady repeated taps keep it suppressed:
        // after a toast at 0 ms, tries at 2000 ms and 4000 ms are refused, and a try at 7000 ms is
        // allowed.
        long now = System.currentTimeMillis();
        long time = now - lastToastTime;
        boolean allow = time >= 3000;
        lastToastTime = now;
        return allow;
    }

    private void onRequestFailed(int requestedPage, BGARefreshLayout refreshLayout){
        // requestedPage is the page that failed, so setting page to one less lets the next
        // load-more compute that page again and retry; a failed page 3 leaves page at 2, and with
        // 30 records p comes out as 3 again.
        page = requestedPage - 1;
        // Only load-more requests carry a refresh layout, so the initial load has no indicator to
        // stop.
        if (refreshLayout != null) {
            refreshLayout.endLoadingMore();
        }
    }

    /**
     * The page parameter shadows the field, so the callbacks below see the page this call asked
     * for, not later changes to the field.
     */
    public final void requestMessages(int page, BGARefreshLayout refreshLayout, int position){
        Log.e("###","getIntegralGetMessage"+"  "+"position: "+position);
        HttpRequest<IntegralMessageBean> request =
                new HttpRequest<IntegralMessageBean>(getActivity(), UrlName.MobileApiIntegralMessage,new HttpRequestResultHandler<IntegralMessageBean>() {
                    @Override
                    public void onSuccess(String code, IntegralMessageBean resultBody) {
                        // Records are appended in the order responses arrive.
                        List<IntegralMessageBean.ListBean> list = resultBody.getList();
                        if (list.size() > 0){
                            for (int i = 0; i < list.size(); i++) {
                                messages.add(list.get(i));
                            }
                            // The first page creates the adapter and attaches it; later pages
                            // reuse that adapter, which shares the messages list.
                            if (page == 1){
                                if (list.size() > 0) {
                                    adapter = new IntegralMessageAdapter(getActivity(), messages);
                                    binding.recyclerView.setAdapter(adapter);
                                }else {
                                    binding.refreshLayout.setVisibility(View.GONE);
                                    binding.recyclerView.setVisibility(View.GONE);
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if (list.size() > 0) {
                                    adapter.notifyDataSetChanged();

                                }
                            }

                        }else{
                            // An empty response on the first page means there are no records at
                            // all, so the list is hidden and the empty view is shown instead.
                            if (page == 1){
                                if (list.size() > 0) {
                                    adapter = new IntegralMessageAdapter(getActivity(), messages);
                                    binding.recyclerView.setAdapter(adapter);
                                }else {
                                    binding.refreshLayout.setVisibility(View.GONE);
                                    binding.recyclerView.setVisibility(View.GONE);
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if (list.size() > 0) {
                                    adapter.notifyDataSetChanged();

                                }
                            }
                            // Only a load-more request, which has a non-null refreshLayout,
                            // reports that no more records exist; an empty initial load shows the
                            // empty view instead.
                            if (refreshLayout != null)
                            Toast.makeText(getActivity(), "已没有更多记录", Toast.LENGTH_LONG).show();

                        }
                        // Ends the loading indicator that load-more started, whether or not
                        // records came back.
                        if (refreshLayout != null) {
                            refreshLayout.endLoadingMore();
                        }
                    }

                    @Override
                    public void onNull() {
                        // All failure callbacks share the same rollback so that a later load-more
                        // can retry the same page.
                        onRequestFailed(page, refreshLayout);
                    }

                    @Override
                    public void onFail(int code, String ectMessage, String resultBody) {
                        onRequestFailed(page, refreshLayout);
                    }

                    @Override
                    public void onHttpError(int code, String message) {
                        onRequestFailed(page, refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onRequestFailed(page, refreshLayout);
                    }
                },IntegralMessageBean.class,true);
        Log.d("钻石详情",""+page);
        // Sent as request parameters; position here is already the fragment index plus one.
        request.addParam("page",page);
        request.addParam("integralType",position);
        request.execute();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and released in onDestroy, so the subscription spans the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String s){

    }

}
