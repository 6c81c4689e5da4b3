package com.mineza.sollelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.user.GameDetailsActivity;
import com.mineza.sollelin.data.game.GameImageResRespVo;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.fragment.AccelerateFragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

/**
 * Banner pager that loops by reporting Integer.MAX_VALUE items. Every position is folded back into
 * the image list with modulo.
 */
public class AnimeBannerVpAdapter extends RecyclerView.Adapter<AnimeBannerVpAdapter.Holder> {
    
    private Context context;
    private List<GameImageResRespVo> images;
    private Gson gson = new Gson();
    
    public AnimeBannerVpAdapter(Context context, List<GameImageResRespVo> images) {
        this.context = context;
        this.images = images;
    }
    
    @NonNull
    @Override
    public AnimeBannerVpAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anime_banner_item, parent, false);
        Holder holder = new Holder(view);
        holder.cover.setOnClickListener(view1 -> {
            // The adapter reports a near-infinite count, so positions wrap around the image list
            int index = holder.getAdapterPosition() % images.size();
            int gameId = images.get(index).getGameId();
            // If the game map has no entry for this id, the details screen still opens, just
            // without the "gameData" extra.
            ItemsBean gameDetailsRespVo = AccelerateFragment.gameItemMap.get(gameId);
            Intent intent = new Intent(context, GameDetailsActivity.class);
            if (gameDetailsRespVo != null) {
                String gameJson = gson.toJson(gameDetailsRespVo);
                intent.putExtra("gameData", gameJson);
            }
            context.startActivity(intent);
        });
        return holder;
    }
    
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // This uses the same wrap as the click handler. For example, position 7 with 3 images
        // shows image 1.
        position = position % images.size();
        Glide.with(context).load(images.get(position).getResUrl())
                .placeholder(R.mipmap.display_failed_img)
                .into(holder.cover);
    }
    
    @Override
    public int getItemCount() {
        // An empty or null list gives zero items, which also keeps the modulo in bind and click
        // from ever dividing by zero.
        return images == null || images.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
    
    public class Holder extends RecyclerView.ViewHolder {
        private ImageFilterView cover;
        
        public Holder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
        }
        
    }
    
}
