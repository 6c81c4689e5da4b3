package com.mineza.sollelin.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class GameManagerPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    /**
     * The context argument is neither stored nor used. Only the fragment list is kept, by
     * reference.
     */
    public GameManagerPagerAdapter(@NonNull FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
