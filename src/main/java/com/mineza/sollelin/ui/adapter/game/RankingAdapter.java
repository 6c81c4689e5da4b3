/*
 * A ListAdapter of DownloadGameState items; DownloadGameState.DIFF_CALLBACK decides which rows
 * change when a new list is submitted. onCreateViewHolder attaches click listeners once per
 * holder, and onBindViewHolder fills the icon, name, style chips, button, progress and rank from
 * the item. Clicks look the item up by the holder's current position instead of capturing it, so
 * they stay correct after the list changes. A button press runs the action in the item's
 * buttonState.
 */
package com.mineza.sollelin.ui.adapter.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.GameStyleAdapter;

import app.ui.download.state.DownloadGameState;
import app.util.GameUtils;

/**
 * Game rows (icon, name, styles, download or accelerate button) for a list of DownloadGameState.
 * With showRank each row also shows its place, the first three with their own badge.
 */
public class RankingAdapter extends ListAdapter<DownloadGameState, RankingAdapter.ViewHolder> {
    /**
     * Passed to each button action and to openGameDetail.
     */
    public final FragmentActivity activity;
    public final boolean showRank;

    public RankingAdapter(FragmentActivity activity, boolean showRank) {
        super(DownloadGameState.DIFF_CALLBACK);
        this.activity = activity;
        this.showRank = showRank;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_list_item, parent, false));
        // The card opens the game's details; the button runs the action its state offers.
        holder.itemView.setOnClickListener(v -> {
            // getBindingAdapterPosition returns NO_POSITION (-1) while a holder is being removed
            // or not yet bound, and the >= 0 check drops such taps. A card with no game does
            // nothing.
            int position = holder.getBindingAdapterPosition();
            if (position >= 0 && getItem(position).game != null) {
                GameUtils.openGameDetail(activity, getItem(position).game.getId());
            }
        });
        holder.button.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // buttonState and buttonClick are not null-checked here, so every item in the list
            // must carry both.
            if (position >= 0) getItem(position).buttonState.buttonClick.accept(activity);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DownloadGameState state = getItem(position);
        GameUtils.loadGameIcon(holder.icon, state.game);
        if (state.game != null) {
            holder.name.setText(state.game.getName());
            // A new GameStyleAdapter is made on each bind. The else branch clears the name and the
            // adapter, so a recycled row shows nothing from its previous game.
            holder.styles.setAdapter(new GameStyleAdapter(state.game.getStyle(), 1));
        } else {
            holder.name.setText(null);
            holder.styles.setAdapter(null);
        }
        holder.button.setText(state.buttonState.buttonText);
        // The progress bar is visible only while the item has a download, but its value is set on
        // every bind.
        holder.progress.setVisibility(state.download != null ? View.VISIBLE : View.GONE);
        holder.progress.setProgress(state.buttonState.progress);
        holder.rankImage.setVisibility(showRank ? View.VISIBLE : View.GONE);
        holder.rankNumber.setVisibility(showRank ? View.VISIBLE : View.GONE);
        // Rank comes from the adapter position: 0, 1 and 2 get the three badge images and every
        // other row gets rank_bg. The number is position + 1, so position 4 shows "5". The
        // submitted list must therefore already be in ranking order.
        holder.rankImage.setImageResource(position == 0 ? R.mipmap.first_rank_img : position == 1 ? R.mipmap.second_rank_img
                : position == 2 ? R.mipmap.third_rank_img : R.mipmap.rank_bg);
        holder.rankNumber.setText(String.valueOf(position + 1));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final RecyclerView styles;
        public final ProgressBar progress;
        public final Button button;
        public final ImageView rankImage;
        public final TextView rankNumber;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_list_game_logo);
            name = itemView.findViewById(R.id.marqueue_tv_game_name);
            styles = itemView.findViewById(R.id.recycle_game_type);
            progress = itemView.findViewById(R.id.progress_download);
            button = itemView.findViewById(R.id.btn_attention);
            rankImage = itemView.findViewById(R.id.rank_img);
            rankNumber = itemView.findViewById(R.id.rank_number);
            // The horizontal layout manager is set once per holder; each bind only swaps the
            // adapter.
            styles.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }
}
