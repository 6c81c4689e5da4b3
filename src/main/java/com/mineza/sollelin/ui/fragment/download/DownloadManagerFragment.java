/*
 * Shows the download list held by DownloadManagerViewModel. The view model is created in onCreate
 * and the binding in onCreateView. onViewCreated then attaches the RecyclerView adapter before
 * subscribing to three LiveData values. The list goes to the adapter, the active count fills the
 * empty text, and whether any entry exists switches between the footer and the bottom bar.
 */
package com.mineza.sollelin.ui.fragment.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.databinding.FragmentDownloadManagerBinding;
import com.mineza.sollelin.ui.BaseFragment;
import com.mineza.sollelin.ui.adapter.DownloadManagerAdapter;

import app.logging.Logger;

public class DownloadManagerFragment extends BaseFragment {
    public FragmentDownloadManagerBinding binding;
    public DownloadManagerViewModel viewModel;
    public DownloadManagerAdapter adapter;

    public static DownloadManagerFragment newInstance() {
        Bundle args = new Bundle();
        DownloadManagerFragment fragment = new DownloadManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model and its loaded list survive view
        // recreation and configuration changes.
        viewModel = new ViewModelProvider(this).get(DownloadManagerViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDownloadManagerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the downloads observer calls adapter.submitList, so the adapter must
        // exist before observeData subscribes.
        setupAdapter();
        observeData();
    }

    public final void observeData() {
        // Observers use the view lifecycle, so they stop when the view is destroyed and a
        // recreated view subscribes afresh.
        viewModel.hasDownloading.observe(getViewLifecycleOwner(), hasDownloading -> {
            // A non-empty list passes 2, which shows the bottom bar and hides the footer; an empty
            // or null list passes 1, which does the reverse.
            setButtonVisibility(hasDownloading ? 2 : 1);
        });
        viewModel.downloadingCount.observe(getViewLifecycleOwner(), count -> {
            binding.emptyText.setText(getString(2131820608, count));
        });
        viewModel.downloads.observe(getViewLifecycleOwner(), downloadingGames -> {
            adapter.submitList(downloadingGames);
            Logger.debug("DownloadManager", "downloading games: " + Logger.listToString(downloadingGames));
        });
    }

    /**
     * Each view is visible only for its own value, 1 for footerLayout and 2 for bottomBar; any
     * other value hides both, and INVISIBLE keeps their layout space.
     */
    public final void setButtonVisibility(int state) {
        if (state == 1) {
            binding.footerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.footerLayout.setVisibility(View.INVISIBLE);
        }
        if (state == 2) {
            binding.bottomBar.setVisibility(View.VISIBLE);
        } else {
            binding.bottomBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void setupAdapter() {
        adapter = new DownloadManagerAdapter(getActivity());
        binding.taskList.setAdapter(adapter);
        binding.taskList.setItemAnimator(null);
    }
}
