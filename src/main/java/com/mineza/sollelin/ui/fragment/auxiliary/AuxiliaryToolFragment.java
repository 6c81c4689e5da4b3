/*
 * Shows a two-list tool browser: the first list holds tool styles fetched by getAllToolStyles, and
 * the second shows the games of the chosen style from viewModel.games. loadAuxiliaryTools builds a
 * fresh ClassifyAdapter for each response and selects its first style. Every selection, whether
 * that default or a later tap, goes through styleListener, which enqueues getStyleGames. Network
 * state is observed so that a screen opened offline reloads once connected while either list is
 * still empty. When the first list stops scrolling, its first visible row is snapped to the top
 * edge.
 */
package com.mineza.sollelin.ui.fragment.auxiliary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.vpn.net.NetWorkStateBroadcastReceiver;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.game.ClassifyBean;
import com.mineza.sollelin.databinding.FragmentAuxiliaryToolBinding;
import com.mineza.sollelin.ui.BaseFragment;
import com.mineza.sollelin.ui.adapter.game.RankingAdapter;
import com.mineza.sollelin.ui.fragment.classify.ClassifyAdapter;

import app.net.ApiCallback;
import app.net.api.GameApi;
import app.auxiliary.AuxiliaryToolCallback;
import app.logging.Logger;

import retrofit2.Call;

public class AuxiliaryToolFragment extends BaseFragment {

    public FragmentAuxiliaryToolBinding binding;
    public ClassifyAdapter classifyAdapter;
    public RankingAdapter rankingAdapter;
    /**
     * Handed to each ClassifyAdapter this fragment builds; each call enqueues a request for the
     * chosen style's games and passes this fragment, with a false flag, to AuxiliaryToolCallback.
     */
    public ClassifyAdapter.StyleSelectListener styleListener = styleId -> {

        GameApi.instance.getStyleGames(styleId).enqueue(new AuxiliaryToolCallback(this, false));

    };
    public AuxiliaryToolViewModel viewModel;


    /**
     * Each step dereferences viewModel or the view lifecycle owner, so this must run only after
     * the view exists and onViewCreated has set viewModel.
     */
    @Override
    public void initData() {
        super.initData();
        observeAuxiliaryList();
        setupScrollListener();

        // 接入”无数据-->有数据“功能 （在无联网状态下，进入此界面，联网后，自动请求数据）
        observeNetworkState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAuxiliaryToolBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Assigned before the superclass call so viewModel is already set for anything that runs
        // from it; observeAuxiliaryList dereferences viewModel.games.
        viewModel = new ViewModelProvider(this).get(AuxiliaryToolViewModel.class);
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getHostActivity();
        // Without a host activity, secondRecycler gets no layout manager and rankingAdapter stays
        // null, which hasLoadedData treats as not loaded.
        if (activity != null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
            binding.secondRecycler.setLayoutManager(layoutManager);
            rankingAdapter = new RankingAdapter(activity, false);
            binding.secondRecycler.setAdapter(rankingAdapter);

        }
    }

    /**
     * Aligns the first list after scrolling ends: a partly hidden first row is either pulled fully
     * into view or scrolled away, whichever needs the shorter move.
     */
    public final void snapFirstItemIntoView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        // On an empty list the position is NO_POSITION, no view is found, and the method returns
        // without scrolling.
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstVisiblePos);
        if (firstView == null) return;

        int top = firstView.getTop();
        // For a row 100 px tall with top at -70, the distance 70 exceeds half the height (50), so
        // the list scrolls 30 px further and the next row meets the top. With top at -30, it
        // scrolls by -30 and the same row shows in full.
        if (top != 0) {
            int distance = Math.abs(top);
            if (distance > firstView.getHeight() / 2) {
                recyclerView.smoothScrollBy(0, firstView.getHeight() - Math.abs(top));
            } else {
                recyclerView.smoothScrollBy(0, top);
            }
        }
    }

    /**
     * Bound to the view lifecycle owner, so it must be called after the view is created. On each
     * true value, a reload happens only while hasLoadedData is false, so a filled screen is not
     * refetched.
     */
    public final void observeNetworkState() {
        NetWorkStateBroadcastReceiver.networkState.observe(getViewLifecycleOwner(), isConnected -> {
            if (isConnected) {
                // 如果当前没有数据，重新加载
                if (!hasLoadedData()) {
                    loadAuxiliaryTools();
                }
            }
        });
    }

    /**
     * Both adapters must exist and hold at least one row. An empty style list or a style with no
     * games counts as not loaded, so each reconnection refetches in those cases.
     */
    public final boolean hasLoadedData() {
        // 检查是否已有数据加载
        return classifyAdapter != null && classifyAdapter.getItemCount() > 0
            && rankingAdapter != null && rankingAdapter.getItemCount() > 0;
    }

    public final void observeAuxiliaryList() {
        // The request is enqueued before the observer is attached. The observer lambda
        // dereferences rankingAdapter, which onViewCreated sets only when a host activity exists.
        loadAuxiliaryTools();

        // Observed with the view's lifecycle, so it is removed when the view is destroyed.
        viewModel.games.observe(getViewLifecycleOwner(), list -> rankingAdapter.submitList(list));

    }

    public final void setupScrollListener() {

        // Snapping runs only once the list reaches the idle state, so the adjustment starts after
        // a drag or fling has ended.
        binding.firstRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    snapFirstItemIntoView(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public final void loadAuxiliaryTools() {

        // Each success replaces the first list's layout manager and adapter with a new
        // ClassifyAdapter whose current row is 0, so a reload discards any earlier selection.
        GameApi.instance.getAllToolStyles().enqueue(new ApiCallback<ClassifyBean>(false) {
            @Override
            public void onSuccess(Call<HttpResponse<ClassifyBean>> call, @NonNull ClassifyBean response) {
                Logger.error("getAuxiliaryToolList onSuccess: " + response.toString());
                FragmentActivity activity = getHostActivity();
                if (activity != null) {
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    binding.firstRecycler.setLayoutManager(layoutManager);
                    classifyAdapter = new ClassifyAdapter(activity, response.getList(), 0, styleListener);
                    binding.firstRecycler.setAdapter(classifyAdapter);
                    // 默认选中第一条
                    if (response.getList() != null && !response.getList().isEmpty()) {
                        styleListener.onStyleSelected(response.getList().get(0).getStyleId());
                    }
                }
            }

            @Override
            public void onServerError(Call<HttpResponse<ClassifyBean>> call, int errorCode, String errorMessage) {
                super.onServerError(call, errorCode, errorMessage);
            }
        });
    }
}
