/*
 * Shows the installed apps a user can submit, with ApplyLocalGameViewModel doing all the work.
 * onCreate inflates the binding, gets the view model, wires the views and then observes it. The
 * localApps stream decides whether the empty group or the content group is visible and feeds the
 * adapter. The apply button hands the adapter's current list back to uploadSelectedApps, and a
 * true finishEvent closes the screen.
 */
package com.mineza.sollelin.ui.activity.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.mineza.sollelin.databinding.ActivityApplyLocalGameBinding;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.ui.adapter.LocalAppAdapter;

import app.logging.Logger;

public class ApplyLocalGameActivity extends BaseActivity {

    public final LocalAppAdapter adapter = new LocalAppAdapter();
    public ActivityApplyLocalGameBinding binding;
    public ApplyLocalGameViewModel viewModel;

    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyLocalGameActivity.class);

        // A context that is not an Activity has no task to start into, so NEW_TASK is added only
        // in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityApplyLocalGameBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        // The view model has to exist before observeViewModel subscribes to its fields.
        viewModel = getViewModel(ApplyLocalGameViewModel.class);

        setupViews();
        observeViewModel();
    }

    public final void observeViewModel() {
        viewModel.finishEvent.observe(this, o -> {
            if (o != null && o) {
                finish();
            }
        });

        viewModel.localApps.observe(this, appList -> {
            Logger.debug("AppLoco", "list: " + appList);
            // A null list means the packages or the rules are not ready yet, so both groups are
            // hidden, while an empty list shows the empty group.
            if (appList == null) {
                binding.emptyGroup.setVisibility(View.INVISIBLE);
                binding.contentGroup.setVisibility(View.INVISIBLE);
            } else if (appList.isEmpty()) {
                binding.emptyGroup.setVisibility(View.VISIBLE);
                binding.contentGroup.setVisibility(View.INVISIBLE);
            } else {
                binding.emptyGroup.setVisibility(View.INVISIBLE);
                binding.contentGroup.setVisibility(View.VISIBLE);
            }
            adapter.submitList(appList);
        });
    }

    public final void setupViews() {
        binding.iconImage.setOnClickListener(view -> finish());
        binding.emptyGroup.setVisibility(View.VISIBLE);
        binding.contentGroup.setVisibility(View.INVISIBLE);
        binding.gameList.setAdapter(adapter);
        // Nothing tracks the selection separately; uploadSelectedApps reads the selected flag of
        // each item in the adapter's current list.
        binding.applyButton.setOnClickListener(view -> viewModel.uploadSelectedApps(adapter.getCurrentList()));
    }
}
