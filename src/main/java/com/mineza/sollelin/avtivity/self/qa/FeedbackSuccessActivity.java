/*
 * Confirmation screen shown after a successful feedback upload, whose back button leads to the
 * question list rather than to the finished form.
 */
package com.mineza.sollelin.avtivity.self.qa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.databinding.LayoutFeedbackSuccessBinding;
import com.mineza.sollelin.viewModel.FeedBackSuccessViewModel;

public class FeedbackSuccessActivity extends BaseActivity {

    public LayoutFeedbackSuccessBinding binding;
    public FeedBackSuccessViewModel viewModel;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = LayoutFeedbackSuccessBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {

        viewModel = new ViewModelProvider(this).get(FeedBackSuccessViewModel.class);
        binding.setViewModel(viewModel);

    }

    @Override
    public void initListeners() {
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the incoming intent, so its extras pass on to the question list.
                // Finishing here keeps this screen off the back stack.
                Intent i = getIntent();
                i.setClass(getApplicationContext(), QuestionAndAnswerActivity.class);
                startActivity(i);
                FeedbackSuccessActivity.this.finish();
            }
        });
    }

    @Override
    public void onPrepareByAll() {

    }

    @Override
    public void onRelease() {

    }
}
