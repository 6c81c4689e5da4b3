/*
 * Shows one tile per game item with its icon, name, download progress and an action button whose
 * look DownloadHelper drives through callbacks. Binding reads saved byte counts from the
 * "Download" preferences and registers the holder in AppConfig.holderMap under the package name,
 * so the GameGridAdapter carousel can press its button. The button opens a redirect dialog when
 * the game matches MyFragment.downloadBean, refuses while its label reads waiting, and otherwise
 * starts a DownloadHelper. The icon first sends two tracking requests, then opens the details
 * screen with the item as JSON if the throttle allows it.
 */
package com.mineza.sollelin.adapter.game;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.avtivity.user.GameDetailsActivity;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.bean.ClickGameItemBean;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.ui.fragment.my.MyFragment;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import app.data.AppPref;
import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.network.utils.ApiHeaders;
import app.ui.dialog3.ConfirmDialog;
import app.util.ClickThrottle;
import com.mineza.sollelin.utils.DownloadHelper;
import app.util.PackageUtils;
import app.util.GsonHelper;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GameGridItemAdapter extends RecyclerView.Adapter{
    public List<ItemsBean> items;
    public Context context;
    public Gson jsonHelper = new Gson();
    /**
     * One bean is shared by both tracking methods; each call overwrites its fields right before
     * serializing them.
     */
    public ClickGameItemBean clickGameItem = new ClickGameItemBean();
    /**
     * Holds per-package download byte counts under keys formed from the package name plus
     * "TotalLength" or "AlreadyDownLength".
     */
    public SharedPreferences sharedPreferences;

    public GameGridItemAdapter(Context context, List<ItemsBean> items) {
        this.context = context;
        this.items = items;
        sharedPreferences = context.getSharedPreferences("Download", Context.MODE_PRIVATE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<ItemsBean> items) {
        // The list is replaced, not copied, and every row is redrawn.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(context).inflate(R.layout.game_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        long totalLength = sharedPreferences.getLong(items.get(position).getPackageName() + "TotalLength", 0);
        long alreadyDownLength = sharedPreferences.getLong(items.get(position).getPackageName() + "AlreadyDownLength", 0);
        if (totalLength != 0){
            // Float math gives a percentage without integer truncation; for example, 30 of 120
            // bytes gives 25. The zero check skips items with no recorded total and leaves the bar
            // as it was.
            int progress = (int) (alreadyDownLength * 100.0F / totalLength);
            ((GameGridItemAdapter.ViewHodler) holder).progressBar.setProgress(progress);
        }
        ViewHodler viewHodler = (ViewHodler) holder;
        // The logo's tag records which package's icon was last loaded into this view, so rebinding
        // the same game does not start a new image load.
        if (!TextUtils.equals(items.get(position).getPackageName(), (CharSequence) viewHodler.logo.getTag(R.id.img_grid_item_game_logo))) {
            // The installed app's own icon is preferred; the remote icon URL is used only when
            // PackageUtils returns no icon.
            if (PackageUtils.getAppIcon(items.get(position).getPackageName()) != null) {
                Glide.with(context).load(PackageUtils.getAppIcon(items.get(position).getPackageName())).placeholder(R.drawable.icon).into(viewHodler.logo);
            } else {
                Glide.with(context).load(items.get(position).getIconUrl()).placeholder(R.drawable.icon).into(viewHodler.logo);
            }
        }
        viewHodler.logo.setTag(R.id.img_grid_item_game_logo, items.get(position).getPackageName());
        viewHodler.nameText.setText(items.get(position).getName());

        String packageName = items.get(position).getPackageName();
        String applyType = items.get(position).getApplyType();
        int id = items.get(position).getId();
        // A later bind for the same package replaces the earlier holder in the shared map.
        AppConfig.holderMap.put(packageName, holder);
        SPStaticUtils.put("isGameDetails", true);
        // Sets the button's background, its label and the progress bar for this game from its
        // saved download state.
        DownloadHelper.bindStatus(context, id, packageName, applyType, new DownloadHelper.DownloadCallback() {
            @Override
            public void onBackgroundChanged(Drawable background) {
                ((ViewHodler) holder).accelerateButton.setBackground(background);
            }

            @Override
            public void onTextChanged(String status) {
                ((ViewHodler) holder).accelerateButton.setText(status);
            }
        }, viewHodler.progressBar);
        viewHodler.accelerateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this game is the one held in MyFragment.downloadBean, a confirmation dialog
                // takes the place of the normal action, and the return below skips it.
                if (MyFragment.downloadBean != null && items.get(position).getPackageName().equals(MyFragment.downloadBean.getPackageName())) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.setTitle("温馨提示");
                    confirmDialog.setMessage("该游戏正在激励下载，完成任务可获得vip会员，是否继续");
                    confirmDialog.setConfirmText("继续");
                    confirmDialog.setCancelText("取消");
                    confirmDialog.setCancelable( true);
                    confirmDialog.show();
                    confirmDialog.setListener(new ConfirmDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            // The "jumpToMyFragment" event is posted first; MainActivity is
                            // started only when the current context's class name does not contain
                            // MainActivity.
                            EventBus.getDefault().post("jumpToMyFragment");
                            confirmDialog.dismiss();
                            if (!context.getClass().getName().contains("MainActivity")) {
                                context.startActivity(new Intent(context, MainActivity.class));
                            }
                        }

                        @Override
                        public void onCancel(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    return;
                }
                // The button label set through the DownloadHelper callbacks doubles as the state
                // check: while it reads "等待中" (waiting), no new download is started.
                if ("等待中".equals(((ViewHodler) holder).accelerateButton.getText().toString())){
                    Toast.makeText(context, "等待中，请稍后继续操作" , Toast.LENGTH_LONG).show();
                } else {
                    SPStaticUtils.put("isGameDetails", true);
                    // prepare receives the item before a new DownloadHelper is built with the full
                    // list and position. Its callbacks update this holder's button and also post
                    // each label as "downloadStatus:" plus the text on EventBus.
                    DownloadHelper.prepare(items.get(position));
                    new DownloadHelper(context, items, position, new DownloadHelper.DownloadCallback() {
                        @Override
                        public void onBackgroundChanged(Drawable drawable) {
                            ((ViewHodler) holder).accelerateButton.setBackground(drawable);
                        }
                        @Override
                        public void onTextChanged(String text) {
                            ((ViewHodler) holder).accelerateButton.setText(text);
                            EventBus.getDefault().post("downloadStatus:" + text);
                        }
                    }, ((ViewHodler) holder).progressBar);
                }
            }
        });

        viewHodler.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both tracking calls run before the throttle check, so they are sent even for
                // taps that the throttle rejects.
                sendBuriedPoint("image",  id, items.get(position).getName(), "详情");
                sendBuriedPointWithPackage("image",  id, items.get(position).getName(),"详情" , items.get(position).getPackageName()  );
                // 点击事件限流
                if (ClickThrottle.isFastClick()) {
                    Intent intent = new Intent(context, GameDetailsActivity.class);
                    intent.putExtra("gameData", jsonHelper.toJson(items.get(position)));
                    context.startActivity(intent);
                }else {
                    Toast.makeText(context, "您的操作过快，请重试" , Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Sends a tracking event only when the entry with id 10 in AppPref.buriedConfigList has a
     * valve that Boolean.valueOf reads as true, that is the text "true" in any case; a missing
     * entry or any other value sends nothing. The serverId argument becomes the game id. The
     * bean's toString output is AES-ECB encrypted with the device id as key and posted with
     * serverID "10". Every result callback is empty, so failures are ignored.
     */
    public final void sendBuriedPoint(String keyName, int serverId, String value, String operateNum) {
        clickGameItem.setType(keyName);
        clickGameItem.setGameId(serverId);
        clickGameItem.setGameName(value);
        clickGameItem.setState(operateNum);
        Boolean isOpen = false;
        // Only the first entry with id 10 counts, because of the break.
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i ++) {
            if (AppPref.buriedConfigList.get().get(i).getId() == 10) {
                isOpen = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (isOpen) {
            HttpRequest<BuriedPointBean> clickGameItemReq = new HttpRequest<>(context, UrlName.MobileApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String msg, BuriedPointBean data) {
                }

                @Override
                public void onHttpError(int httpCode, String httpMsg) {
                }

                @Override
                public void onFail(int code, String msg, String data) {
                }

                @Override
                public void onNull() {
                }

                @Override
                public void onError(Throwable t) {
                }
            }, BuriedPointBean.class, true);

            clickGameItemReq.addParam("serverID", "10");
            clickGameItemReq.addParam("data", CryptoUtils.aesEncryptEcb(clickGameItem.toString(), ApiHeaders.getDeviceId()));
            clickGameItemReq.execute();
        }
    }

    /**
     * Uses the same switch and request as sendBuriedPoint, but it also records the package name,
     * serializes the bean to JSON with GsonHelper instead of toString, and posts to the
     * JsonApiBuriedPoint URL.
     */
    public final void sendBuriedPointWithPackage(String keyName, int serverId, String value, String operateNum, String packageName) {
        clickGameItem.setType(keyName);
        clickGameItem.setGameId(serverId);
        clickGameItem.setGameName(value);
        clickGameItem.setState(operateNum);
        clickGameItem.setGamePackageName(packageName);
        Boolean isOpen = false;
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i ++) {
            if (AppPref.buriedConfigList.get().get(i).getId() == 10) {
                isOpen = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (isOpen) {
            HttpRequest<BuriedPointBean> clickGameItemReq = new HttpRequest<>(context, UrlName.JsonApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String msg, BuriedPointBean data) {
                }

                @Override
                public void onHttpError(int httpCode, String httpMsg) {
                }

                @Override
                public void onFail(int code, String msg, String data) {
                }

                @Override
                public void onNull() {
                }

                @Override
                public void onError(Throwable t) {
                }
            }, BuriedPointBean.class, true);

            clickGameItemReq.addParam("serverID", "10");
            clickGameItemReq.addParam("data", CryptoUtils.aesEncryptEcb(GsonHelper.toJson(clickGameItem), ApiHeaders.getDeviceId()));
            clickGameItemReq.execute();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position, and a holder stored in AppConfig.holderMap stays tied to one game's row.
        return position;
    }

    /**
     * Public fields let GameGridAdapter reach accelerateButton through the holders stored in
     * AppConfig.holderMap.
     */
    public class ViewHodler extends RecyclerView.ViewHolder{
        public ImageView logo;
        public TextView nameText;
        public Button accelerateButton;
        public ProgressBar progressBar;

        public ViewHodler(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.img_grid_item_game_logo);
            nameText = itemView.findViewById(R.id.tv_grid_item_game_name);
            progressBar = itemView.findViewById(R.id.progress_download);
            accelerateButton = itemView.findViewById(R.id.btn_grid_item_sollelin);
        }
    }
}
