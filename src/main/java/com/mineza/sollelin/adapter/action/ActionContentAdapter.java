/*
 * Shows activity-centre entries as image tiles sized from the screen width. Position 0 shows a
 * fixed image and opens RedeemMembersActivity with the stored avatar URL. Every other position
 * loads the entry's integral image and opens WebViewActivity on its integral URL. Any tap while
 * HttpRequest.isLoggedIn() is false opens PreLoginActivity instead.
 */
package com.mineza.sollelin.adapter.action;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.avtivity.RedeemMembersActivity;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.avtivity.login.PreLoginActivity;
import com.mineza.sollelin.bean.IntegralConfigBean;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.List;

public class ActionContentAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Read on bind and again inside click handlers, so changes to the list take effect at click
     * time.
     */
    public List<IntegralConfigBean.EventContentBean> eventContents;

    public ActionContentAdapter(Context context, List<IntegralConfigBean.EventContentBean> eventContents) {
        this.context = context;
        this.eventContents = eventContents;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates through the adapter's context rather than the parent's.
        return new ActionContentAdapter.ActionViewHolder
                (LayoutInflater.from(context).inflate(R.layout.layout_action_centre_item, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they move whenever the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return eventContents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Icon size is derived from MainActivity.screenWidth, with height 1.2 times width. For example, 1080
        // gives ceil(308.6) = 309 wide and ceil(370.8) = 371 high. It is set on every bind because
        // holders are reused.
        int width = (int) (Math.ceil(MainActivity.screenWidth / 3.5f));
        int height = (int) Math.ceil(width * 1.2f);
        ViewGroup.LayoutParams params = ((ActionViewHolder) holder).icon.getLayoutParams();
        params.width = width;
        params.height = height;
        ((ActionViewHolder) holder).icon.setLayoutParams(params);
        // The slot is chosen by the holder's adapter position. Slot 0 never uses the entry's own
        // image URL.
        if (holder.getAdapterPosition() == 0) {
            Glide.with(context)
                    .load("http://cdn.icon.accelerator.example/Integral/Groupdh.png")
                    .into(((ActionViewHolder) holder).icon);
        } else {
            Glide.with(context)
                    .load(eventContents.get(position).getIntegralImageUrl())
                    .into(((ActionViewHolder) holder).icon);
        }
        ((ActionViewHolder) holder).icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HttpRequest.isLoggedIn()) {
                    // The branch is decided at click time from the holder's current adapter
                    // position. The web URL, however, comes from the position captured when the
                    // row was bound.
                    if (holder.getAdapterPosition() == 0) {
                        Intent intent = new Intent(context, RedeemMembersActivity.class);
                        // The stored avatarImageUrl is passed under "userHeader", defaulting to an
                        // empty string when nothing is stored.
                        intent.putExtra("userHeader", SPStaticUtils.getString("avatarImageUrl", ""));
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", eventContents.get(position).getIntegralUrl());
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, PreLoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }


    /**
     * The one view every bind resizes, fills and makes clickable.
     */
    public class ActionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public ActionViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.img_action_item);
        }
    }

}
