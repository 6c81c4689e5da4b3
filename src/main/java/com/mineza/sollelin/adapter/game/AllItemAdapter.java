/*
 * Builds the home list of game sections, where each section's home type picks one of three row
 * layouts. Type 1 is a titled horizontal game list with a "more" button that opens
 * GameMoreActivity with the section's game ids. Type 2 is a titled horizontal list built from the
 * section's game list. Any other type gets the banner layout. getItemViewType, onCreateViewHolder
 * and onBindViewHolder must agree on these numbers, because binding casts the holder by type. A
 * type 3 row calls loadBanner, which fetches banner cards over HTTP and, on success, installs them
 * and calls applyPageTransformer to scale and fade the neighbouring pages.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.AnimeBannerVpAdapter;
import com.mineza.sollelin.avtivity.GameMoreActivity;
import com.mineza.sollelin.data.recommend.GameHomeSelectedPo;
import com.mineza.sollelin.bean.RecommendBannerBean;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.view.TouchForwardView;

import app.util.ClickThrottle;
import app.util.PackageUtils;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class AllItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Section list read by position on every bind; the whole list is also handed to each
     * GameHotDetailsAdapter together with the row index.
     */
    public List<GameHomeSelectedPo> items;


    public AllItemAdapter(Context context, List<GameHomeSelectedPo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onBindViewHolder only fills rows whose type is 1, 2 or 3; onCreateViewHolder gives any
        // other value the banner layout, which then stays unbound.
        return items.get(position).getHomeType();//取home_type作为type
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Types 1 and 2 have their own holders; every other value falls through to the banner
        // holder below.
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.game_grid_layout, viewGroup, false);
            return new ItemViewLineHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_column, viewGroup, false);
            return new ItemViewColumnHolder(view);
        }

        View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_banner, viewGroup, false);
        return new ItemViewBannerHolder(view1);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Switching on the holder's own type keeps each cast below matched to the holder class
        // that onCreateViewHolder built for that type.
        int viewType = viewHolder.getItemViewType();
        switch (viewType) {
            case 1:
                Log.e("###", "ItemViewLineHolder getHomeName: " + items.get(i).getHomeName());
                ItemViewLineHolder holder = (ItemViewLineHolder) viewHolder;
                // The click listener captures this bind-time index, so a click reads whichever
                // section sits at that index when it fires.
                final int position =i;
                holder.titleText.setText(items.get(position).getHomeName());
                // A new layout manager and inner adapter are made on every bind, so a recycled
                // holder's inner list is fully replaced rather than reused.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.gameGrid.setLayoutManager(layoutManager);
                GameHotDetailsAdapter adapter = new GameHotDetailsAdapter(context, items, position);
                holder.gameGrid.setAdapter(adapter);

                holder.moreLayout.setOnClickListener(view -> {
                    // A true result lets the click through and launches the screen; a false result
                    // only shows the "too fast" toast.
                    if (ClickThrottle.isFastClick()) {
                        List<Integer> gameIds = items.get(position).getGameList();
                        Intent intent = new Intent(context, GameMoreActivity.class);
                        // The cast requires getGameList to return an ArrayList; any other List
                        // type throws ClassCastException here.
                        intent.putIntegerArrayListExtra("integerListKey", (ArrayList<Integer>) gameIds);
                        intent.putExtra("homeName", items.get(position).getHomeName());
                        context.startActivity(intent);
                    }else {
                        Toast.makeText(context,"您的操作过快，请重试",Toast.LENGTH_LONG).show();
                    }
                });

                break;
            case 2:
                Log.e("###", "ItemViewColumnHolder getGameList: " + items.get(i).getGameList().toString());
                ItemViewColumnHolder columnHolder = (ItemViewColumnHolder) viewHolder;
                columnHolder.titleText.setText(items.get(i).getHomeName());
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
                layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                columnHolder.gameRecycler.setLayoutManager(layoutManager1);
                // Unlike type 1, the inner adapter receives only this section's game list, not the
                // whole section list.
                NationGameAdapter nationGameAdapter = new NationGameAdapter(context, items.get(i).getGameList());
                columnHolder.gameRecycler.setAdapter(nationGameAdapter);
                break;
            case 3:
                ItemViewBannerHolder holder1 = (ItemViewBannerHolder) viewHolder;
                holder1.titleText.setText(items.get(i).getHomeName());
                // The section's game ids become the request parameters for its banner cards.
                loadBanner(context, items.get(i).getGameList(), holder1);
                break;
        }
    }

    /**
     * Loads banner cards for the given ids and installs the adapter and transformer only on
     * success. The pager is cleared when the request starts, so error, fail and null results
     * leave it empty; a response for an earlier bind of the same holder is dropped.
     */
    public final void loadBanner(Context context, List<Integer> ids, ItemViewBannerHolder bannerHolder) {
        // A new object per call, compared by reference in onSuccess, so only the most recent load
        // started on this pager can install its result.
        final Object requestToken = new Object();
        bannerHolder.pager.setTag(R.id.vp, requestToken);
        // Clearing first stops a recycled holder from showing the previous section's cards while
        // the new request is pending.
        bannerHolder.pager.setAdapter(null);
        HttpRequest<RecommendBannerBean> httpRequest = new HttpRequest<>(context, UrlName.GameCardBG, new HttpRequestResultHandler<RecommendBannerBean>() {
            @Override
            public void onSuccess(String msg, RecommendBannerBean result) {
                if (bannerHolder.pager.getTag(R.id.vp) != requestToken) {
                    return;
                }
                AnimeBannerVpAdapter bannerAdapter = new AnimeBannerVpAdapter(context, result.getList());
                // Points the overlay view at this holder's pager before the pager gets its
                // content.
                bannerHolder.forwardView.viewPager = bannerHolder.pager;
                bannerHolder.pager.setAdapter(bannerAdapter);
                //设置预加载页数
                bannerHolder.pager.setOffscreenPageLimit(3);
                applyPageTransformer(context, bannerHolder.pager);

                // ViewPager2 clamps the index to the adapter's item count minus one, so this
                // middle start of 1073741823 takes effect only if the adapter reports a count that
                // large; otherwise the pager opens on its last card.
                bannerHolder.pager.setCurrentItem(Integer.MAX_VALUE / 2);
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onFail(int errCode, String errMessage, String errData) {
            }

            @Override
            public void onHttpError(int httpErrCode, String errMessage) {
            }

            @Override
            public void onNull() {
            }
        }, RecommendBannerBean.class, true, false);
        ArrayList<String> params = new ArrayList<>();
        // Each id becomes its own "gameId=<id>" entry, e.g. ids [7, 9] give "gameId=7" and
        // "gameId=9"; an empty list sends no gameId parameter.
        for (int aId : ids) {
            params.add("gameId=" + aId);
        }
        httpRequest.addParams(params);
        httpRequest.execute();
    }

    /**
     * Splits page offsets into four bands. The centre page is at full size and opacity, and
     * neighbours shrink to 0.8333 scale and 0.5 alpha. Each side page is also shifted up to 40 dp
     * back toward the centre. translationZ is set to the scale so the larger page draws on top.
     */
    public final void applyPageTransformer(Context context, ViewPager2 viewPager2) {
        viewPager2.setPageTransformer((page, position) -> {
            // Pages at or beyond one width to the left keep the exact values reached at -1 (scale
            // 150/180 = 0.8333, shift +40 dp, alpha 0.5), so there is no jump at the band edge.
            if (position <= -1f) {
                page.setScaleX(0.8333333f);
                page.setScaleY(0.8333333f);
                page.setTranslationX(PackageUtils.dpToPx(context, 40f));
                page.setAlpha(0.5f);
            } else if (position <= 0.0f) {
                // Left band: scaleX is the distance from centre (0..1), e.g. position -0.5 gives
                // scale (180 - 15)/180 = 0.9167, a shift of +20 dp and alpha 0.75.
                float scaleX = -position;
                float onTrasition = scaleX * PackageUtils.dpToPx(context, 40f);
                float scale = (180 - 30 * scaleX) / 180f;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setTranslationZ(scale);
                page.setTranslationX(onTrasition);
                page.setAlpha(1 - scaleX * 0.5f);
            } else if (position <= 1.0f) {
                // Right band mirrors the left: position 0.5 gives scaleX 0.5, scale (150 + 15)/180
                // = 0.9167, a shift of -20 dp and alpha 0.75; position 0 gives scale 1 and no
                // shift.
                float scaleX = 1 - position;
                float onTrasition = -position * PackageUtils.dpToPx(context, 40f);
                float scale;
                scale = (150 + 30 * scaleX) / 180f;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setTranslationX(onTrasition);
                page.setTranslationZ(scale);
                page.setAlpha(1 - position * 0.5f);
            } else {
                // Pages one width or more to the right hold the values reached at +1: scale
                // 0.8333, shift -40 dp, alpha 0.5.
                page.setScaleX(0.8333333f);
                page.setScaleY(0.8333333f);
                page.setTranslationX(-1 * PackageUtils.dpToPx(context, 40f));
                page.setAlpha(0.5f);
            }
        });
    }


    //item类型1 - 第一种样式view
    public static class ItemViewLineHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LinearLayout moreLayout;
        public RecyclerView gameGrid;

        public ItemViewLineHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_game_style);
            moreLayout = itemView.findViewById(R.id.ll_more_game);
            gameGrid = itemView.findViewById(R.id.recycle_game_grid_item);
        }
    }

    //item类型2 - 第二种样式view
    public static class ItemViewColumnHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RecyclerView gameRecycler;

        public ItemViewColumnHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.nation_game);
            gameRecycler = itemView.findViewById(R.id.nat_game_recycler);
        }
    }

    //item类型3 - 第三种样式view
    public static class ItemViewBannerHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ViewPager2 pager;
        public TouchForwardView forwardView;

        public ItemViewBannerHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.selected_text);
            pager = itemView.findViewById(R.id.vp);
            forwardView = itemView.findViewById(R.id.forward_view);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected ViewHolder() {
            super(null);
        }
    }

}
