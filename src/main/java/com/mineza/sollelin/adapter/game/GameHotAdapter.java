/*
 * Lists home sections, each row showing the section name and a horizontal nested list. Every bind
 * builds a new GameHotDetailsAdapter from the whole homes list plus the row position. The "more"
 * link opens GameMoreActivity with the section's game id list and name. The class declares no
 * constructor, so callers must assign context and homes before the list is shown; a null homes
 * list yields zero rows.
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

import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.GameMoreActivity;
import com.mineza.sollelin.data.recommend.GameHomeSelectedPo;

import app.util.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

public class GameHotAdapter extends RecyclerView.Adapter<GameHotAdapter.ViewHolder> {
    public Context context;
    public List<GameHomeSelectedPo> homes;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  int position) {
        holder.title.setText(homes.get(position).getHomeName());
        Log.e("###", "gameHotList getHomeName: " + homes.get(position).getHomeName());
        LinearLayoutManager grid = new LinearLayoutManager(context); //创建一个数据显示的样式为水平方向的LinearLayoutManager
        grid.setOrientation(LinearLayoutManager.HORIZONTAL); //设置样式为水平方向
        holder.gameRecycler.setLayoutManager(grid);
        // The nested adapter gets the full list and this position rather than a single section,
        // and it is recreated on every bind.
        GameHotDetailsAdapter adapter = new GameHotDetailsAdapter(context, homes, position);
        holder.gameRecycler.setAdapter(adapter);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_grid_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per holder, so the row is looked up at click time; the
        // NO_POSITION check covers a holder that is no longer tied to a row.
        viewHolder.moreLayout.setOnClickListener(v -> {
            if (ClickThrottle.isFastClick()){
                int pos = viewHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                List<Integer> gameList = homes.get(pos).getGameList();
                Intent intent = new Intent(context, GameMoreActivity.class);
                // 将整数列表作为附加数据传递
                intent.putIntegerArrayListExtra("integerListKey", (ArrayList<Integer>) gameList);
                intent.putExtra("homeName", homes.get(pos).getHomeName());
                context.startActivity(intent);
            }else {
                Toast.makeText(context, "您的操作过快，请重试" , Toast.LENGTH_LONG).show();
            }
        });
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return homes != null ? homes.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView gameRecycler;
        public LinearLayout moreLayout;
        public TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_game_style);
            moreLayout = itemView.findViewById(R.id.ll_more_game);
            gameRecycler = itemView.findViewById(R.id.recycle_game_grid_item);
        }
    }
}
