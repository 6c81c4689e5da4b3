/*
 * Shows a flat list of game ids as rows of three, looking each id up in the shared
 * AccelerateFragment.gameItemMap for its icon, name and style tags. Row r covers list indexes 3r,
 * 3r+1 and 3r+2. getItemCount rounds up, so a partial last row exists, and binding blanks the
 * slots past the end of the list. An icon comes from the installed app when PackageUtils returns
 * one, and otherwise from the item's icon URL. Tapping an icon opens GameDetailsActivity with the
 * item serialized to JSON under "gameData".
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.GameStyleAdapter;
import com.mineza.sollelin.avtivity.user.GameDetailsActivity;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.fragment.AccelerateFragment;
import com.mineza.sollelin.view.MarqueeTextView;

import app.util.PackageUtils;

import java.util.List;

public class NationGameAdapter extends RecyclerView.Adapter<NationGameAdapter.ViewHolder> {

    /**
     * Used for Glide requests, layout managers and starting the details activity.
     */
    public Context context;
    /**
     * Ids in display order, consumed three per row; the constructor reads its size, so it must not
     * be null there.
     */
    public List<Integer> gameIds;



    public NationGameAdapter(Context context, List<Integer> gameIds1) {
        this.context = context;
        this.gameIds = gameIds1;

        Log.e("###", "NationGameAdapter nationGameList size1: " + gameIds.size());




    }
    /**
     * One row with three slots; each slot has a horizontal list of style tags, an icon and a
     * scrolling name view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recycleGameType1;
        public ImageView imgGame1;
        public MarqueeTextView nameText1;

        public RecyclerView recycleGameType2;
        public ImageView imgGame2;
        public MarqueeTextView nameText2;

        public RecyclerView recycleGameType3;
        public ImageView imgGame3;
        public MarqueeTextView nameText3;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recycleGameType1 = itemView.findViewById(R.id.recycle_game_type1);
            imgGame1 = itemView.findViewById(R.id.img_list_game1);
            nameText1 = itemView.findViewById(R.id.marqueue_game_name1);

            recycleGameType2 = itemView.findViewById(R.id.recycle_game_type2);
            imgGame2 = itemView.findViewById(R.id.img_list_game2);
            nameText2 = itemView.findViewById(R.id.marqueue_game_name2);

            recycleGameType3 = itemView.findViewById(R.id.recycle_game_type3);
            imgGame3 = itemView.findViewById(R.id.img_list_game3);
            nameText3 = itemView.findViewById(R.id.marqueue_game_name3);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.e("###", "NationGameAdapter nationGameList size1: " + gameIds.size());


        //第一个
        if (holder.getAdapterPosition() * 3 < gameIds.size()) {
            // First slot of the row, at index position*3; row 2 reads index 6. The check above
            // holds for every bound row, because the row count never includes a row without at
            // least one id.
            int id1 = gameIds.get(holder.getAdapterPosition() * 3);
            // The lookup yields null for an id missing from the map, and the slot is then cleared
            // instead of filled.
            ItemsBean gameData1 = AccelerateFragment.gameItemMap.get(id1);
            if (gameData1 != null) {
                // A non-null installed-app icon is preferred; only when it is null does the item's
                // icon URL get loaded, with R.drawable.icon shown while loading.
                if (PackageUtils.getAppIcon(gameData1.getPackageName()) != null) {
                    Glide.with(context).load(PackageUtils.getAppIcon(gameData1.getPackageName())).placeholder(R.drawable.icon).into(holder.imgGame1);
                } else {
                    Glide.with(context).load(gameData1.getIconUrl()).placeholder(R.drawable.icon).into(holder.imgGame1);
                }
                holder.nameText1.setText(gameData1.getName());
                // Each bind builds a new horizontal layout manager and a new GameStyleAdapter over
                // the item's style list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recycleGameType1.setLayoutManager(layoutManager);
                holder.recycleGameType1.setAdapter(new GameStyleAdapter(gameData1.getStyle(), 1));
            } else {
                // Clearing drops any pending or shown Glide image, so a recycled row does not keep
                // the previous game's icon.
                Glide.with(context).clear(holder.imgGame1);
                holder.nameText1.setText("");
                holder.recycleGameType1.setAdapter(null);
            }
        }
        //第二个
        if (position * 3 + 1 < gameIds.size()) {
            // Second slot, at index position*3+1. With 7 ids, row 2 holds only index 6, so this
            // slot and the third take their else branches.
            int id2 = gameIds.get(position * 3 + 1);
            ItemsBean gameData2 = AccelerateFragment.gameItemMap.get(id2);
            if (gameData2 != null) {
                if (PackageUtils.getAppIcon(gameData2.getPackageName()) != null) {
                    Glide.with(context).load(PackageUtils.getAppIcon(gameData2.getPackageName())).placeholder(R.drawable.icon).into(holder.imgGame2);
                } else {
                    Glide.with(context).load(gameData2.getIconUrl()).placeholder(R.drawable.icon).into(holder.imgGame2);
                }
                holder.nameText2.setText(gameData2.getName());
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recycleGameType2.setLayoutManager(layoutManager);
                holder.recycleGameType2.setAdapter(new GameStyleAdapter(gameData2.getStyle(), 1));
            } else {
                Glide.with(context).clear(holder.imgGame2);
                holder.nameText2.setText("");
                holder.recycleGameType2.setAdapter(null);
            }

        }else {
            // Past the end of the list, the slot is blanked so a recycled holder shows no leftover
            // game.
            holder.imgGame2.setImageDrawable(null);
            holder.nameText2.setText("");
            holder.recycleGameType2.setAdapter(null);
        }

        //第三个
        if (position * 3 + 2 < gameIds.size()) {
            // Third slot, at index position*3+2; it is filled and blanked the same way as the
            // second.
            int id3 = gameIds.get(position * 3 + 2);
            ItemsBean gameData3 = AccelerateFragment.gameItemMap.get(id3);

            if (gameData3 != null) {
                if (PackageUtils.getAppIcon(gameData3.getPackageName()) != null) {
                    Glide.with(context).load(PackageUtils.getAppIcon(gameData3.getPackageName())).placeholder(R.drawable.icon).into(holder.imgGame3);

                } else {
                    Glide.with(context).load(gameData3.getIconUrl()).placeholder(R.drawable.icon).into(holder.imgGame3);
                }
                holder.nameText3.setText(gameData3.getName());
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recycleGameType3.setLayoutManager(layoutManager);
                holder.recycleGameType3.setAdapter(new GameStyleAdapter(gameData3.getStyle(), 1));
            } else {
                Glide.with(context).clear(holder.imgGame3);
                holder.nameText3.setText("");
                holder.recycleGameType3.setAdapter(null);
            }

        }else {
            // Same blanking as the second slot, for the final row when it holds fewer than three
            // ids.
            holder.imgGame3.setImageDrawable(null);
            holder.nameText3.setText("");
            holder.recycleGameType3.setAdapter(null);
        }
    }

    /**
     * Shared by the three click listeners to serialize the tapped item for the intent extra.
     */
    public Gson gson = new Gson();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated against the parent for layout parameters but not attached, as RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nation_game_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        //第一个
        viewHolder.imgGame1.setOnClickListener(v -> {

            // The position is read at click time; getAdapterPosition returns -1 while the row has
            // no valid position, which the >= 0 guard excludes, and the size check skips taps on
            // an empty slot.
            if (viewHolder.getAdapterPosition() >= 0 && viewHolder.getAdapterPosition()*3 < gameIds.size()) {
                Intent intent = new Intent(context, GameDetailsActivity.class);
                int id1 = gameIds.get(viewHolder.getAdapterPosition()*3);
                ItemsBean gameData1 = AccelerateFragment.gameItemMap.get(id1);
                    if (gameData1 != null) {
                        // For an id missing from the map, the activity still starts but without
                        // the "gameData" extra.
                        intent.putExtra("gameData", gson.toJson(gameData1));
                    }
                context.startActivity(intent);

            }
        });
        //第二个
        viewHolder.imgGame2.setOnClickListener(v -> {
            // Same guard and lookup as the first slot, at index position*3+1.
            if (viewHolder.getAdapterPosition() >= 0 && viewHolder.getAdapterPosition()*3 +1 < gameIds.size()) {
                Intent intent = new Intent(context, GameDetailsActivity.class);
                int id2 = gameIds.get(viewHolder.getAdapterPosition()*3 +1);
                ItemsBean gameData2 = AccelerateFragment.gameItemMap.get(id2);
                if (gameData2 != null) {
                    intent.putExtra("gameData", gson.toJson(gameData2));
                }
                context.startActivity(intent);
            }
        });
        //第三个
        viewHolder.imgGame3.setOnClickListener(v -> {


            // Same guard and lookup as the first slot, at index position*3+2.
            if (viewHolder.getAdapterPosition() >= 0 && viewHolder.getAdapterPosition()*3 +2 < gameIds.size()) {
                Intent intent = new Intent(context, GameDetailsActivity.class);
                int id3 = gameIds.get(viewHolder.getAdapterPosition()*3 +2);
                ItemsBean gameData3 = AccelerateFragment.gameItemMap.get(id3);
                if (gameData3 != null) {
                    intent.putExtra("gameData", gson.toJson(gameData3));
                }
                context.startActivity(intent);

            }
        });



        return viewHolder;
    }

    // 每行显示三个游戏
    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (gameIds != null) {
            // Rows round up: 9 ids give 3 rows, 10 ids give 3+1 = 4 rows, and 0 ids give 0 rows.
            if (gameIds.size() % 3 == 0) {
                return gameIds.size() / 3;
            }
            return gameIds.size() / 3 + 1;
        }
        return 0;
    }
}
