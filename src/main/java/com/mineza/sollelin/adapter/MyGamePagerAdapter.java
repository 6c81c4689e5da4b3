/*
 * Serves page views to a ViewPager from one list shared by all instances through a static field,
 * attaching the view for a position on request and detaching it by the same position.
 */
package com.mineza.sollelin.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyGamePagerAdapter extends PagerAdapter {

    /**
     * Static, so it must be assigned before the pager first calls getCount, and every adapter of
     * this class sees the same list.
     */
    public static List<View> views;

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    //从ViewPager中移除当前View
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    //将当前View添加到ViewPager中
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View currentView=null;

        // Positions 0, 1 and 2 pick the view at that index; the returned key is read from the list
        // by position again.
        if (position==0){
            currentView = views.get(0);
        }
        if (position==1){
            currentView = views.get(1);
        }
        if (position==2){
            currentView = views.get(2);
        }
        container.addView(currentView);
        return views.get(position);

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
