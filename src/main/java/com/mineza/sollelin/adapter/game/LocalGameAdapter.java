/*
 * Builds the home list of games: header rows for a carousel, an announcement fetched on bind and
 * an acceleration-mode switch, then one row per game, then an apply row or an empty-state row.
 * Games with several regions get a row with a region picker; the other rows always use their first
 * region. A tap on a row or a carousel entry passes through a chain of checks (HttpRequest
 * availability and connection, running downloads, forced update, region, real-name status,
 * switching from another game, a reward-ad gate) before an intent carrying the game's data starts
 * AccelerateActivity. State moves through SharedPreferences, static fields of other classes and
 * EventBus string events.
 */
package com.mineza.sollelin.adapter.game;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.d.lib.slidelayout.SlideLayout;
import com.google.gson.Gson;
import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.BannerImageLoader;
import com.mineza.sollelin.adapter.ChooseLocalGameRegionAdapter;
import com.mineza.sollelin.adapter.GameStyleAdapter;
import com.mineza.sollelin.avtivity.ApplyAccelerateActivity;
import com.mineza.sollelin.avtivity.MainActivity;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;
import com.mineza.sollelin.avtivity.login.PreLoginActivity;
import com.mineza.sollelin.avtivity.self.RewardAdActivity;
import com.mineza.sollelin.avtivity.user.GameDetailsActivity;
import com.mineza.sollelin.avtivity.user.UserVerificationActivity;
import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.bean.ClickGameItemBean;
import com.mineza.sollelin.data.DownloadBean;
import com.mineza.sollelin.bean.PopUpsReqVo;
import com.mineza.sollelin.data.SupportDownloadBean;
import com.mineza.sollelin.data.regions.RegionsBean;
import app.data.AppPref;
import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.network.utils.ApiHeaders;
import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.dialog.RegionDialog;
import com.mineza.sollelin.dialog.RewardAdDialog;
import com.mineza.sollelin.utils.AccelerateState;
import com.mineza.sollelin.utils.ApkDownloader;
import app.util.ClickThrottle;
import app.util.PackageUtils;
import app.util.GameUtils;
import app.util.GsonHelper;
import com.mineza.sollelin.utils.UserInfo;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.view.MarqueeTextView;
import com.permissionx.guolindev.PermissionX;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder tells rows apart with instanceof
 * checks on the holder classes below instead of a typed holder. getItemViewType and
 * onCreateViewHolder must therefore agree on which holder class each type constant creates, or a
 * row would be bound by the wrong branch.
 */
public class LocalGameAdapter extends RecyclerView.Adapter {

    /**
     * Row kinds returned by getItemViewType. onCreateViewHolder maps each one to a layout and
     * holder, and TYPE_APPLY falls to the final else branch there, so any value not listed also
     * produces an apply row.
     */
    private static final int TYPE_BANNER = 0;     // 轮播图
    private static final int TYPE_GAME_GLOBAL = 1;
    private static final int TYPE_GAME_INLAND = 2;
    private static final int TYPE_ACTION_MESSAGE = 3; // 消息推送
    private static final int TYPE_NULL = 4;
    private static final int TYPE_APPLY = 5;
    private static final int TYPE_MODE = 6;

    /**
     * 防重复，时间间隔 500ms
     */
    public static long lastClickTime;

    /**
     * Opened in onCreateViewHolder, so it is null until the first holder is created. Every region
     * lookup in this class keys it by package name plus "GameRegionId" and stores the region id as
     * a string, which later code compares against String.valueOf of each region's numeric id.
     */
    public SharedPreferences regionSharedPreferences;//区服
    /**
     * Also reopened for each holder created. The delete action writes false under the bare package
     * name; nothing else in this class reads or writes it.
     */
    public SharedPreferences allGameSharedPreferences;
    /**
     * Assigned only inside the update click paths. startDownload dereferences it directly, so one
     * of those paths must have assigned it before startDownload runs. Keys used on it append
     * "GamePackageName", "incentive" or "AlreadyDownLength" to a package name.
     */
    public SharedPreferences downloadSharedPreferences;
    /**
     * Scratch results of the version checks. forceUpdateRequired and hasNewVersion are written by
     * accelerateFromHolder, and forceUpdate and updateAvailable by checkAndAccelerate. Each method
     * recomputes its pair before reading it, so the values carry no meaning between calls.
     */
    public boolean forceUpdateRequired;
    public boolean forceUpdate;
    public boolean hasNewVersion;
    public boolean updateAvailable;
    public ApkDownloader downloadUtil;
    /**
     * Number of rows before the first game. Every game index is the adapter position minus this
     * value, and the three header types are returned only when it is greater than 1. The
     * constructor always overwrites the default of 1.
     */
    public int headerCount = 1;  // 头部数量
    /**
     * Shared by both report methods. Each overwrites all six fields before sending, so the bean
     * only ever reflects the most recent report.
     */
    public ClickGameItemBean clickGameItemBean = new ClickGameItemBean();
    public Gson gson = new Gson();
    /**
     * Gate for the forced-update prompt in accelerateFromHolder, which only ever sets it to true.
     * When another writer has set it to false, one pass skips the prompt and then restores the
     * flag.
     */
    public boolean allowAccelerate = true;
    /**
     * Snapshot of AccelerateState.isAccelerating() taken in accelerateFromHolder. The
     * forced-update prompt is suppressed while acceleration is running.
     */
    public boolean vpnStatus = false;
    public Context context;
    /**
     * Both lists are held by reference. getItemCount and the banner binding call size() on them,
     * so neither may be null. Indexes into gameList are always adapter positions minus
     * headerCount.
     */
    public List<AllGame.GameEntityRespVoListBean> gameList;
    public List<AllGame.GameCarouselVosBean> carouselList;
    /**
     * Invoked by the mode row's switch button. The adapter never changes the mode flag itself, so
     * the row's text only changes when it is bound again.
     */
    public RefreshListener refreshListener;

    public interface RefreshListener {
        /**
         * 刷新
         */
        void onRefresh();
    }

    /**
     * Stores the arguments without validation. The count argument becomes headerCount, which
     * decides whether header rows exist at all.
     */
    public LocalGameAdapter(Context context, List<AllGame.GameEntityRespVoListBean> itemsList,
                            List<AllGame.GameCarouselVosBean> carouselList, int count, RefreshListener refreshListener) {
        this.context = context;
        this.gameList = itemsList;
        this.carouselList = carouselList;
        this.headerCount = count;
        this.refreshListener = refreshListener;
    }

