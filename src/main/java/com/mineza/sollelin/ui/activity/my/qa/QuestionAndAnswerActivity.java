/*
 * Hosts the Q&A screen: a four-page ViewPager2 of QAMessageFragment pages, tied to a TabLayout
 * that carries the four category titles, and four header buttons that each start one action.
 * onCreate inflates the binding before initPager and initListeners, both of which read it.
 */
package com.mineza.sollelin.ui.activity.my.qa;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mineza.sollelin.R;
import com.mineza.sollelin.databinding.LayoutQuestionAndAnswerBinding;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.ui.activity.my.ContactUsActivity;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.ui.fragment.qa.QAMessageFragment;

import com.gyf.immersionbar.ImmersionBar;
import app.util.QqShareHelper;

public class QuestionAndAnswerActivity extends BaseActivity {
    public LayoutQuestionAndAnswerBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutQuestionAndAnswerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(binding.tabLine);
        mImmersionBar.init();

        initPager();
        initListeners();
    }


    public void initPager() {
        // The cast requires layout3_frame to be a shape drawable; any other type throws
        // ClassCastException here.
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.layout3_frame);
        shape.setColor(ContextCompat.getColor(this, R.color.white_1));
        binding.dividerView.setBackground(shape);

        QuestionAndAnswerViewModel mViewModel = new ViewModelProvider(this).get(QuestionAndAnswerViewModel.class);
        // The page count is fixed at 4, and the position goes straight to
        // QAMessageFragment.newInstance, so page index and tab index below name the same category.
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return 4; // 设置页的个数
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return QAMessageFragment.newInstance(position);
            }
        });
        // Four pages on each side covers every page, so once all four fragments exist they stay
        // alive instead of being rebuilt on swipe.
        this.binding.viewPager.setOffscreenPageLimit(4);

        // attach() has to follow setAdapter; it makes one tab per adapter item. The labels are: 0
        // game, 1 acceleration, 2 account and 3 recharge problems.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                switch (position) {
                    case 0:
                        tab.setText("游戏问题");
                        break;
                    case 1:
                        tab.setText("加速问题");
                        break;
                    case 2:
                        tab.setText("账号问题");
                        break;
                    case 3:
                        tab.setText("充值问题");
                        break;
                }
            }
        }).attach();

        // Only onPageSelected does anything, which is logging the position; the other overrides
        // just call the superclass.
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


    /**
     * helpImageView closes the screen, backImageView opens the beginner tutorial page in an
     * immersive web view, shareImageView opens ContactUsActivity, and closeImageView runs
     * QqShareHelper.openQqLink.
     */
    public void initListeners() {
        binding.helpImageView.setOnClickListener(view -> finish());
        binding.backImageView.setOnClickListener(view -> WebViewActivity.startWebViewImmersive(this,"http://tutorial-host.example:9010/v2/beginnerTutorial.html",true));
        binding.shareImageView.setOnClickListener(v -> {
            // Reuses this activity's intent, extras included, retargeted at ContactUsActivity;
            // this screen stays open underneath.
            Intent intent = this.getIntent();
            intent.setClass(getApplicationContext(), ContactUsActivity.class);
            startActivity(intent);
        });

        binding.closeImageView.setOnClickListener(view -> QqShareHelper.openQqLink(this));

    }
}
