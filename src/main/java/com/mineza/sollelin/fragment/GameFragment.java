/*
 * Hosts the games screen: a horizontal tab strip and a ViewPager holding a RecommendFragment and a
 * RankingFragment, kept in step in both directions. initViews builds the pages and tabs and
 * observes the activity-scoped DownLoadListenerViewModel, swapping the download icon between an
 * animated GIF and a still image. initData wires the search bar and the download icon to their
 * activities.
 */
package com.mineza.sollelin.fragment;

import com.bumptech.glide.Glide;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.GameManagerAdapter2;
import com.mineza.sollelin.adapter.GameManagerPagerAdapter;
import com.mineza.sollelin.avtivity.DownloadManageActivity;
import com.mineza.sollelin.avtivity.SearchActivity;
import com.mineza.sollelin.base.BaseFragment;
import com.mineza.sollelin.databinding.FragmentGameBinding;
import com.mineza.sollelin.manager.CenterLayoutManager;
import com.mineza.sollelin.viewModel.DownLoadListenerViewModel;

import com.mineza.sollelin.config.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameFragment extends BaseFragment {

    public FragmentGameBinding binding;

    public List<String> tabTitles;
    public List<Fragment> pages = new ArrayList<>();

    public DownLoadListenerViewModel viewModel;


    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = FragmentGameBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        Log.e("###", "GameFragment initData ");


        tabTitles = new ArrayList<>(Arrays.asList("推荐", "排行榜"));
        // The list is cleared before adding so that a repeated initViews does not append duplicate
        // pages. The page order must match the indexes in tabTitles.
        pages.clear();
        pages.add(new RecommendFragment());
        pages.add(new RankingFragment());


        // The download icon is shown only when AppConfig.downloadEnabled is true.
        if (AppConfig.downloadEnabled) {
            binding.ivDownload.setVisibility(View.VISIBLE);
        } else {
            binding.ivDownload.setVisibility(View.GONE);
        }

        viewModel = new ViewModelProvider(requireActivity()).get(DownLoadListenerViewModel.class);
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed.
        // True loads the GIF through Glide; false sets the static image.
        viewModel.getDownloadState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // animated icon while a download is running
                if (aBoolean) {
                    Glide.with(requireContext()).asGif().load(R.drawable.download).into(binding.ivDownload);
                } else {
                    binding.ivDownload.setImageResource(R.mipmap.img_downloading);

                }

            }
        });

        initTabs();
    }

    @Override
    public void initData() {
        binding.searchBar.setOnClickListener(v -> startActivity(new Intent(requireContext(), SearchActivity.class)));
        binding.ivDownload.setOnClickListener(v -> startActivity(new Intent(requireContext(), DownloadManageActivity.class)));

    }

    public final void initTabs() {
        CenterLayoutManager manager = new CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvTab.setLayoutManager(manager);

        GameManagerAdapter2 adapter = new GameManagerAdapter2(requireContext(), tabTitles);
        binding.rvTab.setAdapter(adapter);
        // A tab click moves the pager, and a page change highlights the tab, so each one drives
        // the other.
        adapter.setOnPositionClickListener(new GameManagerAdapter2.OnPositionClickListener() {
            @Override
            public void onPositionClick(int position) {


                binding.viewPager.setCurrentItem(position);

            }
        });

        GameManagerPagerAdapter pagerAdapter = new GameManagerPagerAdapter(getChildFragmentManager(), requireContext(), pages);
        // The offscreen limit equals the tab count (2 here), so both pages stay created while
        // switching between them.
        binding.viewPager.setOffscreenPageLimit(tabTitles.size());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                Log.e("###", "onPageSelected: " + position);
                adapter.setSelectedPosition(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