    /**
     * Returns true when at least 500 ms have passed since the previous call, and records the
     * current time on every call, whether accepted or refused. Because lastClickTime starts at 0,
     * the first tap passes. Taps at 1000, 1300 and 1700 ms leave gaps of 300 and 400 ms, so both
     * later taps are refused even though 700 ms separate the first and third. The timestamp is
     * static, so all adapter instances share one window.
     */
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        long timeDifference = currentTime - lastClickTime;
        boolean clickAllowed = timeDifference >= 500;
        lastClickTime = currentTime;
        return clickAllowed;
    }

    // 是否有已连接的 WiFi 或移动网络
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
        if (allNetworkInfo != null) {
            for (int i = 0; i < allNetworkInfo.length; i++) {
                if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    NetworkInfo info = allNetworkInfo[i];
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    }
                    if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reopening the preferences here guarantees they exist before any bind or click path reads
        // them, since a holder always exists before it is bound.
        regionSharedPreferences = context.getSharedPreferences("GameRegionManager", Context.MODE_PRIVATE);
        allGameSharedPreferences = context.getSharedPreferences("AllGameData", Context.MODE_PRIVATE);

        // Each type constant picks a layout and holder class. onBindViewHolder later recognizes
        // the row by that holder class, not by the view type.
        if (viewType == TYPE_BANNER) {
            // 加速 轮播图
            return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.header_view_banner, parent, false));
        } else if (viewType == TYPE_ACTION_MESSAGE) {
            return new ActionMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_action_message, parent, false));
        } else if (viewType == TYPE_MODE) {
            return new ModeViewHolder(LayoutInflater.from(context).inflate(R.layout.acc_mode_item, parent, false));
        } else if (viewType == TYPE_GAME_GLOBAL) {
            return new GameViewHolder(LayoutInflater.from(context).inflate(R.layout.game_local_list_item, parent, false));
        } else if (viewType == TYPE_GAME_INLAND) {
            return new InlandGameViewHolder(LayoutInflater.from(context).inflate(R.layout.game_local_inland_list_item, parent, false));
        } else if (viewType == TYPE_NULL) {
            return new NullGameViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_null_game, parent, false));
        } else {
            // 立即申请
            return new ApplyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_apply, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int originalPosition) {
        // An empty carousel hides the banner instead of starting it with no images.
        if (holder instanceof BannerViewHolder) {
            // 加速 轮播图 品牌
            if (carouselList.size() == 0) {
                ((BannerViewHolder) holder).banner.setVisibility(View.GONE);
            } else {
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                bannerViewHolder.banner.setVisibility(View.VISIBLE);
                // Every bind resets the images and restarts auto-play with a 5000 ms delay, so
                // rebinding the header rebuilds the carousel from the current carouselList.
                bannerViewHolder.banner.setDelayTime(5000);
                //设置自定义的图片加载器
                BannerImageLoader bannerImageLoader = new BannerImageLoader();
                bannerViewHolder.banner.setImageLoader(bannerImageLoader);
                // One image URL is collected per carousel entry in list order. That makes the page
                // index passed to OnBannerClick also a valid index into carouselList.
                List<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < carouselList.size(); i++) {
                    imageUrls.add(carouselList.get(i).getImageURL());
                }
                //设置图片集合
                bannerViewHolder.banner.setImages(imageUrls);
                bannerViewHolder.banner.start();
                bannerViewHolder.banner.startAutoPlay();
                //设置Banner的点击事件
                bannerViewHolder.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int l) {
                        switch (carouselList.get(l).getActionType()) {
                            // Action types outside 1 to 4 match no case, so the tap does nothing.
                            // Type 1 goes to accelerateGame, which runs the carousel version of
                            // the row checks using this entry's action data.
                            case 1:
                                // ActionType, 1 立即加速，2 打开链接，3 打开浏览器，4 游戏详情
                                accelerateGame(l);
                                break;
                            case 2:
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", carouselList.get(l).getActionData().getURL());
                                context.startActivity(intent);
                                break;
                            case 3:
                                // The URL opens through a chooser only when some activity can
                                // handle ACTION_VIEW for it. Otherwise a long toast reports a bad
                                // link or a missing browser, and no activity is started.
                                String url = carouselList.get(l).getActionData().getURL();
                                Intent intent2 = new Intent();
                                intent2.setAction(Intent.ACTION_VIEW);
                                intent2.setData(Uri.parse(url));
                                if (intent2.resolveActivity(context.getPackageManager()) != null) {
                                    intent2.resolveActivity(context.getPackageManager());
                                    context.startActivity(Intent.createChooser(intent2, "请选择浏览器"));
                                } else {
                                    Toast.makeText(context, "链接错误或无浏览器", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 4:
                                Intent intent4 = new Intent(context, GameDetailsActivity.class);
                                // The carousel action data is serialized with Gson under the
                                // "gameData" extra, the same extra name that the list rows use for
                                // their game bean.
                                intent4.putExtra("gameData", gson.toJson(carouselList.get(l).getActionData()));
                                context.startActivity(intent4);
                                break;
                        }
                    }
                });
            }
        } else if (holder instanceof GameViewHolder) {
            GameViewHolder gameViewHolder = (GameViewHolder) holder;
            // The slide layout is closed on every bind, so a recycled holder does not keep a
            // previous row's swipe state with its delete area exposed.
            gameViewHolder.slideLayout.close(false, true);
            // Converts the adapter position to a list index. With headerCount 3, position 5
            // becomes gameList index 2.
            int finalPosition = originalPosition - headerCount;

            // The logo's tag holds the package name last drawn into it, so Glide is asked to load
            // only when the holder now shows a different game. The installed app's icon is
            // preferred, and the server icon URL is the fallback when PackageUtils returns null.
            if (!TextUtils.equals(gameList.get(finalPosition).getPackageName(), (String) gameViewHolder.logoImage.getTag(R.id.img_list_game_logo))) {
                if (PackageUtils.getAppIcon(gameList.get(finalPosition).getPackageName()) != null) {
                    Glide.with(context)
                            .load(PackageUtils.getAppIcon(gameList.get(finalPosition).getPackageName()))
                            .into(gameViewHolder.logoImage);
                } else {
                    Glide.with(context)
                            .load(gameList.get(finalPosition).getIconUrl())
                            .into(gameViewHolder.logoImage);
                }
            }
            // The tag is written after the load decision, so the next bind compares against this
            // game's package.
            gameViewHolder.logoImage.setTag(R.id.img_list_game_logo, gameList.get(finalPosition).getPackageName());


            //设置名字
            gameViewHolder.gameNameText.setText(gameList.get(finalPosition).getName());


            // Reads the region id stored for this game. With none stored, the label asks the user
            // to choose one.
            String regionId = regionSharedPreferences.getString(gameList.get(finalPosition).getPackageName() + "GameRegionId", "");

            if (TextUtils.isEmpty(regionId)) {
                gameViewHolder.regionText.setText("请选择");
            } else {
                //设置区服
                for (int i = 0; i < gameList.get(finalPosition).getRegions().size(); i++) {
                    if (regionId.equals(String.valueOf(gameList.get(finalPosition).getRegions().get(i).getRegionId()))) {
                        gameViewHolder.regionText.setText(gameList.get(finalPosition).getRegions().get(i).getRegionName());
                    }
                }
            }

            // The features strip and its divider are shown only for a non-null, non-empty extra
            // list. Both are hidden in every other case, so a recycled holder never shows another
            // game's features. A new horizontal layout manager and adapter are built on each bind.
            if (gameList.get(finalPosition).getGameExtra() != null) {
                if (gameList.get(finalPosition).getGameExtra().size() > 0) {
                    gameViewHolder.extraFeaturesRecycler.setVisibility(View.VISIBLE);
                    gameViewHolder.splitLine.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    gameViewHolder.extraFeaturesRecycler.setLayoutManager(linearLayoutManager);
                    ExtraFeaturesRecycler extraFeaturesRecycler = new ExtraFeaturesRecycler(context, gameList.get(finalPosition).getGameExtra(), gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName());
                    gameViewHolder.extraFeaturesRecycler.setAdapter(extraFeaturesRecycler);
                } else {
                    gameViewHolder.extraFeaturesRecycler.setVisibility(View.GONE);
                    gameViewHolder.splitLine.setVisibility(View.GONE);
                }
            } else {
                gameViewHolder.extraFeaturesRecycler.setVisibility(View.GONE);
                gameViewHolder.splitLine.setVisibility(View.GONE);
            }


            // The update badge needs four things: a server version for this game id, downloads
            // enabled, a known installed version for the package, and that installed version being
            // lower. For example, installed 10 against server 12 shows the badge. Installed 12
            // against 12, an unknown installed version or a missing server entry all hide it.
            if (AppConfig.gameVersionCodes.get(gameList.get(finalPosition).getId()) != null && AppConfig.downloadEnabled) {
                // 本地版本
                if (MainActivity.versionCodes.get(gameList.get(finalPosition).getPackageName()) != null) {
                    if (MainActivity.versionCodes.get(gameList.get(finalPosition).getPackageName()) < AppConfig.gameVersionCodes.get(gameList.get(finalPosition).getId())) {
                        Log.e("###", "第 " + finalPosition + " 个更新游戏: " + gameList.get(finalPosition).getId());
                        gameViewHolder.updateText.setVisibility(View.VISIBLE);
                    } else {
                        gameViewHolder.updateText.setVisibility(View.GONE);
                    }
                } else {
                    gameViewHolder.updateText.setVisibility(View.GONE);
                }

            } else {
                gameViewHolder.updateText.setVisibility(View.GONE);
            }


            // The button reads as accelerating only when this game's id, as a string, equals the
            // current game id and acceleration is actually running. A leftover id alone is not
            // enough.
            if (AccelerateActivity.currentGameId.equals(String.valueOf(gameList.get(finalPosition).getId())) && AccelerateState.isAccelerating()) {
                gameViewHolder.attentionButton.setText("加速中");
            } else {
                gameViewHolder.attentionButton.setText("加速");
            }


            //区服选择
            gameViewHolder.regionLayout.setOnClickListener(v -> {
                // Throttled by isClickAllowed. The chosen region is passed to a
                // RegionSelectListener, which wraps an AccelerateClickListener built for this row
                // index and holder.
                if (isClickAllowed()) {
                    List<RegionsBean> regionList = gameList.get(finalPosition).getRegions();
                    RegionDialog regionDialog = new RegionDialog(context, regionList, null, Boolean.FALSE);
                    regionDialog.show();
                    regionDialog.setOnItemClickListener(new RegionSelectListener(new AccelerateClickListener(this, finalPosition, null, (GameViewHolder) holder), regionDialog));
                } else {
                    // 提示用户操作过快
                    Toast.makeText(context, "您的操作过快，请重试", Toast.LENGTH_LONG).show();
                }
            });


            //更新
            gameViewHolder.updateText.setOnClickListener(v -> {
                // While acceleration runs, the update goes through a confirm dialog whose listener
                // takes over. Otherwise the download record in the "Download" preferences is
                // checked before any request is sent.
                if (isClickAllowed()) {
                    //正在加速时提示先停止当前加速
                    if (AccelerateState.isAccelerating()) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.setTitle("是否继续更新");
                        confirmDialog.setMessage("当前有游戏正在加速中，继续更新将会停止加速，是否继续更新？");
                        confirmDialog.setDividerVisible(true);
                        confirmDialog.setConfirmText("继续更新");
                        confirmDialog.setCancelText("取消");
                        confirmDialog.show();
                        confirmDialog.setListener(new UpdateConfirmListener(this, confirmDialog, finalPosition));
                    } else {
                        downloadSharedPreferences = context.getSharedPreferences("Download", Context.MODE_PRIVATE);
                        AllGame.GameEntityRespVoListBean downloadBean = gameList.get(finalPosition);
                        String record = downloadSharedPreferences.getString(downloadBean.getPackageName() + "GamePackageName", "");
                        // A stored file name that exists in the download directory means the
                        // update is already queued, so only a toast is shown. Both conditions are
                        // needed, because with an empty record the path is the directory itself.
                        if (new File(ApkDownloader.getDownloadDir() + record).exists() && !TextUtils.isEmpty(record)) {
                            Toast.makeText(context, "已在更新列表中", Toast.LENGTH_LONG).show();
                        } else {
                            requestDownload(context, downloadBean, "更新");
                        }
                    }
                } else {
                    // 提示用户操作过快
                    Toast.makeText(context, "您的操作过快，请重试", Toast.LENGTH_LONG).show();
                }
            });

            //加速
            gameViewHolder.attentionButton.setOnClickListener(v -> {
                // When HttpRequest.isNetworkAvailable() is false, the login screen opens instead
                // of any acceleration. Only after that check is the real connection tested with
                // isNetworkConnected.
                if (HttpRequest.isNetworkAvailable()) {
                    // 检查是否有网络连接
                    if (isNetworkConnected(context)) {
                        // Any entry in ApkDownloader.downloadingMap counts as a running download
                        // and triggers a confirm first. With no entries, accelerateFromHolder
                        // starts the region-row flow at once.
                        if (ApkDownloader.downloadingMap.size() > 0) {
                            // 有游戏正在下载时先确认
                            ConfirmDialog confirmDialog = new ConfirmDialog(context);
                            confirmDialog.setTitle("是否继续加速");
                            confirmDialog.setMessage("当前有游戏正在下载，继续加速将会暂停下载，是否继续加速？");
                            confirmDialog.setDividerVisible(true);
                            confirmDialog.setConfirmText("继续加速");
                            confirmDialog.setCancelText("取消");
                            confirmDialog.show();
                            confirmDialog.setListener(new AccelerateConfirmListener(this, confirmDialog, finalPosition, holder));
                        } else {
                            accelerateFromHolder(finalPosition, (GameViewHolder) holder);
                        }
                    } else {
                        // 网络未连接，显示一个提示
                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.setTitle("温馨提示");
                        confirmDialog.setMessage("当前无网络，请连接网络后重试");
                        confirmDialog.setDividerVisible(false);
                        confirmDialog.show();
                        confirmDialog.setListener(new NoNetworkListener(this, confirmDialog));
                    }
                } else {
                    Intent moduleIntent = new Intent();
                    moduleIntent.setClass(context, PreLoginActivity.class);
                    context.startActivity(moduleIntent);
                }
            });
            gameViewHolder.deleteLayout.setOnClickListener(v -> {
                // Marks the game as removed by storing false under its package name with a
                // synchronous commit, then posts "Del:" plus the list index on EventBus. The
                // adapter neither changes gameList nor notifies itself; removing the row is left
                // to whoever handles that event.
                allGameSharedPreferences.edit().putBoolean(gameList.get(finalPosition).getPackageName(), false).commit();

                EventBus.getDefault().post("Del:" + finalPosition);
            });

            gameViewHolder.logoImage.setOnClickListener(v -> {
                // A detail tap is reported through both report methods with type "image" and state
                // "详情". That state has no incentive code, so only the buried-point posts can go
                // out.
                reportGameEvent("image", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "详情", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());
                reportJsonGameEvent("image", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "详情", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());

                // The details screen opens only when ClickThrottle.isFastClick() returns true. A
                // false result shows the too-fast toast, but the two reports above have already
                // been sent by then.
                if (ClickThrottle.isFastClick()) {
                    Intent moduleIntent = new Intent(context, GameDetailsActivity.class);
                    moduleIntent.putExtra("gameData", gson.toJson(gameList.get(finalPosition)));
                    context.startActivity(moduleIntent);
                } else {
                    // 操作过快提示
                    Toast.makeText(context, "您的操作过快，请重试", Toast.LENGTH_LONG).show();
                }
            });

            // Same behaviour as the logo tap, including the report type "image", so both views
            // lead to the same details screen.
            gameViewHolder.gameNameText.setOnClickListener(v -> {
                reportGameEvent("image", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "详情", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());
                reportJsonGameEvent("image", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "详情", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());

                if (ClickThrottle.isFastClick()) {
                    Intent moduleIntent = new Intent(context, GameDetailsActivity.class);
                    moduleIntent.putExtra("gameData", gson.toJson(gameList.get(finalPosition)));
                    context.startActivity(moduleIntent);
                } else {
                    // 操作过快提示
                    Toast.makeText(context, "您的操作过快，请重试", Toast.LENGTH_LONG).show();
                }
            });

        } else if (holder instanceof InlandGameViewHolder) {
            InlandGameViewHolder inlandGameViewHolder = (InlandGameViewHolder) holder;
            // Fixed-region rows are bound like the picker rows above, except that the region is
            // always the first entry and is shown in the title instead of in a picker.
            inlandGameViewHolder.slideLayout.close(false, true);
            int finalPosition = originalPosition - headerCount;
            if (!TextUtils.equals(gameList.get(finalPosition).getPackageName(), (String) inlandGameViewHolder.logoImage.getTag(R.id.img_list_game_logo))) {
                if (PackageUtils.getAppIcon(gameList.get(finalPosition).getPackageName()) != null) {
                    Glide.with(context)
                            .load(PackageUtils.getAppIcon(gameList.get(finalPosition).getPackageName()))
                            .into(inlandGameViewHolder.logoImage);
                } else {
                    Glide.with(context)
                            .load(gameList.get(finalPosition).getIconUrl())
                            .into(inlandGameViewHolder.logoImage);
                }
            }
            inlandGameViewHolder.logoImage.setTag(R.id.img_list_game_logo, gameList.get(finalPosition).getPackageName());


            // For example, name "A" with first region "B" is shown as "A-B". getRegions() must not
            // be null here, because size() is called on it.
            if (gameList.get(finalPosition).getRegions().size() > 0) {
                // 显示游戏名称和第一个区服名
                inlandGameViewHolder.gameNameText.setText(gameList.get(finalPosition).getName() + "-" + gameList.get(finalPosition).getRegions().get(0).getRegionName());
            } else {
                // 如果区域列表为空，只显示游戏名称
                inlandGameViewHolder.gameNameText.setText(gameList.get(finalPosition).getName());
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            inlandGameViewHolder.typeRecycler.setLayoutManager(linearLayoutManager);
            // The button background is reset on each bind, so a recycled holder always starts from
            // the same drawable.
            inlandGameViewHolder.attentionButton.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.sollelin_box, null));
            // 创建字符串集合
            List<String> stringList = new ArrayList<>();
            // Only the first style tag, if any, is given to GameStyleAdapter, so a row shows at
            // most one tag. An empty style list yields an empty strip.
            if (gameList.get(finalPosition).getStyle().size() > 0) {
                stringList.add(gameList.get(finalPosition).getStyle().get(0));
            }
            inlandGameViewHolder.typeRecycler.setAdapter(new GameStyleAdapter(stringList, 1));
            if (gameList.get(finalPosition).getGameExtra() != null) {
                if (gameList.get(finalPosition).getGameExtra().size() > 0) {
                    inlandGameViewHolder.extraFeaturesRecycler.setVisibility(View.VISIBLE);
                    inlandGameViewHolder.splitLine.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
                    linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
                    inlandGameViewHolder.extraFeaturesRecycler.setLayoutManager(linearLayoutManager2);
                    ExtraFeaturesRecycler extraFeaturesRecycler = new ExtraFeaturesRecycler(context, gameList.get(finalPosition).getGameExtra(), gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName());
                    inlandGameViewHolder.extraFeaturesRecycler.setAdapter(extraFeaturesRecycler);
                } else {
                    inlandGameViewHolder.extraFeaturesRecycler.setVisibility(View.GONE);
                    inlandGameViewHolder.splitLine.setVisibility(View.GONE);
                }
            } else {
                inlandGameViewHolder.extraFeaturesRecycler.setVisibility(View.GONE);
                inlandGameViewHolder.splitLine.setVisibility(View.GONE);
            }

            // Uses the same version rule as the picker rows: the badge appears only when a known
            // installed version is lower than the server version for this game id.
            if (AppConfig.gameVersionCodes.get(gameList.get(finalPosition).getId()) != null && AppConfig.downloadEnabled) {
                //本地版本
                if (MainActivity.versionCodes.get(gameList.get(finalPosition).getPackageName()) != null) {
                    if (AppConfig.gameVersionCodes.get(gameList.get(finalPosition).getId()) != null) {
                        if (MainActivity.versionCodes.get(gameList.get(finalPosition).getPackageName()) < AppConfig.gameVersionCodes.get(gameList.get(finalPosition).getId())) {
                            inlandGameViewHolder.updateText.setVisibility(View.VISIBLE);
                        } else {
                            inlandGameViewHolder.updateText.setVisibility(View.GONE);
                        }
                    } else {
                        inlandGameViewHolder.updateText.setVisibility(View.GONE);
                    }
                } else {
                    inlandGameViewHolder.updateText.setVisibility(View.GONE);
                }

            } else {
                inlandGameViewHolder.updateText.setVisibility(View.GONE);
            }

            if (AccelerateActivity.currentGameId.equals(String.valueOf(gameList.get(finalPosition).getId())) && AccelerateState.isAccelerating()) {
                inlandGameViewHolder.attentionButton.setText("加速中");
            } else {
                inlandGameViewHolder.attentionButton.setText("加速");
            }


            // Works like the picker row's update, but with an inline confirm. On confirm it stops
            // all acceleration, dismisses the dialog, posts "accelerating:stop", then runs the
            // same queued-file check before calling requestDownload.
            inlandGameViewHolder.updateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickAllowed()) {
                        //正在加速时提示先停止当前加速
                        if (AccelerateState.isAccelerating()) {
                            ConfirmDialog confirmDialog = new ConfirmDialog(context);
                            confirmDialog.setTitle("是否继续更新");
                            confirmDialog.setMessage("当前有游戏正在加速中，继续更新将会停止加速，是否继续更新？");
                            confirmDialog.setDividerVisible(true);
                            confirmDialog.setConfirmText("继续更新");
                            confirmDialog.setCancelText("取消");
                            confirmDialog.show();
                            confirmDialog.setListener(new ConfirmDialog.ButtonClickListener() {
                                @Override
                                public void onConfirm(View view) {
                                    stopAllAcceleration(context);
                                    confirmDialog.dismiss();
                                    EventBus.getDefault().post("accelerating:stop");


                                    downloadSharedPreferences = context.getSharedPreferences("Download", Context.MODE_PRIVATE);
                                    AllGame.GameEntityRespVoListBean downloadBean = gameList.get(finalPosition);
                                    String record = downloadSharedPreferences.getString(downloadBean.getPackageName() + "GamePackageName", "");
                                    if (new File(ApkDownloader.getDownloadDir() + record).exists() && !TextUtils.isEmpty(record)) {
                                        Toast.makeText(context, "已在更新列表中", Toast.LENGTH_LONG).show();
                                    } else {
                                        requestDownload(context, downloadBean, "更新");
                                    }

                                }

                                @Override
                                public void onCancel(View view) {
                                    confirmDialog.dismiss();
                                }
                            });
                        } else {
                            downloadSharedPreferences = context.getSharedPreferences("Download", Context.MODE_PRIVATE);
                            AllGame.GameEntityRespVoListBean downloadBean = gameList.get(finalPosition);
                            String record = downloadSharedPreferences.getString(downloadBean.getPackageName() + "GamePackageName", "");
                            if (new File(ApkDownloader.getDownloadDir() + record).exists() && !TextUtils.isEmpty(record)) {
                                Toast.makeText(context, "已在更新列表中", Toast.LENGTH_LONG).show();
                            } else {
                                requestDownload(context, downloadBean, "更新");
                            }

                        }
                    } else {
                        // 提示用户操作过快
                        Toast.makeText(context, "您的操作过快，请重试", Toast.LENGTH_LONG).show();
                    }
                }
            });

            inlandGameViewHolder.attentionButton.setOnClickListener(v -> {
                // A button whose label reads "更新" sends a download request at once, skipping
                // throttling and every network check. Binding itself only ever sets the label to
                // "加速" or "加速中".
                if ("更新".equals(((InlandGameViewHolder) holder).attentionButton.getText().toString())) {
                    // 点击更新
                    AllGame.GameEntityRespVoListBean downloadBean = gameList.get(finalPosition);
                    requestDownload(context, downloadBean, "更新");
                } else if (HttpRequest.isNetworkAvailable()) {
                    // 检查是否有网络连接
                    if (isNetworkConnected(context)) {
                        // With no running download, fixed-region rows go to checkAndAccelerate,
                        // which never opens a region picker.
                        if (ApkDownloader.downloadingMap.size() > 0) {
                            // 点击加速，并且有游戏正在下载
                            ConfirmDialog confirmDialog = new ConfirmDialog(context);
                            confirmDialog.setTitle("是否继续加速");
                            confirmDialog.setMessage("当前有游戏正在下载，继续加速将会暂停下载，是否继续加速？");
                            confirmDialog.setDividerVisible(true);
                            confirmDialog.setConfirmText("继续加速");
                            confirmDialog.setCancelText("取消");
                            confirmDialog.show();
                            confirmDialog.setListener(new AccelerateConfirmListener(this, confirmDialog, finalPosition, holder));
                        } else {
                            // 点击加速，并且没有游戏正在下载
                            checkAndAccelerate(finalPosition);
                        }
                    } else {
                        // 网络未连接，显示一个提示
                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.setTitle("温馨提示");
                        confirmDialog.setMessage("当前无网络，请连接网络后重试");
                        confirmDialog.setDividerVisible(false);
                        confirmDialog.show();
                        confirmDialog.setListener(new NoNetworkListener(this, confirmDialog));
                    }
                } else {
                    Intent moduleIntent = new Intent();
                    moduleIntent.setClass(context, PreLoginActivity.class);
                    context.startActivity(moduleIntent);
                }
            });

            inlandGameViewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same removal as the picker row: the flag is committed synchronously, and the
                    // list index is posted for the event's handler.
                    allGameSharedPreferences.edit().putBoolean(gameList.get(finalPosition).getPackageName(), false).commit();

                    EventBus.getDefault().post("Del:" + finalPosition);
                }
            });
            inlandGameViewHolder.logoImage.setOnClickListener(v -> {
                reportGameEvent("image", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "详情", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());
                reportJsonGameEvent("image", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "详情", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());

                if (ClickThrottle.isFastClick()) {
                    Intent moduleIntent = new Intent(context, GameDetailsActivity.class);
                    moduleIntent.putExtra("gameData", gson.toJson(gameList.get(finalPosition)));
                    context.startActivity(moduleIntent);
                } else {
                    // 操作过快提示
                    Toast.makeText(context, "您的操作过快，请重试", Toast.LENGTH_LONG).show();
                }
            });
            inlandGameViewHolder.gameNameText.setOnClickListener(v -> {
                reportGameEvent("image", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "详情", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());
                reportJsonGameEvent("image", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "详情", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());

                if (ClickThrottle.isFastClick()) {
                    Intent moduleIntent = new Intent(context, GameDetailsActivity.class);
                    moduleIntent.putExtra("gameData", gson.toJson(gameList.get(finalPosition)));
                    context.startActivity(moduleIntent);
                } else {
                    // 操作过快提示
                    Toast.makeText(context, "您的操作过快，请重试", Toast.LENGTH_LONG).show();
                }
            });
        } else if (holder instanceof ActionMessageViewHolder) {
            // Every bind of the announcement row sends a new pop-up request. Only onSuccess
            // touches the view, so after a failure or a null body the row keeps its previous
            // visibility and text.
            new HttpRequest<>(context, UrlName.MobileApiPopUps,
                    // 请求结果处理对象
                    new HttpRequestResultHandler<PopUpsReqVo>() {

                        @Override
                        public void onSuccess(String msg, PopUpsReqVo joinInfo) {
                            String noticeMiddle = joinInfo.getAnnouncement();

                            // An empty announcement hides the row. Otherwise the text is shown,
                            // and tapping the row opens the returned URL in WebViewActivity.
                            if (TextUtils.isEmpty(noticeMiddle)) {
                                ((ActionMessageViewHolder) holder).messageLayout.setVisibility(View.GONE);
                            } else {

                                ((ActionMessageViewHolder) holder).messageLayout.setVisibility(View.VISIBLE);
                                ((ActionMessageViewHolder) holder).messageText.setText(noticeMiddle);
                                ((ActionMessageViewHolder) holder).messageLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.putExtra("url", joinInfo.getUrl());
                                        intent.setClass(context, WebViewActivity.class);
                                        context.startActivity(intent);
                                    }
                                });
                            }

                        }

                        @Override
                        public void onNull() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onFail(int code, String failMsg, String errMsg) {

                        }

                        @Override
                        public void onHttpError(int httpCode, String failMsg) {
                        }

                    },
                    // 响应对象Class
                    PopUpsReqVo.class,
                    // 是否添加公共参数 (不传 false)
                    true).execute();

        } else if (holder instanceof NullGameViewHolder) {
            // The empty-state row has no views to fill or listeners to attach.
            return;
        } else if (holder instanceof ApplyViewHolder) {
            ((ApplyViewHolder) holder).applyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The apply row only opens ApplyAccelerateActivity and carries no game data.
                    Intent intent = new Intent(context, ApplyAccelerateActivity.class);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof ModeViewHolder) {
            // The title and description follow the stored "isDualChannelOpen" flag, which is false
            // when absent. Tapping the switch only calls the refresh listener.
            boolean isOpen = SPStaticUtils.getBoolean("isDualChannelOpen", false);
            if (isOpen) {
                ((ModeViewHolder) holder).modeTitle.setText("智能模式");
                ((ModeViewHolder) holder).modeContent.setText("WiFi/4G双通道智能切换，优选快速线路!");
            } else {
                ((ModeViewHolder) holder).modeTitle.setText("基础模式");
                ((ModeViewHolder) holder).modeContent.setText("锁定WiFi或4G单网络加速，稳定线路!");
            }
            ((ModeViewHolder) holder).switchButton.setOnClickListener(v -> refreshListener.onRefresh());
        }
    }


    @Override
    public int getItemCount() {
        // An empty list reserves two rows after the headers: an empty-state row and an apply row.
        // Otherwise one apply row follows the games. With headerCount 3 and 5 games the count is
        // 9; with no games it is 5.
        if (gameList.size() == 0) {
            return headerCount + 2;
        } else {
            return gameList.size() + headerCount + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header types are tied to positions 0, 1 and 2 and apply only when headerCount is above
        // 1. The position right after the last game (list size plus headerCount) is the apply row,
        // or the empty-state row when there are no games.
        if (position == 0 && headerCount > 1) {
            return TYPE_BANNER;
        } else if (position == 1 && headerCount > 1) {
            return TYPE_ACTION_MESSAGE;
        } else if (position == 2 && headerCount > 1) {
            return TYPE_MODE;
        } else if (position == gameList.size() + headerCount && headerCount > 1) {
            // 最后一项
            if (position != headerCount) {
                return TYPE_APPLY;
            } else {
                return TYPE_NULL;
            }
        } else {
            // Games with more than one region get the picker layout; one region or none get the
            // fixed-region layout. With headerCount 3 and 5 games, positions 3 to 7 are games and
            // 8 is apply. With no games, 3 is empty-state and 4 is apply.
            if (gameList.size() > 0) {
                if (gameList.get(position - headerCount).getRegions().size() > 1) {
                    return TYPE_GAME_GLOBAL;
                } else {
                    return TYPE_GAME_INLAND;
                }
            } else {
                if (position != headerCount) {
                    return TYPE_APPLY;
                } else {
                    return TYPE_NULL;
                }
            }
        }
    }

    /**
     * Holds the mode row's switch button and its two labels, looked up once when the holder is
     * created.
     */
    public class ModeViewHolder extends RecyclerView.ViewHolder {
        public Button switchButton;
        public TextView modeTitle;
        public TextView modeContent;


        public ModeViewHolder(@NonNull View itemView) {
            super(itemView);
            switchButton = itemView.findViewById(R.id.btn_switch);
            modeTitle = itemView.findViewById(R.id.mode_title);
            modeContent = itemView.findViewById(R.id.mode_content);
        }
    }

    /**
     * The indicator gravity is set once per holder, so binds only change images, timing and the
     * click listener.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // 轮播图
            banner = itemView.findViewById(R.id.banner_game);
            banner.setIndicatorGravity(7);
        }
    }

    /**
     * Views of a row with a region picker. Enabling the slide layout here lets the row be swiped
     * to reveal deleteLayout, which the bind code then wires to removal.
     */
    public class GameViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoImage;
        public MarqueeTextView gameNameText;
        public LinearLayout regionLayout;
        public TextView regionText;
        public TextView updateText;
        public Button attentionButton;

        public SlideLayout slideLayout;
        public LinearLayout deleteLayout;
        public RecyclerView extraFeaturesRecycler;
        public View splitLine;


        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.img_list_game_logo);
            gameNameText = itemView.findViewById(R.id.marqueue_tv_game_name);
            regionLayout = itemView.findViewById(R.id.ll_region);
            regionText = itemView.findViewById(R.id.tv_region);
            updateText = itemView.findViewById(R.id.tv_update);
            attentionButton = itemView.findViewById(R.id.btn_attention);
            slideLayout = itemView.findViewById(R.id.slideLayout);
            deleteLayout = itemView.findViewById(R.id.ll_del);
            slideLayout.setEnable(true);
            extraFeaturesRecycler = itemView.findViewById(R.id.extra_features_recycler);
            splitLine = itemView.findViewById(R.id.split_line);

        }
    }

    /**
     * Wraps the empty-state layout and keeps no view references, which is why its bind branch
     * returns immediately.
     */
    public class NullGameViewHolder extends RecyclerView.ViewHolder {

        public NullGameViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Keeps the clickable container and the marquee text of the announcement row. onBindViewHolder
     * fills them only from a successful pop-up response.
     */
    public class ActionMessageViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout messageLayout;
        public MarqueeTextView messageText;

        public ActionMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            messageLayout = itemView.findViewById(R.id.ll_tv_action_message);
            ImageView messageImage = itemView.findViewById(R.id.img_action_message);
            messageText = itemView.findViewById(R.id.marqueue_tv_action_message);
        }
    }


    /**
     * Keeps the container whose tap opens the apply screen.
     */
    public class ApplyViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout applyLayout;

        public ApplyViewHolder(@NonNull View itemView) {
            super(itemView);
            applyLayout = itemView.findViewById(R.id.ll_apply_accelerate);
        }
    }


    /**
     * Views of a fixed-region row. It has a style tag list instead of region views, and uses its
     * own ids for the features strip and the divider.
     */
    public class InlandGameViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoImage;
        public MarqueeTextView gameNameText;
        public RecyclerView typeRecycler;
        public RecyclerView extraFeaturesRecycler;
        public TextView updateText;
        public Button attentionButton;
        public SlideLayout slideLayout;
        public LinearLayout deleteLayout;
        public View splitLine;

        public InlandGameViewHolder(@NonNull View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.img_list_game_logo);
            gameNameText = itemView.findViewById(R.id.marqueue_tv_game_name);
            typeRecycler = itemView.findViewById(R.id.recycle_game_type);
            updateText = itemView.findViewById(R.id.tv_update);
            attentionButton = itemView.findViewById(R.id.btn_attention);
            slideLayout = itemView.findViewById(R.id.slideLayout);
            slideLayout.setEnable(true);
            deleteLayout = itemView.findViewById(R.id.ll_del);
            extraFeaturesRecycler = itemView.findViewById(R.id.extra_features_inland_recycler);
            splitLine = itemView.findViewById(R.id.inland_split_line);
        }
    }


    /**
     * Sends one click event through the form endpoint and, for incentive games, a status code. The
     * bean is filled first. The buried-point switch is then read from the first config entry with
     * id 10. Boolean.valueOf yields true only for "true" in any letter case, so a missing entry or
     * any other value skips that post.
     */
    public final void reportGameEvent(String type, int gameId, String gameName, String state, String sign, String gamePackageName) {
        clickGameItemBean.setType(type);
        clickGameItemBean.setGameId(gameId);
        clickGameItemBean.setGameName(gameName);
        clickGameItemBean.setState(state);
        clickGameItemBean.setSign(sign);
        clickGameItemBean.setGamePackageName(gamePackageName);

        // 开关 id 为 10 时决定是否上报埋点
        boolean saveState = false;
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            if (AppPref.buriedConfigList.get().get(i).getId() == 10) {
                saveState = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }

        // The payload is the bean's toString() encrypted with AES in ECB mode, keyed by the device
        // id, and sent with serverID "10". All response callbacks are empty, so a failed post
        // leaves no trace.
        if (saveState) {
            HttpRequest buriedPointRequest = new HttpRequest<>(context, UrlName.MobileApiBuriedPoint,
                    // 请求结果处理对象
                    new HttpRequestResultHandler<BuriedPointBean>() {

                        @Override
                        public void onSuccess(String myGameMsg, BuriedPointBean buriedPointBean) {

                        }

                        @Override
                        public void onNull() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onFail(int code, String failMsg, String errMsg) {

                        }

                        @Override
                        public void onHttpError(int httpCode, String failMsg) {
                        }

                    },
                    // 响应对象Class
                    BuriedPointBean.class,
                    // 是否添加公共参数 (不传 false)
                    true);
            buriedPointRequest.addParam("serverID", "10");
            buriedPointRequest.addParam("data", CryptoUtils.aesEncryptEcb(clickGameItemBean.toString(), ApiHeaders.getDeviceId()));
            buriedPointRequest.execute();
        }

        // The incentive report does not depend on the switch above. It depends only on the
        // package's "incentive" flag in the "Download" preferences.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Download", Context.MODE_PRIVATE);
        boolean saveSate = sharedPreferences.getBoolean(gamePackageName + "incentive", false);

        if (saveSate) {
            // 激励游戏上报
            int reportingStatus = -1;
            // Maps the state label to a status code from 1 to 6; for example, "加速" gives 6. Any
            // other label, such as "详情" from a detail tap, leaves -1, and the method returns
            // without posting.
            switch (state) {
                case "下载":
                    reportingStatus = 1;
                    break;
                case "暂停":
                    reportingStatus = 2;
                    break;
                case "继续":
                    reportingStatus = 3;
                    break;
                case "下载完成":
                    reportingStatus = 4;
                    break;
                case "安装":
                    reportingStatus = 5;
                    break;
                case "加速":
                    reportingStatus = 6;
                    break;
            }
            if (reportingStatus == -1) {
                return;
            }
            // A JSONException from put is only printed, and the request still goes out with
            // whatever fields were set. For example, an acceleration posts a body like
            // {"gameId":12,"reportingStatus":6}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gameId", gameId);
                jsonObject.put("reportingStatus", reportingStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new HttpRequest<>(context, UrlName.MobileApiIncentiveGameReported,
                    // 请求结果处理对象
                    new HttpRequestResultHandler<Void>() {

                        @Override
                        public void onSuccess(String msg, Void tModel) {


                        }

                        @Override
                        public void onNull() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onFail(int code, String failMsg, String errMsg) {

                        }

                        @Override
                        public void onHttpError(int httpCode, String failMsg) {

                        }

                    },
                    // 响应对象Class
                    Void.class,
                    // 是否添加公共参数 (不传 false)
                    true).postJson(jsonObject.toString());

        }
    }

    /**
     * Uses the same switch and incentive logic as reportGameEvent, but serializes the bean with
     * GsonHelper and sends it to the JSON buried-point URL. Callers in this class invoke both
     * methods in a row, so an incentive game's status is posted once by each.
     */
    public final void reportJsonGameEvent(String type, int gameId, String gameName, String state, String sign, String gamePackageName) {
        clickGameItemBean.setType(type);
        clickGameItemBean.setGameId(gameId);
        clickGameItemBean.setGameName(gameName);
        clickGameItemBean.setState(state);
        clickGameItemBean.setSign(sign);
        clickGameItemBean.setGamePackageName(gamePackageName);

        // 开关 id 为 10 时决定是否上报埋点
        boolean saveState = false;
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            if (AppPref.buriedConfigList.get().get(i).getId() == 10) {
                saveState = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }

        if (saveState) {
            HttpRequest buriedPointRequest = new HttpRequest<>(context, UrlName.JsonApiBuriedPoint,
                    // 请求结果处理对象
                    new HttpRequestResultHandler<BuriedPointBean>() {

                        @Override
                        public void onSuccess(String myGameMsg, BuriedPointBean buriedPointBean) {

                        }

                        @Override
                        public void onNull() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onFail(int code, String failMsg, String errMsg) {

                        }

                        @Override
                        public void onHttpError(int httpCode, String failMsg) {
                        }

                    },
                    // 响应对象Class
                    BuriedPointBean.class,
                    // 是否添加公共参数 (不传 false)
                    true);
            buriedPointRequest.addParam("serverID", "10");
            buriedPointRequest.addParam("data", CryptoUtils.aesEncryptEcb(GsonHelper.toJson(clickGameItemBean), ApiHeaders.getDeviceId()));
            buriedPointRequest.execute();
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("Download", Context.MODE_PRIVATE);
        boolean saveSate = sharedPreferences.getBoolean(gamePackageName + "incentive", false);

        if (saveSate) {
            // 激励游戏上报
            int reportingStatus = -1;
            switch (state) {
                case "下载":
                    reportingStatus = 1;
                    break;
                case "暂停":
                    reportingStatus = 2;
                    break;
                case "继续":
                    reportingStatus = 3;
                    break;
                case "下载完成":
                    reportingStatus = 4;
                    break;
                case "安装":
                    reportingStatus = 5;
                    break;
                case "加速":
                    reportingStatus = 6;
                    break;
            }
            if (reportingStatus == -1) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gameId", gameId);
                jsonObject.put("reportingStatus", reportingStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new HttpRequest<>(context, UrlName.MobileApiIncentiveGameReported,
                    // 请求结果处理对象
                    new HttpRequestResultHandler<Void>() {

                        @Override
                        public void onSuccess(String msg, Void tModel) {


                        }

                        @Override
                        public void onNull() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onFail(int code, String failMsg, String errMsg) {

                        }

                        @Override
                        public void onHttpError(int httpCode, String failMsg) {

                        }

                    },
                    // 响应对象Class
                    Void.class,
                    // 是否添加公共参数 (不传 false)
                    true).postJson(jsonObject.toString());

        }
    }

    /**
     * Asks the server for a game's download details. The reply goes to a GameDetailResultHandler
     * built with this adapter, the context, the state label and the game bean. The game id and the
     * current number of downloadingMap entries are both encrypted with the device id as the key.
     */
    public final void requestDownload(Context context, AllGame.GameEntityRespVoListBean downloadBean, String state) {
        HttpRequest downloadHttpRequest = new HttpRequest<>(context, UrlName.MobileApiDownload,
                new GameDetailResultHandler(this, context, state, downloadBean),
                DownloadBean.class,
                // 是否添加公共参数 (不传 false)
                true, true);

        downloadHttpRequest.addParam("gameId", CryptoUtils.aesEncryptEcb(String.valueOf(downloadBean.getId()), ApiHeaders.getDeviceId()));

        downloadHttpRequest.addParam("downloadingNum", CryptoUtils.aesEncryptEcb(String.valueOf(ApkDownloader.downloadingMap.size()), ApiHeaders.getDeviceId()));

        downloadHttpRequest.execute();
    }

    /**
     * Starts a download once the concurrency limit allows it. context must be an Activity, and
     * downloadSharedPreferences must already be assigned. The package's "incentive" flag is
     * removed first, so a download started here is counted as a plain one in later reports.
     */
    public final void startDownload(Context context, DownloadBean downloadBean, int gameId) {
        Activity activity = (Activity) context;
        downloadSharedPreferences.edit().remove(downloadBean.getPackageName() + "incentive").commit();
        Log.d("是否为激励下载", downloadBean.getName() + "---首次下载---" + downloadSharedPreferences.getBoolean(downloadBean.getPackageName() + "incentive", false));
        boolean hasIncentiveGame = false;
        // A map value of "1" marks an incentive download, and one such entry raises the limit by
        // one. With a maximum of 2 and an incentive entry present, 3 entries are allowed, so a
        // request that finds 3 entries gets the limit dialog.
        for (String key : ApkDownloader.downloadingMap.keySet()) {
            if ("1".equals(ApkDownloader.downloadingMap.get(key))) {
                hasIncentiveGame = true;
            }
        }
        Log.d("下载列表中是否存在激励游戏", "" + hasIncentiveGame);
        // 下载列表中有激励游戏时允许多一个并发下载
        int maxDownloadCount = AppConfig.maxDownloadCount;
        int downloadLimit = hasIncentiveGame ? maxDownloadCount + 1 : maxDownloadCount;
        // The limit compares the raw map size, so every entry counts, including ones added for
        // plain downloads by this method.
        if (ApkDownloader.downloadingMap.size() >= downloadLimit) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setTitle("温馨提示");
            confirmDialog.setMessage("已达到最大并发下载量！");
            confirmDialog.setDividerVisible(false);
            confirmDialog.show();
            confirmDialog.setListener(new ConfirmDialog.ButtonClickListener() {
                @Override
                public void onConfirm(View view) {
                    confirmDialog.dismiss();
                }

                @Override
                public void onCancel(View view) {
                    confirmDialog.dismiss();
                }
            });
        } else {
            downloadBean.getPackageName();
            // The new entry is keyed by package name plus "ISDOWNLOAD" with value "0". It counts
            // toward the next limit check but is never treated as incentive. Removing
            // "AlreadyDownLength" drops any stored progress for the package.
            AppPref.saveDownloadSign(downloadBean.getPackageName());
            ApkDownloader.downloadingMap.put(downloadBean.getPackageName() + "ISDOWNLOAD", "0");
            downloadSharedPreferences.edit().remove(downloadBean.getPackageName() + "AlreadyDownLength").commit();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For each supported-download entry with this game id, posts "updating:" when
                    // an older version is installed. It posts "downloading:" when the installed
                    // version is equal or newer, or when the game is not installed.
                    for (int i = 0; i < AppConfig.supportDownloadList.size(); i++) {
                        if (gameId == AppConfig.supportDownloadList.get(i).getGameId()) {
                            if (MainActivity.versionCodes.get(downloadBean.getPackageName()) != null) {
                                if (MainActivity.versionCodes.get(downloadBean.getPackageName()) < AppConfig.supportDownloadList.get(i).getVersionCode()) {
                                    EventBus.getDefault().post("updating:" + downloadBean.getPackageName());
                                } else {
                                    EventBus.getDefault().post("downloading:" + downloadBean.getPackageName());
                                }
                            } else {
                                EventBus.getDefault().post("downloading:" + downloadBean.getPackageName());
                            }
                        }
                    }
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The download runs on a new thread with empty listener callbacks, so this
                    // adapter learns nothing about progress, completion or failure.
                    new ApkDownloader(context).download(downloadBean.getGameDownloadUrl(), downloadBean.getGamePackageName(), gameId,
                            downloadBean.getName(), downloadBean.getPackageName(), ApkDownloader.getDownloadDir(),
                            new ApkDownloader.DownloadListener() {
                                @Override
                                public void onProgress(int progress) {
                                }

                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onFailed(Exception e) {
                                }
                            }, false);
                }
            }).start();
        }
    }

    /**
     * Reward gate for region rows. rewardCount is read once when the dialog is built. The watch
     * button accelerates at once with adWait true when the count is at least 3, and plays an ad
     * first when it is below 3. The action button does the reverse: at 3 or more it plays an ad,
     * and below 3 it jumps to the action tab.
     */
    public final void showRewardAdDialog(Context context, int finalPosition, RecyclerView.ViewHolder holder, boolean useReAccelerationRequest) {
        Log.e("###", "看激励视频加速 ");
        int rewardCount = UserInfo.rewardCount;

        RewardAdDialog rewardAdDialog = new RewardAdDialog(context, rewardCount);
        rewardAdDialog.setOnWatchClickListener(v -> {
            if (rewardCount >= 3) {
                launchAccelerate(finalPosition, holder, false, useReAccelerationRequest, true);
                rewardAdDialog.dismiss();
            } else {
                RewardAdActivity.rewardState = "wait";
                Intent intent = new Intent();
                intent.putExtra("type", "2");
                intent.setClass(context, RewardAdActivity.class);
                context.startActivity(intent);
                rewardAdDialog.dismiss();
                // 等待广告播放结果
                new Thread(() -> {
                    // Polls the static rewardState once a second off the UI thread. The loop ends
                    // only when something changes the state from "wait". Only "success" continues,
                    // on the UI thread, to AdWaitReaccelerateRunnable; any other final value ends
                    // the flow silently.
                    while ("wait".equals(RewardAdActivity.rewardState)) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("success".equals(RewardAdActivity.rewardState)) {
                        ((Activity) context).runOnUiThread(new AdWaitReaccelerateRunnable(this, finalPosition, holder, useReAccelerationRequest));
                    }
                }).start();
            }
        });
        // Posts "jumpToMyFragment" and opens the main screen, unless the current context's class
        // name already contains "MainActivity".
        rewardAdDialog.setOnMyClickListener(v -> {
            EventBus.getDefault().post("jumpToMyFragment");
            rewardAdDialog.dismiss();
            if (!context.getClass().getName().contains("MainActivity")) {
                context.startActivity(new Intent(context, com.mineza.sollelin.ui.activity.main.MainActivity.class));
            }
        });
        // At 3 or more rewards this plays an ad and waits for the result exactly as the watch
        // button does below 3. Otherwise it posts "jumpToActionFragment" and opens the main screen
        // the same way as the button above.
        rewardAdDialog.setOnActionClickListener(v -> {
            if (rewardCount >= 3) {
                RewardAdActivity.rewardState = "wait";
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
                    if ("success".equals(RewardAdActivity.rewardState)) {
                        ((Activity) context).runOnUiThread(new AdWaitReaccelerateRunnable(this, finalPosition, holder, useReAccelerationRequest));
                    }
                }).start();
            } else {
                EventBus.getDefault().post("jumpToActionFragment");
                rewardAdDialog.dismiss();
                if (!context.getClass().getName().contains("MainActivity")) {
                    context.startActivity(new Intent(context, com.mineza.sollelin.ui.activity.main.MainActivity.class));
                }
            }
        });
    }


    // 轮播图中的立即加速
    public final void accelerateGame(int position) {
        // Carousel counterpart of the row flows. position indexes carouselList, and all game data
        // comes from that entry's action data. The HttpRequest check and the connection check come
        // first, as they do for rows.
        if (HttpRequest.isNetworkAvailable()) {
            // 检查是否有网络连接
            if (isNetworkConnected(context)) {
                // With no stored region, a picker opens and this call returns. Picking stores the
                // id, posts "refreshRegion" and calls this method again, which now finds the
                // region and continues.
                if (TextUtils.isEmpty(regionSharedPreferences.getString(carouselList.get(position).getActionData().getPackageName() + "GameRegionId", ""))) {
                    //增加默认选择区服而不是直接提示
                    List<RegionsBean> regionList = carouselList.get(position).getActionData().getRegions();

                    RegionDialog regionDialog = new RegionDialog(context, regionList, null, Boolean.FALSE);
                    regionDialog.show();
                    // The recursive call repeats all checks, so a dropped connection between the
                    // pick and the call still ends in the no-network dialog.
                    regionDialog.setOnItemClickListener(new ChooseLocalGameRegionAdapter.LocalRegionClickListener() {
                        @Override
                        public void onItemClick(View view, int regionPosition) {
                            String regionIds = String.valueOf(carouselList.get(position).getActionData().getRegions().get(regionPosition).getRegionId());
                            regionSharedPreferences.edit().putString(carouselList.get(position).getActionData().getPackageName() + "GameRegionId", regionIds).commit();
                            regionDialog.dismiss();
                            EventBus.getDefault().post("refreshRegion");
                            accelerateGame(position);
                        }
                    });
                    return;
                }
                // region becomes 3 when any region of the game has id 3, and stays 0 otherwise.
                // That value exempts the game from the real-name prompt and, later, from the
                // reward-ad gate. For example, ids [1,3] give 3 and ids [1,2] give 0.
                int region = 0;
                for (int i = 0; i < carouselList.get(position).getActionData().getRegions().size(); i++) {
                    if (carouselList.get(position).getActionData().getRegions().get(i).getRegionId() == 3) {
                        region = carouselList.get(position).getActionData().getRegions().get(i).getRegionId();
                    }
                }
                //增加判断进行实名校验
                if (UserInfo.realNameStatus != 1 && region != 3) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.setTitle("温馨提示");
                    confirmDialog.setMessage("亲爱的玩家，您的账号状态未实名验证，为了拥有完整快速体验，请尽快登记实名信息");
                    confirmDialog.setConfirmText("实名登记");
                    confirmDialog.setDividerVisible(true);
                    confirmDialog.show();
                    confirmDialog.setListener(new ConfirmDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            confirmDialog.dismiss();
                            context.startActivity(new Intent(context, UserVerificationActivity.class));
                        }

                        @Override
                        public void onCancel(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    return;
                }
                // A game counts as installed when MainActivity.packageNames maps its package to
                // "1". An applyType of "2" skips this check.
                if (!"1".equals(MainActivity.packageNames.get(carouselList.get(position).getActionData().getPackageName()))
                        && !"2".equals(carouselList.get(position).getActionData().getApplyType())) {
                    // 显示一个提示
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.setTitle("温馨提示");
                    confirmDialog.setMessage("该游戏未安装");
                    confirmDialog.setDividerVisible(false);
                    confirmDialog.show();
                    confirmDialog.setListener(new ConfirmDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onCancel(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                } else if (!AccelerateActivity.currentGameId.equals(String.valueOf(carouselList.get(position).getActionData().getId())) && AccelerateState.isAccelerating()) {
                    // Switching from another accelerated game needs confirmation. On confirm,
                    // everything is stopped, "accelerating:stop" is posted, and the reward-gated
                    // start follows with the region computed above.
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.setTitle("是否切换加速");
                    confirmDialog.setMessage("切换游戏会停止加速可能会导致游戏断线，是否继续");
                    confirmDialog.setDividerVisible(true);
                    confirmDialog.show();
                    int finalRegion = region;
                    confirmDialog.setListener(new ConfirmDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            stopAllAcceleration(context);
                            confirmDialog.dismiss();
                            EventBus.getDefault().post("accelerating:stop");
                            accelerateAfterRewardAdWithRegion(position, finalRegion);
                        }

                        @Override
                        public void onCancel(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                } else if (AccelerateActivity.currentGameId.equals(String.valueOf(carouselList.get(position).getActionData().getId())) && AccelerateState.isAccelerating()) {
                    // Re-accelerating the game that is already running skips the reward gate and
                    // starts straight away, with accType and adWait both false.
                    accelerateWithRegionChooser(position, false, false);
                } else {
                    accelerateAfterRewardAdWithRegion(position, region);
                }
            } else {
                // 网络未连接，显示一个提示
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setTitle("温馨提示");
                confirmDialog.setMessage("当前无网络，请连接网络后重试");
                confirmDialog.setDividerVisible(false);
                confirmDialog.show();
                confirmDialog.setListener(new ConfirmDialog.ButtonClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onCancel(View view) {
                        confirmDialog.dismiss();
                    }
                });
            }
        } else {
            Intent moduleIntent = new Intent();
            moduleIntent.setClass(context, PreLoginActivity.class);
            context.startActivity(moduleIntent);
        }
    }

    /**
     * Starts AccelerateActivity for carousel entry position, passing accType and adWait through as
     * extras. With no stored region, a picker is shown first and the chosen name is taken by its
     * list index. Otherwise the stored id is turned into a name with regionNameFor.
     */
    public final void accelerateWithRegionChooser(int position, boolean accType, boolean adWait) {
        String regionId = regionSharedPreferences.getString(carouselList.get(position).getActionData().getPackageName() + "GameRegionId", "");

        if (TextUtils.isEmpty(regionId)) {
            //增加默认选择区服而不是直接提示
            List<RegionsBean> regionList = carouselList.get(position).getActionData().getRegions();

            RegionDialog regionDialog = new RegionDialog(context, regionList, null, Boolean.FALSE);
            regionDialog.show();
            // The picked id is committed before the permission request, so even a denied
            // permission leaves the region stored for later taps.
            regionDialog.setOnItemClickListener(new ChooseLocalGameRegionAdapter.LocalRegionClickListener() {
                @Override
                public void onItemClick(View view, int regionPosition) {
                    String regionIds = String.valueOf(carouselList.get(position).getActionData().getRegions().get(regionPosition).getRegionId());
                    regionSharedPreferences.edit().putString(carouselList.get(position).getActionData().getPackageName() + "GameRegionId", regionIds).commit();
                    regionDialog.dismiss();

                    // READ_PHONE_STATE is requested, but both outcomes build the same intent and
                    // start acceleration; only "applyReadPhone" records the result. country is "1"
                    // for region id "3" and "2" for any other id, so "5" gives "2".
                    PermissionX.init((FragmentActivity) context)
                            .permissions(Manifest.permission.READ_PHONE_STATE)
                            .request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    SPStaticUtils.put("applyReadPhone", true);
                                    String country = "3".equals(regionIds) ? "1" : "2";
                                    Intent intent = new Intent();
                                    intent.putExtra("gameId", String.valueOf(carouselList.get(position).getActionData().getId()));
                                    intent.putExtra("packageName", carouselList.get(position).getActionData().getPackageName());
                                    intent.putExtra("gameName", carouselList.get(position).getActionData().getName());
                                    intent.putExtra("regionId", regionIds);
                                    intent.putExtra("country", country);
                                    intent.putExtra("iconUrl", carouselList.get(position).getActionData().getIconUrl());
                                    intent.putExtra("connectType", carouselList.get(position).getActionData().getConnectType());
                                    intent.putExtra("applyType", carouselList.get(position).getActionData().getApplyType());
                                    intent.putExtra("accType", accType);
                                    intent.putExtra("adWait", adWait);
                                    if (carouselList.get(position).getActionData().getRegions().size() >= 1) {
                                        intent.putExtra("regions", carouselList.get(position).getActionData().getRegions().get(regionPosition).getRegionName());
                                    }
                                    intent.putExtra("gameData", gson.toJson(carouselList.get(position).getActionData()));
                                    intent.setClass(context, AccelerateActivity.class);
                                    context.startActivity(intent);

                                    // Only the picker branch posts "refreshRegion", since only it
                                    // has just changed the stored region.
                                    EventBus.getDefault().post("refreshRegion");
                                } else {
                                    SPStaticUtils.put("applyReadPhone", false);
                                    String country = "3".equals(regionIds) ? "1" : "2";
                                    Intent intent = new Intent();
                                    intent.putExtra("gameId", String.valueOf(carouselList.get(position).getActionData().getId()));
                                    intent.putExtra("packageName", carouselList.get(position).getActionData().getPackageName());
                                    intent.putExtra("gameName", carouselList.get(position).getActionData().getName());
                                    intent.putExtra("regionId", regionIds);
                                    intent.putExtra("country", country);
                                    intent.putExtra("iconUrl", carouselList.get(position).getActionData().getIconUrl());
                                    intent.putExtra("connectType", carouselList.get(position).getActionData().getConnectType());
                                    intent.putExtra("applyType", carouselList.get(position).getActionData().getApplyType());
                                    intent.putExtra("accType", accType);
                                    intent.putExtra("adWait", adWait);
                                    if (carouselList.get(position).getActionData().getRegions().size() >= 1) {
                                        intent.putExtra("regions", carouselList.get(position).getActionData().getRegions().get(regionPosition).getRegionName());
                                    }
                                    intent.putExtra("gameData", gson.toJson(carouselList.get(position).getActionData()));
                                    intent.setClass(context, AccelerateActivity.class);
                                    context.startActivity(intent);

                                    EventBus.getDefault().post("refreshRegion");
                                }

                            });
                }
            });
        } else {
            PermissionX.init((FragmentActivity) context)
                    .permissions(Manifest.permission.READ_PHONE_STATE)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            SPStaticUtils.put("applyReadPhone", true);
                            String country = "3".equals(regionId) ? "1" : "2";
                            Intent intent = new Intent();
                            intent.putExtra("gameId", String.valueOf(carouselList.get(position).getActionData().getId()));
                            intent.putExtra("packageName", carouselList.get(position).getActionData().getPackageName());
                            intent.putExtra("gameName", carouselList.get(position).getActionData().getName());
                            intent.putExtra("regionId", regionId);
                            intent.putExtra("country", country);
                            intent.putExtra("iconUrl", carouselList.get(position).getActionData().getIconUrl());
                            intent.putExtra("connectType", carouselList.get(position).getActionData().getConnectType());
                            intent.putExtra("applyType", carouselList.get(position).getActionData().getApplyType());
                            intent.putExtra("accType", accType);
                            intent.putExtra("adWait", adWait);
                            if (carouselList.get(position).getActionData().getRegions().size() >= 1) {
                                // regionNameFor returns null when the stored id is not among the
                                // game's regions. The "regions" extra is then put with a null
                                // value.
                                intent.putExtra("regions", regionNameFor(carouselList.get(position).getActionData().getRegions(), regionId));
                            }
                            intent.putExtra("gameData", gson.toJson(carouselList.get(position).getActionData()));
                            intent.setClass(context, AccelerateActivity.class);
                            context.startActivity(intent);

                        } else {
                            SPStaticUtils.put("applyReadPhone", false);
                            String country = "3".equals(regionId) ? "1" : "2";
                            Intent intent = new Intent();
                            intent.putExtra("gameId", String.valueOf(carouselList.get(position).getActionData().getId()));
                            intent.putExtra("packageName", carouselList.get(position).getActionData().getPackageName());
                            intent.putExtra("gameName", carouselList.get(position).getActionData().getName());
                            intent.putExtra("regionId", regionId);
                            intent.putExtra("country", country);
                            intent.putExtra("iconUrl", carouselList.get(position).getActionData().getIconUrl());
                            intent.putExtra("connectType", carouselList.get(position).getActionData().getConnectType());
                            intent.putExtra("applyType", carouselList.get(position).getActionData().getApplyType());
                            intent.putExtra("accType", accType);
                            intent.putExtra("adWait", adWait);
                            if (carouselList.get(position).getActionData().getRegions().size() >= 1) {
                                intent.putExtra("regions", regionNameFor(carouselList.get(position).getActionData().getRegions(), regionId));
                            }
                            intent.putExtra("gameData", gson.toJson(carouselList.get(position).getActionData()));
                            intent.setClass(context, AccelerateActivity.class);
                            context.startActivity(intent);
                        }

                    });
        }
    }


    /**
     * Returns the name of the first region whose numeric id, as a string, equals regionId, or null
     * if none does. For example, regionId "5" against ids 3 and 5 returns the second region's
     * name.
     */
    private String regionNameFor(List<RegionsBean> regions, String regionId) {
        RegionsBean region = GameUtils.findFirstOrNull(regions, it -> regionId.equals(String.valueOf(it.getRegionId())));
        return region == null ? null : region.getRegionName();
    }

    /**
     * Starts acceleration for an inland row using its first region. A game with no regions is
     * not accelerated and a toast is shown instead. The permission result only changes
     * applyReadPhone.
     */
    public final void requestPhoneAndAccelerate(int position, boolean state, boolean reAccelerateState, boolean adWait) {
        if (gameList.get(position).getRegions().isEmpty()) {
            Toast.makeText(context, "该游戏暂无可用区服", Toast.LENGTH_LONG).show();
            return;
        }
        PermissionX.init((FragmentActivity) context)
                .permissions(Manifest.permission.READ_PHONE_STATE)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        SPStaticUtils.put("applyReadPhone", true);
                        // The stored region preference is ignored here. The first region decides
                        // both regionId and country, so regions with ids 3 and 7 give regionId "3"
                        // and country "1".
                        String regionId = String.valueOf(gameList.get(position).getRegions().get(0).getRegionId());
                        String country = "3".equals(regionId) ? "1" : "2";
                        Intent intent = new Intent();
                        intent.putExtra("gameId", String.valueOf(gameList.get(position).getId()));
                        intent.putExtra("packageName", gameList.get(position).getPackageName());
                        intent.putExtra("gameName", gameList.get(position).getName());
                        intent.putExtra("regionId", regionId);
                        intent.putExtra("country", country);
                        intent.putExtra("iconUrl", gameList.get(position).getIconUrl());
                        intent.putExtra("connectType", gameList.get(position).getConnectType());
                        intent.putExtra("applyType", gameList.get(position).getApplyType());
                        intent.putExtra("accType", state);
                        intent.putExtra("adWait", adWait);
                        intent.putExtra("isUseReAccelerationRequest", reAccelerateState);
                        if (gameList.get(position).getRegions().size() >= 1) {
                            intent.putExtra("regions", gameList.get(position).getRegions().get(0).getRegionName());
                        }
                        intent.putExtra("gameData", gson.toJson(gameList.get(position)));
                        intent.setClass(context, AccelerateActivity.class);
                        context.startActivity(intent);

                        // After the start, the acceleration is reported with type "button" and
                        // state "加速", and "location:" plus the list index is posted.
                        reportGameEvent("button", gameList.get(position).getId(), gameList.get(position).getName(), "加速", AppPref.getDownloadSign(gameList.get(position).getPackageName()), gameList.get(position).getPackageName());
                        reportJsonGameEvent("button", gameList.get(position).getId(), gameList.get(position).getName(), "加速", AppPref.getDownloadSign(gameList.get(position).getPackageName()), gameList.get(position).getPackageName());

                        EventBus.getDefault().post("location:" + position);
                    } else {
                        SPStaticUtils.put("applyReadPhone", false);
                        String regionId = String.valueOf(gameList.get(position).getRegions().get(0).getRegionId());
                        String country = "3".equals(regionId) ? "1" : "2";
                        Intent intent = new Intent();
                        intent.putExtra("gameId", String.valueOf(gameList.get(position).getId()));
                        intent.putExtra("packageName", gameList.get(position).getPackageName());
                        intent.putExtra("gameName", gameList.get(position).getName());
                        intent.putExtra("regionId", regionId);
                        intent.putExtra("country", country);
                        intent.putExtra("iconUrl", gameList.get(position).getIconUrl());
                        intent.putExtra("connectType", gameList.get(position).getConnectType());
                        intent.putExtra("applyType", gameList.get(position).getApplyType());
                        intent.putExtra("accType", state);
                        intent.putExtra("adWait", adWait);
                        intent.putExtra("isUseReAccelerationRequest", reAccelerateState);
                        if (gameList.get(position).getRegions().size() >= 1) {
                            intent.putExtra("regions", gameList.get(position).getRegions().get(0).getRegionName());
                        }
                        intent.putExtra("gameData", gson.toJson(gameList.get(position)));
                        intent.setClass(context, AccelerateActivity.class);
                        context.startActivity(intent);

                        reportGameEvent("button", gameList.get(position).getId(), gameList.get(position).getName(), "加速", AppPref.getDownloadSign(gameList.get(position).getPackageName()), gameList.get(position).getPackageName());
                        reportJsonGameEvent("button", gameList.get(position).getId(), gameList.get(position).getName(), "加速", AppPref.getDownloadSign(gameList.get(position).getPackageName()), gameList.get(position).getPackageName());
                        EventBus.getDefault().post("location:" + position);
                    }

                });
    }

    /**
     * Decides whether a region-row acceleration needs the reward dialog. Users with vip 1 and
     * games with region 3 start directly. For everyone else, the dialog always shows when
     * isUseReAccelerationRequest is false.
     */
    public final void checkReacceleration(int position, int region, RecyclerView.ViewHolder holder, boolean isUseReAccelerationRequest) {
        Log.d("MyFragment", UserInfo.vip + "---" + region);
        Log.e("###", "UserInfo.VIP: " + UserInfo.vip);
        Log.e("###", "region : " + region);
        if (UserInfo.vip == 1 || region == 3) {
            launchAccelerate(position, holder, false, isUseReAccelerationRequest, false);
        } else {
            Log.e("###", "isReacceleration: " + isUseReAccelerationRequest);
            Log.e("###", "UserInfo.reAccelerationNum: " + UserInfo.reAccelerationNum);
            if (isUseReAccelerationRequest) {
                // 距上次重新加速的分钟数
                long minutesDifference = (new Date().getTime() - UserInfo.reAccelerationTime) / (60 * 1000);

                Log.e("###", "minutesDif: " + Math.abs(minutesDifference));

                // At 10 minutes or more the window restarts: the time is reset, the count is set
                // to 5, the stored flag is cleared and the dialog is shown.
                if (Math.abs(minutesDifference) >= 10) {
                    UserInfo.reAccelerationTime = new Date().getTime();
                    UserInfo.reAccelerationNum = 5;
                    SPStaticUtils.put("isReAccelerationNum", false);

                    showRewardAdDialog(context, position, holder, isUseReAccelerationRequest);
                } else {
                    // Inside the window, the dialog shows whenever reAccelerationNum is a multiple
                    // of 5, such as 5 or 10. A value such as 7 starts directly with accType true.
                    // This method only ever sets the count to 5, so right after a reset the next
                    // call in the window shows the dialog again unless the count has changed.
                    if (UserInfo.reAccelerationNum % 5 == 0) {
                        SPStaticUtils.put("isReAccelerationNum", true);

                        showRewardAdDialog(context, position, holder, isUseReAccelerationRequest);
                    } else {
                        SPStaticUtils.put("isReAccelerationNum", false);
                        launchAccelerate(position, holder, true, true, false);
                    }
                }
            } else {
                showRewardAdDialog(context, position, holder, isUseReAccelerationRequest);
            }
        }
    }

    /**
     * Starts AccelerateActivity for a region row. Without a stored region, it opens a picker,
     * stores the choice and writes its name into the holder, which must then be a GameViewHolder.
     * With a stored region, it adds isUseReAccelerationRequest and looks the region name up by id;
     * the picker branch does not pass that extra.
     */
    public final void launchAccelerate(int finalPosition, RecyclerView.ViewHolder holder, boolean accType, boolean isUseReAccelerationRequest, boolean adWait) {
        String regionId = regionSharedPreferences.getString(gameList.get(finalPosition).getPackageName() + "GameRegionId", "");
        if (TextUtils.isEmpty(regionId)) {
            // 增加默认选择区服而不是直接提示
            RegionDialog regionDialog = new RegionDialog(context, gameList.get(finalPosition).getRegions(), null, Boolean.FALSE);
            regionDialog.show();
            // In the picker branch the "regions" extra comes from the picked index, so it always
            // matches the id that was just stored.
            regionDialog.setOnItemClickListener(new ChooseLocalGameRegionAdapter.LocalRegionClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String regionIds = String.valueOf(gameList.get(finalPosition).getRegions().get(position).getRegionId());
                    regionSharedPreferences.edit().putString(gameList.get(finalPosition).getPackageName() + "GameRegionId", regionIds).commit();
                    ((GameViewHolder) holder).regionText.setText(gameList.get(finalPosition).getRegions().get(position).getRegionName());
                    regionDialog.dismiss();

                    // As in the carousel flow, the permission result only changes
                    // "applyReadPhone". The launch, the two reports and the "location:" event
                    // happen either way.
                    PermissionX.init((FragmentActivity) context)
                            .permissions(Manifest.permission.READ_PHONE_STATE)
                            .request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    SPStaticUtils.put("applyReadPhone", true);
                                    String country = "3".equals(regionIds) ? "1" : "2";
                                    Intent intent = new Intent();
                                    intent.putExtra("gameId", String.valueOf(gameList.get(finalPosition).getId()));
                                    intent.putExtra("packageName", gameList.get(finalPosition).getPackageName());
                                    intent.putExtra("gameName", gameList.get(finalPosition).getName());
                                    intent.putExtra("regionId", regionIds);
                                    intent.putExtra("country", country);
                                    intent.putExtra("iconUrl", gameList.get(finalPosition).getIconUrl());
                                    intent.putExtra("connectType", gameList.get(finalPosition).getConnectType());
                                    intent.putExtra("applyType", gameList.get(finalPosition).getApplyType());
                                    intent.putExtra("accType", accType);
                                    intent.putExtra("adWait", adWait);
                                    if (gameList.get(finalPosition).getRegions().size() >= 1) {
                                        intent.putExtra("regions", gameList.get(finalPosition).getRegions().get(position).getRegionName());
                                    }
                                    intent.putExtra("gameData", gson.toJson(gameList.get(finalPosition)));
                                    intent.setClass(context, AccelerateActivity.class);
                                    context.startActivity(intent);

                                    reportGameEvent("button", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "加速", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());
                                    reportJsonGameEvent("button", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "加速", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());
                                    EventBus.getDefault().post("location:" + finalPosition);
                                } else {
                                    SPStaticUtils.put("applyReadPhone", false);
                                    String country = "3".equals(regionIds) ? "1" : "2";
                                    Intent intent = new Intent();
                                    intent.putExtra("gameId", String.valueOf(gameList.get(finalPosition).getId()));
                                    intent.putExtra("packageName", gameList.get(finalPosition).getPackageName());
                                    intent.putExtra("gameName", gameList.get(finalPosition).getName());
                                    intent.putExtra("regionId", regionIds);
                                    intent.putExtra("country", country);
                                    intent.putExtra("iconUrl", gameList.get(finalPosition).getIconUrl());
                                    intent.putExtra("connectType", gameList.get(finalPosition).getConnectType());
                                    intent.putExtra("applyType", gameList.get(finalPosition).getApplyType());
                                    intent.putExtra("accType", accType);
                                    intent.putExtra("adWait", adWait);
                                    if (gameList.get(finalPosition).getRegions().size() >= 1) {
                                        intent.putExtra("regions", gameList.get(finalPosition).getRegions().get(position).getRegionName());
                                    }
                                    intent.putExtra("gameData", gson.toJson(gameList.get(finalPosition)));
                                    intent.setClass(context, AccelerateActivity.class);
                                    context.startActivity(intent);

                                    reportGameEvent("button", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "加速", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());
                                    reportJsonGameEvent("button", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "加速", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());
                                    EventBus.getDefault().post("location:" + finalPosition);
                                }

                            });
                }
            });
        } else {
            // 处理已选择的区服
            PermissionX.init((FragmentActivity) context)
                    .permissions(Manifest.permission.READ_PHONE_STATE)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            SPStaticUtils.put("applyReadPhone", true);
                            String country = "3".equals(regionId) ? "1" : "2";
                            Intent intent = new Intent();
                            intent.putExtra("gameId", String.valueOf(gameList.get(finalPosition).getId()));
                            intent.putExtra("packageName", gameList.get(finalPosition).getPackageName());
                            intent.putExtra("gameName", gameList.get(finalPosition).getName());
                            intent.putExtra("regionId", regionId);
                            intent.putExtra("country", country);
                            intent.putExtra("iconUrl", gameList.get(finalPosition).getIconUrl());
                            intent.putExtra("connectType", gameList.get(finalPosition).getConnectType());
                            intent.putExtra("applyType", gameList.get(finalPosition).getApplyType());
                            intent.putExtra("accType", accType);
                            intent.putExtra("adWait", adWait);
                            intent.putExtra("isUseReAccelerationRequest", isUseReAccelerationRequest);
                            if (gameList.get(finalPosition).getRegions().size() >= 1) {
                                // The region name is read again from the preferences and matched
                                // by id. When no region matches the stored id, the "regions" extra
                                // is simply left out.
                                String saveRegion = regionSharedPreferences.getString(gameList.get(finalPosition).getPackageName() + "GameRegionId", "");
                                if (!TextUtils.isEmpty(saveRegion)) {
                                    for (int i = 0; i < gameList.get(finalPosition).getRegions().size(); i++) {
                                        if (saveRegion.equals(String.valueOf(gameList.get(finalPosition).getRegions().get(i).getRegionId()))) {
                                            intent.putExtra("regions", gameList.get(finalPosition).getRegions().get(i).getRegionName());
                                            break;  // 找到匹配的区域后可以跳出循环
                                        }
                                    }
                                }
                            }
                            intent.putExtra("gameData", gson.toJson(gameList.get(finalPosition)));
                            intent.setClass(context, AccelerateActivity.class);
                            context.startActivity(intent);

                            reportGameEvent("button", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "加速", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());
                            reportJsonGameEvent("button", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "加速", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());

                            EventBus.getDefault().post("location:" + finalPosition);
                        } else {
                            SPStaticUtils.put("applyReadPhone", false);
                            String country = "3".equals(regionId) ? "1" : "2";
                            Intent intent = new Intent();
                            intent.putExtra("gameId", String.valueOf(gameList.get(finalPosition).getId()));
                            intent.putExtra("packageName", gameList.get(finalPosition).getPackageName());
                            intent.putExtra("gameName", gameList.get(finalPosition).getName());
                            intent.putExtra("regionId", regionId);
                            intent.putExtra("country", country);
                            intent.putExtra("iconUrl", gameList.get(finalPosition).getIconUrl());
                            intent.putExtra("connectType", gameList.get(finalPosition).getConnectType());
                            intent.putExtra("applyType", gameList.get(finalPosition).getApplyType());
                            intent.putExtra("accType", accType);
                            intent.putExtra("adWait", adWait);
                            intent.putExtra("isUseReAccelerationRequest", isUseReAccelerationRequest);
                            if (gameList.get(finalPosition).getRegions().size() >= 1) {
                                String saveRegion = regionSharedPreferences.getString(gameList.get(finalPosition).getPackageName() + "GameRegionId", "");
                                if (!TextUtils.isEmpty(saveRegion)) {
                                    for (int i = 0; i < gameList.get(finalPosition).getRegions().size(); i++) {
                                        if (saveRegion.equals(String.valueOf(gameList.get(finalPosition).getRegions().get(i).getRegionId()))) {
                                            intent.putExtra("regions", gameList.get(finalPosition).getRegions().get(i).getRegionName());
                                            break;  // 找到匹配的区域后可以跳出循环
                                        }
                                    }
                                }
                            }
                            intent.putExtra("gameData", gson.toJson(gameList.get(finalPosition)));
                            intent.setClass(context, AccelerateActivity.class);
                            context.startActivity(intent);

                            reportGameEvent("button", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "加速", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());
                            reportJsonGameEvent("button", gameList.get(finalPosition).getId(), gameList.get(finalPosition).getName(), "加速", AppPref.getDownloadSign(gameList.get(finalPosition).getPackageName()), gameList.get(finalPosition).getPackageName());
                            EventBus.getDefault().post("location:" + finalPosition);
                        }
                    });
        }
    }


    /**
     * Clears currentGameId before stopping, so no row matches the current game afterwards. It then
     * stops AccelerateState and, when AccelerateActivity has kept a VPN intent, stops that
     * service.
     */
    public final void stopAllAcceleration(Context context) {
        AccelerateActivity.currentGameId = "";
        AccelerateState.stop(context);
        AccelerateState.stop(context);
        Intent vpnIntent = AccelerateActivity.vpnIntent;
        if (vpnIntent != null) {
            context.stopService(vpnIntent);
        }
    }


    /**
     * Reward gate for carousel entries, built like showRewardAdDialog but ending in
     * accelerateWithRegionChooser. With at least 3 rewards counted, the watch button calls it
     * directly with adWait true. Otherwise it is reached through AdWaitAccelerateRunnable after an
     * ad reports "success".
     */
    public final void accelerateAfterRewardAdWithRegion(int position, int region) {
        // 非会员且非免广告区服时需先看激励视频
        if (UserInfo.vip != 1 && region != 3) {
            int rewardCount = UserInfo.rewardCount;

            RewardAdDialog rewardAdDialog = new RewardAdDialog(context, rewardCount);
            rewardAdDialog.setOnWatchClickListener(v -> {
                if (rewardCount >= 3) {
                    accelerateWithRegionChooser(position, false, true);
                    rewardAdDialog.dismiss();
                } else {
                    RewardAdActivity.rewardState = "wait";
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
                        if ("success".equals(RewardAdActivity.rewardState)) {
                            ((Activity) context).runOnUiThread(new AdWaitAccelerateRunnable(this, position));
                        }
                    }).start();
                }
            });
            // Same navigation as in showRewardAdDialog: the event is posted, and the main screen
            // opens only when the current context is not already a MainActivity class.
            rewardAdDialog.setOnMyClickListener(v -> {
                EventBus.getDefault().post("jumpToMyFragment");
                rewardAdDialog.dismiss();
                if (!context.getClass().getName().contains("MainActivity")) {
                    context.startActivity(new Intent(context, com.mineza.sollelin.ui.activity.main.MainActivity.class));
                }
            });
            rewardAdDialog.setOnActionClickListener(v -> {
                if (rewardCount >= 3) {
                    RewardAdActivity.rewardState = "wait";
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
                        if ("success".equals(RewardAdActivity.rewardState)) {
                            ((Activity) context).runOnUiThread(new AdWaitAccelerateRunnable(this, position));
                        }
                    }).start();
                } else {
                    EventBus.getDefault().post("jumpToActionFragment");
                    rewardAdDialog.dismiss();
                    if (!context.getClass().getName().contains("MainActivity")) {
                        context.startActivity(new Intent(context, com.mineza.sollelin.ui.activity.main.MainActivity.class));
                    }
                }
            });
        } else {
            // Users with vip 1 and region-3 games go straight to the chooser, with both flags
            // false.
            accelerateWithRegionChooser(position, false, false);
        }
    }

    /**
     * Reward gate for fixed-region rows. The dialog logic matches the carousel version but ends in
     * requestPhoneAndAccelerate: directly with adWait true at 3 or more rewards, or through
     * AdWaitRewardRunnable after a successful ad.
     */
    public final void accelerateAfterRewardAd(int position, int region) {
        // 非会员且非免广告区服时需先看激励视频
        if (UserInfo.vip != 1 && region != 3) {
            int rewardCount = UserInfo.rewardCount;

            RewardAdDialog rewardAdDialog = new RewardAdDialog(context, rewardCount);
            rewardAdDialog.setOnWatchClickListener(v -> {
                if (rewardCount >= 3) {
                    requestPhoneAndAccelerate(position, false, false, true);
                    rewardAdDialog.dismiss();
                } else {
                    RewardAdActivity.rewardState = "wait";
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
                        if ("success".equals(RewardAdActivity.rewardState)) {
                            ((Activity) context).runOnUiThread(new AdWaitRewardRunnable(this, position));
                        }
                    }).start();
                }
            });
            rewardAdDialog.setOnMyClickListener(v -> {
                EventBus.getDefault().post("jumpToMyFragment");
                rewardAdDialog.dismiss();
                if (!context.getClass().getName().contains("MainActivity")) {
                    context.startActivity(new Intent(context, com.mineza.sollelin.ui.activity.main.MainActivity.class));
                }
            });
            rewardAdDialog.setOnActionClickListener(v -> {
                if (rewardCount >= 3) {
                    RewardAdActivity.rewardState = "wait";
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
                        if ("success".equals(RewardAdActivity.rewardState)) {
                            ((Activity) context).runOnUiThread(new AdWaitRewardRunnable(this, position));
                        }
                    }).start();
                } else {
                    EventBus.getDefault().post("jumpToActionFragment");
                    rewardAdDialog.dismiss();
                    if (!context.getClass().getName().contains("MainActivity")) {
                        context.startActivity(new Intent(context, com.mineza.sollelin.ui.activity.main.MainActivity.class));
                    }
                }
            });
        } else {
            requestPhoneAndAccelerate(position, false, false, false);
        }
    }

    /**
     * Acceleration entry for fixed-region rows. A game needs a forced update when its package
     * appears in supportDownloadList with forceUpdate 1. updateAvailable uses the same version
     * rule as the badge. When both are true, an update-or-continue dialog handled by
     * GameActionListener replaces everything that follows.
     */
    public final void checkAndAccelerate(int finalPosition) {
        forceUpdate = false;
        for (SupportDownloadBean.UpdateBean rowsBean : AppConfig.supportDownloadList) {
            if (gameList.get(finalPosition).getPackageName().equals(rowsBean.getPackageName()) && rowsBean.getForceUpdate() == 1) {
                forceUpdate = true;
                break;
            }
        }

        if (AppConfig.gameVersionCodes.get(gameList.get(finalPosition).getId()) != null && AppConfig.downloadEnabled
                && MainActivity.versionCodes.get(gameList.get(finalPosition).getPackageName()) != null) {
            // 本地版本低于最新版本时提示更新
            if (MainActivity.versionCodes.get(gameList.get(finalPosition).getPackageName()) < AppConfig.gameVersionCodes.get(gameList.get(finalPosition).getId())) {
                updateAvailable = true;
            } else {
                updateAvailable = false;
            }
        } else {
            updateAvailable = false;
        }


        if (forceUpdate && updateAvailable) {
            ConfirmDialog confirmDialog2 = new ConfirmDialog(context);
            confirmDialog2.setMessage("游戏有新版本,建议更新后加速");
            confirmDialog2.setConfirmText("立即更新");
            confirmDialog2.setCancelText("继续加速");
            confirmDialog2.setDividerVisible(true);
            confirmDialog2.show();
            confirmDialog2.setListener(new GameActionListener(this, finalPosition, confirmDialog2));

        } else {
            // Applies the same region-3 detection and real-name check as the carousel flow. No
            // region picker is used, because these rows always accelerate with their first region.
            int region = 0;
            for (int i = 0; i < gameList.get(finalPosition).getRegions().size(); i++) {
                if (gameList.get(finalPosition).getRegions().get(i).getRegionId() == 3) {
                    region = gameList.get(finalPosition).getRegions().get(i).getRegionId();
                }
            }
            //增加判断进行实名校验
            if (UserInfo.realNameStatus != 1 && region != 3) {
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setTitle("温馨提示");
                confirmDialog.setMessage("亲爱的玩家，您的账号状态未实名验证，为了拥有完整快速体验，请尽快登记实名信息");
                confirmDialog.setConfirmText("实名登记");
                confirmDialog.setDividerVisible(true);
                confirmDialog.show();
                confirmDialog.setListener(new ConfirmDialog.ButtonClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        confirmDialog.dismiss();
                        context.startActivity(new Intent(context, UserVerificationActivity.class));
                    }

                    @Override
                    public void onCancel(View view) {
                        confirmDialog.dismiss();
                    }
                });
                return;
            }

            // Another running game needs confirmation through ConfirmSwitchListener. The same game
            // restarts without the reward gate. In every other case, accelerateAfterRewardAd
            // decides whether an ad is needed.
            if (!AccelerateActivity.currentGameId.equals(String.valueOf(gameList.get(finalPosition).getId())) && AccelerateState.isAccelerating()) {
                ConfirmDialog confirmDialog1 = new ConfirmDialog(context);
                confirmDialog1.setTitle("是否切换加速");
                confirmDialog1.setMessage("切换游戏会停止加速可能会导致游戏断线，是否继续");
                confirmDialog1.setDividerVisible(true);
                confirmDialog1.show();
                confirmDialog1.setListener(new ConfirmSwitchListener(this, confirmDialog1, finalPosition, region));
            } else if (AccelerateActivity.currentGameId.equals(String.valueOf(gameList.get(finalPosition).getId())) && AccelerateState.isAccelerating()) {
                requestPhoneAndAccelerate(finalPosition, false, false, false);
            } else {
                accelerateAfterRewardAd(finalPosition, region);
            }
        }
    }

    /**
     * Acceleration entry for region rows, in this order: forced-update check, region choice,
     * real-name check, then switching or the reward gate. forceUpdateRequired and hasNewVersion
     * are recomputed here using the same rules as checkAndAccelerate.
     */
    public final void accelerateFromHolder(int finalPosition, GameViewHolder holderViewHolder) {
        forceUpdateRequired = false;
        for (SupportDownloadBean.UpdateBean supportRowsBean : AppConfig.supportDownloadList) {
            if (gameList.get(finalPosition).getPackageName().equals(supportRowsBean.getPackageName()) && supportRowsBean.getForceUpdate() == 1) {
                forceUpdateRequired = true;
                break;
            }
        }

        if (AppConfig.gameVersionCodes.get(gameList.get(finalPosition).getId()) != null && AppConfig.downloadEnabled) {
            // 本地版本
            if (MainActivity.versionCodes.get(gameList.get(finalPosition).getPackageName()) != null) {
                if (MainActivity.versionCodes.get(gameList.get(finalPosition).getPackageName()) < AppConfig.gameVersionCodes.get(gameList.get(finalPosition).getId())) {
                    hasNewVersion = true;
                } else {
                    hasNewVersion = false;
                }
            } else {
                hasNewVersion = false;
            }
        } else {
            hasNewVersion = false;
        }

        // The forced-update dialog appears only when allowAccelerate is true and nothing is
        // accelerating at this moment. A running acceleration therefore never shows it.
        vpnStatus = AccelerateState.isAccelerating();

        if (forceUpdateRequired && hasNewVersion && allowAccelerate && !vpnStatus) {
            ConfirmDialog confirmDialog2 = new ConfirmDialog(context);
            confirmDialog2.setMessage("游戏有新版本,建议更新后加速");
            confirmDialog2.setConfirmText("立即更新");
            confirmDialog2.setCancelText("继续加速");
            confirmDialog2.setDividerVisible(true);
            confirmDialog2.show();
            confirmDialog2.setListener(new AccelerateClickListener(this, finalPosition, confirmDialog2, holderViewHolder));

        } else {

            // Reset before the remaining checks, so the next tap on any row sees the forced-update
            // prompt again when it applies.
            allowAccelerate = true;
            if (TextUtils.isEmpty(regionSharedPreferences.getString(gameList.get(finalPosition).getPackageName() + "GameRegionId", ""))) {
                //增加默认选择区服而不是直接提示
                RegionDialog regionDialog = new RegionDialog(context, gameList.get(finalPosition).getRegions(), null, Boolean.FALSE);
                regionDialog.show();
                regionDialog.setOnItemClickListener(new ChooseLocalGameRegionAdapter.LocalRegionClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        String regionIds = String.valueOf(gameList.get(finalPosition).getRegions().get(position).getRegionId());
                        regionSharedPreferences.edit().putString(gameList.get(finalPosition).getPackageName() + "GameRegionId", regionIds).commit();
                        // Besides the region id, the region name is saved in SPStaticUtils under
                        // the game id as the key and shown on the row. performClick then runs the
                        // whole button handler again, repeating the network and download checks
                        // now that the region is stored.
                        SPStaticUtils.put(String.valueOf(gameList.get(finalPosition).getId()), gameList.get(finalPosition).getRegions().get(position).getRegionName());
                        holderViewHolder.regionText.setText(gameList.get(finalPosition).getRegions().get(position).getRegionName());

                        regionDialog.dismiss();
                        holderViewHolder.attentionButton.performClick();
                    }
                });
                return;
            }
            // A region of 3 exempts the game from the real-name check here and, in
            // checkReacceleration, from the reward gate.
            int region = 0;
            for (int i = 0; i < gameList.get(finalPosition).getRegions().size(); i++) {
                if (gameList.get(finalPosition).getRegions().get(i).getRegionId() == 3) {
                    region = gameList.get(finalPosition).getRegions().get(i).getRegionId();
                }
            }
            //增加判断进行实名校验
            if (UserInfo.realNameStatus != 1 && region != 3) {
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setTitle("温馨提示");
                confirmDialog.setMessage("亲爱的玩家，您的账号状态未实名验证，为了拥有完整快速体验，请尽快登记实名信息");
                confirmDialog.setConfirmText("实名登记");
                confirmDialog.setDividerVisible(true);
                confirmDialog.show();
                confirmDialog.setListener(new ConfirmDialog.ButtonClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        confirmDialog.dismiss();
                        context.startActivity(new Intent(context, UserVerificationActivity.class));
                    }

                    @Override
                    public void onCancel(View view) {
                        confirmDialog.dismiss();
                    }
                });
                return;
            }

            Log.e("###", "AccelerateActivity.gameId: " + AccelerateActivity.currentGameId);
            Log.e("###", "itemsList.get(finalPosition).getId(): " + gameList.get(finalPosition).getId());
            Log.e("###", "VpnManager.getVpnStatus(): " + AccelerateState.isAccelerating());
            // Switching from another game goes through ConfirmAccelerateListener. The current game
            // restarts through launchAccelerate without the gate. In every other case
            // checkReacceleration runs with isUseReAccelerationRequest false, so users without vip
            // 1 on non-region-3 games always see the reward dialog.
            if (!AccelerateActivity.currentGameId.equals(String.valueOf(gameList.get(finalPosition).getId())) && AccelerateState.isAccelerating()) {
                ConfirmDialog confirmDialog1 = new ConfirmDialog(context);
                confirmDialog1.setTitle("是否切换加速");
                confirmDialog1.setMessage("切换游戏会停止加速可能会导致游戏断线，是否继续");
                confirmDialog1.setDividerVisible(true);
                confirmDialog1.show();
                confirmDialog1.setListener(new ConfirmAccelerateListener(this, confirmDialog1, finalPosition, region, holderViewHolder));
            } else if (AccelerateActivity.currentGameId.equals(String.valueOf(gameList.get(finalPosition).getId())) && AccelerateState.isAccelerating()) {
                launchAccelerate(finalPosition, holderViewHolder, false, false, false);
            } else {
                checkReacceleration(finalPosition, region, holderViewHolder, false);
            }
        }
    }

}
