/*
 * Shows every game style in categoryList and the games of the selected style in appList.
 * loadClassifyList fetches the styles, installs a ClassifyAdapter, selects the first style and
 * stores the entry with styleId 26 in ClassifyListSingleton. Each selection, including one driven
 * by an IntPair event from EventBus, goes through styleListener, which clears appList, shows the
 * loading views and requests that style's games. The viewModel.games observer hides the loading
 * views and fills appList. A reconnection reloads the styles while either list is empty.
 */
package com.mineza.sollelin.ui.fragment.classify;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mineza.vpn.net.NetWorkStateBroadcastReceiver;
import com.mineza.sollelin.data.ClassifyListSingleton;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.game.ClassifyBean;
import com.mineza.sollelin.databinding.FragmentClassifyBinding;
import com.mineza.sollelin.ui.BaseFragment;
import com.mineza.sollelin.ui.adapter.game.RankingAdapter;
import com.mineza.sollelin.utils.state.GameStateManager;

import java.util.ArrayList;

import app.model.IntPair;
import app.net.ApiCallback;
import app.net.api.GameApi;
import app.classify.ClassifyCallback;
import app.util.GameUtils;
import app.logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class ClassifyFragment extends BaseFragment {

    public FragmentClassifyBinding binding;
    public ClassifyAdapter classifyAdapter;
    public RankingAdapter rankingAdapter;
    public ClassifyViewModel viewModel;
    private GameStateManager gameStateManager = new GameStateManager();
    /**
     * Runs for the default first style and for every row change the adapter reports. It blanks
     * appList and empties rankingAdapter before the request, so the previous style's games are not
     * shown while new ones load; binding and rankingAdapter must already be set.
     */
    public ClassifyAdapter.StyleSelectListener styleListener = styleId -> {

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.appList.setVisibility(View.INVISIBLE);
        rankingAdapter.submitList(new ArrayList<>());
        GameApi.instance.getStyleGames(styleId).enqueue(new ClassifyCallback(this, false));

    };

    public final void observeNetworkState() {
        NetWorkStateBroadcastReceiver.networkState.observe(getViewLifecycleOwner(), isConnected -> {
            if (isConnected) {
                // 如果当前没有数据，重新加载
                if (!hasLoadedData()) {
                    loadClassifyList();
                }
            }
        });
    }

    /**
     * Both adapters must exist and hold at least one row, so an empty style or an empty game list
     * triggers a reload on reconnection.
     */
    public final boolean hasLoadedData() {
        // 检查是否已有数据加载
        return classifyAdapter != null && classifyAdapter.getItemCount() > 0
                && rankingAdapter != null && rankingAdapter.getItemCount() > 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // life, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentClassifyBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only IntPair events whose first value is 2 are handled; second carries a styleId, or -1 to
     * fall back to row 0. Example: (2, 7) selects and scrolls to the row with styleId 7, firing
     * styleListener if that row differs from the current one. (2, -1) selects row 0, which does
     * nothing when row 0 is already current. Events that arrive before the style list has loaded
     * are dropped.
     */
    @Subscribe
    public void onHomeEvent(IntPair event) {

        if (event.first == 2) {
            int styleID = event.second;
            if (styleID != -1 && classifyAdapter != null) {
                // 找到styleId对应位置并选中
                int position = classifyAdapter.findPositionByStyleId(styleID);
                binding.categoryList.scrollToPosition(position);
                return;
            }
            if (classifyAdapter != null) {
                classifyAdapter.selectPosition(0);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Obtained before setupView, which reads viewModel.games.
        viewModel = new ViewModelProvider(this).get(ClassifyViewModel.class);

        FragmentActivity activity = getHostActivity();
        // rankingAdapter must exist before setupView, since both the games observer and
        // styleListener dereference it.
        if (activity != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            binding.appList.setLayoutManager(layoutManager);
            rankingAdapter = new RankingAdapter(activity, false);
            binding.appList.setAdapter(rankingAdapter);

            setupView();
            onDataLoaded();

            // 接入”无数据-->有数据“功能 （在无联网状态下，进入此界面，联网后，自动请求数据）
            observeNetworkState();
        }
    }

    public void onDataLoaded() {

    }

    public void setupView() {

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.appList.setVisibility(View.GONE);

        GameUtils.disableChangeAnimations(binding.appList);

        loadClassifyList();

        // A null list keeps the loading views visible but is still submitted; any non-null list,
        // even an empty one, reveals appList.
        viewModel.games.observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                binding.progressBar.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.GONE);
                binding.appList.setVisibility(View.VISIBLE);
            }
            rankingAdapter.submitList(list);
        });

    }

    public final void loadClassifyList() {
        // Each success rebuilds categoryList's adapter with row 0 as current. A missing context
        // skips the adapter, but the first style is still requested below.
        GameApi.instance.getAllStyles().enqueue(new ApiCallback<ClassifyBean>(false) {
            @Override
            public void onSuccess(Call<HttpResponse<ClassifyBean>> call, @NonNull ClassifyBean response) {
                Logger.error("getClassifyList onSuccess: " + response.toString());
                Context context = getContext();
                if (context != null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    binding.categoryList.setLayoutManager(layoutManager);
                    classifyAdapter = new ClassifyAdapter(context, response.getList(), 0, styleListener);
                    binding.categoryList.setAdapter(classifyAdapter);

                }
                // 默认选中第一条
                if (response.getList() != null && !response.getList().isEmpty()) {
                    // Called directly because the new adapter already treats row 0 as current, so
                    // selectPosition(0) would not notify the listener.
                    styleListener.onStyleSelected(response.getList().get(0).getStyleId());
                    // Every entry is scanned; if several carry styleId 26, the last one stored
                    // wins.
                    for (ClassifyBean.ClassifyList style : response.getList()) {
                        if (style.getStyleId() == 26) {
                            Logger.error("getClassifyList onSuccess: " + style.toString());
                            ClassifyListSingleton.getInstance().setClassifyList(style);
                        }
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
