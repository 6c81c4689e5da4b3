/*
 * Lists games below an optional banner row: when headerCount is above zero, position 0 shows the
 * carousel and every other position maps to the item at position minus headerCount. Each game row
 * shows a logo, the name with its first region, an optional rank badge, style tags and an action
 * button. DownloadHelper callbacks keep that button's background and text and the row's progress
 * bar current. Binding records each row's holder in AppConfig.holderMap by package name, so a
 * banner tap of action type 1 can press that row's button. Tapping a row sends two click reports,
 * gated by a server switch, then opens the details screen with the item as JSON.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.d.lib.slidelayout.SlideLayout;
import com.google.gson.Gson;
import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.BannerImageLoader;
import com.mineza.sollelin.adapter.GameStyleAdapter;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.avtivity.user.GameDetailsActivity;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.bean.ClickGameItemBean;
import com.mineza.sollelin.bean.GameLayoutRespVo;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.ui.fragment.my.MyFragment;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.view.MarqueeTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import app.data.AppPref;
import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.network.utils.ApiHeaders;
import app.ui.dialog3.ConfirmDialog;
import app.util.ClickThrottle;
import com.mineza.sollelin.utils.DownloadHelper;
import app.util.PackageUtils;
import app.util.GsonHelper;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;
import com.blankj.utilcode.util.SPStaticUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏列表适配器
 */
public class GameListAdapter extends RecyclerView.Adapter {
    /**
     * Rows placed before the games; every game index is the adapter position minus this count, and
     * only position 0 can become the banner.
     */
    public int headerCount = 0;
    public List<ItemsBean> items;
    public Context context;

    /**
     * When true, each game row shows a rank image and number; when false both are hidden.
     */
    public Boolean showRank = false;


    /**
     * Banner entries, read in order by the banner row; the two-argument constructor leaves them
     * null with headerCount 0, so no banner row is then created.
     */
    public List<GameLayoutRespVo.GameLayoutBean.CarouselBean> carousels;

    public Gson jsonConverter = new Gson();
    /**
     * One instance is reused by both report methods; each call overwrites the fields it sets, and
     * any field a call does not set keeps the value from an earlier call.
     */
    public ClickGameItemBean clickItem = new ClickGameItemBean();

