/*
 * A RecyclerView adapter over a list of game beans. Each holder looks up its icon and name views
 * once, each bind fills them for one bean, and a tap hands the whole bean, serialized to JSON with
 * Gson, to GameDetailsActivity as the "gameData" extra.
 */
package com.mineza.sollelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.user.GameDetailsActivity;
import com.mineza.sollelin.bean.AllGame;

import java.util.List;

/**
 * Games related to the one on the details screen: icon and name; a tap opens that game's details.
 */
public class similarGamesAdapter extends RecyclerView.Adapter<similarGamesAdapter.ViewHolder> {
    public Context context;
    /**
     * The list is used as passed and read on every bind and count, so outside changes show only
     * after the adapter is notified.
     */
    public List<AllGame.GameEntityRespVoListBean> games;

    public similarGamesAdapter(Context context, List<AllGame.GameEntityRespVoListBean> games) {
        this.context = context;
        this.games = games;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.game_hot_details_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AllGame.GameEntityRespVoListBean game = games.get(position);
        // The placeholder covers the time until the image loads, including on a recycled row that
        // would otherwise still show the previous game's icon.
        Glide.with(context).load(game.getIconUrl()).placeholder(R.drawable.icon).into(holder.icon);
        holder.name.setText(game.getName());
        // The bean is captured at bind time and its JSON is built at tap time, so the details
        // screen gets that game rather than whatever now sits at the position.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, GameDetailsActivity.class)
                .putExtra("gameData", new Gson().toJson(game))));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        /**
         * Views are found once per holder and reused for every bind of that holder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.game_icon);
            name = itemView.findViewById(R.id.game_name);
        }
    }
}
