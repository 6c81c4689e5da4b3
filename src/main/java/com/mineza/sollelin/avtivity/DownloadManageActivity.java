/*
 * Shows download management as two tabbed pages in a ViewPager2. The adapter creates
 * DownloadManageFragment at position 0 and InstallManageFragment at position 1, and a
 * TabLayoutMediator labels them as the download and update tabs. The screen joins
 * ActivityStack.activities while registered. Every exit route (the back icon, the back key and
 * onDestroy) writes false to the "isDLMActivity" preference.
 */
package com.mineza.sollelin.avtivity;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.databinding.ActivityDownloadManageBinding;
import com.mineza.sollelin.fragment.DownloadManageFragment;
import com.mineza.sollelin.fragment.InstallManageFragment;

import com.mineza.sollelin.utils.ActivityStack;
import com.blankj.utilcode.util.SPStaticUtils;

public class DownloadManageActivity extends BaseActivity {
    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only for a non-Activity context such as an Application or
     * Service, because Android refuses to start an activity from outside an Activity without it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadManageActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public ActivityDownloadManageBinding binding;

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
        binding = ActivityDownloadManageBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return new DownloadManageFragment();
                } else {
                    return new InstallManageFragment();
                }
            }

            @Override
            public int getItemCount() {
                // The page count must agree with createFragment and the tab labels. Any position
                // other than 0 yields InstallManageFragment.
                return 2;
            }
        });
        // A limit of 2 covers both pages, so the neighbouring fragment is created and kept alive
        // instead of being built on the first swipe.
        binding.viewPager.setOffscreenPageLimit(2);
        // attach() must come after setAdapter, because the mediator reads the pager's adapter to
        // create the tabs.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText("下载");
                } else if (position == 1) {
                    tab.setText("更新");
                }
            }
        }).attach();
        // Only page selection is logged; the other overrides just call through to the base class.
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
    public void initListeners() {
        binding.imageView.setOnClickListener(view -> {
            // The flag is cleared before finish(), and onDestroy clears it again, so it ends false
            // whichever way the screen closes.
            SPStaticUtils.put("isDLMActivity", false);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SPStaticUtils.put("isDLMActivity", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SPStaticUtils.put("isDLMActivity", false);
    }
}
