/*
 * Shows four ranking tabs, each a GameManagerFragment page in a ViewPager2 with labels from a
 * TabLayout. setupViewPager first runs from initViews and runs again each time a sticky GameEvent
 * is delivered; each run installs a new adapter, tab mediator and page callback on the same views.
 */
package com.mineza.sollelin.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mineza.sollelin.base.BaseFragment;
import com.mineza.sollelin.databinding.FragmentRankingBinding;

import com.mineza.sollelin.event.GameEvents.GameEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingFragment extends BaseFragment {
    public FragmentRankingBinding binding;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRankingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        Log.e("###", "RankingFragment initData ");
        setupViewPager();
    }

    @Override
    public void initData() {

    }
    public final void setupViewPager() {
        // Passing this fragment ties the page fragments to this fragment's lifecycle; each call
        // replaces the previous adapter, which recreates the pages.
        binding.viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return GameManagerFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                // Must stay equal to the positions labelled in onConfigureTab, which are 0 to 3.
                return 4;
            }
        });
        // A limit of 4 on each side keeps all four pages created even when they are not visible.
        binding.viewPager2.setOffscreenPageLimit(4);

        // attach links tab positions to pages. A position with no matching case would get no text.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                switch (position) {
                    case 0:
                        tab.setText("热玩榜");
                        break;
                    case 1:
                        tab.setText("新品榜");
                        break;
                    case 2:
                        tab.setText("海外榜");
                        break;
                    case 3:
                        tab.setText("国内榜");
                        break;
                }
            }
        }).attach();

        // The callback only logs; every setupViewPager call adds one more callback to the pager.
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.e("###", "onPageSelected: " + position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the event is sticky, a GameEvent posted before initViews registers is delivered as
     * soon as it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GameEvent event) {
        Log.e("###", "RankingFragment onEvent ");
        setupViewPager();
        // Removing the sticky event stops it from being delivered again to later registrations, so
        // the pager is not rebuilt again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("###", "RankingFragment onResume ");
    }
}
