/*
 * Shows one game's details screen and lets the user follow the game, share it, download it and
 * start region-based acceleration. The game arrives as Gson JSON in the "gameData" extra; initData
 * parses it, then requests the follow list and the game details, and each HTTP callback fills its
 * part of the bound layout. DownloadHelper callbacks set the main button's text and background,
 * and the accelerating flag follows that text. Acceleration goes through startAccelerate, which
 * either starts directly or puts a reward-ad dialog first. When reached, startLocalGameAccelerate
 * needs a region saved in the "GameRegionManager" preferences under the package name plus
 * "GameRegionId" before it opens AccelerateActivity.
 */
package com.mineza.sollelin.avtivity.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.ChooseLocalGameRegionAdapter;
import com.mineza.sollelin.adapter.GameStyleAdapter;
import com.mineza.sollelin.adapter.ScreenshotAdapter;
import com.mineza.sollelin.adapter.game.ExtraDetailsFunctionRecycler;
import com.mineza.sollelin.adapter.similarGamesAdapter;
import com.mineza.sollelin.avtivity.MainActivity;
import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;
import com.mineza.sollelin.avtivity.login.PreLoginActivity;
import com.mineza.sollelin.avtivity.self.RewardAdActivity;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.data.attention.AttentionListBean;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.data.gameDetails.GameDetailsBean;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.bean.ShareBean;
import com.mineza.sollelin.data.regions.RegionsBean;
import com.mineza.sollelin.databinding.ActivityGameDetailsBinding;
import com.mineza.sollelin.ui.fragment.my.MyFragment;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.GameDetailsViewModel;
import com.permissionx.guolindev.PermissionX;
import com.tencent.tauth.Tencent;

import app.data.AppPref;
import com.mineza.sollelin.network.utils.ApiHeaders;
import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.dialog.RegionDialog;
import com.mineza.sollelin.dialog.RewardAdDialog;
import com.mineza.sollelin.dialog.ShareDialog;
import com.mineza.sollelin.utils.AccelerateState;
import com.mineza.sollelin.utils.ActivityStack;
import app.util.WechatHelper;
import com.mineza.sollelin.utils.DownloadHelper;
import app.util.GsonHelper;
import com.mineza.sollelin.utils.UserInfo;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;

import com.blankj.utilcode.util.SPStaticUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import app.util.PackageUtils;

/**
 * Each instance joins ActivityStack.activities through addToActivityStack and leaves it through
 * removeFromActivityStack, the two BaseActivity overrides below.
 */
public class GameDetailsActivity extends BaseActivity {
    /**
     * Static, so the 500 ms debounce in isClickAllowed is shared by every instance of this screen
     * and by every button that calls it.
     */
    public static long lastClickTime = 0;
    public ActivityGameDetailsBinding binding;
    /**
     * Parsed from the "gameData" extra; stays null when the extra is missing or empty, which the
     * listeners and onResume check before touching it.
     */
    public ItemsBean gameItem;
    /**
     * Starts at 1 and is replaced by gameItem's id in initData; followGame, loadAttentionState and
     * loadGameDetails all send this value.
     */
    public int gameId = 1;

    /** Opens the details of one game; the screen loads the rest by the id. */
    public static void start(Context context, int gameId) {
        // Only the id is set, so the other fields of the item carry nothing from the caller;
        // loadGameDetails fetches the rest by gameId.
        ItemsBean item = new ItemsBean();
        item.setId(gameId);
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.putExtra("gameData", new Gson().toJson(item));
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
        // not an Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * Set by loadAttentionState from the server's follow list and read only there to pick the
     * follow icon and label.
     */
    public boolean followed;
    /**
     * True while the last status text from DownloadHelper contained "加速" (accelerate), false after
     * any other status; onResume combines it with the saved region to show or hide the region
     * overlay.
     */
    public boolean accelerating;
    /**
     * Per-game region store: the key is the package name plus "GameRegionId" and the value is the
     * chosen region id as a string, with empty meaning none chosen.
     */
    public SharedPreferences regionPrefs;
    public GameDetailsViewModel viewModel;
    /**
     * Holds just gameItem, because DownloadHelper takes a list and an index; index 0 is this game.
     */
    public List<ItemsBean> gameList;
    /**
     * One instance is reused for every share event; sendShareBuriedPoint overwrites its detail and
     * type before each send.
     */
    public ShareBean shareData = new ShareBean();
    public Gson gson = new Gson();
    /**
     * Filled by loadGameDetails from the cached all-games list and handed to similarGamesAdapter;
     * it is only appended to and never cleared.
     */
    public List<AllGame.GameEntityRespVoListBean> relatedGames = new ArrayList<>();

    @Override
    public void addToActivityStack() {
        ActivityStack.activities.add(this);
    }

    @Override
    public void removeFromActivityStack() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = ActivityGameDetailsBinding.inflate(getLayoutInflater());
        // With a lifecycle owner set, data-binding expressions that observe LiveData refresh in
        // step with this activity's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // ViewModelProvider hands back the same GameDetailsViewModel across configuration changes
        // for this activity.
        viewModel = new ViewModelProvider(this).get(GameDetailsViewModel.class);
        binding.setViewModel(viewModel);
        // The cast assumes introduction_bg is a shape drawable; its fill is replaced with
        // slightly_transparent before it becomes the cover shadow.
        GradientDrawable background = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.introduction_bg);
        background.setColor(ContextCompat.getColor(this, R.color.slightly_transparent));
        binding.coverShadow.setBackground(background);

