/*
 * Shows a game ranking page: three featured slots, each with an icon, a name and a download
 * button, above a list of all ranked game ids. After the fragment registers on the EventBus,
 * loadRanking fetches the ranked ids and looks each one up in AccelerateFragment.gameItemMap to
 * fill the slot fields. updateGameViews then binds each button's state through DownloadHelper.
 * String and SupportDownloadEvent events from the bus later refresh the list and buttons, reload
 * the downloadable list, or push a download state into the activity-scoped view model.
 */
package com.mineza.sollelin.fragment;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.game.RankingAdapter;
import com.mineza.sollelin.avtivity.user.GameDetailsActivity;
import com.mineza.sollelin.base.BaseFragment;
import com.mineza.sollelin.data.DownloadBean;
import com.mineza.sollelin.bean.GameRankingRespVo;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.data.SupportDownloadBean;
import com.mineza.sollelin.databinding.FragmentGameManagerBinding;
import com.mineza.sollelin.ui.fragment.my.MyFragment;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.DownLoadListenerViewModel;

import com.mineza.sollelin.config.AppConfig;
import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.event.GameEvents.SupportDownloadEvent;
import com.mineza.sollelin.utils.DownloadHelper;
import com.mineza.sollelin.utils.http.HttpRequest;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 游戏管理界面
 */
public class GameManagerFragment extends BaseFragment {

    /**
     * View binding set in inflateView; every later method reads views through it, so none of them
     * may run before inflation.
     */
    public FragmentGameManagerBinding binding;

    /**
     * Stays null until the first successful ranking response; every refresh path checks it before
     * notifying.
     */
    public RankingAdapter rankingAdapter;
    /**
     * Ranked game ids in server order; the first three feed the featured slots and the whole list
     * feeds the adapter.
     */
    public List<Integer> rankingIds;
    /**
     * Taken from the activity's ViewModelProvider, so other fragments of the same activity see the
     * download state set here.
     */
    public DownLoadListenerViewModel downloadViewModel;
    /**
     * Package names of the three featured games; the download click handlers compare them with
     * MyFragment.downloadBean, and bindStatus uses them to look up the download state.
     */
    public String firstPackageName;
    public String secondPackageName;
    public String thirdPackageName;
    /**
     * Apply types of the featured games, passed on to DownloadHelper.bindStatus.
     */
    public String firstApplyType;
    public String secondApplyType;
    public String thirdApplyType;
    /**
     * Ranking tab index from the arguments; it stays -1 when the fragment was created without
     * newInstance.
     */
    public int position = -1;
    /**
     * Most recent download-state event; onResume uses it to tell whether views need refreshing and
     * then clears it.
     */
    public String lastEvent = "";

    /**
     * Featured game ids; a slot with no ranked game gets 0.
     */
    public int firstGameId;
    public int secondGameId;
    public int thirdGameId;
    /**
     * Featured game records; each stays null when its id is missing from the shared map.
     */
    public ItemsBean firstItem;
    public ItemsBean secondItem;
    public ItemsBean thirdItem;

    /**
     * Serialises a featured item to JSON for the details screen's "gameData" extra.
     */
    public Gson gameDataConverter = new Gson();
    /**
     * Reused for each download click: cleared and refilled with just the tapped game, which
     * DownloadHelper then gets at index 0.
     */
    public List<ItemsBean> selectedItems = new ArrayList<>();

    /**
     * 创建一个 Fragment 实例并传递参数
     */
    public static GameManagerFragment newInstance(int position) {
        // The tab index travels in the arguments bundle, so it is still there when the system
        // recreates the fragment.
        GameManagerFragment fragment = new GameManagerFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGameManagerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // The matching unregister is in onDestroy, not in a view callback, so events may arrive
        // while the view is gone.
        EventBus.getDefault().register(this);

        // Scoped to requireActivity(), which ties the view model to the host activity rather than
        // to this fragment.
        downloadViewModel = new ViewModelProvider(requireActivity()).get(DownLoadListenerViewModel.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            position = getArguments().getInt("position");
            // Only tab indices 0 to 3 load a ranking; any other value leaves the page empty.
            if (position == 0 || position == 1 || position == 2 || position == 3) {
                loadRanking(position);
            }
        }
    }

