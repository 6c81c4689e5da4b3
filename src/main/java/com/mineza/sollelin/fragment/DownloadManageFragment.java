/*
 * Lists the games whose downloads are active or kept on disk, stored as JSON under
 * "downLoadingList" in the "AllGameData" preferences. initViews reads the game catalog and that
 * list on a background thread, drops entries whose file is missing from the download directory,
 * saves the result, and then builds the RecyclerView adapter on the main thread. getEvent receives
 * EventBus strings on the main thread. Delete and exception events change the list at once, while
 * install, uninstall and update events are kept in event and applied by onResume. Every other
 * event only sets the shared view model's download state.
 */
package com.mineza.sollelin.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.adapter.game.GameListDownLoadingAdapter;
import com.mineza.sollelin.avtivity.MainActivity;
import com.mineza.sollelin.base.BaseFragment;
import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.databinding.FragmentDownloadManagerBinding;
import com.mineza.sollelin.viewModel.DownLoadListenerViewModel;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.mineza.sollelin.utils.ApkDownloader;
import app.util.GsonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class DownloadManageFragment extends BaseFragment {

    public FragmentDownloadManagerBinding binding;

    public DownLoadListenerViewModel viewModel;
    /**
     * Game catalog parsed from "AllGameBean". It stays null until the background load in initViews
     * assigns it, and events are matched against it.
     */
    public AllGame allGame;

    public SharedPreferences allGameDataPrefs;
    public SharedPreferences downloadPrefs;

    public GameListDownLoadingAdapter adapter;

    /**
     * initViews swaps in a new list on the background thread before the adapter is built. After
     * that, onResume only changes this list in place.
     */
    public List<AllGame.GameEntityRespVoListBean> downLoadingList = new ArrayList<>();
    /**
     * Holds the latest install, uninstall or update event until onResume handles it. It is "" when
     * nothing is pending, and onResume resets it after use.
     */
    public String event = "";

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = FragmentDownloadManagerBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        viewModel = new ViewModelProvider(requireActivity()).get(DownLoadListenerViewModel.class);
        // The count is the number of entries in ApkDownloader.downloadingMap, so it tracks active
        // downloads rather than the rows of this list.
        binding.tvDownloadNum.setText("下载进行中(" + ApkDownloader.downloadingMap.size() + ")");
        //注册订阅者
        EventBus.getDefault().register(this);
        // Preference reads and JSON parsing run off the main thread. Each change to a view is
        // posted to the main looper, because views may only be touched there.
        new Thread(() -> {
            allGameDataPrefs = requireContext().getSharedPreferences("AllGameData", Context.MODE_PRIVATE);
            downloadPrefs = requireContext().getSharedPreferences("Download", Context.MODE_PRIVATE);
            String AllGameJson = allGameDataPrefs.getString("AllGameBean", "");
            if (!TextUtils.isEmpty(AllGameJson)) {
                allGame = GsonHelper.gson.fromJson(AllGameJson, AllGame.class);
            } else {
                // No catalog stored reads as an empty one, in which no event finds its game.
                allGame = new AllGame();
                allGame.setGameEntityRespVoList(new ArrayList<>());
            }
            String downLoadingListString = allGameDataPrefs.getString("downLoadingList", "");
            Log.e("###", "downLoadingListString: " + downLoadingListString);
            if (!TextUtils.isEmpty(downLoadingListString) && !"[]".equals(downLoadingListString)) {

                new Handler(Looper.getMainLooper()).post(() -> {
                    binding.llDownloadManage.setVisibility(View.VISIBLE);
                    binding.llNoDownloadManage.setVisibility(View.GONE);

                });
                AllGame.GameEntityRespVoListBean[] gameEntityList = new Gson().fromJson(downLoadingListString, AllGame.GameEntityRespVoListBean[].class);
                downLoadingList = new ArrayList<>(Arrays.asList(gameEntityList));
                // drop entries whose downloaded file no longer exists
                for (int i = 0; i < downLoadingList.size(); i++) {
                    // The stored file name is found in the "Download" preferences under the
                    // package name followed by "GamePackageName", and it is then appended to the
                    // download directory path.
                    String fileName = downloadPrefs.getString(downLoadingList.get(i).getPackageName() + "GamePackageName", "");
                    File file2 = new File(ApkDownloader.getDownloadDir() + fileName);
                    if (!file2.exists()) {
                        downLoadingList.remove(i);
                        // Stepping back after a removal checks the entry that moved into this
                        // index. With [A, B] and A's file missing, A is removed, i goes from 0 to
                        // -1 and then back to 0, and B is checked.
                        i--;
                    }
                }

                if (downLoadingList.size() == 0) {

                    new Handler(Looper.getMainLooper()).post(() -> {
                        binding.llDownloadManage.setVisibility(View.GONE);
                        binding.llNoDownloadManage.setVisibility(View.VISIBLE);

                    });
                }


                // Saves the pruned list, so the next load and the event handlers start from the
                // entries that are actually shown.
                String newJson = new Gson().toJson(downLoadingList);
                allGameDataPrefs.edit().putString("downLoadingList", newJson).apply();
            } else {


                new Handler(Looper.getMainLooper()).post(() -> {
                    binding.llDownloadManage.setVisibility(View.GONE);
                    binding.llNoDownloadManage.setVisibility(View.VISIBLE);

                });
            }

            // Posted after the visibility posts, so it runs after them. The adapter is built over
            // the pruned list.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The screen may be left before the load ends.
                if (getView() == null) return;
                // These global flags mark that the download manager screen is open. onDestroy sets
                // isDLMActivity back to false.
                SPStaticUtils.put("isGameDetails", false);
                SPStaticUtils.put("isDLMActivity", true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                binding.rvDownloading.setLayoutManager(layoutManager);
                // The adapter exists only from here on. The else branches in getEvent and onResume
                // check it for null because events and resumes can come earlier.
                adapter = new GameListDownLoadingAdapter(requireContext(), downLoadingList);
                binding.rvDownloading.setAdapter(adapter);
            });
        }).start();
    }

    @Override
    public void initData() {
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(final String event2) {
        // Every event refreshes the active download count, whatever its type.
        binding.tvDownloadNum.setText("下载进行中(" + ApkDownloader.downloadingMap.size() + ")");
        // This check does not end handling, and the event still goes through the branches below.
        if (event2.contains("unloadAPP")) {
            viewModel.setDownloadState(false);
        }
        // If several of these events arrive before onResume, only the last one stored is applied.
        if (event2.contains("install:") || event2.contains("uninstall:") || event2.contains("update:")) {
            // handled in onResume
            event = event2;
        } else if (event2.contains("deleteDownload:") || event2.contains("deleteUpdated:")) {

            // Matching is by substring. The event must contain a catalog package name, and then
            // the first list entry whose package name the event contains is removed. For example,
            // "deleteDownload:com.ab" also matches a package named "com.a".
            for (int i = 0; i < allGame.getGameEntityRespVoList().size(); i++) {
                if (event2.contains(allGame.getGameEntityRespVoList().get(i).getPackageName())) {
                    for (int j = 0; j < downLoadingList.size(); j++) {
                        if (event2.contains(downLoadingList.get(j).getPackageName())) {
                            downLoadingList.remove(j);
                            break;
                        }
                    }
                    break;
                }
            }
            String newJson = new Gson().toJson(downLoadingList);
            // commit writes synchronously, so the stored list is updated before the panel choice
            // below.
            allGameDataPrefs.edit().putString("downLoadingList", newJson).commit();

            adapter.notifyDataSetChanged();

            // The panel is chosen from the saved JSON, where "[]" means the list is now empty.
            if (!TextUtils.isEmpty(newJson) && !"[]".equals(newJson)) {
                binding.llDownloadManage.setVisibility(View.VISIBLE);
                binding.llNoDownloadManage.setVisibility(View.GONE);

            } else {
                binding.llDownloadManage.setVisibility(View.GONE);
                binding.llNoDownloadManage.setVisibility(View.VISIBLE);

            }

        } else if (event2.contains("exception:")) {
            // Only the first entry can be removed, and only when the event contains its package
            // name. Other entries stay, whatever the event says.
            if (downLoadingList.size() > 0) {
                if (event2.contains(downLoadingList.get(0).getPackageName())) {
                    downLoadingList.remove(0);

                }
            }
            String newJson = new Gson().toJson(downLoadingList);
            allGameDataPrefs.edit().putString("downLoadingList", newJson).apply();
            adapter.notifyDataSetChanged();
        } else {
            // Only "downloadStatus" and "updating:" set the state to true, and the checks are made
            // in order. An event such as "downloadStatus 下载" therefore sets it to false, because
            // "下载" is tested first.
            if (adapter != null) {
                if (event2.contains("继续")) {
                    viewModel.setDownloadState(false);
                } else if (event2.contains("安装")) {
                    viewModel.setDownloadState(false);
                } else if (event2.contains("暂停")) {
                    viewModel.setDownloadState(false);
                } else if (event2.contains("下载")) {
                    viewModel.setDownloadState(false);
                } else if (event2.contains("等待中")) {
                    viewModel.setDownloadState(false);
                } else if (event2.contains("downloadStatus")) {
                    viewModel.setDownloadState(true);
                } else if (event2.contains("updating:")) {
                    viewModel.setDownloadState(true);
                } else {
                    viewModel.setDownloadState(false);
                }
            }

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag that initViews set, so other screens no longer see this one as open.
        SPStaticUtils.put("isDLMActivity", false);

        // Unregistering stops EventBus from delivering to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("###", "DownloadManageFragment  onResume: ");
        // Applies the event that getEvent stored. It runs on each resume, but only the first
        // resume after such an event finds it set.
        if (event.contains("install:") || event.contains("uninstall:")) {
            // Refreshes the installed package data that MainActivity keeps, since install or
            // uninstall changed it.
            MainActivity.collectInstalledPackages(requireContext());
            for (int i = 0; i < allGame.getGameEntityRespVoList().size(); i++) {
                String packageName = allGame.getGameEntityRespVoList().get(i).getPackageName();
                if (event.contains(packageName)) {
                    for (int j = 0; j < downLoadingList.size(); j++) {
                        if (event.contains(downLoadingList.get(j).getPackageName())) {
                            downLoadingList.remove(j);
                            break;
                        }
                    }
                    break;
                }
            }
            String newJson = new Gson().toJson(downLoadingList);
            allGameDataPrefs.edit().putString("downLoadingList", newJson).commit();
            adapter.notifyDataSetChanged();
            // Cleared so the next resume does not apply the same event again.
            event = "";
            if (!TextUtils.isEmpty(newJson) && !"[]".equals(newJson)) {
                binding.llDownloadManage.setVisibility(View.VISIBLE);
                binding.llNoDownloadManage.setVisibility(View.GONE);
                // Re-reads the just-saved JSON and drops entries whose download file is missing,
                // using the same rule as initViews.
                AllGame.GameEntityRespVoListBean[] gameEntityList = new Gson().fromJson(newJson, AllGame.GameEntityRespVoListBean[].class);
                // Refilled in place: the adapter shows this list object.
                downLoadingList.clear();
                downLoadingList.addAll(Arrays.asList(gameEntityList));
                for (int i = 0; i < downLoadingList.size(); i++) {
                    String fileName = downloadPrefs.getString(downLoadingList.get(i).getPackageName() + "GamePackageName", "");

                    File file2 = new File(ApkDownloader.getDownloadDir() + fileName);
                    if (!file2.exists()) {
                        downLoadingList.remove(i);
                        i--;
                    }
                }
            } else {
                binding.llDownloadManage.setVisibility(View.GONE);
                binding.llNoDownloadManage.setVisibility(View.VISIBLE);

            }
        } else if (event.contains("update:")) {
            MainActivity.collectInstalledPackages(requireContext());
            for (int i = 0; i < allGame.getGameEntityRespVoList().size(); i++) {
                String packageName = allGame.getGameEntityRespVoList().get(i).getPackageName();
                if (event.contains(packageName)) {
                    boolean isExist = false;
                    // Unlike the removal paths, this loop checks every entry before deciding.
                    for (int j = 0; j < downLoadingList.size(); j++) {
                        if (event.contains(downLoadingList.get(j).getPackageName())) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        // Adds the catalog object itself, so the entry carries the catalog's data
                        // for that game.
                        downLoadingList.add(allGame.getGameEntityRespVoList().get(i));
                    }
                    break;
                }
            }
            String newJson = new Gson().toJson(downLoadingList);
            allGameDataPrefs.edit().putString("downLoadingList", newJson).commit();
            adapter.notifyDataSetChanged();
            event = "";
            if (!TextUtils.isEmpty(newJson) && !"[]".equals(newJson)) {
                binding.llDownloadManage.setVisibility(View.VISIBLE);
                binding.llNoDownloadManage.setVisibility(View.GONE);
                AllGame.GameEntityRespVoListBean[] gameEntityList = new Gson().fromJson(newJson, AllGame.GameEntityRespVoListBean[].class);
                // Refilled in place: the adapter shows this list object.
                downLoadingList.clear();
                downLoadingList.addAll(Arrays.asList(gameEntityList));
                for (int i = 0; i < downLoadingList.size(); i++) {
                    String fileName = downloadPrefs.getString(downLoadingList.get(i).getPackageName() + "GamePackageName", "");
                    File file2 = new File(ApkDownloader.getDownloadDir() + fileName);
                    if (!file2.exists()) {
                        downLoadingList.remove(i);
                        i--;
                    }
                }
            } else {
                binding.llDownloadManage.setVisibility(View.GONE);
                binding.llNoDownloadManage.setVisibility(View.VISIBLE);

            }
        } else {
            // With no pending event, only the rows are redrawn, for example to show progress that
            // changed while the screen was hidden.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }


}
