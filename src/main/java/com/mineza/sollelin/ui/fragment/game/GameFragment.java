/*
 * Hosts the game home screen: a search bar showing a random hot search term, a download icon, and
 * a four-page ViewPager switched by four radio buttons. onViewCreated runs initData, which fills
 * the search hint, builds the fragment list, binds the icon to an activity-scoped view model,
 * posts a sticky event and builds the pager; click listeners are attached afterwards. Between
 * onStart and onStop, two EventBus subscribers select a tab from outside.
 */
package com.mineza.sollelin.ui.fragment.game;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.databinding.FragmentGameBinding;
import com.mineza.sollelin.ui.BaseFragment;
import com.mineza.sollelin.avtivity.DownloadManageActivity;
import com.mineza.sollelin.ui.activity.search.SearchActivity;
import com.mineza.sollelin.adapter.GameManagerPagerAdapter;
import com.mineza.sollelin.ui.fragment.auxiliary.AuxiliaryToolFragment;
import com.mineza.sollelin.ui.fragment.classify.ClassifyFragment;
import com.mineza.sollelin.fragment.RankingFragment;
import com.mineza.sollelin.fragment.RecommendFragment;
import com.mineza.sollelin.viewModel.DownLoadListenerViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import app.model.IntPair;
import app.model.ModelDelta;

import app.data.AppPref;
import app.logging.Logger;
import app.util.ChannelConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GameFragment extends BaseFragment {

    public FragmentGameBinding binding;
    public DownLoadListenerViewModel downloadListenerViewModel;
    public List<Fragment> fragments = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGameBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        setupClickListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void initData() {
        Logger.error("GameFragment initData ");
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.titleBar(binding.imageView2);
        statusBar.init();

        List<String> hotSearchList = AppPref.hotSearch.get();
        if (hotSearchList != null) {
            if (hotSearchList.size() > 0) {
                // Picks a random term; with five terms nextInt gives an index from 0 to 4.
                int index = new Random().nextInt(hotSearchList.size()) % hotSearchList.size();
                binding.textView.setText(hotSearchList.get(index));
            }
        }

        // onViewCreated runs again whenever the view is recreated, so the list is cleared first to
        // keep exactly four pages.
        fragments.clear();
        fragments.add(new RecommendFragment());
        fragments.add(new RankingFragment());
        fragments.add(new ClassifyFragment());
        fragments.add(new AuxiliaryToolFragment());

        // The download icon is shown only on the official channel; elsewhere it is GONE and takes
        // no space.
        if (ChannelConfig.isOfficial) {
            binding.imageView7.setVisibility(View.VISIBLE);
        } else {
            binding.imageView7.setVisibility(View.GONE);
        }

        // Scoped to the activity, so the download state is shared with anything else that obtains
        // DownLoadListenerViewModel from the same activity.
        downloadListenerViewModel = new ViewModelProvider(requireActivity()).get(DownLoadListenerViewModel.class);
        downloadListenerViewModel.getDownloadState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // True plays an animated GIF in the icon; false restores a static image.
                if (value) {
                    Glide
                            .with(requireContext())
                            .asGif()
                            .load(2131231068)
                            .into(binding.imageView7);
                } else {
                    binding.imageView7.setImageResource(2131624058);
                }
            }
        });



        // The recommend and ranking pages load their lists on this sticky event.
        EventBus.getDefault().postSticky(new com.mineza.sollelin.event.GameEvents.GameEvent());
        // Built after the sticky post; sticky events stay stored in EventBus, so pages the pager
        // creates afterwards can still receive it.
        setupViewPager();
    }

    public final void setupViewPager() {
        // 创建所有按钮的列表
        List<RadioButton> radioButtons = Arrays.asList(
                binding.radioButton2, binding.radioButton4, binding.radioButton3, binding.radioButton
        );

        final List<RadioButton> radioButtonList = new ArrayList<>(radioButtons);

        final CompoundButton.OnCheckedChangeListener changeListener = (buttonView, isChecked) -> {
            // Unchecking the other buttons below fires this listener again with isChecked false;
            // this return keeps those calls from re-running the loop.
            if (!isChecked) return;

            // 重置所有按钮状态
            int checkedIndex = 0;
            for (int i = 0; i < radioButtonList.size(); i++) {
                RadioButton radioButton = radioButtonList.get(i);
                // Buttons are matched by view id; every other button is unchecked and set to
                // normal weight, and only the chosen one is bold.
                boolean currentChecked = radioButton.getId() == buttonView.getId();
                radioButton.setChecked(currentChecked);

                if (currentChecked) {
                    checkedIndex = i;
                    radioButtonList.get(i).setTypeface(null, Typeface.BOLD);
                } else {
                    radioButtonList.get(i).setTypeface(null, Typeface.NORMAL);
                }
            }

            binding.viewPager.setCurrentItem(checkedIndex);
            // Moves the underline view2 under the chosen button by constraining both its start and
            // end to that button, which centres it, with a fixed width from a dimension resource.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)binding.view2.getLayoutParams();
            layoutParams.startToStart = buttonView.getId();
            layoutParams.endToEnd = buttonView.getId();
            layoutParams.width = getResources().getDimensionPixelOffset(2131165512);
            binding.view2.setLayoutParams(layoutParams);
        };

        // 为每个按钮设置监听器
        for (RadioButton button : radioButtonList) {
            button.setOnCheckedChangeListener(changeListener);
        }
        
        GameManagerPagerAdapter adapter = new GameManagerPagerAdapter(getChildFragmentManager(), requireContext(), fragments);
        // A limit of 4 covers every other page, so all four fragments stay alive while switching
        // tabs.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(adapter);
    }

    public void setupClickListeners() {
        binding.view1.setOnClickListener(view -> {
            // Launches are skipped when getHostActivity returns null.
            FragmentActivity activity = getHostActivity();
            if (activity != null) {
                SearchActivity.launch(activity);
            }
        });

        binding.imageView7.setOnClickListener(view -> {
            FragmentActivity activity = getHostActivity();
            if (activity != null) {
                DownloadManageActivity.start(activity);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so tab events posted while the fragment is stopped are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onHomeBackEvent(ModelDelta event) {
        // Checking the button fires the shared listener, which switches the pager to page 0 and
        // moves the underline.
        binding.radioButton2.setChecked(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onHomePageEvent(IntPair event) {
        // Only the value 2 is handled: radioButton3 is index 2 in the tab list, so the pager moves
        // to page 2; other values are ignored.
        if (event.first == 2) {
            binding.radioButton3.setChecked(true);
        }
    }
}
