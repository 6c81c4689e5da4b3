/*
 * Shows the confirmation screen after feedback is sent: it inflates the layout, fits the title
 * area under the status bar, gets a view model and wires the back button to close the screen.
 */
package com.mineza.sollelin.ui.activity.my.qa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.databinding.LayoutFeedbackSuccessBinding;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.viewModel.FeedBackSuccessViewModel;

import com.gyf.immersionbar.ImmersionBar;

public class FeedbackSuccessActivity extends BaseActivity {
    public LayoutFeedbackSuccessBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutFeedbackSuccessBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        // titleBar pads the given view so the content clears the status bar; init() applies the
        // configuration, so it comes last.
        mImmersionBar.titleBar(binding.titleDivider);
        mImmersionBar.init();

        initViewModel();

        initListeners();
    }


    public void initViewModel() {
        FeedBackSuccessViewModel mModel = new ViewModelProvider(this).get(FeedBackSuccessViewModel.class);
    }

    public void initListeners() {
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();  // Finish the current activity and go back to previous
            }
        });
    }
}
