/*
 * Shows two tabs backed by a ViewPager2. Each page is an IntegralMessageFragment created with its
 * position index. TabLayoutMediator keeps the tab strip and the pager in step and labels the tabs
 * as obtained and used. The image view closes the screen.
 */
package com.mineza.sollelin.ui.activity.action;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mineza.sollelin.databinding.ActivityIntegralUseBinding;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.ui.fragment.integral.IntegralMessageFragment;
import com.mineza.sollelin.viewModel.IntegralUseViewModel;

public class IntegralUseActivity extends BaseActivity {
    public ActivityIntegralUseBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntegralUseBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initTabs();
        initBackButton();
    }

    public void initTabs() {
        IntegralUseViewModel viewModel = new ViewModelProvider(this).get(IntegralUseViewModel.class);
        // 设置 ViewPager2 的适配器
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            // Creates a new fragment for position 0 or 1. The adapter may destroy and recreate
            // these as pages leave and return, so each must be rebuildable from its position
            // alone.
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // 创建新的 Fragment
                return IntegralMessageFragment.newInstance(position);
            }

            // The count of 2 must match the two positions labelled in onConfigureTab, because a
            // third page would get a tab with no text.
            @Override
            public int getItemCount() {
                return 2; // 两个标签页
            }
        });
        // Keeps pages next to the visible one alive. With only two pages, both stay created while
        // the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        // 将 TabLayout 和 ViewPager2 进行联动
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    // Labels position 0 as obtained and position 1 as used. Any other position is
                    // left without text.
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // 设置每个标签页的文本
                        switch (position) {
                            case 0:
                                tab.setText("已获取");
                                break;
                            case 1:
                                tab.setText("已使用");
                                break;
                        }
                    }
                }).attach();
        // Only page selection does anything here: it logs the position at error level under the
        // tag ###.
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
                Log.e("###", "onPageSelected: "+position );
            }
        });
    }

    /**
     * The image view works as the back button and finishes the activity.
     */
    public void initBackButton() {
        // 设置返回按钮的点击事件
        binding.imageView.setOnClickListener(v -> {
            // 结束当前 Activity
            finish();

        });
    }

}
