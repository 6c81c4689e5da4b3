/*
 * Shows the games of one selected group as rows of icon and name. The group is fixed by the
 * position given at construction, and each row's game id comes from that group's game list. Both
 * binding and icon taps look the id up in the shared AccelerateFragment.gameItemMap. An id missing
 * from the map gives a placeholder row, and tapping it opens the details screen without game data.
 * A tap on an icon opens GameDetailsActivity with the item serialized to JSON by Gson.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.mineza.sollelin.data.recommend.GameHomeSelectedPo;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.fragment.AccelerateFragment;

import app.util.PackageUtils;

import java.util.List;

public class GameHotDetailsAdapter extends RecyclerView.Adapter<GameHotDetailsAdapter.ViewHolder>{
    public Context context;
    public List<GameHomeSelectedPo> selectedGames;
    /**
     * Index into selectedGames of the group this adapter shows; it stays fixed, while the row
     * index arrives separately as position1 in onBindViewHolder.
     */
    public int position;


    public Gson converter = new Gson();



    public GameHotDetailsAdapter(Context context,List<GameHomeSelectedPo> selectedGames,int position) {
        this.context = context;
        this.selectedGames = selectedGames;
        this.position = position;
    }

    

    /**
     * Resolves the row's game id and looks it up in the shared item map; for example, row 2 of
     * group 0 reads selectedGames.get(0).getGameList().get(2).
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position1) {

        int gameId = selectedGames.get(position).getGameList().get(position1);
        ItemsBean itemsBean= AccelerateFragment.gameItemMap.get(gameId);
        if (itemsBean != null){
            // An icon from the installed package, when getAppIcon returns one, is preferred over
            // the remote icon URL; either way the default icon shows while loading.
            if (PackageUtils.getAppIcon(itemsBean.getPackageName()) != null) {
                Glide.with(context).load(PackageUtils.getAppIcon(itemsBean.getPackageName())).placeholder(R.drawable.icon).into(holder.icon);
            } else
            Glide.with(context).load(itemsBean.getIconUrl()).placeholder(R.drawable.icon).into(holder.icon);
            Log.e("###", "gameListPosition"+position+"  getName: "+itemsBean.getName());
            holder.name.setText(itemsBean.getName());
        }else{
            // When the id has no entry, the case is logged and the row's views are reset to the
            // placeholder icon and an empty name.
            Log.e("###", "GameHotDetailsAdapter  itemsBean == null");
            Glide.with(context).clear(holder.icon);
            holder.icon.setImageResource(R.drawable.icon);
            holder.name.setText("");

        }

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_hot_details_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.icon.setOnClickListener(v -> {

            Intent intent = new Intent(context, GameDetailsActivity.class);
            // The row is read with getAdapterPosition at tap time, so the id belongs to the row
            // the holder shows at that moment, not the one it was created for.
            int gameId = selectedGames.get(this.position).getGameList().get(viewHolder.getAdapterPosition());
            ItemsBean itemsBean= AccelerateFragment.gameItemMap.get(gameId);
            if (itemsBean != null){
                // With no map entry the details screen still opens, just without the "gameData"
                // extra.
                intent.putExtra("gameData", converter.toJson(itemsBean));
            }

            context.startActivity(intent);
        });

        return viewHolder;
    }



    @Override
    public int getItemCount() {
        // A null game list counts as zero rows; the group itself must exist at index position.
        if (selectedGames.get(position).getGameList() != null){
            return selectedGames.get(position).getGameList().size();
        }else {
            return 0;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView icon;
        public TextView name;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.game_icon);
            name = itemView.findViewById(R.id.game_name);
        }
    }
}
