/*
 * Shows one countdown slot: tapping it starts or cancels a Timer set to the configured duration.
 * Each tick updates the seconds text and the arc progress, and starts the flash animation once 5.5
 * seconds or less remain. Cancel, finish and duration change all return the slot to idle. When not
 * VISIBLE the slot skips drawing and measures 0x0.
 */
package com.sollelin.auxiliarytools.ui.cooldown.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.databinding.ViewCooldownTimeBinding;
import com.sollelin.auxiliarytools.utils.Timer;

import java.util.concurrent.TimeUnit;

import com.blankj.utilcode.util.ConvertUtils;
import app.aux.script.TimedItem;
import app.ui.util.ArcProgressDrawable;

public class CooldownTimeView extends FrameLayout {
    /**
     * Set as the progress ring background; its color is changed by progressColorAnimator.
     */
    public final ArcProgressDrawable progressDrawable = new ArcProgressDrawable(ConvertUtils.dp2px(8.0F), 0xFF00CEF2, ConvertUtils.dp2px(2.0F));
    public TimedItem config;
    public final Timer timer = new Timer() {
        public final String formatSeconds(long milliseconds) {
            // Converting to seconds truncates, which onTick2 turns into rounding up.
            final long secs = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
            return String.valueOf(secs);
        }

        @Override
        public void onCancelled() {
            CooldownTimeView.this.showIdle();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick2(long remainingTime) {
            binding.countdownText.setVisibility(VISIBLE);
            binding.idleView.setVisibility(INVISIBLE);
            // round up to whole seconds
            binding.countdownText.setText(formatSeconds(999L + remainingTime));
            // The fraction of time left, e.g. 30000 ms remaining of 60 seconds gives 0.5.
            progressDrawable.setProgress(remainingTime / 1000f / config.seconds);
            // flash during the last seconds
            boolean shouldFlash = remainingTime <= 5500L;
            if (flashing != shouldFlash) {
                if (shouldFlash) {
                    CooldownTimeView.this.startFlash();
                } else {
                    CooldownTimeView.this.stopFlash();
                }
            }
        }

        @Override
        public void onFinished() {
            CooldownTimeView.this.showIdle();
        }

        @Override
        public void onDurationChanged(long newDuration) {
            CooldownTimeView.this.showIdle();
        }
    };
    public final GradientDrawable background;
    public final ViewCooldownTimeBinding binding;
    public boolean flashing;
    public ValueAnimator flashAnimator;
    public ValueAnimator progressColorAnimator;

    public CooldownTimeView(@NonNull Context context) {
        this(context, null);
    }

    public CooldownTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CooldownTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_aux_cooldown_time_item);
        binding = ViewCooldownTimeBinding.inflate(LayoutInflater.from(context), this, true);
        binding.progressRing.setBackground(progressDrawable);
        binding.timeBackground.setBackground(background);
        // tap toggles the countdown
        setOnClickListener(v -> {
            if (config == null) {
                timer.cancel();
                return;
            }
            if (timer.getState() == Timer.State.Started) {
                timer.cancel();
            } else {
                timer.start();
            }
        });
        initAnimators();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawing is skipped unless VISIBLE, so an INVISIBLE slot paints nothing, including its
        // children.
        if (getVisibility() == VISIBLE) {
            super.dispatchDraw(canvas);
        }
    }

    public void reset() {
        timer.cancel();
    }

    public final void stopFlash() {
        // The ring is animated from opaque red back to the base color even if it was not flashing,
        // so going idle always eases the ring out of red.
        flashing = false;
        if (flashAnimator != null) {
            flashAnimator.cancel();
        }
        if (progressColorAnimator != null) {
            progressColorAnimator.setIntValues(0xFFFF0000, 0xFF00CEF2);
            progressColorAnimator.start();
        }
    }

    public final void initAnimators() {
        // The background swings between two translucent colors every 500 ms and back again without
        // end; cancelling restores the first color through the listener.
        flashAnimator = ValueAnimator.ofInt(0x90000000, 0x909A0000);
        flashAnimator.setEvaluator(new ArgbEvaluator());
        flashAnimator.addUpdateListener(animation -> {
            int color = (int) animation.getAnimatedValue();
            background.setColor(color);
        });
        flashAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationCancel(Animator animation) {
                background.setColor(0x90000000);
            }
        });
        flashAnimator.setRepeatCount(ValueAnimator.INFINITE);
        flashAnimator.setRepeatMode(ValueAnimator.REVERSE);
        flashAnimator.setDuration(500);
        // Created with a single value; startFlash and stopFlash set the real start and end colors
        // before each run.
        progressColorAnimator = ValueAnimator.ofInt(0);
        progressColorAnimator.setEvaluator(new ArgbEvaluator());
        progressColorAnimator.addUpdateListener(animation -> {
            int color = (int) animation.getAnimatedValue();
            progressDrawable.setColor(color);
        });
        progressColorAnimator.setDuration(300);
    }

    public void showIdle() {
        binding.countdownText.setVisibility(INVISIBLE);
        binding.idleView.setVisibility(VISIBLE);
        // Needs config to be set. It puts the full duration in the hidden text, then stops the
        // flash and empties the ring.
        binding.countdownText.setText(String.valueOf(config.seconds));
        stopFlash();
        progressDrawable.setProgress(0);
    }

    public final void startFlash() {
        flashing = true;
        flashAnimator.start();
        progressColorAnimator.setIntValues(0xFF00CEF2, 0xFFFF0000);
        progressColorAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getVisibility() == VISIBLE) {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unlike standard INVISIBLE, a non-visible slot measures 0x0, so it takes no room in a
        // wrap-content parent.
        if (getVisibility() == VISIBLE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    public void setConfig(TimedItem config) {
        this.config = config;
        binding.nameText.setText(config.name);
        // The timer is given the duration in seconds, which also sets the total used for the
        // progress fraction.
        timer.setDuration(config.seconds, TimeUnit.SECONDS);
    }
}
