/*
 * Loads the home selection data from the server and shows it in a RecyclerView through
 * AllItemAdapter. Nothing is loaded in initViews; loading starts only when a sticky GameEvent
 * arrives after registration, which also runs reset first.
 */
package com.mineza.sollelin.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mineza.sollelin.adapter.game.AllItemAdapter;
import com.mineza.sollelin.base.BaseFragment;
import com.mineza.sollelin.data.game.GameHomeRespVo;
import com.mineza.sollelin.data.recommend.GameHomeSelectedPo;
import com.mineza.sollelin.databinding.FragmentRecommendBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import com.mineza.sollelin.event.GameEvents.GameEvent;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment {
    public FragmentRecommendBinding binding;

    public List<GameHomeSelectedPo> bannerList = new ArrayList<>();
    public List<GameHomeSelectedPo> hotList = new ArrayList<>();

    public List<GameHomeSelectedPo> newList = new ArrayList<>();

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecommendBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Registering here delivers a sticky GameEvent that is already posted, which starts the
        // first load.
        EventBus.getDefault().register(this);
        Log.e("###", "RecommendFragment initData");
    }

    @Override
    public void initData() {

    }

    public final void reset() {

    }

    /**
     * The three lists are cleared before each request.
     */
    public final void loadHomeData() {
        bannerList.clear();
        hotList.clear();
        newList.clear();
        // Asks the GameSelectionHome endpoint and parses the answer as GameHomeRespVo.
        new HttpRequest<>(requireContext(), UrlName.GameSelectionHome, new HttpRequestResultHandler<GameHomeRespVo>() {
            @Override
            public void onSuccess(String message, GameHomeRespVo gameHomeRespVo) {
                Log.e("###", "loadHomeData onSuccess: " + gameHomeRespVo.toString());
                // The view may be gone by the time the answer comes.
                if (getView() == null) return;
                LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());//设置RecyclerView 布局
                binding.recyclerView.setLayoutManager(layoutManager);//设置布局管理器
                // Each successful answer replaces the adapter, so the newest data takes the place
                // of the old list.
                AllItemAdapter adapter = new AllItemAdapter(requireContext(), gameHomeRespVo.getGameHomeSelectedPos());
                binding.recyclerView.setAdapter(adapter);//设置Adapter
            }

            // Empty answers and failures do nothing, so any list already shown stays on screen.
            @Override
            public void onNull() {

            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onFail(int code, String failMsg, String reason) {

            }

            @Override
            public void onHttpError(int responseCode, String message) {

            }
        },GameHomeRespVo.class,true,false).execute();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus that initViews registered with.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery means a GameEvent posted before this fragment registers still causes a load.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GameEvent event) {
        Log.e("###", "onEvent:  RecommendFragment");
        reset();
        loadHomeData();
        // Removing it keeps later registrations from starting the same load again.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
