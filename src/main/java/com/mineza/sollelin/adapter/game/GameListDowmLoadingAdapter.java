/*
 * Shows the games that are downloading in a RecyclerView and lets the user pause, resume, install
 * or delete each one. Each bound row reads its starting progress from the "Download"
 * SharedPreferences, using keys made of the game's package name plus a suffix. It then hands its
 * progress bar and a text callback to DownloadHelper, which reports a status label that sets the
 * button text and status text. Each row also starts a thread that polls the stored speed every two
 * seconds. That thread is interrupted when the row is rebound or recycled. Delete asks for
 * confirmation first, then stops any running download, removes the matching file and two
 * preference entries, and posts an EventBus message.
 */
package com.mineza.sollelin.adapter.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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
import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.bean.ClickGameItemBean;
import com.mineza.sollelin.view.MarqueeTextView;

import app.game.core.dialog.TipDialog;
import com.mineza.sollelin.utils.DownloadHelper;
import app.game.core.util.FileUtil;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GameListDowmLoadingAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AllGame.GameEntityRespVoListBean> games;
    /**
     * Static, so one debounce clock is shared by every row and every instance of this adapter.
     */
    public static long lastClickTime=0;
    /**
     * Read-only here: lengths, speed and flags are looked up under the game's package name
     * followed by a fixed suffix.
     */
    public SharedPreferences downloadPreferences;

    public GameListDowmLoadingAdapter(Context context, List<AllGame.GameEntityRespVoListBean> games) {
        super();
        new ClickGameItemBean();
        this.context = context;
        this.games = games;
        this.downloadPreferences=context.getSharedPreferences("Download",Context.MODE_PRIVATE);
    }

    /**
     * Allows a click only if 500 ms or more have passed since the previous call. Every call stores
     * its time, even a refused one, so taps at 1000, 1300 and 1700 ms are refused (300 and 400 ms
     * gaps) and one at 2300 ms is allowed. The first call passes because lastClickTime starts at
     * 0.
     */
    public static boolean isClickAllowed(){
        long currentTime = System.currentTimeMillis();
        boolean isAllowed = (currentTime - lastClickTime) >= 500;
        lastClickTime = currentTime;
        return isAllowed;
    }

    /**
     * Returns the names of plain files directly inside filePath; subdirectories are skipped and
     * not searched.
     */
    public ArrayList<String> listFileNames(String filePath) {
        File fileRoot=new File(filePath);
        ArrayList<String> fileNames=new ArrayList<>();
        File files[] = fileRoot.listFiles();
        for(int i = 0; i < files.length; i++) {
            if(files[i].isFile())
                fileNames.add(files[i].getName());
        }
        return fileNames;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(context).inflate(R.layout.game_downloading_item, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        //根据下载位置改变下载状态
        Glide.with(context).load(games.get(position).getIconUrl()).placeholder(R.drawable.icon).into(((DownloadViewHolder)holder).logoView);
        ((DownloadViewHolder) holder).nameView.setText(games.get(position).getName());

        // Progress is the stored byte ratio as a percent: 30 of 120 gives 25. When no total is
        // stored (0), the bar is left unchanged rather than dividing by zero.
        long TotalLength=downloadPreferences.getLong(games.get(position).getPackageName()+"TotalLength",0);
        long AlreadyDownLength=downloadPreferences.getLong(games.get(position).getPackageName()+"AlreadyDownLength",0);
        if(TotalLength!=0)
            ((DownloadViewHolder) holder).progressBar.setProgress((int) (AlreadyDownLength*100.0f/TotalLength));

        // DownloadHelper reports a label: "继续" means paused, "安装" and "加速" mean finished. Any
        // other string is treated as in progress and shown after "下载中:". The progress bar is
        // passed in so the helper can move it directly.
        DownloadHelper.bindStatus(context, games.get(position).getId(), games.get(position).getPackageName(),games.get(position).getApplyType(), new DownloadHelper.DownloadCallback() {
            @Override
            public void onTextChanged(String s) {
                if("继续".equals(s)){
                    ((DownloadViewHolder) holder).actionButton.setText(s);
                    ((DownloadViewHolder) holder).statusView.setVisibility(View.INVISIBLE);
                    ((DownloadViewHolder) holder).progressText.setText("已暂停");
                }else if ("安装".equals(s)){
                    ((DownloadViewHolder) holder).actionButton.setText(s);
                    ((DownloadViewHolder) holder).statusView.setVisibility(View.INVISIBLE);
                    ((DownloadViewHolder) holder).progressText.setText("已完成");
                    ((DownloadViewHolder) holder).progressBar.setProgress(100);
                }else if("加速".equals(s)){
                    ((DownloadViewHolder) holder).actionButton.setText(s);
                    ((DownloadViewHolder) holder).statusView.setVisibility(View.INVISIBLE);
                    ((DownloadViewHolder) holder).progressText.setText("已完成");
                    ((DownloadViewHolder) holder).progressBar.setProgress(100);
                }else {
                    ((DownloadViewHolder) holder).actionButton.setText("暂停");
                    ((DownloadViewHolder) holder).statusView.setVisibility(View.VISIBLE);
                    ((DownloadViewHolder) holder).progressText.setText("下载中:"+s);
                }
            }

            @Override
            public void onBackgroundChanged(Drawable drawable) {

            }
        } ,((DownloadViewHolder) holder).progressBar);


        ((DownloadViewHolder) holder).actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isClickAllowed()){
                    // The whole list and the position are passed so the helper can find the game
                    // to start or pause. This callback has no "加速" branch, so that label falls
                    // into the in-progress case.
                    DownloadHelper.toggleDownload(context, games, position, new DownloadHelper.DownloadCallback() {
                        @Override
                        public void onTextChanged(String s) {
                            if("继续".equals(s)){
                                ((DownloadViewHolder) holder).actionButton.setText(s);
                                ((DownloadViewHolder) holder).statusView.setVisibility(View.INVISIBLE);
                                ((DownloadViewHolder) holder).progressText.setText("已暂停");
                            }else if ("安装".equals(s)){
                                ((DownloadViewHolder) holder).actionButton.setText(s);
                                ((DownloadViewHolder) holder).statusView.setVisibility(View.INVISIBLE);
                                ((DownloadViewHolder) holder).progressText.setText("已完成");
                                ((DownloadViewHolder) holder).progressBar.setProgress(100);
                            }else {
                                ((DownloadViewHolder) holder).actionButton.setText("暂停");
                                ((DownloadViewHolder) holder).statusView.setVisibility(View.VISIBLE);
                                ((DownloadViewHolder) holder).progressText.setText("下载中:"+s);
                            }
                        }

                        @Override
                        public void onBackgroundChanged(Drawable drawable) {

                        }
                    } ,((DownloadViewHolder) holder).progressBar);

                }else{
                    Toast.makeText(context, "您的操作过快，请重试", Toast.LENGTH_LONG).show();
                }
            }
        });

        /*
            设置速度
         */
        if(((DownloadViewHolder) holder).speedThread!=null)
            ((DownloadViewHolder) holder).speedThread.interrupt();
        ((DownloadViewHolder) holder).speedThread=new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls every 2 seconds. The loop ends once the package's "ISFULL" entry reads
                // "1" (checked after the sleep), the row is rebound or recycled, or the Activity
                // finishes.
                while (!Thread.currentThread().isInterrupted() && !((Activity)context).isFinishing()){
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Speed is stored as a long and divided by 1,000,000 for display:
                            // 2,500,000 shows as "2.50M/s". The game is looked up by the position
                            // captured at bind time.
                            double i=downloadPreferences.getLong(games.get(position).getPackageName()+"speed",0);
                            String speed=String.format("%.2f",i/1000000);
                            ((DownloadViewHolder) holder).statusView.setText(speed+"M/s");
                        }
                    });
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    if("1".equals(downloadPreferences.getString(games.get(position).getPackageName()+"ISFULL","0")))
                        break;
                }

            }
        });
        ((DownloadViewHolder) holder).speedThread.start();

        /*
            删除下载文件
         */
        ((DownloadViewHolder)holder).deleteView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onClick(View v) {
                final TipDialog dialog=new TipDialog(context);
                dialog.setTitleText("温馨提示");
                dialog.setMessageText("请您确定要删除该游戏");
                dialog.setShowCancel(true);
                dialog.setConfirmText("删除");
                dialog.show();
                dialog.setOnButtonClickListener(new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        // A running download is stopped first, before its file is removed.
                        if(downloadPreferences.getBoolean(games.get(position).getPackageName()+"isDownloading",false))
                            DownloadHelper.stopDownload(context,games.get(position).getPackageName());

                        dialog.dismiss();
                        // The file path is built by plain string joining, so the download
                        // directory string must already end with a separator.
                        String filePath=FileUtil.getDownloadDir();
                        ArrayList<String> fileNames=listFileNames(filePath);
                        for(int i=0;i<fileNames.size();i++){
                            // Only the first file whose name contains the package name is deleted,
                            // and the handler then returns. If no file matches, no preference
                            // entry is removed and no event is posted.
                            if(fileNames.get(i).contains(games.get(position).getPackageName())){
                                File file= new File(filePath+fileNames.get(i));
                                file.delete();
                                // commit() writes synchronously, so the entries are gone before
                                // subscribers receive the event posted below.
                                downloadPreferences.edit().remove(games.get(position).getPackageName()+"AlreadyDownLength").commit();
                                downloadPreferences.edit().remove(games.get(position).getPackageName()+"ISFULL").commit();
                                // Subscribers receive a plain string of the form "deleteDownload:"
                                // plus the package name.
                                EventBus.getDefault().post("deleteDownload:"+games.get(position).getPackageName());
                                return;
                            }
                        }
                    }

                    @Override
                    public void onCancel(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Stops the row's speed poller when the holder leaves the screen, so a detached row is not
     * updated every two seconds.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if(((DownloadViewHolder) holder).speedThread!=null)
            ((DownloadViewHolder) holder).speedThread.interrupt();
    }

    public class DownloadViewHolder extends RecyclerView.ViewHolder{
        public ImageView logoView;
        public MarqueeTextView nameView;
        public TextView statusView;
        public ProgressBar progressBar;
        public TextView progressText;
        public Button actionButton;
        public ImageView deleteView;
        /**
         * Owned by this holder. It is replaced on each bind and interrupted on rebind or recycle.
         */
        public Thread speedThread;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            logoView=itemView.findViewById(R.id.img_downloading_game_logo);
            nameView=itemView.findViewById(R.id.marqueue_tv_game_name);
            statusView=itemView.findViewById(R.id.tv_download_status);
            progressBar=itemView.findViewById(R.id.progress_download);
            progressText=itemView.findViewById(R.id.tv_download_progress);
            actionButton=itemView.findViewById(R.id.btn_downloading);
            deleteView=itemView.findViewById(R.id.img_downloading_del);
        }
    }
}
