/*
 * Shows the games being downloaded as RecyclerView rows and lets the user pause, resume, install,
 * delete or open each one. Per-game state lives in the "Download" SharedPreferences under keys
 * made of the package name plus a suffix such as TotalLength, AlreadyDownLength, ISFULL or speed.
 * Binding reads those keys, removeDownload clears them, and ProgressPoller reads the speed key
 * every 2 seconds through the static accessors. DownloadHelper.bindStatus drives the button text
 * and DownloadHelper.handleClick handles presses. Deletion removes the game's file from the
 * download directory and posts an EventBus string so other screens can react.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.MainActivity;
import com.mineza.sollelin.avtivity.user.GameDetailsActivity;
import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.view.MarqueeTextView;

import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.utils.ApkDownloader;
import com.mineza.sollelin.utils.DownloadHelper;
import app.util.PackageUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Declared as a raw RecyclerView.Adapter, so every holder it receives has to be cast to
 * DownloadViewHolder.
 */
public class GameListDownLoadingAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference, not copied; the positions captured at bind time index straight into this
     * list.
     */
    public List<AllGame.GameEntityRespVoListBean> gameList;
    /**
     * The same "Download" preferences file that GameListUpdateAdapter opens, so both lists see the
     * same per-package keys.
     */
    public SharedPreferences downloadPrefs;
    /**
     * Serializes a row's bean into the "gameData" extra when GameDetailsActivity is opened.
     */
    public Gson gson = new Gson();
    public GameListDownLoadingAdapter(Context context, List<AllGame.GameEntityRespVoListBean> gameList) {
        this.context = context;
        this.gameList = gameList;
        downloadPrefs = context.getSharedPreferences("Download", Context.MODE_PRIVATE);
    }
    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public MarqueeTextView nameText;
        public ProgressBar progressBar;
        public Button actionButton;
        public TextView statusText;
        public TextView progressText;
        public ImageView deleteIcon;
        /**
         * The ProgressPoller thread for the row currently bound to this holder; it is interrupted
         * on rebind and on recycle so no more than one poller per holder keeps posting.
         */
        public Thread speedThread;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.img_downloading_game_logo);
            nameText = itemView.findViewById(R.id.marqueue_tv_game_name);
            statusText = itemView.findViewById(R.id.tv_download_status);
            progressBar = itemView.findViewById(R.id.progress_download);
            progressText = itemView.findViewById(R.id.tv_download_progress);
            deleteIcon = itemView.findViewById(R.id.img_downloading_del);
            actionButton = itemView.findViewById(R.id.btn_downloading);
            LinearLayout gameUpdateLayout = itemView.findViewById(R.id.game_dl_layout);

        }

        /**
         * Static accessors that take the holder as an argument, so code outside the adapter, such
         * as ProgressPoller.SpeedUpdater, can reach the views.
         */
        public static ImageView getLogo(DownloadViewHolder holder) {
            return holder.logo;
        }

        public static MarqueeTextView getNameText(DownloadViewHolder holder) {
            return holder.nameText;
        }

        public static ProgressBar getProgressBar(DownloadViewHolder holder) {
            return holder.progressBar;
        }

        public static Button getActionButton(DownloadViewHolder holder) {
            return holder.actionButton;
        }

        public static TextView getStatusText(DownloadViewHolder holder) {
            return holder.statusText;
        }

        public static TextView getProgressText(DownloadViewHolder holder) {
            return holder.progressText;
        }

        public static ImageView getDeleteIcon(DownloadViewHolder holder) {
            return holder.deleteIcon;
        }

    }
    @Override
    public int getItemCount() {
        // Unlike the update adapter, this does not check for null, so gameList must be set before
        // the RecyclerView asks for a count.
        return gameList.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Interrupting wakes a poller that is sleeping between refreshes; it catches
        // InterruptedException and returns, so a recycled row stops receiving speed text.
        if (((DownloadViewHolder) holder).speedThread != null) {
            ((DownloadViewHolder) holder).speedThread.interrupt();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.game_downloading_item, parent, false);
        return new DownloadViewHolder(view);
    }
    
    
    @Override
    public int getItemViewType(int position) {
        // Because the view type equals the position, a holder is only reused for the position it
        // was created for, so the position captured by listeners and pollers keeps matching the
        // row the holder shows.
        return position; // 确保每个item的viewType唯一
    }

    /**
     * Binds one download row: the icon, the name, progress restored from preferences, the button
     * state from DownloadHelper and the click handlers. It also starts a new ProgressPoller thread
     * on every bind, after stopping the holder's previous one. All listeners capture the position
     * given here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String packageName = gameList.get(position).getPackageName();
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;

        // Skips the image load when the logo tag already holds this package, so rebinding the same
        // row does not restart Glide; an installed app's icon is preferred over the remote
        // iconUrl.
        if (!TextUtils.equals(packageName, (CharSequence) downloadViewHolder.logo.getTag(R.id.game_logo))) {
            if (PackageUtils.getAppIcon(gameList.get(position).getPackageName()) != null) {
                Glide.with(context).load(PackageUtils.getAppIcon(gameList.get(position).getPackageName())).placeholder(R.drawable.icon).into(downloadViewHolder.logo);
            } else {
                Glide.with(context).load(gameList.get(position).getIconUrl()).placeholder(R.drawable.icon).into(downloadViewHolder.logo);
            }
        }
        // Written after the load so the next bind of this holder can compare against it.
        downloadViewHolder.logo.setTag(R.id.game_logo, gameList.get(position).getPackageName());
        downloadViewHolder.nameText.setText(gameList.get(position).getName());

        // 恢复进度条的进度
        long totalLength = downloadPrefs.getLong(gameList.get(position).getPackageName() + "TotalLength", 0);
        // Both lengths default to 0 when the game has never been downloaded.
        long alreadyDownloadLength = downloadPrefs.getLong(gameList.get(position).getPackageName() + "AlreadyDownLength", 0);

        // Guards the division. For example, 25,000,000 of 100,000,000 bytes gives 25.0f and a
        // progress of 25, while 1 of 3 gives 33.33 and truncates to 33. When the total is 0 the
        // bar keeps whatever value it already had.
        if (totalLength != 0) {
            int progressPercentage = (int) ((alreadyDownloadLength * 100.0f) / totalLength);
            downloadViewHolder.progressBar.setProgress(progressPercentage);
        }
        // Stores false in the global preferences just before bindStatus. GameListUpdateAdapter
        // stores true before its own call, so the flag reflects whichever list bound a row last.
        SPStaticUtils.put("isGameDetails",false);
        // 恢复按钮状态
        DownloadHelper.bindStatus(context, gameList.get(position).getId(), gameList.get(position).getPackageName(), gameList.get(position).getApplyType(), new DownloadHelper.DownloadCallback() {
            @Override
            public void onTextChanged(String new_status) {
                // Each known status sets the button text, the progress label and the visibility of
                // statusText. statusText is the speed label filled by ProgressPoller, so it is
                // shown only for "暂停" and for the fallback branch.
                if ("继续".equals(new_status)) {
                    downloadViewHolder.actionButton.setText(new_status);
                    downloadViewHolder.statusText.setVisibility(View.INVISIBLE);
                    downloadViewHolder.progressText.setText("已暂停");
                } else if ("安装".equals(new_status)) {
                    downloadViewHolder.actionButton.setText(new_status);
                    downloadViewHolder.statusText.setVisibility(View.INVISIBLE);
                    downloadViewHolder.progressText.setText("已完成");
                    downloadViewHolder.progressBar.setProgress(100);
                } else if ("暂停".equals(new_status)) {
                    downloadViewHolder.actionButton.setText(new_status);
                    downloadViewHolder.statusText.setVisibility(View.VISIBLE);
                    downloadViewHolder.progressText.setText("下载中");
                } else if ("下载".equals(new_status)) {
                    downloadViewHolder.actionButton.setText(new_status);
                    downloadViewHolder.statusText.setVisibility(View.GONE);
                    downloadViewHolder.progressText.setText("未安装");
                } else if ("等待中".equals(new_status)) {
                    downloadViewHolder.actionButton.setText(new_status);
                    downloadViewHolder.statusText.setVisibility(View.GONE);
                    downloadViewHolder.progressText.setText("");
                    downloadViewHolder.actionButton.setText("等待中");
                } else if (new_status.contains("加速")) {
                    String isFinished = "0";
                    if (gameList != null && gameList.size() > 0) {
                        isFinished = downloadPrefs.getString(gameList.get(position).getPackageName() + "ISFULL", "0");
                        if (isFinished.equals("1")) {
                            downloadViewHolder.actionButton.setText("安装");
                            downloadViewHolder.statusText.setVisibility(View.INVISIBLE);
                            downloadViewHolder.progressText.setText("已完成");
                            downloadViewHolder.progressBar.setProgress(100);
                        } else {
                            downloadViewHolder.actionButton.setText("继续");
                        }
                    } else {
                        downloadViewHolder.actionButton.setText("继续");
                    }
                } else {
                    // Any other status is treated as live progress text and shown after the "下载中:"
                    // prefix.
                    downloadViewHolder.actionButton.setText(new_status);
                    downloadViewHolder.statusText.setVisibility(View.VISIBLE);
                    downloadViewHolder.progressText.setText("下载中:" + new_status);
                }
            }

            // Background changes are ignored in this list; the update adapter applies them.
            @Override
            public void onBackgroundChanged(Drawable background) {

            }
        }, downloadViewHolder.progressBar);


        downloadViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presses are throttled by the static 500 ms check first, then refused with a
                // dialog when neither Wi-Fi nor mobile data is connected.
                if (isClickIntervalPassed()) {
                    if (isNetworkAvailable(context)) {
                        // The callback gets the adapter, holder and position so status changes can
                        // be written back to this row.
                        DownloadHelper.handleClick(context, gameList, position, new DownloadingStatusCallback(GameListDownLoadingAdapter.this, holder, position), downloadViewHolder.progressBar);
                    } else {
                        ConfirmDialog dialog = new ConfirmDialog(context);
                        dialog.setTitle("温馨提示");
                        dialog.setMessage("当前无网络，请连接网络后重试");
                        dialog.setDividerVisible(false);
                        dialog.show();
                        // The listener is attached after show(), and it receives the dialog so it
                        // can dismiss it.
                        dialog.setListener(new NoNetworkConfirmListener(GameListDownLoadingAdapter.this, dialog));
                    }
                } else {
                    Toast.makeText(context, "您的操作过快，请重试", Toast.LENGTH_LONG).show();
                }

            }
        });

        // 启动下载速度的定时刷新任务
        if (downloadViewHolder.speedThread != null) {
            // Stops the previous poller before replacing it, so a rebind does not leave two
            // threads updating one holder.
            downloadViewHolder.speedThread.interrupt();
        }
        // The poller stops on interrupt, when the Activity finishes, when the list is empty or
        // when the game's ISFULL flag becomes "1". It casts the context to Activity, so this
        // adapter must be built with an Activity.
        downloadViewHolder.speedThread = new Thread(new ProgressPoller(GameListDownLoadingAdapter.this, position, holder));
        downloadViewHolder.speedThread.start();

        downloadViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle("温馨提示");
                dialog.setMessage("请您确定要删除该游戏");
                dialog.setDividerVisible(true);
                dialog.setConfirmText("删除");
                dialog.show();
                // The listener is given the position captured at bind time, which it uses to know
                // which game to delete.
                dialog.setListener(new DeleteConfirmListener(GameListDownLoadingAdapter.this, position, dialog));
            }

        });
        
        downloadViewHolder.logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GameDetailsActivity.class);
                    // The bean is serialized at click time, so the details screen gets the row's
                    // current field values.
                    intent.putExtra("gameData", gson.toJson(gameList.get(position)));
                    // 启动Activity
                    context.startActivity(intent);
                }
        });
            downloadViewHolder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GameDetailsActivity.class);
                    intent.putExtra("gameData", gson.toJson(gameList.get(position)));
                    // 启动Activity
                    context.startActivity(intent);
                }
        });
    }


    /**
     * Removes one game's download: it drops its in-memory progress and downloading entries, marks
     * it paused in preferences, then deletes the first file in the download directory whose name
     * contains the package name. Only an empty list is guarded, so position must be in range.
     */
    public final void removeDownload(int position) {
        if (gameList != null && gameList.size() > 0) {
                ApkDownloader.progressMap.remove(gameList.get(position).getPackageName() + "progress");
                ApkDownloader.downloadingMap.remove(gameList.get(position).getPackageName() + "ISDOWNLOAD");
                // isDownloading and pause are written even when no matching file is found; each
                // edit is applied asynchronously.
                downloadPrefs.edit().putBoolean(gameList.get(position).getPackageName() + "isDownloading", false).apply();
                downloadPrefs.edit().putString(gameList.get(position).getPackageName() + "pause","pause").apply();
                String storePath = ApkDownloader.getDownloadDir();
                
                // Lists only the plain files directly in the directory, with no recursion into
                // subfolders.
                ArrayList<String> files =listFileNames(storePath);
                //遍历该目录下的所有文件
                for (int k = 0; k < files.size(); k++) {
                    String fileName = files.get(k);
                    // This is a substring match, so package "com.a.b" also matches a file of
                    // "com.a.bc"; the break means only the first match is deleted.
                    if (fileName.contains(gameList.get(position).getPackageName())) {//文件名包含包名即视为该游戏的下载文件
                        File file = new File(storePath + files.get(k));
                        file.delete();//删除文件
                        //删除文件的进度
                        downloadPrefs.edit().remove(gameList.get(position).getPackageName() + "AlreadyDownLength").apply();
                        downloadPrefs.edit().remove(gameList.get(position).getPackageName()+"ISFULL").apply();
                        //通知删除状态
                        if ("1".equals(MainActivity.packageNames.get(gameList.get(position).getPackageName()))) {
                            EventBus.getDefault().post("deleteUpdated:"+gameList.get(position).getPackageName());
                        }else {
                            EventBus.getDefault().post("deleteDownload:"+gameList.get(position).getPackageName());
                        }
                        break;
                    }
                }

        }
    }
    //得到指定目录下的文件名
    public  ArrayList<String> listFileNames(String path) {
        // Collects only plain-file names, skipping directories, in the order listFiles returns
        // them; the caller joins each name onto the same directory string.
        ArrayList<String> files = new ArrayList<>();
        File directory = new File(path);
        File[] fileArray = directory.listFiles();

        for(int i = 0; i < fileArray.length; i++) {
            if (fileArray[i].isFile()) {
                files.add(fileArray[i].getName());
            }
        }

        return files;
    }
    // 删除游戏的方法
    public static void deleteGame(GameListDownLoadingAdapter adapter, int position) {
        // Static entry point that delegates to removeDownload.
        adapter.removeDownload(position);
    }

    public static List getGameList(GameListDownLoadingAdapter adapter) {
        // Returns the raw list, so callers such as ProgressPoller cast each element to
        // AllGame.GameEntityRespVoListBean.
        return adapter.gameList;
    }

    public static SharedPreferences getDownloadPrefs(GameListDownLoadingAdapter adapter) {
        return adapter.downloadPrefs;
    }

    public static Context getContext(GameListDownLoadingAdapter adapter) {
        return adapter.context;
    }

    /**
     * Static, so it is shared by every instance of this adapter and by any button that calls
     * isClickIntervalPassed.
     */
    public static long lastClickTime = 0L;

    public static boolean isClickIntervalPassed() {
        long currentTime = System.currentTimeMillis();
        // The time is updated even when a press is rejected. With presses at 1000, 1300 and 1700
        // ms, the second fails (300 < 500) and the third also fails (400 < 500), because it is
        // measured from the rejected press.
        if (currentTime - lastClickTime < 500) {
            lastClickTime = currentTime;
            return false;
        } else {
            lastClickTime = currentTime;
            return true;
        }
    }

    public boolean isNetworkAvailable(Context context) {
        // With no connectivity service, the device is reported as offline.
        ConnectivityManager cm = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (cm == null) {

            return false;
        } else {

            // Returns true on the first network that is connected and is either Wi-Fi or mobile;
            // connected networks of other types are not counted.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                        if (info[i].getType() == ConnectivityManager.TYPE_WIFI) {

                            return true;
                        }
                        if (info[i].getType() == ConnectivityManager.TYPE_MOBILE) {

                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

}
