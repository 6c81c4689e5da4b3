/*
 * Builds a vertical list whose first row, when headerCount is above zero, is an image carousel,
 * and whose other rows are one titled section per content entry, each holding a horizontal nested
 * list driven by a GameGridItemAdapter. Because getItemViewType returns the position itself,
 * onCreateViewHolder can treat view type 0 as the carousel row. Carousel taps dispatch on the
 * entry's action type. Type 1 looks up AppConfig.holderMap, which GameGridItemAdapter fills while
 * binding, and presses the matching game's button; types 2 to 4 open a web view, an external
 * browser chooser or the details screen.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.BannerImageLoader;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.avtivity.user.GameDetailsActivity;
import com.mineza.sollelin.bean.GameLayoutRespVo;
import com.mineza.sollelin.data.ItemsBean;
import com.youth.banner.Banner;

import com.mineza.sollelin.config.AppConfig;
import app.util.ClickThrottle;
import com.google.gson.Gson;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is raw so one onCreateViewHolder can return both holder types; onBindViewHolder
 * tells them apart with instanceof.
 */
public class GameGridAdapter extends RecyclerView.Adapter{
    public Context context;
    public List<GameLayoutRespVo.GameLayoutBean.ContentBean> contents;
    public List<GameLayoutRespVo.GameLayoutBean.CarouselBean> carousels;
    /**
     * Number of rows placed before the content sections; a content index is the adapter position
     * minus this value.
     */
    public int headerCount = 0;
    /**
     * Used by carousel action 4 to serialize the action data handed to the details screen.
     */
    public Gson jsonHelper = new Gson();

    public GameGridAdapter(Context context, List<GameLayoutRespVo.GameLayoutBean.ContentBean> contents, List<GameLayoutRespVo.GameLayoutBean.CarouselBean> carousels, int headerCount  ,String layoutName) {
        this.context = context;
        this.contents = contents;
        this.carousels = carousels;
        this.headerCount = headerCount;
    }