        regionPrefs = getSharedPreferences("GameRegionManager", Context.MODE_PRIVATE);
        String gameDataJson = getIntent().getStringExtra("gameData");
        // An absent or empty extra returns before any request, leaving gameItem null, so the
        // status binding in bindListeners and onResume is skipped.
        if (gameDataJson == null || TextUtils.isEmpty(gameDataJson))
            return;

        // A null parse result also stops setup, so gameList and gameId are only set for a real
        // item.
        gameItem = gson.fromJson(gameDataJson, ItemsBean.class);
        if (gameItem == null)
            return;
        gameList = new ArrayList<>();
        gameList.add(gameItem);
        gameId = gameItem.getId();

        // Both results are applied to the layout in their own callbacks and touch different views,
        // so their order does not matter here.
        loadAttentionState();
        loadGameDetails();
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void bindListeners() {
        binding.guanBi.setOnClickListener(v -> finish());

        // The share button goes through the shared 500 ms debounce; a rejected tap does nothing,
        // unlike the cover button, which shows a toast.
        binding.shouCangAdd.setOnClickListener(v -> {
            if (isClickAllowed()) {
                showShareDialog();
            }
        });

        // Following goes one way only: the tap acts only while the icon shows follow_box (not yet
        // followed), and tapping a followed icon does nothing. The UI switches before the request,
        // and followGame's onError switches it back.
        binding.appIcon.setOnClickListener(v -> {
            if (HttpRequest.isLoggedIn()){
                // Drawables loaded from the same resource share one ConstantState, so this
                // equality tells whether the icon currently shows follow_box.
                if (binding.appIcon.getDrawable().getConstantState().equals(ResourcesCompat.getDrawable(getResources(), R.mipmap.follow_box,null).getConstantState())) { // 未关注时点击
                    binding.appIcon.setImageResource(R.mipmap.not_follow_box);
                    binding.appName.setText("已关注");
                    followGame();
                }
            }else {
                goToLogin();
            }
        });

        // gameItem comes from initData; when it is null no download status is bound and the button
        // keeps its layout text.
        if (null != gameItem) {
            // The isGameDetails flag is written true before every DownloadHelper use on this
            // screen: here, in the action button and in onResume.
            SPStaticUtils.put("isGameDetails", true);
            DownloadHelper.prepare(gameItem);
            DownloadHelper.bindStatus(
                    GameDetailsActivity.this,
                    gameItem.getId(),
                    gameItem.getPackageName(),
                    gameItem.getApplyType(),
                    new DownloadHelper.DownloadCallback() {
                        @Override
                        public void onBackgroundChanged(Drawable icon) {
                            binding.actionBtn.setBackground(icon);
                        }

                        @Override
                        public void onTextChanged(String status) {
                            // Any status containing "加速" (accelerate) sets accelerating, and every
                            // other status clears it.
                            if (status.contains("加速")) {
                                accelerating = true;
                                // The stored string under the game id is prepended only when both
                                // it and a saved region exist; for example, stored "X" with a
                                // saved region and status "加速中" shows "X加速中".
                                String gameName = SPStaticUtils.getString(String.valueOf(gameItem.getId()), "");
                                String region = regionPrefs.getString(gameItem.getPackageName() + "GameRegionId", "");
                                if (gameName == null || TextUtils.isEmpty(gameName) || TextUtils.isEmpty(region)) {
                                    binding.actionBtn.setText(status);
                                } else {
                                    binding.actionBtn.setText(gameName + status);
                                }
                            } else {
                                accelerating = false;
                                binding.actionBtn.setText(status);
                            }
                        }
                    },
                    binding.progress
            );
        }

        // The checks run in order. An incentive download of the same package blocks with a confirm
        // dialog, and a "等待中" (waiting) label blocks with a toast. Only after both does a
        // DownloadHelper get built for gameList index 0.
        binding.actionBtn.setOnClickListener(v -> {
            if (null != gameItem) {
                SPStaticUtils.put("isGameDetails", true);
                DownloadHelper.prepare(gameItem);
                // The match is by package name, so gameItem.getPackageName() must be non-null
                // whenever an incentive download bean exists.
                if (MyFragment.downloadBean != null && gameItem.getPackageName().equals(MyFragment.downloadBean.getPackageName())) {
                    ConfirmDialog dialog = new ConfirmDialog(GameDetailsActivity.this);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("该游戏正在激励下载，完成任务可获得vip会员，是否继续");
                    dialog.setConfirmText("继续");
                    dialog.setCancelText("取消");
                    dialog.setCancelable(true);
                    dialog.show();
                    dialog.setListener(new ConfirmDialogCallback(GameDetailsActivity.this, dialog));
                    return; // 激励下载中 阻止普通下载
                }
                // Compares against the label DownloadHelper last set, so this block depends on
                // that exact text.
                if ("等待中".equals(binding.actionBtn.getText().toString())) {
                    Toast.makeText(GameDetailsActivity.this, "等待中，请稍后继续操作", Toast.LENGTH_LONG).show();
                    return;
                }
                // gameList.get(0) is gameItem, the same item prepared above.
                DownloadHelper.prepare(gameList.get(0));
                // The instance is not kept; progress goes to binding.progress and outcomes to
                // AccelerateDownloadCallback.
                new DownloadHelper(
                        GameDetailsActivity.this,
                        gameList,
                        0,
                        new AccelerateDownloadCallback(GameDetailsActivity.this),
                        binding.progress
                );
            }
        });

        // The cover opens a region dialog that gets the regions as its third argument with true,
        // while startLocalGameAccelerate passes them second with false; RegionSwitchListener
        // handles the choice.
        binding.cover.setOnClickListener(v -> {
            if (isClickAllowed()) {
                List<RegionsBean> regions = gameItem.getRegions();
                RegionDialog dialog = new RegionDialog(this, null, regions, true);
                dialog.show();
                dialog.setOnItemClickListener(new RegionSwitchListener(GameDetailsActivity.this, dialog));
            } else {
                // Any tap within 500 ms of the previous debounce call lands here, whether that
                // earlier call was accepted or rejected.
                Toast.makeText(this, "您的操作过快，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    public final void showShareDialog() {
        // Any exception while building or showing the dialog is caught and shown as a "分享异常"
        // (share error) toast.
        try {
            // 使用带有Dialog主题的样式 R.style.RedeemDialog
            ShareDialog shareDialog = new ShareDialog(this, R.style.RedeemDialog);

            // 设置微信分享点击事件
            shareDialog.setOnWeChatClick(v -> {
                Log.e("###", "微信分享 ");
                // For WeChat the tracking event (if enabled) is sent before the share call, so it
                // goes out whether or not the share completes.
                sendShareBuriedPoint("分享官网", "微信");
                WechatHelper.getInstance().shareWebpageToWechat();
            });

            // 设置QQ分享点击事件
            shareDialog.setOnQqClick(v -> {
                Log.e("###", "QQ分享 ");
                // For QQ the tracking call is handed to shareAppToQq as a callback, so whether and
                // when it runs is up to WechatHelper; QQ results reach it through
                // onActivityResult.
                WechatHelper.getInstance().shareAppToQq(()->sendShareBuriedPoint("分享官网", "QQ"),this);
            });

            shareDialog.show();
        }catch (Exception e){
            Toast.makeText(this, "分享异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a share tracking event only when the buried-point config holds an entry with id 6
     * whose valve reads "true". Boolean.valueOf ignores case, so "True" enables it. Any other
     * text, or no such entry, leaves it disabled.
     */
    public final void sendShareBuriedPoint(String shareDetail, String shareType) {
        boolean enabled = false;
        // Stops at the first entry with id 6; any later entries with the same id are ignored.
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            if (AppPref.buriedConfigList.get().get(i).getId() == 6) {
                enabled = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (enabled)
        {
            shareData.setShareDetail(shareDetail);
            shareData.setShareType(shareType);
            // Every result handler is empty, so the send is fire-and-forget and failures are not
            // reported anywhere.
            HttpRequest<BuriedPointBean> request = new HttpRequest<>(this, UrlName.JsonApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String msg, BuriedPointBean data) {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onFail(int code, String msg, String path) {
                }

                @Override
                public void onHttpError(int code, String msg) {
                }

                @Override
                public void onNull() {
                }
            }, BuriedPointBean.class, true);
            // serverID "6" matches the config id checked above.
            request.addParam("serverID", "6");
            // The payload is the shareData JSON encrypted with aesEncryptEcb, using the device id
            // from ApiHeaders as the key argument.
            request.addParam("data", CryptoUtils.aesEncryptEcb(GsonHelper.toJson(shareData), ApiHeaders.getDeviceId()));
            request.execute();
        }
    }

    /**
     * Opens AccelerateActivity for gameItem, first asking for a region if none is saved.
     * READ_PHONE_STATE is requested each time; grant and denial both start acceleration, and only
     * the stored applyReadPhone flag differs. accType and isAdWait are passed through as extras.
     */
    public final void startLocalGameAccelerate(TextView tv, boolean accType, boolean isReAccelerationRequest, boolean isAdWait) {
        SharedPreferences regionManager = this.getSharedPreferences("GameRegionManager", Context.MODE_PRIVATE);
        // Same key as regionPrefs uses; an empty value means no region has been chosen yet.
        String spRegionId = regionManager.getString(gameItem.getPackageName() + "GameRegionId", "");
        if (TextUtils.isEmpty(spRegionId)) {
            // The regions go in as the second argument with null third and false, the picking mode
            // paired with LocalRegionClickListener.
            RegionDialog rDialog = new RegionDialog(GameDetailsActivity.this, gameItem.getRegions(), null, false);
            rDialog.show();
            rDialog.setOnItemClickListener(new ChooseLocalGameRegionAdapter.LocalRegionClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String selectedRegionId = String.valueOf(gameItem.getRegions().get(position).getRegionId());
                    // commit writes synchronously, so the region is stored before the permission
                    // prompt and the activity start.
                    regionManager.edit().putString(gameItem.getPackageName() + "GameRegionId", selectedRegionId).commit();
                    tv.setText(gameItem.getRegions().get(position).getRegionName());
                    rDialog.dismiss();
                    // 检测READ_PHONE_STATE权限
                    PermissionX.init(GameDetailsActivity.this)
                        .permissions(Manifest.permission.READ_PHONE_STATE)
                        .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) { // 开启了READ_PHONE_STATE权限
                            // "country" is "1" only when the region id is exactly "3", otherwise
                            // "2"; for example id "3" gives "1" and id "12" gives "2".
                            String applyType = "3".equals(selectedRegionId) ? "1" : "2";
                            SPStaticUtils.put("applyReadPhone", true);
                            Intent intent = new Intent();
                            intent.putExtra("gameId", String.valueOf(gameItem.getId()));
                            intent.putExtra("packageName", gameItem.getPackageName());
                            intent.putExtra("gameName", gameItem.getName());
                            intent.putExtra("regionId", selectedRegionId);
                            intent.putExtra("country", applyType);
                            intent.putExtra("iconUrl", gameItem.getIconUrl());
                            intent.putExtra("connectType", gameItem.getConnectType());
                            intent.putExtra("applyType", gameItem.getApplyType());
                            // Unlike the saved-region branch, this path sets no
                            // isUseReAccelerationRequest extra.
                            intent.putExtra("accType", accType);
                            intent.putExtra("adWait", isAdWait);
                            if (gameItem.getRegions().size() >= 1) {
                                // position indexes the same list the user picked from, so this
                                // name matches the region just stored.
                                intent.putExtra("regions", gameItem.getRegions().get(position).getRegionName());
                            }
                            // The full game JSON goes along too, so AccelerateActivity receives
                            // the same item data this screen holds.
                            intent.putExtra("gameData", gson.toJson(gameItem));
                            intent.setClass(GameDetailsActivity.this, AccelerateActivity.class);
                            startActivity(intent);
                        } else { // 拒绝了READ_PHONE_STATE权限
                            String regionParam = "3".equals(selectedRegionId) ? "1" : "2";
                            // Denial changes only the stored flag; the intent is built the same
                            // way as on grant.
                            SPStaticUtils.put("applyReadPhone", false);
                            Intent intent = new Intent();
                            intent.putExtra("gameId", String.valueOf(gameItem.getId()));
                            intent.putExtra("packageName", gameItem.getPackageName());
                            intent.putExtra("gameName", gameItem.getName());
                            intent.putExtra("regionId", selectedRegionId);
                            intent.putExtra("country", regionParam);
                            intent.putExtra("iconUrl", gameItem.getIconUrl());
                            intent.putExtra("connectType", gameItem.getConnectType());
                            intent.putExtra("applyType", gameItem.getApplyType());
                            intent.putExtra("accType", accType);
                            intent.putExtra("adWait", isAdWait);
                            if (gameItem.getRegions().size() >= 1) {
                                intent.putExtra("regions", gameItem.getRegions().get(position).getRegionName());
                            }
                            intent.putExtra("gameData", gson.toJson(gameItem));
                            intent.setClass(GameDetailsActivity.this, AccelerateActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            });
        } else { // 正常跳转
            // 检测READ_PHONE_STATE权限
            PermissionX.init(GameDetailsActivity.this).permissions(Manifest.permission.READ_PHONE_STATE)
                .request((allGranted, grantedList, deniedList) -> {
                    // spRegionId was read before the prompt and is captured by this lambda.
                    if (allGranted) { // 开启了READ_PHONE_STATE权限
                        Log.e("###", "startLocalGameAccelerate ");
                        SPStaticUtils.put("applyReadPhone", true);
                        String applyType = "3".equals(spRegionId) ? "1" : "2";
                        Intent intent = new Intent();
                        intent.putExtra("gameId", String.valueOf(gameItem.getId()));
                        intent.putExtra("packageName", gameItem.getPackageName());
                        intent.putExtra("gameName", gameItem.getName());
                        intent.putExtra("regionId", spRegionId);
                        intent.putExtra("country", applyType);
                        intent.putExtra("iconUrl", gameItem.getIconUrl());
                        intent.putExtra("connectType", gameItem.getConnectType());
                        intent.putExtra("applyType", gameItem.getApplyType());
                        intent.putExtra("accType", accType);
                        intent.putExtra("adWait", isAdWait);
                        // Only this saved-region path forwards isReAccelerationRequest.
                        intent.putExtra("isUseReAccelerationRequest", isReAccelerationRequest);
                        if (gameItem.getRegions().size() >= 1) {
                            // The region name is found by matching the stored id against each
                            // region's id; with no match no "regions" extra is added. For example,
                            // stored "5" with regions 2 and 5 gives the second entry's name.
                            String current = regionManager.getString(gameItem.getPackageName() + "GameRegionId", "");
                            if (!TextUtils.isEmpty(current)) {
                                for (int j = 0; j < gameItem.getRegions().size(); j++) {
                                    if (current.equals(String.valueOf(gameItem.getRegions().get(j).getRegionId()))) {
                                        intent.putExtra("regions", gameItem.getRegions().get(j).getRegionName());
                                        break;
                                    }
                                }
                            }
                        }
                        intent.putExtra("gameData", gson.toJson(gameItem));
                        intent.setClass(GameDetailsActivity.this, AccelerateActivity.class);
                        startActivity(intent);
                    } else { // 拒绝了READ_PHONE_STATE权限
                        String regionParam = "3".equals(spRegionId) ? "1" : "2";
                        // Mirrors the grant branch except that applyReadPhone is stored as false.
                        SPStaticUtils.put("applyReadPhone", false);
                        Intent intent = new Intent();
                        intent.putExtra("gameId", String.valueOf(gameItem.getId()));
                        intent.putExtra("packageName", gameItem.getPackageName());
                        intent.putExtra("gameName", gameItem.getName());
                        intent.putExtra("regionId", spRegionId);
                        intent.putExtra("country", regionParam);
                        intent.putExtra("iconUrl", gameItem.getIconUrl());
                        intent.putExtra("connectType", gameItem.getConnectType());
                        intent.putExtra("applyType", gameItem.getApplyType());
                        intent.putExtra("accType", accType);
                        intent.putExtra("adWait", isAdWait);
                        intent.putExtra("isUseReAccelerationRequest", isReAccelerationRequest);
                        if (gameItem.getRegions().size() >= 1) {
                            String current = regionManager.getString(gameItem.getPackageName() + "GameRegionId", "");
                            if (!TextUtils.isEmpty(current)) {
                                for (int j = 0; j < gameItem.getRegions().size(); j++) {
                                    if (current.equals(String.valueOf(gameItem.getRegions().get(j).getRegionId()))) {
                                        intent.putExtra("regions", gameItem.getRegions().get(j).getRegionName());
                                        break;
                                    }
                                }
                            }
                        }
                        intent.putExtra("gameData", gson.toJson(gameItem));
                        intent.setClass(GameDetailsActivity.this, AccelerateActivity.class);
                        startActivity(intent);
                    }
                });
        }
    }

    /**
     * Both static helpers just forward to the instance methods of the given activity.
     */
    public static void stopAccelerateStatic(GameDetailsActivity activity, Context context) {
        activity.stopAccelerateService(context);
    }
    public static void startAccelerateStatic(GameDetailsActivity activity, int accelerateType, TextView gameIcon,boolean isReAccelerationRequest) {
        activity.startAccelerate(accelerateType, gameIcon,isReAccelerationRequest);
    }

    /**
     * Clears AccelerateActivity.currentGameId so onStart no longer matches any game as the one
     * accelerating, stops AccelerateState, then stops the service when an intent is stored.
     */
    public final void stopAccelerateService(Context context) {
        AccelerateActivity.currentGameId = "";
        AccelerateState.stop(context);
        AccelerateState.stop(context);
        // The null check skips stopService when AccelerateActivity holds no vpnIntent.
        if (AccelerateActivity.vpnIntent != null) {
            context.stopService(AccelerateActivity.vpnIntent);
        }
    }

    /**
     * @param accelerateType 为 3 时直接本地区域加速
     */
    public final void startAccelerate(int accelerateType, TextView gameIcon,boolean isReAccelerationRequest) {
        // Users with vip == 1 and type 3 go straight to startLocalGameAccelerate. Others starting
        // fresh must pass the reward-ad dialog, and re-acceleration requests are gated by a
        // 10-minute window and the counter in UserInfo.
        Log.d("MyFragment",UserInfo.vip+"---"+accelerateType);
        if (UserInfo.vip == 1 || accelerateType == 3) {
            startLocalGameAccelerate(gameIcon, false, isReAccelerationRequest, false); // 本地区域加速
        } else {
            if (isReAccelerationRequest){
                long currentTimeMillis = new Date().getTime();
                // Elapsed whole minutes come from integer division; 9 min 59 s gives 9 and stays
                // in the window, while 10 min gives 10 and resets it, setting the counter to 5 and
                // showing the ad dialog.
                if (Math.abs((currentTimeMillis - UserInfo.reAccelerationTime)/60000) >= 10){ // 超过十分钟重置
                    UserInfo.reAccelerationTime = new Date().getTime();
                    UserInfo.reAccelerationNum = 5;
                    SPStaticUtils.put("isReAccelerationNum",false);
                    showRewardAdDialog(GameDetailsActivity.this, gameIcon,isReAccelerationRequest);
                }else {
                    // Inside the window the ad dialog appears when reAccelerationNum is a multiple
                    // of 5, for example 5, 10 or 0; otherwise acceleration starts directly with
                    // accType true. This method changes the counter only on reset.
                    if (UserInfo.reAccelerationNum %5 == 0){
                        SPStaticUtils.put("isReAccelerationNum",true);
                        showRewardAdDialog(GameDetailsActivity.this, gameIcon,isReAccelerationRequest);
                    }else {
                        SPStaticUtils.put("isReAccelerationNum",false);
                        startLocalGameAccelerate(gameIcon, true, true, false); // 本地区域加速
                    }
                }
            }else {
                showRewardAdDialog(GameDetailsActivity.this, gameIcon,isReAccelerationRequest);
            }
        }
    }

    /**
     * adCount is read once from UserInfo.rewardCount when the dialog is built, so both buttons
     * decide on that snapshot. With 3 or more, Watch goes straight to acceleration with adWait
     * true and the action button plays the ad; with fewer, Watch plays the ad and the action
     * button leaves for the main screen.
     */
    public final void showRewardAdDialog(Context context, TextView tv,boolean isReAccelerationRequest) {
        Log.e("###", "看激励视频加速 ");
        int adCount = UserInfo.rewardCount;
        RewardAdDialog rewardAdDialog = new RewardAdDialog(context, adCount);
        rewardAdDialog.setOnWatchClickListener(v -> {
            if (adCount >= 3) {
                startLocalGameAccelerate(tv, true, isReAccelerationRequest, true); // 本地区域加速
                rewardAdDialog.dismiss();
            } else {
                // The state is set to "wait" before RewardAdActivity starts, so the polling thread
                // below cannot read a stale result left by an earlier ad.
                RewardAdActivity.rewardState = "wait"; // 设置监听状态
                Intent intent = new Intent();
                intent.putExtra("type", "2");
                intent.setClass(context, RewardAdActivity.class);
                context.startActivity(intent);
                rewardAdDialog.dismiss();
                // Polls the static rewardState once per second off the main thread until
                // RewardAdActivity changes it. Only "success" starts acceleration, posted to the
                // UI thread, so context must be an Activity for the cast.
                new Thread(() -> {
                    while ("wait".equals(RewardAdActivity.rewardState)) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("success".equals(RewardAdActivity.rewardState)) { // 监听激励视频回调
                        ((Activity)context).runOnUiThread(()->startLocalGameAccelerate(tv, true, isReAccelerationRequest, false)); // 本地区域加速
                    }
                }).start();
            }
        });
        // Closing posts "jumpToMyFragment" on EventBus, dismisses the dialog and opens the
        // ui.activity.main.MainActivity screen.
        rewardAdDialog.setOnCloseClickListener(v -> {
            EventBus.getDefault().post("jumpToMyFragment");
            rewardAdDialog.dismiss();
            if (!GameDetailsActivity.class.getName().contains("MainActivity")) {
                Intent intent = new Intent(GameDetailsActivity.this, com.mineza.sollelin.ui.activity.main.MainActivity.class);
                startActivity(intent);
            }
        });
        rewardAdDialog.setOnActionClickListener(v -> {
            // With 3 or more counted, the action button plays the ad with the same polling as
            // Watch; below 3 it posts "jumpToActionFragment" and opens the main screen instead.
            if (adCount >= 3) {
                RewardAdActivity.rewardState = "wait"; // 设置监听状态
                Intent intent = new Intent();
                intent.putExtra("type", "2");
                intent.setClass(context, RewardAdActivity.class);
                context.startActivity(intent);
                rewardAdDialog.dismiss();
                new Thread(() -> {
                    while ("wait".equals(RewardAdActivity.rewardState)) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("success".equals(RewardAdActivity.rewardState)) { // 监听激励视频回调
                        ((Activity)context).runOnUiThread(()->startLocalGameAccelerate(tv, true, isReAccelerationRequest, false)); // 本地区域加速
                    }
                }).start();
            } else {
                EventBus.getDefault().post("jumpToActionFragment");
                rewardAdDialog.dismiss();
                if (!GameDetailsActivity.class.getName().contains("MainActivity")) {
                    Intent intent = new Intent(GameDetailsActivity.this, com.mineza.sollelin.ui.activity.main.MainActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the follow request for gameId after the caller has already switched the UI. Only
     * onError restores follow_box and "关注" (follow), through runOnUiThread so the views change on
     * the main thread; onFail and onHttpError leave the followed look in place.
     */
    public final void followGame() {
        HttpRequest<Void> request = new HttpRequest<>(this, UrlName.AttentionGame, new HttpRequestResultHandler<Void>() {
            @Override
            public void onSuccess(String msg, Void v) {
            }
            @Override
            public void onNull() {
            }
            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> {
                    binding.appIcon.setImageResource(R.mipmap.follow_box);
                    binding.appName.setText("关注");
                });
            }
            @Override
            public void onFail(int code, String msg, String path) {
            }
            @Override
            public void onHttpError(int code, String msg) {
            }
        }, Void.class, true);
        request.addParam("gameId", gameId);
        request.execute();
    }

    /**
     * Fetches the user's follow list and sets the icon and label. followed becomes true at the
     * first item matching gameId, and each non-matching item before it sets false. An empty list
     * leaves the previous value, false at first, and a null response shows the unfollowed state.
     */
    public final void loadAttentionState() {
        HttpRequest<AttentionListBean> request = new HttpRequest<>(this, UrlName.AttentionList, new HttpRequestResultHandler<AttentionListBean>() {
            @Override
            public void onSuccess(String msg, AttentionListBean data) {
                if (data != null) {
                    List<AttentionListBean.ListBean> attentionList = data.getList();
                    for (AttentionListBean.ListBean item : attentionList) {
                        if (item.getGameId() == gameId) {
                            followed = true;
                            break;
                        } else {
                            followed = false;
                        }
                    }
                    if (followed) {
                        binding.appIcon.setImageResource(R.mipmap.not_follow_box);
                        binding.appName.setText("已关注");
                    } else {
                        binding.appIcon.setImageResource(R.mipmap.follow_box);
                        binding.appName.setText("关注");
                    }
                } else {
                    binding.appIcon.setImageResource(R.mipmap.follow_box);
                    binding.appName.setText("关注");
                }
            }
            @Override
            public void onNull() {
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onFail(int code, String msg, String path) {
            }
            @Override
            public void onHttpError(int code, String msg) {
            }
        }, AttentionListBean.class, true, false);
        request.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the Tencent SDK with WechatHelper's qqShareListener, so QQ
        // share outcomes reach that listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, WechatHelper.getInstance().qqShareListener);
    }

    @Override
    public void onResume() {
        // Rebinds download status on each return to the screen. A status containing "下载"
        // (download) also resets the button background and clears the saved region for this
        // package, so the next acceleration asks for a region again.
        super.onResume();
        if (null != gameItem) {
            SPStaticUtils.put("isGameDetails", true);
            DownloadHelper.prepare(gameItem);
            DownloadHelper.bindStatus(
                    GameDetailsActivity.this,
                    gameItem.getId(),
                    gameItem.getPackageName(),
                    gameItem.getApplyType(),
                    new DownloadHelper.DownloadCallback() {
                        @Override
                        public void onBackgroundChanged(Drawable icon) {
                            binding.actionBtn.setBackground(icon);
                        }

                        @Override
                        public void onTextChanged(String status) {
                            // "下载" is tested before "加速", so a status containing both takes the
                            // download branch.
                            if (status.contains("下载")) {
                                binding.actionBtn.setBackgroundResource(R.drawable.game_box);
                                binding.actionBtn.setText(status);
                                SharedPreferences.Editor editor = regionPrefs.edit();
                                editor.putString(gameItem.getPackageName() + "GameRegionId", "");
                                // apply writes to disk in the background but updates the in-memory
                                // preferences at once, so the region check below already sees the
                                // cleared value.
                                editor.apply();
                            } else if (status.contains("加速")) {
                                accelerating = true;
                                String gameName = SPStaticUtils.getString(String.valueOf(gameItem.getId()), "");
                                String region = regionPrefs.getString(gameItem.getPackageName() + "GameRegionId", "");
                                if (gameName == null || TextUtils.isEmpty(gameName) || TextUtils.isEmpty(region)) {
                                    binding.actionBtn.setText(status);
                                } else {
                                    binding.actionBtn.setText(gameName + status);
                                }
                            } else {
                                accelerating = false;
                                binding.actionBtn.setText(status);
                            }
                        }
                    },
                    binding.progress
            );

            // The cover, shouCang and bottom group show only with a saved region and accelerating
            // true; accelerating holds whatever the status callbacks, including those bound in
            // bindListeners, have set by this point.
            if (!TextUtils.isEmpty(regionPrefs.getString(gameItem.getPackageName() + "GameRegionId", "")) && accelerating) {
                binding.cover.setVisibility(View.VISIBLE);
                binding.shouCang.setVisibility(View.VISIBLE);
                binding.vernBottomGroup.setVisibility(View.VISIBLE);
            } else {
                binding.cover.setVisibility(View.GONE);
                binding.shouCang.setVisibility(View.GONE);
                binding.vernBottomGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so this label is a first value that the status callbacks
        // bound in onResume can overwrite. It reads "加速中" (accelerating) only when currentGameId
        // equals this game's id and AccelerateState reports an active run.
        if (gameItem != null && AccelerateActivity.currentGameId.equals(String.valueOf(gameItem.getId())) && AccelerateState.isAccelerating()) {
            binding.actionBtn.setText("加速中");
        } else {
            binding.actionBtn.setText("加速");
        }
    }

    /**
     * Returns true when at least 500 ms passed since the previous call. lastClickTime updates on
     * every call, rejected ones included, so steady tapping keeps being rejected; calls at 1000,
     * 1300, 1700 and 2300 ms give true, false, false and true.
     */
    public boolean isClickAllowed() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isAllowed = (currentTimeMillis - lastClickTime) >= 500; // 500ms 防抖
        lastClickTime = currentTimeMillis;
        return isAllowed;
    }

    /**
     * Requests the details for gameId and fills the screen; a null body shows placeholders and
     * hides the related-games section. onNull only logs and the error handlers are empty, so those
     * cases leave the layout untouched.
     */
    public final void loadGameDetails() {
        HttpRequest<GameDetailsBean> request = new HttpRequest<>(this, UrlName.MobileGameDetailsList, new HttpRequestResultHandler<GameDetailsBean>() {
            @Override
            public void onSuccess(String msg, GameDetailsBean data) {
                if (data != null) {
                    LinearLayoutManager tagLayoutManager = new LinearLayoutManager(GameDetailsActivity.this);
                    tagLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    binding.recyclerView.setLayoutManager(tagLayoutManager);
                    GameStyleAdapter tagAdapter = new GameStyleAdapter(data.getStyle(), 2);
                    binding.recyclerView.setAdapter(tagAdapter);

                    // The icon comes from the network URL when gameItem has no package name.
                    // Otherwise the installed app's icon from PackageUtils is used, falling back
                    // to the URL when that returns null; R.drawable.icon shows while loading.
                    if (null == gameItem.getPackageName()) {
                        Glide.with(GameDetailsActivity.this).load(data.getIconUrl()).placeholder(R.drawable.icon).into(binding.imgAvatar);
                    } else {
                        if (null != PackageUtils.getAppIcon(gameItem.getPackageName())) {
                            Glide.with(GameDetailsActivity.this).load(PackageUtils.getAppIcon(gameItem.getPackageName())).placeholder(R.drawable.icon).into(binding.imgAvatar);
                        } else {
                            Glide.with(GameDetailsActivity.this).load(data.getIconUrl()).placeholder(R.drawable.icon).into(binding.imgAvatar);
                        }
                    }

                    // The title joins the game name and the first region name with "-", for
                    // example "Name-Region"; with a null or empty region list only the name is
                    // shown.
                    if (data.getRegions() != null) {
                        if (data.getRegions().size() >= 1) {
                            binding.tvLoudongdizi.setText(data.getName() + "-" + data.getRegions().get(0).getRegionName());
                        } else {
                            binding.tvLoudongdizi.setText(data.getName());
                        }
                    } else {
                        binding.tvLoudongdizi.setText(data.getName());
                    }

                    // 适配便捷功能
                    if (data.getGameExtraContents() != null && data.getGameExtraContents().size() > 0) {
                        // 如果有 添加adapter数据 并将表格显示
                        binding.evalList.setVisibility(View.VISIBLE);
                        LinearLayoutManager buttonLayoutManager = new LinearLayoutManager(GameDetailsActivity.this);
                        buttonLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        binding.evalList.setLayoutManager(buttonLayoutManager);
                        // Besides the extra contents, the adapter gets gameItem's id and name.
                        ExtraDetailsFunctionRecycler buttonAdapter = new ExtraDetailsFunctionRecycler(GameDetailsActivity.this, data.getGameExtraContents(), gameItem.getId(), gameItem.getName());
                        binding.evalList.setAdapter(buttonAdapter);
                    } else {
                        // 无 则表格隐藏
                        binding.evalList.setVisibility(View.GONE);
                    }

                    // display_failed_img serves as both placeholder and error image.
                    Glide.with(GameDetailsActivity.this).load(data.getGameImage()).placeholder(R.mipmap.display_failed_img).error(R.mipmap.display_failed_img).into(binding.avatarTag);
                    binding.gundongdizi.setText(data.getGameTxt());

                    LinearLayoutManager introductionLayoutManager = new LinearLayoutManager(GameDetailsActivity.this);
                    introductionLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    binding.rvPinglun.setLayoutManager(introductionLayoutManager);
                    // Screenshot URLs go in the second argument with an empty resource list and
                    // true; the null branch below reverses this with local images and false.
                    ScreenshotAdapter introductionAdapter = new ScreenshotAdapter(GameDetailsActivity.this, data.getGameDetailsImageList(), new ArrayList<>(), true);
                    binding.rvPinglun.setAdapter(introductionAdapter);

                    // The details block must be non-null for these five labels.
                    binding.extraInfo.setText("游戏版本 " + data.getGameDetails().getApkVersion());
                    binding.evalLowerTxv.setText("文件大小 " + data.getGameDetails().getApkSize());
                    binding.tvPercentEmp.setText("更新时间 " + data.getGameDetails().getApkUpdateTime());
                    binding.descText.setText("开发者 " + data.getGameDetails().getDevelopers());
                    binding.subTitle.setText("系统要求 " + data.getGameDetails().getSystemDescription());

                    // 相关游戏列表数据
                    SharedPreferences sh = getSharedPreferences("AllGameData",MODE_PRIVATE);
                    // Related games come from the cached all-games JSON under "AllGameData" and
                    // "AllGameBean", not from this response; Gson returns null for an empty
                    // string, so with no cache nothing is added.
                    String allGameStr = sh.getString("AllGameBean","");
                    AllGame gameBean = gson.fromJson(allGameStr, AllGame.class);
                    if (gameBean != null) for (AllGame.GameEntityRespVoListBean bean : gameBean.getGameEntityRespVoList()) {
                        // A cached game is kept when its id appears in data.getRelatedGame(); the
                        // result follows the cache's order, not the related list's.
                        if (data.getRelatedGame().contains(bean.getId())) {
                            relatedGames.add(bean);
                        }
                    }

                    // The section is shown even when no cached game matched, leaving an empty
                    // list.
                    binding.name.setVisibility(View.VISIBLE);
                    binding.similar.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GameDetailsActivity.this);
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    binding.similar.setLayoutManager(linearLayoutManager);

                    //创建适配器
                    similarGamesAdapter adapter = new similarGamesAdapter(GameDetailsActivity.this, relatedGames);
                    //为列表添加适配器
                    binding.similar.setAdapter(adapter);

                } else {
                    // Null data gets fixed placeholders: "暂无介绍" (no introduction), three failure
                    // images in the screenshot list, "无" (none) in each detail field, and the
                    // related section hidden.
                    Log.e("###", "getGameDetailsData  onSuccess: gameDetailsBean == null");
                    binding.avatarTag.setImageResource(R.mipmap.display_failed_img); // 图片显示失败图片
                    binding.gundongdizi.setText("暂无介绍"); // 图片介绍显示 无
                    binding.evalList.setVisibility(View.GONE); // 便捷功能部分隐藏

                    LinearLayoutManager introductionLayoutManager = new LinearLayoutManager(GameDetailsActivity.this);
                    introductionLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    binding.rvPinglun.setLayoutManager(introductionLayoutManager); // 截图演示列表显示失败图片
                    List<Integer> imageList = new ArrayList<>();
                    imageList.add(R.mipmap.display_failed_img);
                    imageList.add(R.mipmap.display_failed_img);
                    imageList.add(R.mipmap.display_failed_img);
                    ScreenshotAdapter introductionAdapter = new ScreenshotAdapter(GameDetailsActivity.this, new ArrayList<>(), imageList, false);
                    binding.rvPinglun.setAdapter(introductionAdapter);

                    binding.extraInfo.setText("游戏版本 无");
                    binding.evalLowerTxv.setText("文件大小  无");
                    binding.tvPercentEmp.setText("更新时间  无");
                    binding.descText.setText("开发者  无");
                    binding.subTitle.setText("系统要求  无");

                    binding.name.setVisibility(View.GONE);
                    binding.similar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNull() {
                Log.e("###", "getGameDetailsData  onNull ");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onFail(int code, String msg, String path) {
            }

            @Override
            public void onHttpError(int code, String msg) {
            }

        }, GameDetailsBean.class, true, false);
        // By now gameId is gameItem's id, because initData returns before this call when gameItem
        // is missing.
        request.addParam("gameId",gameId);
        request.execute();
    }

    /**
     * Opens PreLoginActivity without finishing this screen, so going back returns here.
     */
    public final void goToLogin() {
        Intent intent =new Intent();
        intent.setClass(GameDetailsActivity.this, PreLoginActivity.class);
        startActivity(intent);
    }
}
