package com.mineza.sollelin.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.data.attention.AttentionListBean;
import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.utils.http.HttpRequest;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.view.MarqueeTextView;

import app.attention.AttentionDeleteListener;
import app.ui.dialog3.ConfirmDialog;
import app.util.PackageUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

/**
 * Lists followed games. Each row's icon, name and style tags come from the full game list cached
 * in preferences, matched by game id.
 */
public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.ViewHolder> {

    Gson gson = new Gson();
    private Context context;
    private List<AttentionListBean.ListBean> attentionList;
    AllGame allGame;
    private final OnCancelAttentionListener listener;


    public interface OnCancelAttentionListener {
        void onAttentionCanceled();
    }

    public AttentionAdapter(Context context, List<AttentionListBean.ListBean> attentionList, OnCancelAttentionListener listener) {
        this.context = context;
        this.attentionList = attentionList;
        this.listener = listener;
        // The full game list is read once here from "AllGameData" under "AllGameBean". Later
        // changes to that entry are not seen by this adapter.
        SharedPreferences sharedPreferences = context.getSharedPreferences("AllGameData", Context.MODE_PRIVATE);
        String AllGameBeanData = sharedPreferences.getString("AllGameBean", "");
        allGame = gson.fromJson(AllGameBeanData, AllGame.class);
    }

    /**
     * These static accessors hand out the adapter's own context, listener and live list, not
     * copies.
     */
    public static Context getContext(AttentionAdapter adapter) {
        return adapter.context;
    }

    public static OnCancelAttentionListener getListener(AttentionAdapter adapter) {
        return adapter.listener;
    }

    public static List getAttentionList(AttentionAdapter adapter) {
        return adapter.attentionList;
    }

    /** The adapter unfollows its own rows' games. */
    public static AttentionAdapter getPresenter(AttentionAdapter adapter) {
        return adapter;
    }

    /** Unfollows the game, then tells the listener, which reloads the list. */
    public void delete(GameEntity game) {
        HttpRequest<Void> request = new HttpRequest<>(context, UrlName.CancelAttentionGame, new HttpRequestResultHandler<Void>() {
            @Override
            public void onSuccess(String msg, Void data) {
                listener.onAttentionCanceled();
            }

            @Override
            public void onNull() {
                listener.onAttentionCanceled();
            }

            @Override
            public void onFail(int code, String msg, String body) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpError(int httpCode, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, Void.class, true);
        request.addParam("gameId", game.id);
        request.execute();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView gameImage;
        MarqueeTextView gameName;
        private RecyclerView typeList;
        Button attentionButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            gameImage = itemView.findViewById(R.id.game_list_img);
            gameName = itemView.findViewById(R.id.marqueue_tv_game_name);
            attentionButton = itemView.findViewById(R.id.btn_attention);
            typeList = itemView.findViewById(R.id.recycle_game_type);

        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attention_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Set once per created holder rather than on every bind. The holder's row is read when
        // the button is tapped.
        holder.attentionButton.setOnClickListener(v -> {

            ConfirmDialog confirmDialog2 = new ConfirmDialog(context);
            confirmDialog2.setMessage("确定取消关注?");
            confirmDialog2.setConfirmText("确定");
            confirmDialog2.setCancelText("取消");
            confirmDialog2.setDividerVisible(true);
            confirmDialog2.show();
            int gameId = attentionList.get(holder.getAdapterPosition()).getGameId();
            confirmDialog2.setListener(new AttentionDeleteListener(this, confirmDialog2,
                    new GameEntity(gameId, 0, null, null, null, null, null, null, null, null, null, false, false)));

        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AttentionListBean.ListBean listBean = attentionList.get(position);
        // Linear search over all games on every bind; the first id match wins and the loop breaks.
        // The row is cleared first, so if no game matches it stays empty.
        Glide.with(context).clear(holder.gameImage);
        holder.gameName.setText("");
        holder.typeList.setAdapter(null);
        for (int i = 0; allGame != null && i < allGame.getGameEntityRespVoList().size(); i++) {
            if (listBean.getGameId() == allGame.getGameEntityRespVoList().get(i).getId()) {
                // A locally cached app icon, looked up by package name, takes precedence over the
                // remote icon URL.
                if (PackageUtils.getAppIcon(allGame.getGameEntityRespVoList().get(i).getPackageName()) != null) {
                    Glide.with(context)
                            .load(PackageUtils.getAppIcon(allGame.getGameEntityRespVoList().get(i).getPackageName()))
                            .placeholder(R.drawable.icon)
                            .into(holder.gameImage);
                } else {
                    Glide.with(context)
                            .load(allGame.getGameEntityRespVoList().get(i).getIconUrl())
                            .placeholder(R.mipmap.display_failed_img)
                            .into(holder.gameImage);
                }
                // Only the first region is shown, as "Name-RegionName". With no regions the plain
                // name is used.
                if (allGame.getGameEntityRespVoList().get(i).getRegions().size() >= 1) {
                    holder.gameName.setText(allGame.getGameEntityRespVoList().get(i).getName() + "-" + allGame.getGameEntityRespVoList().get(i).getRegions().get(0).getRegionName());
                } else {
                    holder.gameName.setText(allGame.getGameEntityRespVoList().get(i).getName());
                }

                // A new horizontal layout manager and style adapter are created on every bind of
                // the row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
//        设置为横向滑动
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.typeList.setLayoutManager(layoutManager);
                holder.typeList.setAdapter(new GameStyleAdapter(allGame.getGameEntityRespVoList().get(i).getStyle(), 1));
                break;

            }
        }
    }


    @Override
    public int getItemCount() {
        return attentionList.size();
    }

}
