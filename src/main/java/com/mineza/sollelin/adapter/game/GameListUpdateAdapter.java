/*
 * Lists games with an available update. Each row shows the version, size and update time from an
 * UpdateDetailsBean, along with the name, icon and download state of the ItemsBean found by game
 * id in AccelerateFragment.gameItemMap. Binding passes that game's id, package and apply type to
 * DownloadHelper.bindStatus, which sets the action button's text and background. Tapping the
 * button hands the game to a new DownloadHelper as a one-item list, unless it is the game
 * MyFragment.downloadBean is already downloading, in which case a confirm dialog is shown.
 * currentItem is rewritten on every bind and click, and selectedItems on every accepted click.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.user.GameDetailsActivity;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.data.UpdateDetailsBean;
import com.mineza.sollelin.fragment.AccelerateFragment;
import com.mineza.sollelin.ui.fragment.my.MyFragment;

import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.utils.DownloadHelper;
import app.util.PackageUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

// 游戏列表更新适配器
public class GameListUpdateAdapter extends RecyclerView.Adapter<GameListUpdateAdapter.ViewHolder> {
    public Context context; // 上下文
    public List<UpdateDetailsBean> updateList; // 更新列表数据
    public SharedPreferences downloadPrefs; // 下载偏好设置
    /**
     * Supplied by whoever creates the adapter and exposed through getCallback.
     */
    public StatusCallback callback; // 状态回调

    /**
     * Cleared and refilled on each accepted click, so after a click it holds exactly one item.
     */
    public List<ItemsBean> selectedItems = new ArrayList<>(); // 待下载的游戏项
    public Gson gson=new Gson();
    /**
     * A Boolean object, so it stays null until the first button press sets it to true.
     */
    public Boolean clickedFlag;//记录是否点击了下载按钮
    /**
     * Holds whichever row was bound or clicked most recently, not necessarily a row that is
     * visible.
     */
    public ItemsBean currentItem;//记录现在显示的ItemsBean实体信息

    // 构造函数
    public GameListUpdateAdapter(Context context, List<UpdateDetailsBean> updateList, StatusCallback callback) {
        this.context = context;
        this.updateList = updateList;
        this.callback = callback;
        this.downloadPrefs = context.getSharedPreferences("Download", Context.MODE_PRIVATE);
    }

    public static ItemsBean getCurrentItem(GameListUpdateAdapter adapter) {
        return adapter.currentItem;
    }

    public static StatusCallback getCallback(GameListUpdateAdapter adapter) {
        return adapter.callback;
    }

    public static SharedPreferences getDownloadPrefs(GameListUpdateAdapter adapter) {
        return adapter.downloadPrefs;
    }

    public static Context getContext(GameListUpdateAdapter adapter) {
        return adapter.context;
    }

    public static Boolean getClickedFlag(GameListUpdateAdapter adapter) {
        return adapter.clickedFlag;
    }

    public static Boolean setClickedFlag(GameListUpdateAdapter adapter, Boolean clickedFlag) {
        adapter.clickedFlag = clickedFlag;
        // Returns the value it was given, not the old one.
        return clickedFlag;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return  updateList == null ? 0 : updateList.size(); // 返回更新列表的大小
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 获取当前游戏项
        int gameID = updateList.get(position).getGameId();
        Log.e("###", "GameListUpdateAdapter gameID: " + gameID);
        // The map may lack this id; in that case nothing below runs, so a reused holder keeps
        // whatever it showed before.
        currentItem = AccelerateFragment.gameItemMap.get(gameID);
        Log.e("###", "GameListUpdateAdapter itemsBean: " + currentItem);

        if (currentItem != null) { // 游戏项可能不存在
            // 检查当前条目的标识符是否与新的游戏项相同
            if (!TextUtils.equals(currentItem.getPackageName(), (CharSequence) holder.logo.getTag(R.id.game_logo))) {
                // 加载游戏图标
                if (PackageUtils.getAppIcon(currentItem.getPackageName()) != null) {
                    Glide.with(context).load(PackageUtils.getAppIcon(currentItem.getPackageName()))
                            .placeholder(R.drawable.icon).into(holder.logo);
                } else {
                    Glide.with(context).load(currentItem.getIconUrl())
                            .placeholder(R.drawable.icon).into(holder.logo);
                }
            }
            holder.logo.setTag(R.id.game_logo, currentItem.getPackageName());

            // 设置游戏名称
            holder.nameText.setText(currentItem.getName());
            // Version, size and update time are shown exactly as the update bean returns them.
            holder.versionText.setText(updateList.get(position).getApkVersion());
            holder.sizeText.setText(updateList.get(position).getApkSize());
            holder.updateTimeText.setText(updateList.get(position).getApkUpdateTime());

            // Copied into locals because the callbacks below must keep this row's values after the
            // currentItem field moves on to another row.
            String packageName = currentItem.getPackageName();
            String applyType = currentItem.getApplyType();
            int gameId = currentItem.getId();

            // 恢复按钮状态
            SPStaticUtils.put("isGameDetails", true);
            DownloadHelper.bindStatus(context, gameId, packageName, applyType, new DownloadHelper.DownloadCallback() {
                @Override
                public void onTextChanged(String status) {
                    if ("继续".equals(status)) {
                        holder.actionButton.setText(status);
                    } else if ("安装".equals(status)) {
                        holder.actionButton.setText(status);
                    } else if ("暂停".equals(status)) {
                        holder.actionButton.setText(status);
                    } else if ("下载".equals(status)) {
                        holder.actionButton.setText(status);
                    } else if ("等待中".equals(status)) {
                        holder.actionButton.setText(status);
                    } else if (status.contains("加速")) {
                        // For any status containing "加速", an ISFULL value of "1" means the file is
                        // complete, so the button offers install; otherwise it offers "继续".
                        String isFinished = downloadPrefs.getString(packageName + "ISFULL", "0");
                        if (isFinished.equals("1")) {
                            holder.actionButton.setText("安装");
                        } else {
                            holder.actionButton.setText("继续");
                        }
                    } else {
                        holder.actionButton.setText(status);
                    }
                }

                @Override
                public void onBackgroundChanged(Drawable drawable) {
                    // Unlike the downloading list, this list applies the background DownloadHelper
                    // provides.
                    holder.actionButton.setBackground(drawable);
                }
            }, holder.progressBar);

            // 设置按钮点击事件--点击下载加速
            holder.actionButton.setOnClickListener(view -> {
                clickedFlag = true;
                // Looks the item up again from the captured position, because currentItem may have
                // been overwritten by other rows binding since this one.
                int threadGameID = updateList.get(position).getGameId();
                currentItem = AccelerateFragment.gameItemMap.get(threadGameID);

                // If the tapped game is the one MyFragment.downloadBean is downloading, a
                // confirmation is asked for instead of starting a second download.
                if (MyFragment.downloadBean != null && currentItem.getPackageName().equals(MyFragment.downloadBean.getPackageName())) {
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("该游戏正在激励下载，完成任务可获得vip会员，是否继续");
                    dialog.setConfirmText("继续");
                    dialog.setCancelText("取消");
                    dialog.setDividerVisible(true);
                    dialog.show();
                    dialog.setListener(new IncentiveConfirmListener(this, dialog));
                } else {
                    // The waiting state is read from the button's own text, which bindStatus or
                    // the status callback set.
                    if ("等待中".equals(holder.actionButton.getText().toString())) {
                        Toast.makeText(context, "等待中，请稍后继续操作", Toast.LENGTH_LONG).show();
                    } else {
                        SPStaticUtils.put("isGameDetails",true);
                        DownloadHelper.prepare(currentItem);
                        Log.e("###","itemsBean getName: "+ currentItem.getName());
                        // Cleared first, so DownloadHelper gets a list holding only this game, and
                        // index 0 points at it.
                        selectedItems.clear();
                        selectedItems.add(currentItem);
                        // The status callback keeps this holder and the packageName captured at
                        // bind time, so its updates land on this row.
                        new DownloadHelper(context, selectedItems, 0, new UpdateStatusCallback(this, holder, packageName), holder.progressBar);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_update_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // 设置按钮点击事件--游戏详情
        viewHolder.logo.setOnClickListener(view1 -> {
            // These listeners are set once per holder, so they read the current adapter position
            // at click time instead of a bound position; NO_POSITION means the row is being
            // removed, and the click is ignored.
            int adapterPosition = viewHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            Intent intent = new Intent(context, GameDetailsActivity.class);
            int gameID = updateList.get(adapterPosition).getGameId();
            ItemsBean  itemsBean = AccelerateFragment.gameItemMap.get(gameID);
            // When the game is missing from the map, the details screen still opens, but without
            // the "gameData" extra.
            if (itemsBean != null) {
                intent.putExtra("gameData", gson.toJson(itemsBean));
            }
            context.startActivity(intent);
        });

        viewHolder.nameText.setOnClickListener(view1 -> {
            int adapterPosition = viewHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            Intent intent = new Intent(context, GameDetailsActivity.class);
            int gameID = updateList.get(adapterPosition).getGameId();
            ItemsBean  itemsBean = AccelerateFragment.gameItemMap.get(gameID);
            if (itemsBean != null) {
                intent.putExtra("gameData", gson.toJson(itemsBean));
            }
            context.startActivity(intent);
        });

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, as in the downloading list, so holders are not shared
        // between positions.
        return position; // 确保每个item的viewType唯一
    }

    // 列表项的持有者
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView nameText;
        public TextView versionText;
        public TextView sizeText;
        public TextView updateTimeText;
        public Button actionButton;
        public ProgressBar progressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            logo = itemView.findViewById(R.id.game_logo);
            nameText = itemView.findViewById(R.id.marqueue_tv_game_name);
            versionText = itemView.findViewById(R.id.apk_version);
            sizeText = itemView.findViewById(R.id.apk_size);
            updateTimeText = itemView.findViewById(R.id.apk_update_time);
            actionButton = itemView.findViewById(R.id.crown_one_btn);
            progressBar = itemView.findViewById(R.id.progress_download);
            ConstraintLayout gameUpdateLayout = itemView.findViewById(R.id.game_update_layout);
        }

        public static ImageView getLogo(ViewHolder holder) {
            return holder.logo;
        }

        public static TextView getNameText(ViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getVersionText(ViewHolder holder) {
            return holder.versionText;
        }

        public static TextView getSizeText(ViewHolder holder) {
            return holder.sizeText;
        }

        public static TextView getUpdateTimeText(ViewHolder holder) {
            return holder.updateTimeText;
        }

        public static Button getActionButton(ViewHolder holder) {
            return holder.actionButton;
        }

        public static ProgressBar getProgressBar(ViewHolder holder) {
            return holder.progressBar;
        }
    }


    // 状态回调接口
    public interface StatusCallback {
        /**
         * A single status hook; the creator of the adapter supplies the implementation.
         */
        void onStatusChanged(String new_status); // 状态变化时的回调方法
    }
}
