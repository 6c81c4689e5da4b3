/*
 * Supplies a fixed list of page views to a ViewPager, adding and removing each view by position
 * and giving the middle page most of the width.
 */
package com.mineza.sollelin.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class AccelerateGamePagerAdapter extends PagerAdapter {
    public List<View> views;
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so an identity check matches a page to its key.
        return view == object;
    }
    @Override
    public int getCount() {
        return views.size();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }
    @Override
    public float getPageWidth(int position){
        float width = 1.0f;
        switch (position){
            case 1:
                // Pages 0, 1 and 2 shown together span 0.125 + 0.75 + 0.125 = 1.0 of the pager
                // width.
                width = 0.75f;
                break;
            default:
                width = 0.125f;
        }
        return width;
    }
}
