/*
 * Shows a swipeable, pinch-zoomable gallery of the image URLs passed in the launching Intent, and
 * opens it at a requested page. initData reads the "index" and "data" extras, installs
 * ImagePagerAdapter and adds one white dot per image. During swipes, the page listener slides a
 * separate highlight dot along that row. The adapter reuses PinchImageView instances through
 * recycledViews, loads each image with Glide, and closes the screen when an image is tapped.
 */
package com.mineza.sollelin.avtivity.picturezoom;

import com.bumptech.glide.Glide;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.databinding.ActivityPreviewImageBinding;

import com.mineza.sollelin.utils.ActivityStack;
import app.util.PackageUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PreviewImageActivity extends BaseActivity {

    public ActivityPreviewImageBinding binding;
    public ArrayList<String> imageUrls;
    public int currentPosition;
    public ImagePagerAdapter pagerAdapter;


    /**
     * Views that left the pager wait here for reuse. Only destroyItem fills the pool, and only
     * instantiateItem drains it.
     */
    public LinkedList<PinchImageView> recycledViews = new LinkedList<>();
    public int startIndex = 0;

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
        binding = ActivityPreviewImageBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        startIndex = getIntent().getIntExtra("index", 0);
        imageUrls = (ArrayList<String>) getIntent().getSerializableExtra("data");
        if (imageUrls != null) {
            pagerAdapter = new ImagePagerAdapter(imageUrls);
            binding.viewPager.setAdapter(pagerAdapter);
            // Must follow setAdapter, because the pager can only jump to a page once it knows the
            // page count.
            binding.viewPager.setCurrentItem(startIndex);
            // Places the highlight before any scroll event arrives; once scrolling begins,
            // onPageScrolled positions it with its own formula.
            binding.indicatorDot.setX(startIndex*PackageUtils.dpToPx(this, 10));
            // With a single image there is nothing to swipe to, so the whole indicator is hidden,
            // though its dot is still added below.
            if (imageUrls.size() == 1) {
                binding.indicatorLayout.setVisibility(View.GONE);
            }
            addIndicatorDots();
        }
    }

    @Override
    public void initListeners() {
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                PreviewImageActivity.this.currentPosition = position;
                // Dots sit on a 10dp stride (5dp wide plus a 5dp left margin), with the first at
                // 5dp. The highlight therefore goes to 5dp, plus 10dp per page, plus 10dp times
                // the swipe fraction; halfway from page 2 to page 3 gives 5 + 20 + 5 = 30dp.
                binding.indicatorDot.setX(PackageUtils.dpToPx(PreviewImageActivity.this,5)+PackageUtils.dpToPx(PreviewImageActivity.this,10)*position+PackageUtils.dpToPx(PreviewImageActivity.this,10)*positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }


    public final void addIndicatorDots() {
        for (int i = 0; i < imageUrls.size(); i++) {
            View dot = new View(this);
            dot.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    PackageUtils.dpToPx(this,5), PackageUtils.dpToPx(this,5)
            );
            dot.setLayoutParams(params);
            params.setMargins(PackageUtils.dpToPx(this,5), 0, 0, 0);
            binding.dotContainer.addView(dot);
        }
    }

    public class ImagePagerAdapter extends PagerAdapter {
        public List<String> urls;

        public ImagePagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PinchImageView imageView;

            // 如果回收池中有可用的空间ImageView，则重用它
            if (recycledViews.size() > 0) {
                imageView = recycledViews.remove();
                // A reused view may still hold the zoom or pan of the image it showed before, so
                // it is reset before taking new content.
                imageView.reset();
            } else {
                // 否则创建一个新的ImageView
                imageView = new PinchImageView(PreviewImageActivity.this);
            }

            // The tap listener and the image are applied on every call, because a pooled view
            // still carries those of its previous page.
            imageView.setOnClickListener(v->finish());
            Glide.with(PreviewImageActivity.this)
                    .load(urls.get(position))
                    .into(imageView);

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PinchImageView imageView = (PinchImageView) object;
            // The view is detached first so it can be added to a container again later; Android
            // rejects adding a view that still has a parent.
            container.removeView(imageView);
            // 将不再使用的ImageView添加到回收池中
            recycledViews.add(imageView);
        }
    }
}
