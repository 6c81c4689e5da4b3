/*
 * Prompts the user to rate the app, offering the app-store page or a feedback screen, and shows
 * the saved game's icon and name. onViewCreated wires the three click targets and then calls
 * loadSavedGame. That method reads the saved game id and either shows the default logo or looks
 * the game up on the IO executor. loadGame posts the lookup result back to the main thread, where
 * showGame or showDefaultGame fills the views. Before dismissing, each button records in AppPref
 * either a choice or the close time.
 */
package com.mineza.sollelin.ui.view.alter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.mineza.sollelin.R;
import com.mineza.sollelin.databinding.DialogFiveStarBinding;
import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.ui.activity.my.qa.FeedbackActivity;
import com.mineza.sollelin.ui.view.alter.base.BaseDialog;
import com.mineza.sollelin.utils.BuriedPointUtils;

import app.data.AppPref;
import app.util.GameUtils;
import app.util.ThreadPools;
import app.util.ToastUtils2;
import app.logging.Logger;

import android.net.Uri;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;

public class FiveStarDialog extends BaseDialog {

    public static FiveStarDialog newInstance() {
        Bundle args = new Bundle();
        FiveStarDialog fragment = new FiveStarDialog();
        fragment.setArguments(args);
        return fragment;
    }
    public static void showDialog(FragmentManager fragmentManager){
        FiveStarDialog dialog=newInstance();
        dialog.show(fragmentManager,"five_star_dialog");
    }
    public DialogFiveStarBinding binding;
    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogFiveStarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    public final void loadSavedGame(){
        Integer gameId= AppPref.gameId.get();
        // A missing or negative id means there is no saved game, so the logo is shown without a
        // database query.
        if (gameId == null  || gameId<0) {
            showDefaultGame();
        }else{
            // The database lookup runs off the main thread, and loadGame posts the view updates
            // back.
            ThreadPools.ioExecutor.execute(()->loadGame(gameId));
        }
    }
    /**
     * 绑定点击事件监听器
     */
    public final void bindClickListeners() {
        // 关闭按钮点击事件
        binding.handIcon.setOnClickListener(v -> {
            // Closing stores only the time, so hadFiveStarChoice stays unset.
            AppPref.lastCloseFiveStarTime.set(System.currentTimeMillis());
            dismissAllowingStateLoss();
        });

        // 消息标签点击事件
        binding.go.setOnClickListener(v -> {
            AppPref.hadFiveStarChoice.set(true);
            // Report code 0 marks the store path; the feedback path uses 1.
            BuriedPointUtils.getInstance().reportFiveStar(0);
            // 跳转到应用商店
            try {
                Activity activity =getActivity();
                // startActivity throws when no app handles this market: URI, and the catch turns
                // that into a toast.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppUtils.getAppPackageName()));
                if (activity != null && intent != null) {
                    // 设置标志位，以便在新的任务中启动活动
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // pendingTimestamp is set only if startActivity returns without throwing.
                    activity.startActivity(intent);// 启动活动
                    // 保存最近跳转到应用商店的时间
                    AppPref.pendingTimestamp = System.currentTimeMillis();
                }
            }catch (Exception e){
                ToastUtils2.showToast("未找到应用商店");
            }
            // The dialog closes whether or not the store opened.
            dismissAllowingStateLoss();
        });

        // 标题标签点击事件
        binding.subtitle.setOnClickListener(v -> {
            AppPref.hadFiveStarChoice.set(true);
            BuriedPointUtils.getInstance().reportFiveStar(1);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The saved game id is read again here, so it may be null.
                FeedbackActivity.start(activity, AppPref.gameId.get());
            }
            dismissAllowingStateLoss();
        });
    }
    public final void loadGame(int gameId){
        GameEntity gameEntity= GameDb.Companion.gameDao().findById(gameId);
        if (gameEntity == null) {
            // View updates must run on the main thread, so both outcomes are posted there.
            GameUtils.runOnMainThread(this::showDefaultGame);
        }else{
            GameUtils.runOnMainThread(()->showGame(gameEntity));
        }
    }

    /**
     * 显示默认游戏图标
     */
    public final void showDefaultGame() {
        binding.trophy.setImageResource(R.mipmap.logo);
        binding.title.setText("");
    }

    /**
     * 显示游戏图标和名称
     * @param gameEntity 游戏实体对象，包含游戏图标信息
     */
    public final void showGame(GameEntity gameEntity) {
        // The entity itself is the Glide model, with the app logo as the placeholder while it
        // loads.
        Glide.with(binding.trophy)
                .load(gameEntity)
                .placeholder(R.mipmap.logo)
                .into(binding.trophy);
        binding.title.setText(gameEntity.getName());
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d("FiveStarDialog","onViewCreated");
        bindClickListeners();
        loadSavedGame();
    }
}