    @Override
    public int getItemCount() {
        // For example, 3 content sections with one header row give 4 rows.
        return contents.size() + headerCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder){
            // With no carousel entries the banner view is hidden rather than removed, so the row
            // still occupies position 0.
            if (carousels.size() == 0){
                ((BannerViewHolder) holder).banner.setVisibility(View.GONE);
            }else {
                ((BannerViewHolder) holder).banner.setDelayTime(5000);
                BannerImageLoader bannerImageLoader  = new BannerImageLoader();
                ((BannerViewHolder) holder).banner.setImageLoader(bannerImageLoader);
                List<String> images = new ArrayList<>();
                // Image URLs are collected in carousel order, so the page index passed to
                // OnBannerClick indexes the same carousels list.
                for (int i = 0;i < carousels.size();i++){
                    images.add(carousels.get(i).getImageURL());
                }
                ((BannerViewHolder) holder).banner.setImages(images);
                ((BannerViewHolder) holder).banner.start();
                ((BannerViewHolder) holder).banner.startAutoPlay();

                ((BannerViewHolder) holder).banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // This position is the banner page index and shadows the adapter position;
                        // action types other than 1 to 4 fall through and do nothing.
                        switch (carousels.get(position).getActionType()) {
                            case 1:
                                if (!TextUtils.isEmpty(carousels.get(position).getActionData().getPackageName())) {
                                    // GameGridItemAdapter registers each holder under its package
                                    // name when it binds a game. If no holder has been stored for
                                    // this package, the lookup returns null and the tap does
                                    // nothing.
                                    GameGridItemAdapter.ViewHodler viewHolder = (GameGridItemAdapter.ViewHodler) AppConfig.holderMap.get(carousels.get(position).getActionData().getPackageName());
                                    if (viewHolder != null) {
                                        // Reuses the item's own click handling, so the carousel
                                        // runs the same dialog, waiting check or download start as
                                        // tapping the button.
                                        viewHolder.accelerateButton.performClick();
                                    }
                                }
                                break;
                            case 2:
                                if (!TextUtils.isEmpty(carousels.get(position).getActionData().getURL())) {
                                    // Opens the URL inside the app's web view, passed through the
                                    // "url" extra.
                                    Intent tv = new Intent (context, WebViewActivity.class);
                                    tv.putExtra("url", carousels.get(position).getActionData().getURL());
                                    context.startActivity(tv);
                                }
                                break;
                            case 3:
                                String url = carousels.get(position).getActionData().getURL();
                                if (!TextUtils.isEmpty(url)) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    Uri uri = Uri.parse(url);
                                    intent.setData(uri);
                                    // resolveActivity returns null when no installed app handles
                                    // ACTION_VIEW for this URI.
                                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                                        // 有可打开链接的应用，弹出浏览器选择框
                                        intent.resolveActivity(context.getPackageManager());
                                        context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                                    } else {
                                        //没有可用的浏览器
                                        Toast.makeText(context, "链接错误或无浏览器", Toast.LENGTH_LONG).show();
                                    }
                                }
                                break;
                            case 4:
                                Intent intent = new Intent(context, GameDetailsActivity.class);
                                // The whole action data object is sent as JSON under "gameData";
                                // the details activity is started even when the extra is not
                                // added.
                                String gameData = jsonHelper.toJson(carousels.get(position).getActionData());
                                if (!TextUtils.isEmpty(gameData)) {
                                    intent.putExtra("gameData", gameData);
                                }
                                context.startActivity(intent);
                                    break;
                        }
                    }
                });
            }
        }else if (holder instanceof GridViewHolder){
            ((GridViewHolder) holder).title.setText(contents.get(position - headerCount).getTitle());
            ((GridViewHolder) holder).moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickThrottle.isFastClick()){

                    }else {
                        // Shown when ClickThrottle.isFastClick returns false, meaning the throttle
                        // rejected this tap.
                        Toast.makeText(context, "您的操作过快，请重试" , Toast.LENGTH_LONG).show();
                    }
                }
            });
            List<ItemsBean> itemsBeans = contents.get(position - headerCount).getItems();
            if (itemsBeans != null && itemsBeans.size() > 0){
                // The cast holds because onCreateViewHolder installs a GameGridItemAdapter on
                // every grid row. A null or empty item list leaves the nested list showing what it
                // had before.
                GameGridItemAdapter adapter = (GameGridItemAdapter) ((GridViewHolder) holder).gameRecycler.getAdapter();
                adapter.setItems(itemsBeans);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context.getSharedPreferences("GameRegionManager", Context.MODE_PRIVATE);
        context.getSharedPreferences("AllGameData", Context.MODE_PRIVATE);
        // The view type equals the position, so 0 is the first row; without headers, position 0
        // falls through and becomes a grid row.
        if (viewType == 0 && headerCount > 0){
            return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.header_view_banner, parent, false));
        }else {
            GridViewHolder gridViewHolder = new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.game_grid_layout, parent, false));
            // Each section row scrolls horizontally and starts with an empty item list, which
            // onBindViewHolder fills through setItems.
            LinearLayoutManager grid1 = new LinearLayoutManager(context);
            grid1.setOrientation(LinearLayoutManager.HORIZONTAL);
            gridViewHolder.gameRecycler.setLayoutManager(grid1);
            List<ItemsBean> items = new ArrayList<>();
            GameGridItemAdapter adapter = new GameGridItemAdapter(context, items);
            gridViewHolder.gameRecycler.setAdapter(adapter);
            return gridViewHolder;
        }
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView gameRecycler;
        public LinearLayout moreLayout;
        public TextView title;

        public GridViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_game_style);
            moreLayout = itemView.findViewById(R.id.ll_more_game);
            gameRecycler = itemView.findViewById(R.id.recycle_game_grid_item);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner_game);
            banner.setIndicatorGravity(7);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. RecyclerView then reuses a
        // holder only for the same position, and onCreateViewHolder can recognize the header by
        // type 0.
        return position;
    }
}