    /**
     * Plain list: no header row, no ranks, no carousels.
     */
    public GameListAdapter(Context context, List<ItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Full form: carousels feed the banner at position 0 when headerCount is above zero, and
     * showRank turns on rank badges.
     */
    public GameListAdapter(Context context, List<ItemsBean> items, List<GameLayoutRespVo.GameLayoutBean.CarouselBean> carousels, int headerCount, Boolean showRank) {
        this.context = context;
        this.items = items;
        this.carousels = carousels;
        this.headerCount = headerCount;
        this.showRank = showRank;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        SharedPreferences sp = context.getSharedPreferences("GameRegionManager", Context.MODE_PRIVATE);
        SharedPreferences sp1 = context.getSharedPreferences("AllGameData", Context.MODE_PRIVATE);

        // The view type equals the position, so only position 0 can get the banner layout, and
        // only with a header; every other row uses the game row layout.
        if (viewType == 0 && headerCount > 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.header_view_banner, parent, false);
            return new BannerViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.game_list_item, parent, false);
            return new GameViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type lets onCreateViewHolder tell the header from
        // games by type alone; RecyclerView then reuses a holder only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // Header rows are added to the game count; for example, 10 games with one header give 11
        // rows.
        return items.size() + headerCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position1) {

            if (holder instanceof BannerViewHolder) {
                // With no carousel entries the banner is hidden; otherwise it advances every 5000
                // ms and loads its images through BannerImageLoader.
                if (carousels.size() == 0) {
                    ((BannerViewHolder) holder).getBanner().setVisibility(View.GONE);
                } else {
                    ((BannerViewHolder) holder).getBanner().setDelayTime(5000);
                    ((BannerViewHolder) holder).getBanner().setImageLoader(new BannerImageLoader());
                    // URLs are added in carousel order, so the index the banner passes to its
                    // click listener points at the matching carousels entry.
                    List<String> images = new ArrayList<String>();

                    for (int i = 0; i < carousels.size(); i++) {
                        images.add(carousels.get(i).getImageURL());
                    }

                    ((BannerViewHolder) holder).getBanner().setImages(images);
                    ((BannerViewHolder) holder).getBanner().start();
                    ((BannerViewHolder) holder).getBanner().startAutoPlay();
                    ((BannerViewHolder) holder).getBanner().setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position1) {


                            // The action type decides the tap: 0 does nothing, 1 presses a listed
                            // game's button, 2 opens an in-app web page, 3 hands the URL to an
                            // external browser; any other value does nothing.
                            if (carousels.get(position1).getActionType() == 0) {
                                // action type 0: the banner only shows an image
                            } else if (carousels.get(position1).getActionType() == 1) {
                                // The holder comes from AppConfig.holderMap, which is filled as
                                // game rows are bound, so this acts only once that package's row
                                // has been bound; if no holder is found the tap is ignored.
                                GameViewHolder target = (GameViewHolder) AppConfig.holderMap.get(carousels.get(position1).getActionData().getPackageName());
                                if (target != null) {
                                    target.getAttentionButton().performClick();
                                }

                            } else if (carousels.get(position1).getActionType() == 2) {
                                // The in-app page gets the carousel URL through the "url" extra.
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", carousels.get(position1).getActionData().getURL());
                                context.startActivity(intent);

                            }else if (carousels.get(position1).getActionType() == 3){
                                String url = carousels.get(position1).getActionData().getURL();
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                // The chooser opens only when some activity can handle the
                                // ACTION_VIEW intent; if none can, a long toast is shown and
                                // nothing is started.
                                if (intent.resolveActivity(context.getPackageManager()) != null) {
                                    intent.resolveActivity(context.getPackageManager());
                                    context.startActivity(Intent.createChooser(intent, "\u8bf7\u9009\u62e9\u6d4f\u89c8\u5668"));
                                } else {
                                    Toast.makeText(context, "\u94fe\u63a5\u9519\u8bef\u6216\u65e0\u6d4f\u89c8\u5668", Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                    });
                }
            } else if (holder instanceof GameViewHolder) {

                // the logo tag holds the package name, so a reused holder showing the same game is not reloaded
                String packageName = items.get(position1-headerCount).getPackageName();
                // When the tag differs, an icon from the installed package is preferred and the
                // remote icon URL is the fallback; the tag is then set to the package name in
                // either case.
                if (!TextUtils.equals(packageName, (CharSequence) ((GameViewHolder) holder).getLogo().getTag(R.id.img_list_game_logo))&& PackageUtils.getAppIcon(items.get(position1-headerCount).getPackageName()) != null) {
                    Glide.with(context).load(PackageUtils.getAppIcon(items.get(position1-headerCount).getPackageName())).placeholder(R.drawable.icon).into(((GameViewHolder) holder).getLogo());
                }else if (!TextUtils.equals(packageName, (CharSequence) ((GameViewHolder) holder).getLogo().getTag(R.id.img_list_game_logo))){
                    Glide.with(context).load(items.get(position1-headerCount).getIconUrl()).placeholder(R.drawable.icon).into(((GameViewHolder) holder).getLogo());
                }
                ((GameViewHolder) holder).getLogo().setTag(R.id.img_list_game_logo,items.get(position1-headerCount).getPackageName());


                // The name is set only when the region list is not null: with regions it reads
                // name, hyphen, first region name, so a game "A" whose first region is "B" shows
                // "A-B"; an empty list shows the name alone.
                if (items.get(position1-headerCount).getRegions() != null) {
                    if (items.get(position1-headerCount).getRegions().size() >= 1) {
                        ((GameViewHolder) holder).getNameText().setText(items.get(position1-headerCount).getName() + "-" + items.get(position1-headerCount).getRegions().get(0).getRegionName());
                    } else {
                        ((GameViewHolder)holder).getNameText().setText(items.get(position1-headerCount).getName());
                    }
                }

                // With showRank false both rank views are set to GONE, so they take no room in the
                // row.
                if (showRank) {
                    ((GameViewHolder) holder).getRankImage().setVisibility(View.VISIBLE);
                    ((GameViewHolder) holder).getRankNumber().setVisibility(View.VISIBLE);


                    // The first three rows get their own rank images and the rest share rank_bg.
                    // The number shown is the game's list index plus one; for example, index 4
                    // shows 5.
                    if (position1 - headerCount == 0) {
                        ((GameViewHolder) holder).getRankImage().setImageResource(R.mipmap.first_rank_img);
                        ((GameViewHolder) holder).getRankNumber().setText(String.valueOf(position1 - headerCount + 1));
                    } else if (position1 - headerCount == 1) {
                        ((GameViewHolder) holder).getRankImage().setImageResource(R.mipmap.second_rank_img);
                        ((GameViewHolder) holder).getRankNumber().setText(String.valueOf(position1 - headerCount + 1));
                    } else if (position1 - headerCount == 2) {
                        ((GameViewHolder) holder).getRankImage().setImageResource(R.mipmap.third_rank_img);
                        ((GameViewHolder) holder).getRankNumber().setText(String.valueOf(position1 - headerCount + 1));
                    } else {
                        ((GameViewHolder) holder).getRankImage().setImageResource(R.mipmap.rank_bg);
                        ((GameViewHolder) holder).getRankNumber().setText(String.valueOf(position1 - headerCount + 1));
                    }
                }else {
                    ((GameViewHolder) holder).getRankImage().setVisibility(View.GONE);
                    ((GameViewHolder) holder).getRankNumber().setVisibility(View.GONE);
                }


                // Each bind gives the nested style list a new horizontal layout manager and a new
                // GameStyleAdapter over this item's styles.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                ((GameViewHolder) holder).getTypeList().setLayoutManager(linearLayoutManager);
                ((GameViewHolder) holder).getTypeList().setAdapter(new GameStyleAdapter(items.get(position1-headerCount).getStyle(), 1));

                // These three values identify the game to DownloadHelper; getApplyType is what is
                // passed as its download link.
                String packageName1 = items.get(position1-headerCount).getPackageName();
                String downloadLink = items.get(position1-headerCount).getApplyType();
                int gameId = items.get(position1-headerCount).getId();

                // Each bind stores this holder under the game's package name, replacing any
                // earlier holder for it; banner taps of action type 1 read this map.
                AppConfig.holderMap.put(packageName1, (GameViewHolder) holder);
                SPStaticUtils.put("isGameDetails", true);

                // Sets the button's background and text and the progress bar to the game's current
                // download state; both callbacks write into this holder's button.
                DownloadHelper.bindStatus(context,gameId, packageName1, downloadLink, new DownloadHelper.DownloadCallback() {
                    @Override
                    public void onBackgroundChanged(Drawable drawable) {
                        ((GameViewHolder) holder).getAttentionButton().setBackground(drawable);
                    }

                    @Override
                    public void onTextChanged(String str) {
                        ((GameViewHolder) holder).getAttentionButton().setText(str);
                    }
                },((GameViewHolder) holder).getProgressBar());

                ((GameViewHolder) holder).getAttentionButton().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // If MyFragment.downloadBean holds this same package, a confirm dialog
                        // takes the place of the normal action and the method returns without
                        // starting a download.
                        if (MyFragment.downloadBean != null){
                            if (items.get(position1 - headerCount).getPackageName().equals(MyFragment.downloadBean.getPackageName())){
                                ConfirmDialog dialog = new ConfirmDialog(context);
                                dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
                                dialog.setMessage("\u8be5\u6e38\u620f\u6b63\u5728\u6fc0\u52b1\u4e0b\u8f7d\uff0c\u5b8c\u6210\u4efb\u52a1\u53ef\u83b7\u5f97vip\u4f1a\u5458\uff0c\u662f\u5426\u7ee7\u7eed");
                                dialog.setConfirmText("\u7ee7\u7eed");
                                dialog.setCancelText("\u53d6\u6d88");
                                dialog.setCancelable(true);
                                dialog.show();
                                // The listener is set on the same thread right after show, so it
                                // is in place before any dialog tap can be handled.
                                dialog.setListener(new ConfirmDialog.ButtonClickListener() {
                                    @Override
                                    public void onConfirm(View view) {
                                        // Confirm posts "jumpToMyFragment" on the default
                                        // EventBus, closes the dialog, then starts MainActivity
                                        // unless the current context's class name already contains
                                        // "MainActivity".
                                        EventBus.getDefault().post("jumpToMyFragment");
                                        dialog.dismiss();
                                        if(!context.getClass().getName().contains("MainActivity")){
                                            context.startActivity(new Intent(context, MainActivity.class));
                                        }
                                    }

                                    @Override
                                    public void onCancel(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                return;
                            }
                        }
                        // While the button text equals this fixed status string, a toast is shown
                        // and the click does nothing else.
                        if ("\u7b49\u5f85\u4e2d".equals(((GameViewHolder) holder).getAttentionButton().getText().toString())) {
                            Toast.makeText(context, "\u7b49\u5f85\u4e2d\uff0c\u8bf7\u7a0d\u540e\u7ee7\u7eed\u64cd\u4f5c", Toast.LENGTH_LONG).show();
                            return;
                        }
                        SPStaticUtils.put("isGameDetails", true);

                        // prepare runs on the tapped item before a new DownloadHelper is built
                        // over the whole list and this game's index; its text callback also posts
                        // "downloadStatus:" followed by the new text on EventBus.
                        DownloadHelper.prepare(items.get(position1 - headerCount));
                        new DownloadHelper(context, items, position1 - headerCount, new DownloadHelper.DownloadCallback() {
                            @Override
                            public void onBackgroundChanged(Drawable drawable) {
                                ((GameViewHolder) holder).getAttentionButton().setBackground(drawable);
                            }

                            @Override
                            public void onTextChanged(String str) {
                                ((GameViewHolder) holder).getAttentionButton().setText(str);
                                EventBus.getDefault().post("downloadStatus:"+str);

                            }
                        }, ((GameViewHolder) holder).getProgressBar());
                    }


                });

                ((GameViewHolder) holder).getSlideLayout().setOnClickListener(view -> {
                    // Both reports are sent before the ClickThrottle check, so a tap that is then
                    // refused is still reported.
                    reportClickMobile("image",gameId,items.get(position1-headerCount).getName(),"\u8be6\u60c5");
                    reportClickJson("image",gameId,items.get(position1-headerCount).getName(),"\u8be6\u60c5",items.get(position1-headerCount).getPackageName());
                    // Details open only when isFastClick returns true, with the item serialized by
                    // jsonConverter into the "gameData" extra; otherwise a long toast is shown.
                    if(ClickThrottle.isFastClick()){
                        Intent intent = new Intent(context, GameDetailsActivity.class);
                        intent.putExtra("gameData", jsonConverter.toJson(items.get(position1-headerCount)));
                        context.startActivity(intent);
                    }else {
                        Toast.makeText(context, "\u60a8\u7684\u64cd\u4f5c\u8fc7\u5feb\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_LONG).show();
                    }



                });
            }

    }


    /**
     * Holds the game row's views, found once per holder, with getters used by the bind code and
     * the DownloadHelper callbacks.
     */
    public class GameViewHolder extends RecyclerView.ViewHolder {

        public SlideLayout slideLayout;
        public ImageView logo;
        public MarqueeTextView nameText;

        public ImageView rankImage;
        public TextView rankNumber;


        public RecyclerView typeList;
        public ProgressBar progressBar;
        public Button attentionButton;


        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            slideLayout = itemView.findViewById(R.id.slideLayout);

            logo = itemView.findViewById(R.id.img_list_game_logo);
            nameText = itemView.findViewById(R.id.marqueue_tv_game_name);
            typeList = itemView.findViewById(R.id.recycle_game_type);

            progressBar = itemView.findViewById(R.id.progress_download);
            attentionButton = itemView.findViewById(R.id.btn_attention);
            rankImage = itemView.findViewById(R.id.rank_img);
            rankNumber = itemView.findViewById(R.id.rank_number);
        }


        public SlideLayout getSlideLayout() {
            return slideLayout;
        }

        public Button getAttentionButton() {
            return attentionButton;
        }

        public ImageView getLogo() {
            return logo;
        }

        public MarqueeTextView getNameText() {
            return nameText;
        }

        public ImageView getRankImage() {
            return rankImage;
        }


        public TextView getRankNumber() {
            return rankNumber;
        }

        public RecyclerView getTypeList() {
            return typeList;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }
    }

    /**
     * Wraps the header's Banner; its indicator gravity is set once, when the holder is built.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner_game);
            this.banner.setIndicatorGravity(7);
        }

        public Banner getBanner() {
            return banner;
        }
    }

    // reports the click only when the server switch with id 10 is enabled
    public final void reportClickMobile(String type,int gameId,String gameName,String state){
        // The call data is written into the shared clickItem before the switch is checked, so its
        // fields change even when nothing is sent.
        clickItem.setType(type);
        clickItem.setGameId(gameId);
        clickItem.setGameName(gameName);
        clickItem.setState(state);
        Boolean result = false;
        // The first entry with id 10 decides through getValve; if no entry has id 10, result stays
        // false and no request is made.
        for (int i = 0;i < AppPref.buriedConfigList.get().size();i++){
            if (AppPref.buriedConfigList.get().get(i).getId() == 10){
                result = AppPref.buriedConfigList.get().get(i).getValve();
                break;
            }
        }

        if (result){
            // Every result handler is empty, so success, failure and errors of the report are all
            // ignored.
            HttpRequest httpRequest = new HttpRequest<>(context, UrlName.MobileApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String msg, BuriedPointBean response) {
                }

                @Override
                public void onNull() {

                }

                @Override
                public void onFail(int code, String msg, String response) {

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onHttpError(int code, String msg) {
                }

            }, BuriedPointBean.class, true);

            httpRequest.addParam("serverID", "10");
            // The payload is clickItem's toString output, encrypted by CryptoUtils.aesEncryptEcb
            // with the device id from ApiHeaders as key, and sent with serverID "10".
            String data = CryptoUtils.aesEncryptEcb(clickItem.toString(), ApiHeaders.getDeviceId());
            httpRequest.addParam("data", data);
            httpRequest.execute();
        }
    }

    // same as reportClickMobile, but sends the click item as JSON including its package name
    public final void reportClickJson(String type,int gameId,String gameName,String state,String gamePackageName){
        // Unlike reportClickMobile, this also sets the package name, which then stays on the
        // shared clickItem for later calls of either method.
        clickItem.setType(type);
        clickItem.setGameId(gameId);
        clickItem.setGameName(gameName);
        clickItem.setState(state);
        clickItem.setGamePackageName(gamePackageName);
        Boolean result = false;
        for (int i = 0;i < AppPref.buriedConfigList.get().size();i++){
            if (AppPref.buriedConfigList.get().get(i).getId() == 10){
                result = AppPref.buriedConfigList.get().get(i).getValve();
                break;
            }
        }

        if (result){
            // Same gating and ignored handlers as reportClickMobile, but posted to the JSON
            // endpoint.
            HttpRequest httpRequest = new HttpRequest<>(context, UrlName.JsonApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String msg, BuriedPointBean response) {
                }

                @Override
                public void onNull() {

                }

                @Override
                public void onFail(int code, String msg, String response) {

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onHttpError(int code, String msg) {
                }

            }, BuriedPointBean.class, true);

            httpRequest.addParam("serverID", "10");
            // Here clickItem is serialized with GsonHelper.toJson instead of toString before the
            // same encryption with the device id.
            String data = CryptoUtils.aesEncryptEcb(GsonHelper.toJson(clickItem), ApiHeaders.getDeviceId());
            httpRequest.addParam("data", data);
            httpRequest.execute();
        }

    }


}
