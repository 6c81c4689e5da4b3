/*
 * Feeds a ViewPager from an instance list of views, running a per-page preparation hook for
 * positions 0 to 2 just before attaching each view. Static fields hold values shared by every
 * instance. Pages are keyed by the view itself, so removal casts the key back to a View.
 */
package com.mineza.sollelin.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.mineza.sollelin.data.GameEntityRespVo;

import app.net.util.LogUtils;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    public static GameEntityRespVo nowGame;
    public static String token;
    public static String key;
    public static String iv;
    public List<View> views;

    static {
        // Runs once when the class is first loaded, before any instance exists.
        LogUtils.tag(MyPagerAdapter.class);
    }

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
        // The cast works because instantiateItem returns the attached view as the page key.
        container.removeView((View) object);
    }

    //将当前View添加到ViewPager中
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View currentView=null;

        if (position==0){
            currentView = views.get(0);
            prepareFirstPage(currentView);
        }
        if (position==1){
            currentView = views.get(1);
            // prepareSecondPage is the only hook not declared final, so a subclass can override
            // it.
            prepareSecondPage(currentView);
        }
        if (position==2){
            currentView = views.get(2);
            prepareThirdPage(currentView);
        }
        container.addView(currentView);
        return currentView;

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public final void prepareFirstPage(View currentView) {
    }

    public void prepareSecondPage(View view) {
    }

    public final void prepareThirdPage(View view) {
    }
}
