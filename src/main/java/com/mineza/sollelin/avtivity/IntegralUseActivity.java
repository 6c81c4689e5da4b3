/*
 * Shows a two-tab screen in which each tab is a ViewPager2 page holding an IntegralMessageFragment
 * built from its position. initData sets the pager adapter, then attaches a TabLayoutMediator that
 * labels tab 0 and tab 1, then registers a page callback that only logs. The back image finishes
 * the activity.
 */
package com.mineza.sollelin.avtivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.databinding.ActivityIntegralUseBinding;
import com.mineza.sollelin.fragment.integral.IntegralMessageFragment;
import com.mineza.sollelin.viewModel.IntegralUseViewModel;

import com.mineza.sollelin.utils.ActivityStack;

public class IntegralUseActivity extends BaseActivity {
    public IntegralUseViewModel viewModel;
    public ActivityIntegralUseBinding binding;

    @Override
    public void addToActivityList() {
        ActivityStack.activities.add(this);
    }

    @Override
    public void removeFromActivityList() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = ActivityIntegralUseBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(IntegralUseViewModel.class);
        binding.setViewModel(viewModel);
        // Fragments are created on demand for positions 0 and 1. The item count of 2 and the two
        // labelled cases in onConfigureTab must change together, or extra tabs appear without
        // text.
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return IntegralMessageFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // With only two pages, a limit of 2 keeps both fragments built, so switching tabs does not
        // recreate them.
        binding.viewPager.setOffscreenPageLimit(2);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                switch (position) {
                    case 0:
                        tab.setText("已获取");
                        break;
                    case 1:
                        tab.setText("已使用");
                        break;
                }
            }
        });
        // attach must come after setAdapter, because the mediator reads the pager's adapter when
        // attached and throws if there is none.
        tabLayoutMediator.attach();
        // Each override only calls super, and the selected position is logged, so page changes
        // touch no state here.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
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
    public void initListener() {
        binding.imageView.setOnClickListener(v -> {
            finish();
        });
    }
}
