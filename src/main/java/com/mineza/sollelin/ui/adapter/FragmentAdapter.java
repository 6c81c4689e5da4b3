/*
 * Serves a fixed list of fragments, supplied by the caller, to a ViewPager2 by position. The list
 * is kept by reference, so getItemCount reflects whatever that list holds at the time.
 */
package com.mineza.sollelin.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The fixed pages of a ViewPager2, in order.
 */
public class FragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public FragmentAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one. FragmentStateAdapter may
        // call this again for a position whose fragment it destroyed, and it will get the same
        // object back.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
