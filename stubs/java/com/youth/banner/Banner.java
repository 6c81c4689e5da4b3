// Stand-in for the Banner 1.4 library (com.youth.banner): that version is not served by any registry; a plain carousel showing one image at a time.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.Collections;
import java.util.List;

/** Shows images[current] through the ImageLoader and moves to the next one every delay ms. */
public class Banner extends FrameLayout {
    private final ImageView image;
    private final Runnable next = this::showNext;
    private ImageLoader loader;
    private List<?> images = Collections.emptyList();
    private OnBannerListener listener;
    private int delay = 2000;
    private int current;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        image.setOnClickListener(v -> {
            if (listener != null && current < images.size()) {
                listener.OnBannerClick(current);
            }
        });
    }

    public void setDelayTime(int delayMillis) {
        delay = delayMillis;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        loader = imageLoader;
    }

    public void setImages(List<?> list) {
        images = list;
    }

    /** No indicator is drawn. */
    public void setIndicatorGravity(int gravity) {
    }

    public void setOnBannerListener(OnBannerListener l) {
        listener = l;
    }

    /**
     * Banner 1.4's start() also begins auto-play by default, but this stub only shows the first
     * image, so it changes images only after startAutoPlay() is called.
     */
    public void start() {
        current = 0;
        show();
    }

    public void startAutoPlay() {
        removeCallbacks(next);
        postDelayed(next, delay);
    }

    private void showNext() {
        if (images.size() > 1) {
            current = (current + 1) % images.size();
            show();
        }
        postDelayed(next, delay);
    }

    private void show() {
        if (loader != null && current < images.size()) {
            loader.displayImage(getContext(), images.get(current), image);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
