package com.sollelin.auxiliarytools.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.sollelin.auxiliarytools.databinding.ViewFloatToastBinding;

import app.ui.util.AppUtils;

/**
 * Toast drawn as an overlay window, so it shows above games; it goes away 2 s after the last show.
 */
@SuppressLint("ViewConstructor")
public class FloatToastView extends FloatNormalView {
    @SuppressLint("StaticFieldLeak")
    public static FloatToastView instance;
    public final ViewFloatToastBinding binding;
    public final Runnable hideRunnable = this::dismiss;

    public FloatToastView(Context context) {
        super(context);
        binding = ViewFloatToastBinding.inflate(inflater, this, true);
        draggable = false;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.y = screenHeight / 6;
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    public static FloatToastView getInstance(Context context) {
        if (instance == null) instance = new FloatToastView(context.getApplicationContext());
        return instance;
    }

    public void setText(String text) {
        binding.tvText.setText(text);
    }

    @Override
    public void show() {
        AppUtils.MAIN_HANDLER.removeCallbacks(hideRunnable);
        super.show();
        AppUtils.postDelayed(2000, hideRunnable);
    }
}
