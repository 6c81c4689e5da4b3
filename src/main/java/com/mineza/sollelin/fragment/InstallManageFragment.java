/*
 * Shows the added games that have a newer version available, and keeps that list in step with
 * installs, uninstalls and download progress. initViews registers for EventBus String events, gets
 * the activity-scoped download ViewModel, reads the stored game catalogue JSON and calls
 * checkUpdates. checkUpdates works on a background thread: it picks the added games, compares
 * their installed version codes with AppConfig.gameVersionCodes, then on the main thread shows
 * either the recycler or the empty layout and calls fetchUpdateList. getEvent saves install and
 * uninstall events for onResume, which removes that game from gameList and repeats the comparison;
 * every other event only sets the ViewModel's download state. gameList, updateIds and adapter are
 * shared by all of these steps.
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

import com.mineza.sollelin.adapter.game.GameListUpdateAdapter;
import com.mineza.sollelin.avtivity.MainActivity;
import com.mineza.sollelin.base.BaseFragment;
import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.data.UpdateBean;
import com.mineza.sollelin.databinding.FragmentUpdateManagerBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.DownLoadListenerViewModel;

import com.mineza.sollelin.config.AppConfig;
import app.util.GsonHelper;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InstallManageFragment extends BaseFragment {
    public FragmentUpdateManagerBinding binding;
    /**
     * Starts empty, so onResume skips its refresh until getEvent saves an event containing
     * "install:" or "uninstall:".
     */
    public String event = ""; // 安装/卸载事件
    public DownLoadListenerViewModel viewModel;//viewModel共享数据
    public AllGame allGame; // 游戏数据

    public String allGameJson;//游戏json数据
    public SharedPreferences preferences;//游戏数据及已添加游戏存储
    /**
     * Built by checkUpdates from the catalogue and the stored flags, then cut down by onResume
     * after an install or uninstall.
     */
    public List<AllGame.GameEntityRespVoListBean> gameList = new ArrayList<>(); //当前已添加游戏列表
    /**
     * Holds the ids of added games whose installed version code is lower than the configured one;
     * this list is the body of the update request.
     */
    public List<Integer> updateIds = new ArrayList<>(); // 有更新游戏的id列表
    public GameListUpdateAdapter adapter;//更新列表适配器
    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUpdateManagerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Matches the unregister call in onDestroy; getEvent gets every String posted on the
        // default bus while the fragment is registered.
        EventBus.getDefault().register(this);
        // Because the provider is scoped to the activity, other screens of the same activity share
        // this download state.
        viewModel = new ViewModelProvider(requireActivity()).get(DownLoadListenerViewModel.class);

        preferences = getActivity().getSharedPreferences("AllGameData", Context.MODE_PRIVATE);
        // Gives an empty string when nothing is stored; checkUpdates then leaves allGame null and
        // does not change either layout.
        allGameJson = preferences.getString("AllGameBean", "");

        checkUpdates(); // 检查更新
    }

    @Override
    public void initData() {

    }

    // 检查更新
    public final void checkUpdates(){
        //请求游戏更新列表接口
        new Thread(() -> {
            // 获取当前已添加游戏列表
            gameList.clear();
            updateIds.clear();
            if (!TextUtils.isEmpty(allGameJson)) {
                allGame = GsonHelper.gson.fromJson(allGameJson, AllGame.class);
            }
            if (allGame != null){
                for (int i = 0; i < allGame.getGameEntityRespVoList().size(); i++) {
                    String packageName = allGame.getGameEntityRespVoList().get(i).getPackageName();//游戏包名
                    //标记为"1"的游戏默认选中
                    if ("1".equals(MainActivity.packageNames.get(packageName))){
                        if (preferences.getBoolean(packageName, true)) {
                            gameList.add(allGame.getGameEntityRespVoList().get(i));
                        }
                    }else {
                        if (preferences.getBoolean(packageName, false)) {
                            gameList.add(allGame.getGameEntityRespVoList().get(i));
                        }
                    }
                }

                if (gameList.size()>0){
                    for (int j = 0; j < gameList.size(); j++) {
                        // A game is listed only if a configured version code exists, downloads are
                        // enabled, the package is installed, and the installed code is lower. For
                        // example, installed 5 against configured 7 is listed, but installed 7
                        // against 7 is not.
                        if (AppConfig.gameVersionCodes.get(gameList.get(j).getId())!=null){
                            // 有更新包
                            if (AppConfig.downloadEnabled){
                                if (MainActivity.versionCodes.get(gameList.get(j).getPackageName()) != null){
                                    // 当前安装的游戏版本小于更新的版本
                                    if (MainActivity.versionCodes.get(gameList.get(j).getPackageName()) < AppConfig.gameVersionCodes.get(gameList.get(j).getId())){
                                        updateIds.add(gameList.get(j).getId()); // 有更新的游戏的id集合
                                    }
                                }
                            }
                        }
                    }
                }

                if (updateIds.size()>0) { // 有更新的游戏
                    // The views and the request that uses requireContext are changed on the main
                    // thread, so the result is posted there from the worker thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Log.e("###", "updateList size: " + updateIds.size());
                        Log.e("###", "updateList: " + updateIds.toString());
                        binding.recycler.setVisibility(View.VISIBLE);
                        binding.linearLayout.setVisibility(View.GONE);
                        fetchUpdateList(updateIds);
                    });
                } else { // 没有更新的游戏
                    new Handler(Looper.getMainLooper()).post(() -> {
                        binding.recycler.setVisibility(View.GONE);
                        binding.linearLayout.setVisibility(View.VISIBLE);
                    });
                }

            }
        }).start();
    }

    // 获取可更新列表
    public final void fetchUpdateList(List<Integer> updateIds) {

        // 回调接口 更新状态
        GameListUpdateAdapter.StatusCallback updateCallback = new GameListUpdateAdapter.StatusCallback() {
            @Override
            public void onStatusChanged(String status) {
                EventBus.getDefault().post("update:" + status); // 发送更新事件
            }
        };

        // Sends updateIds as a JSON body to the UpdateGame endpoint and parses the answer as
        // UpdateBean.
        new HttpRequest<>(requireContext(), UrlName.UpdateGame, new HttpRequestResultHandler<UpdateBean>() {
            @Override
            public void onSuccess(String message, UpdateBean object) {
                // A null body, or a view that is gone, leaves any earlier adapter and list in place.
                if (object!=null && getView() != null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());//设置RecyclerView 布局
                    layoutManager.setOrientation(RecyclerView.VERTICAL);//设置为垂直布局，这也是默认的
                    binding.recycler.setLayoutManager(layoutManager);//设置布局管理器
                    // Every successful answer builds a new adapter from object.getList(), which
                    // replaces any list shown before.
                    adapter = new GameListUpdateAdapter(requireContext(), object.getList(), updateCallback);
                    binding.recycler.setAdapter(adapter);//设置Adapter
                }
            }

            @Override
            public void onNull() {
                // Empty answers and every kind of failure are handled alike: the empty layout
                // appears only if no list has been loaded yet.
                showEmptyIfNoList();
            }

            @Override
            public void onError(Throwable error) {
                showEmptyIfNoList();
            }

            @Override
            public void onFail(int code, String failMsg, String reason) {
                showEmptyIfNoList();
            }

            @Override
            public void onHttpError(int responseCode, String message) {
                showEmptyIfNoList();
            }
        }, UpdateBean.class, true)
                .postJson(updateIds);
    }

    // 列表未加载时显示空布局
    private void showEmptyIfNoList() {
        // A null adapter means no list was ever loaded; otherwise the earlier list stays visible.
        if (adapter == null) {
            binding.recycler.setVisibility(View.GONE);
            binding.linearLayout.setVisibility(View.VISIBLE);
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        // This check stands apart from the chain below, so an "unloadAPP" event still goes through
        // the rest of the checks afterwards.
        if (event.contains("unloadAPP")){//卸载事件
            viewModel.setDownloadState(false);
        }
        if (event.contains("install:") || event.contains("uninstall:")){
            //记录安装/卸载事件，在onResume中处理
            this.event = event;
        }else {
            // The checks run in order and use contains, so the first word matched decides the
            // result. For example, "update:暂停" sets false at 暂停. Only strings containing
            // "downloadStatus" or "updating:", and none of the earlier words, set true.
            if (adapter != null) {//adapter已创建时更新下载状态
                if (event.contains("继续")){//继续
                    viewModel.setDownloadState(false);
                }else if (event.contains("安装")){//安装
                    viewModel.setDownloadState(false);
                }else if (event.contains("暂停")){//暂停
                    viewModel.setDownloadState(false);
                }else if (event.contains("下载")){//下载
                    viewModel.setDownloadState(false);
                }else if (event.contains("等待中")){//等待中
                    viewModel.setDownloadState(false);
                }
                else if (event.contains("downloadStatus")){
                    viewModel.setDownloadState(true);
                }
                else if (event.contains("updating:")){ // 下载中
                    viewModel.setDownloadState(true);
                }else {
                    viewModel.setDownloadState(false);//修改状态
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus that initViews registered with.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("###", "InstallManageFragment  onResume: ");
        if (event.contains("install:") || event.contains("uninstall:")){
            String pn; // 当前操作的应用的包名
            // Called before the comparison below, which reads MainActivity.versionCodes.
            MainActivity.collectInstalledPackages(requireContext());
            Log.e("###", "InstallManageFragment event: " + event);
            // Finds the first catalogue game whose package name appears in the event text, removes
            // the first gameList entry that matches, then leaves the labelled block so no further
            // games are checked.
            if (allGame != null) outFor: { //跳出循环
                for (int m = 0; m < allGame.getGameEntityRespVoList().size(); m++) {
                    pn = allGame.getGameEntityRespVoList().get(m).getPackageName();//获取游戏包名
                    if (this.event.contains(pn)){
                        for (int j = 0; j < gameList.size(); j++) {
                            if (this.event.contains(gameList.get(j).getPackageName())){
                                // The loop exits right after the removal, so the shifted indexes
                                // are never read.
                                gameList.remove(j);// 卸载后/安装后 删除列表中的此游戏
                                break;
                            }
                        }
                        break outFor;
                    }
                }
            }
            // Runs the same selection rule as checkUpdates, but on the main thread and using the
            // trimmed gameList.
            updateIds.clear();
            if (gameList.size()>0){
                for (int j = 0; j < gameList.size(); j++) {
                    if (AppConfig.gameVersionCodes.get(gameList.get(j).getId())!=null){
                        // 有更新包
                        if (AppConfig.downloadEnabled){
                            if (MainActivity.versionCodes.get(gameList.get(j).getPackageName()) != null){ // 已安装包名和对应的版本号
                                // 当前安装的游戏版本小于更新的版本
                                if (MainActivity.versionCodes.get(gameList.get(j).getPackageName()) < AppConfig.gameVersionCodes.get(gameList.get(j).getId())){
                                    updateIds.add(gameList.get(j).getId()); // 有更新的游戏的id集合
                                }
                            }
                        }
                    }
                }
            }


            if (updateIds.size()>0) { // 有更新的游戏
                // onResume already runs on the main thread; posting here moves the view changes
                // and the request to after this callback returns.
                new Handler(Looper.getMainLooper()).post(() -> {
                    Log.e("###", "updateList size: " + updateIds.size());
                    Log.e("###", "updateList: " + updateIds.toString());
                    binding.recycler.setVisibility(View.VISIBLE);
                    binding.linearLayout.setVisibility(View.GONE);
                    fetchUpdateList(updateIds);
                });
            } else { // 没有更新的游戏
                new Handler(Looper.getMainLooper()).post(() -> {
                    binding.recycler.setVisibility(View.GONE);
                    binding.linearLayout.setVisibility(View.VISIBLE);
                });
            }
        }
        // Redraws the rows on each resume so they show the current install and download state.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
