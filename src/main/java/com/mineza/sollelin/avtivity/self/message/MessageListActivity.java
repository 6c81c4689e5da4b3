/*
 * Lists messages in pages of 15, appending each fetched page to the shared messages list behind a
 * vertical RecyclerView. initData loads page 1 and sets the refresh layout up for pull-up loading
 * only. On each pull, delegate method b derives the next page number from how many messages are
 * held. A successful first page creates the adapter, and later pages only notify it. Any failure
 * goes to onPageFailed, which rolls currentPage back so the same page can be requested again.
 */
package com.mineza.sollelin.avtivity.self.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.mineza.sollelin.adapter.MessageAdapter;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.data.my.PageBean;
import com.mineza.sollelin.databinding.LayoutMessageListBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.MessageListViewModel;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.mineza.sollelin.utils.ActivityStack;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListActivity extends BaseActivity {

    public LayoutMessageListBinding binding;
    public MessageListViewModel viewModel;
    /**
     * Highest page requested so far; onPageFailed lowers it when that request fails.
     */
    public int currentPage = 1;
    public List<Map<String,String>> messages = new ArrayList<>();

    public MessageAdapter adapter;

    /**
     * Static, so every instance of this screen shares the throttle.
     */
    public static long lastRequestTime = 0;
    /**
     * Reports whether 3 seconds have passed since the previous call, and records this call's time
     * either way. A first call, then calls 2s and 4s later, give true, false, false, because each
     * call restarts the wait.
     */
    public static boolean isIntervalElapsed() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastRequestTime;
        boolean elapsed = timeInterval >= 3000; // 间隔大于或等于3秒返回true，否则返回false

        lastRequestTime = currentTime; // 更新上一次调用方法的时间

        return elapsed;
    }

    @Override
    public void registerActivity() {
        ActivityStack.activities.add(this);
    }

    @Override
    public void unregisterActivity() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = LayoutMessageListBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(MessageListViewModel.class);
        binding.setViewModel(viewModel);

        // 设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // Passes no refresh layout, since the initial load is not driven by a pull.
        loadPage(1,null);

        //上拉加载更多
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        binding.refreshLayout.setPullDownRefreshEnable(false);
        binding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void initListeners() {
        binding.backButton.setOnClickListener(v->finish());
        binding.refreshLayout.setDelegate(new BGARefreshLayout.g_2() {
            @Override
            public void a(BGARefreshLayout refreshLayout) {

            }

            @Override
            public boolean b(BGARefreshLayout refreshLayout) {
                // Integer division truncates before ceil, so the next page is size/15 rounded
                // down, plus one. For example, 30 messages give page 3. With 29 messages the
                // result is page 2, which matches a currentPage of 2, so the else branch reports
                // no more records.
                int newPage = (int)Math.ceil(messages.size()/15)+1;
                if (newPage != currentPage){
                    currentPage = newPage;
                    loadPage(currentPage,refreshLayout);
                    return true;
                }
                else {
                    // The throttle keeps repeated pulls from stacking up the no-more-records
                    // toast.
                    if (isIntervalElapsed()){
                        Toast.makeText(MessageListActivity.this, "没有更多记录", Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            }
        });
    }

    public final void loadPage(int page,BGARefreshLayout refreshLayout) {
        HttpRequest<PageBean> request = new HttpRequest<>(this, UrlName.MobileApiMessageGetList, new HttpRequestResultHandler<PageBean>() {
            @Override
            public void onHttpError(int contentLength, String errorMessage) {
                onPageFailed(page, refreshLayout);

            }

            @Override
            public void onSuccess(String content, PageBean response) {
                if (refreshLayout!=null){
                    refreshLayout.k();
                }
                List<Map<String,String>> newItems = response.getList();
                if (newItems.size()>0){
                    for (int i = 0; i < newItems.size(); i++) {
                        messages.add(newItems.get(i));
                    }
                }
                // Page 1 builds the adapter over the messages list; later pages add to that same
                // list, so notifying the adapter is enough.
                if (page==1){
                    adapter = new MessageAdapter(MessageListActivity.this,messages);
                    binding.recyclerView.setAdapter(adapter);
                }else {
                    adapter.notifyDataSetChanged(); // 刷新数据并通知适配器
                }
            }

            @Override
            public void onFail(int code, String msg, String content) {
                onPageFailed(page, refreshLayout);


            }

            @Override
            public void onNull() {
                onPageFailed(page, refreshLayout);

            }

            @Override
            public void onError(Throwable ex) {
                onPageFailed(page, refreshLayout);

            }

        },PageBean.class, true);

        // The page number and a size of 15 are sent as request parameters; the 15 must match the
        // divisor used in b.
        Map<String,Object> args = new HashMap<>();
        args.put("page",page);
        args.put("size",15);

        request.addParams(args);
        request.execute();

    };

    private void onPageFailed(int page, BGARefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.k();
        }
        // Only the page in flight is rolled back. If page 3 fails, currentPage becomes 2, so the
        // next pull computes page 3 again and retries it. If page 1 fails, currentPage drops to 0,
        // and the next pull reloads page 1 and creates the adapter.
        if (currentPage == page) {
            currentPage = page - 1;
        }
    }
}
