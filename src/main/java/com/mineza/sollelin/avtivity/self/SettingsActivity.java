/*
 * Binds the settings screen's view model and ties the first two toggle rows to stored boolean
 * preferences. Each switch shows its saved value and writes the new value back whenever the user
 * flips it. Rows are found by position: each child of settingsContainer must be a LinearLayout
 * whose second child is a LinearLayout holding the Switch first, or the casts fail.
 */
package com.mineza.sollelin.avtivity.self;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.databinding.LayoutSettingsBinding;
import com.mineza.sollelin.viewModel.SettingsViewModel;

import com.blankj.utilcode.util.SPStaticUtils;
import com.mineza.sollelin.utils.ActivityStack;

public class SettingsActivity extends BaseActivity {
    public SettingsViewModel viewModel;
    public LayoutSettingsBinding binding;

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
        binding = LayoutSettingsBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        binding.setViewModel(viewModel);

        int size = binding.settingsContainer.getChildCount();
        for (int i = 0; i < size; i++) {
            LinearLayout layout1 = (LinearLayout)binding.settingsContainer.getChildAt(i);
            LinearLayout layout2 = (LinearLayout)layout1.getChildAt(1);
            Switch aSwitch = (Switch)layout2.getChildAt(0);
            // The row index picks the preference key. Rows past index 1 keep their layout default,
            // and their listener writes nothing.
            switch (i){
                case 0:
                    // A key that has never been written reads as false.
                    aSwitch.setChecked((Boolean)PrefsUtil.get(getApplicationContext(),"OPEN_GAME_WHEN_START_TO_ACCELERATE",false));
                    break;
                case 1:
                    aSwitch.setChecked((Boolean)PrefsUtil.get(getApplicationContext(),"USE_DOUBLE_CHANNEL",false));
                    break;
            }
            // The anonymous listener can only capture an effectively final copy of the loop index.
            int finalI = i;
            // Attached after setChecked so that loading the saved state does not fire a write of
            // the same value back.
            aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    switch (finalI){
                        case 0:
                            PrefsUtil.put(getApplicationContext(),"OPEN_GAME_WHEN_START_TO_ACCELERATE",isChecked);
                            break;
                        case 1:
                            PrefsUtil.put(getApplicationContext(),"USE_DOUBLE_CHANNEL",isChecked);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void initListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



}
