package com.mineza.sollelin.adapter.game;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.bean.AllGame;

/**
 * Background loop that posts a speed refresh for one row to the UI thread, then waits 2 seconds
 * before checking whether to stop. It also stops when interrupted (the row is rebound or
 * recycled) or when the Activity finishes. The adapter's context must be an Activity.
 */
public class ProgressPoller implements Runnable {
    public final GameListDownLoadingAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ProgressPoller(GameListDownLoadingAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted() && !((Activity) GameListDownLoadingAdapter.getContext(adapter)).isFinishing()) {
                // 更新UI
                ((Activity) GameListDownLoadingAdapter.getContext(adapter)).runOnUiThread(new ProgressPoller$SpeedUpdater(this));

                // An interrupt ends the loop.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }

                // 检查是否应继续进行进度更新
                if (GameListDownLoadingAdapter.getGameList(adapter).size() == 0 ||
                        "1".equals(GameListDownLoadingAdapter.getDownloadPrefs(adapter).getString(((AllGame.GameEntityRespVoListBean) GameListDownLoadingAdapter.getGameList(adapter).get(position)).getPackageName() + "ISFULL", "0"))) {
                    // Stops once the list is empty or the row's ISFULL flag is "1". An exception,
                    // such as the position no longer existing, ends the thread through the outer
                    // catch.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