    @Override
    public void initData() {

        // Before the ranking loads firstItem is null, and Gson then writes the text "null" as the
        // extra.
        binding.firstIcon.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), GameDetailsActivity.class);
            intent.putExtra("gameData", gameDataConverter.toJson(firstItem));
            startActivity(intent);
        });

        binding.secondIcon.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), GameDetailsActivity.class);
            intent.putExtra("gameData", gameDataConverter.toJson(secondItem));
            startActivity(intent);
        });

        binding.thirdIcon.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), GameDetailsActivity.class);
            intent.putExtra("gameData", gameDataConverter.toJson(thirdItem));
            startActivity(intent);
        });

        // Three branches: the game is already in the incentive download from MyFragment, the
        // button shows the waiting label, or a new download starts.
        binding.firstDownloadButton.setOnClickListener(v -> {
            DownloadBean downloadBean = MyFragment.downloadBean;
            // Matches only when a static incentive download exists and its package name equals
            // this slot's; the dialog then decides through ConfirmFirstListener.
            if (downloadBean != null && firstPackageName != null && firstPackageName.equals(downloadBean.getPackageName())) {
                ConfirmDialog confirmDialog = new ConfirmDialog(requireContext());
                confirmDialog.setTitle("温馨提示");
                confirmDialog.setMessage("该游戏正在激励下载，完成任务可获得vip会员，是否继续");
                confirmDialog.setConfirmText("继续");
                confirmDialog.setCancelText("取消");
                confirmDialog.setDividerVisible(true);
                confirmDialog.show();
                confirmDialog.setListener(new ConfirmFirstListener(this, confirmDialog));
            } else {
                // The check reads the button text that bindStatus last set, so a queued download
                // is not started again.
                if ("等待中".equals(binding.firstDownloadButton.getText().toString())) {
                    Toast.makeText(requireContext(), "等待中，请稍后继续操作", Toast.LENGTH_LONG).show();
                } else {
                    // Sets the shared preference flag "isGameDetails" before the download starts.
                    SPStaticUtils.put("isGameDetails", true);
                    DownloadHelper.prepare(firstItem);
                    selectedItems.clear();
                    selectedItems.add(firstItem);
                    // The helper is built with the one-item list, index 0, this slot's progress
                    // view and a listener for the first slot.
                    new DownloadHelper(requireContext(), selectedItems, 0, new FirstDownloadListener(this), binding.firstProgress);
                }
            }
        });

        // Same flow as the first button, using the second slot's package, item, progress view and
        // listeners.
        binding.secondDownloadButton.setOnClickListener(v -> {
            DownloadBean downloadBean = MyFragment.downloadBean;
            if (downloadBean != null && secondPackageName != null && secondPackageName.equals(downloadBean.getPackageName())) {
                ConfirmDialog confirmDialog = new ConfirmDialog(requireContext());
                confirmDialog.setTitle("温馨提示");
                confirmDialog.setMessage("该游戏正在激励下载，完成任务可获得vip会员，是否继续");
                confirmDialog.setConfirmText("继续");
                confirmDialog.setCancelText("取消");
                confirmDialog.setDividerVisible(true);
                confirmDialog.show();
                confirmDialog.setListener(new ConfirmSecondListener(this, confirmDialog));
            } else {
                if ("等待中".equals(binding.secondDownloadButton.getText().toString())) {
                    Toast.makeText(requireContext(), "等待中，请稍后继续操作", Toast.LENGTH_LONG).show();
                } else {
                    SPStaticUtils.put("isGameDetails", true);
                    DownloadHelper.prepare(secondItem);
                    selectedItems.clear();
                    selectedItems.add(secondItem);
                    new DownloadHelper(requireContext(), selectedItems, 0, new SecondDownloadListener(this), binding.secondProgress);
                }
            }
        });

        // Same flow as the first button, using the third slot's package, item, progress view and
        // listeners.
        binding.thirdDownloadButton.setOnClickListener(v -> {
            DownloadBean downloadBean = MyFragment.downloadBean;
            if (downloadBean != null && thirdPackageName != null && thirdPackageName.equals(downloadBean.getPackageName())) {
                ConfirmDialog confirmDialog = new ConfirmDialog(requireContext());
                confirmDialog.setTitle("温馨提示");
                confirmDialog.setMessage("该游戏正在激励下载，完成任务可获得vip会员，是否继续");
                confirmDialog.setConfirmText("继续");
                confirmDialog.setCancelText("取消");
                confirmDialog.setDividerVisible(true);
                confirmDialog.show();
                confirmDialog.setListener(new ConfirmThirdListener(this, confirmDialog));
            } else {
                if ("等待中".equals(binding.thirdDownloadButton.getText().toString())) {
                    Toast.makeText(requireContext(), "等待中，请稍后继续操作", Toast.LENGTH_LONG).show();
                } else {
                    SPStaticUtils.put("isGameDetails", true);
                    DownloadHelper.prepare(thirdItem);
                    selectedItems.clear();
                    selectedItems.add(thirdItem);
                    new DownloadHelper(requireContext(), selectedItems, 0, new ThirdDownloadListener(this), binding.thirdProgress);
                }
            }
        });
    }

    /**
     * 排行
     */
    public final void loadRanking(int topId) {
        // The third and fourth arguments, true and false, set options of HttpRequest that this
        // class does not show.
        HttpRequest<GameRankingRespVo> request = new HttpRequest<>(requireContext(), UrlName.GameRanking, new HttpRequestResultHandler<GameRankingRespVo>() {
            @Override
            public void onSuccess(String url, GameRankingRespVo data) {
                // Skips the response when the fragment is already detached, since the steps below
                // need requireContext().
                if (data != null && getContext() != null) {
                    Log.e("###", "gameRankingRespVo onSuccess: " + data.toString());
                    rankingIds = data.getList();
                    if (rankingIds != null) {

                        // Ids past the end of a short list become 0; for example, with two ranked
                        // ids the third slot gets id 0 and is filled only if the map has a record
                        // for 0.
                        firstGameId = rankingIds.size() > 0 ? rankingIds.get(0) : 0;
                        // The record comes from a static map filled by AccelerateFragment, so a
                        // game missing there leaves the slot's icon and name as they were.
                        firstItem = AccelerateFragment.gameItemMap.get(firstGameId);
                        if (firstItem != null) {
                            Glide.with(requireContext()).load(firstItem.getIconUrl())
                                    .placeholder(R.drawable.icon).into(binding.firstIcon);
                            binding.firstNameText.setText(firstItem.getName());
                            firstPackageName = firstItem.getPackageName();
                            firstApplyType = firstItem.getApplyType();
                        }

                        secondGameId = rankingIds.size() > 1 ? rankingIds.get(1) : 0;
                        secondItem = AccelerateFragment.gameItemMap.get(secondGameId);
                        if (secondItem != null) {
                            Glide.with(requireContext()).load(secondItem.getIconUrl())
                                    .placeholder(R.drawable.icon).into(binding.secondIcon);
                            binding.secondNameText.setText(secondItem.getName());
                            secondPackageName = secondItem.getPackageName();
                            secondApplyType = secondItem.getApplyType();
                        }

                        thirdGameId = rankingIds.size() > 2 ? rankingIds.get(2) : 0;
                        thirdItem = AccelerateFragment.gameItemMap.get(thirdGameId);
                        if (thirdItem != null) {
                            Glide.with(requireContext()).load(thirdItem.getIconUrl())
                                    .placeholder(R.drawable.icon).into(binding.thirdIcon);
                            binding.thirdNameText.setText(thirdItem.getName());
                            thirdPackageName = thirdItem.getPackageName();
                            thirdApplyType = thirdItem.getApplyType();
                        }

                        // Runs after all three package names and apply types are set, because
                        // bindStatus reads them.
                        updateGameViews();

                        // A fresh layout manager and adapter are created on each successful load,
                        // which replaces the previous list.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                        binding.rankingList.setLayoutManager(layoutManager);
                        rankingAdapter = new RankingAdapter(requireContext(), rankingIds, true);
                        binding.rankingList.setAdapter(rankingAdapter);
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                Log.e("###", "gameRankingRespVo onError: " + ex.getMessage());
            }

            @Override
            public void onFail(int errorCode, String msg, String url) {
                Log.e("###", "gameRankingRespVo onFail: " + msg);
            }

            @Override
            public void onHttpError(int errorCode, String msg) {
                Log.e("###", "gameRankingRespVo onHttpError: " + msg);
            }

            // Empty responses are ignored, and the error callbacks above only log.
            @Override
            public void onNull() {
            }
        }, GameRankingRespVo.class, true, false);
        // The tab index is sent as the "topId" parameter, so each tab asks for its own ranking.
        request.addParam("topId", topId);
        request.execute();
    }

    /**
     * Binds all three slots in turn; each callback writes the background and text chosen by
     * DownloadHelper onto that slot's button.
     */
    public final void updateGameViews() {
        Log.e("###", "gameID1: " + firstGameId);
        Log.e("###", "packageName2: " + secondPackageName);
        Context context = getContext();
        // Event and resume callbacks can reach here while the fragment is detached, so the method
        // stops when there is no context.
        if (context == null) return;

        // The button text set here is what the download click handler compares with the waiting
        // label.
        DownloadHelper.bindStatus(context, firstGameId, firstPackageName, firstApplyType, new DownloadHelper.DownloadCallback() {
            @Override
            public void onBackgroundChanged(Drawable drawable) {
                binding.firstDownloadButton.setBackground(drawable);
            }

            @Override
            public void onTextChanged(String str) {
                binding.firstDownloadButton.setText(str);
            }
        }, binding.firstProgress);

        // requireContext() is safe here because the context was checked just above.
        DownloadHelper.bindStatus(requireContext(), secondGameId, secondPackageName, secondApplyType, new DownloadHelper.DownloadCallback() {
            @Override
            public void onBackgroundChanged(Drawable drawable) {
                binding.secondDownloadButton.setBackground(drawable);
            }

            @Override
            public void onTextChanged(String str) {
                binding.secondDownloadButton.setText(str);
            }
        }, binding.secondProgress);

        DownloadHelper.bindStatus(requireContext(), thirdGameId, thirdPackageName, thirdApplyType, new DownloadHelper.DownloadCallback() {
            @Override
            public void onBackgroundChanged(Drawable drawable) {
                binding.thirdDownloadButton.setBackground(drawable);
            }

            @Override
            public void onTextChanged(String str) {
                binding.thirdDownloadButton.setText(str);
            }
        }, binding.thirdProgress);
    }

    /**
     * 加载支持下载的游戏列表
     */
    public final void loadDownloadableList() {
        HttpRequest<SupportDownloadBean> request = new HttpRequest<SupportDownloadBean>(requireActivity(), UrlName.MobileApiAilDownloadable, new HttpRequestResultHandler<SupportDownloadBean>() {
            @Override
            public void onSuccess(String url, SupportDownloadBean data) {
                // Reads data without a null check, unlike the ranking handler.
                List<SupportDownloadBean.UpdateBean> list = data.getList();
                // Each call replaces the shared list. The loop then walks the whole list, so for
                // a repeated gameId or package name the versionCode of the last entry wins.
                AppConfig.supportDownloadList.clear();
                AppConfig.supportDownloadList.addAll(list);
                for (int i = 0; i < AppConfig.supportDownloadList.size(); i++) {
                    AppConfig.gameVersionCodes.put(AppConfig.supportDownloadList.get(i).getGameId(), AppConfig.supportDownloadList.get(i).getVersionCode());
                    AppConfig.packageVersionCodes.put(AppConfig.supportDownloadList.get(i).getPackageName(), AppConfig.supportDownloadList.get(i).getVersionCode());
                }
                // Version codes now differ, so the list and the featured buttons are redrawn
                // against the new maps.
                if (rankingAdapter != null) {
                    Log.e("###", "rankingAdapter notifyDataSetChanged ");
                    rankingAdapter.notifyDataSetChanged();
                }
                updateGameViews();
            }

            // Failures are ignored, and the previous shared list and version maps stay in place.
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onFail(int i, String s, String s1) {
            }

            @Override
            public void onHttpError(int i, String s) {
            }

            @Override
            public void onNull() {
            }
        }, SupportDownloadBean.class, true);

        request.execute();
    }

    /**
     * Counts a package as installed only when it has a launcher activity, so apps without one read
     * as not installed.
     */
    public final boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List packageNames = new ArrayList<String>();

        // Queries ACTION_MAIN with CATEGORY_LAUNCHER and the MATCH_ALL flag, then collects each
        // result's package name.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        for (int i = 0, len = infos.size(); i < len; i++) {
            String packName = infos.get(i).activityInfo.applicationInfo.packageName;
            packageNames.add(packName);
        }
        // Contains on the list, so a package with several launcher activities appears more than
        // once and still matches.
        return packageNames.contains(packageName);
    }

    /**
     * Delivered on the main thread, since every branch touches views or the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        // An "uninstall:" event also contains "install:", so both kinds enter this branch.
        if (event.contains("install:") || event.contains("uninstall:")) {
            // Takes the text after the first colon as the package name; "install:com.example.game"
            // gives "com.example.game".
            boolean isInstalled = isAppInstalled(getActivity(), event.substring(event.indexOf(':') + 1));
            // Both outcomes do the same refresh and differ only in the log tag.
            if (isInstalled) {
                Log.d("添加应用", event);
                if (rankingAdapter != null) {
                    rankingAdapter.notifyDataSetChanged();
                }
                updateGameViews();
            } else {
                Log.d("删除应用", event);
                if (rankingAdapter != null) {
                    rankingAdapter.notifyDataSetChanged();
                }
                updateGameViews();
            }
        } else if (event.contains("deleteDownload:") || event.contains("deleteUpdated:")) {
            if (rankingAdapter != null) {
                rankingAdapter.notifyDataSetChanged();
            }
            updateGameViews();
        } else if (!event.contains("refresh")) {
            if (rankingAdapter != null) {
                // The event is recorded only when the adapter exists, so onResume refreshes only
                // after a ranking has loaded.
                lastEvent = event;
                // The tests run in order and the first match wins, so an event holding both "下载"
                // and "downloadStatus" sets false. Only "downloadStatus" or "updating", with none
                // of the earlier words, sets true.
                if (event.contains("继续")) {
                    downloadViewModel.setDownloadState(false);
                } else if (event.contains("安装")) {
                    downloadViewModel.setDownloadState(false);
                } else if (event.contains("暂停")) {
                    downloadViewModel.setDownloadState(false);
                } else if (event.contains("下载")) {
                    downloadViewModel.setDownloadState(false);
                } else if (event.contains("等待中")) {
                    downloadViewModel.setDownloadState(false);
                } else if (event.contains("downloadStatus")) {
                    downloadViewModel.setDownloadState(true);
                } else if (event.contains("updating")) {
                    downloadViewModel.setDownloadState(true);
                } else {
                    downloadViewModel.setDownloadState(false);
                }
            }
        }
    }

    /**
     * Unregisters in onDestroy to match the register in initViews; without it the bus would keep
     * delivering to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Catches download events received while the page was not visible and redraws once on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(lastEvent)) {
            if (rankingAdapter != null) {
                rankingAdapter.notifyDataSetChanged();
                // Cleared only after the adapter is notified, so each recorded event causes one
                // refresh.
                lastEvent = "";
            }
            updateGameViews();
        }
    }

    /**
     * Each SupportDownloadEvent reloads the downloadable list, which then refreshes the ranking
     * and buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupportDownloadEvent(SupportDownloadEvent event) {
        loadDownloadableList(); //加载支持下载的游戏列表
    }
}
