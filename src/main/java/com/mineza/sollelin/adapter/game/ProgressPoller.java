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
                ((Activity) GameListDownLoadingAdapter.getContext(adapter)).runOnUiThread(new SpeedUpdater(this));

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

    public static class SpeedUpdater implements Runnable {
        public final ProgressPoller poller;

        public SpeedUpdater(ProgressPoller poller) {
            this.poller = poller;
        }

        @Override
        public void run() {
            // The list may have shrunk since the poller started, so positions past its end are
            // skipped.
            if (poller.position < GameListDownLoadingAdapter.getGameList(poller.adapter).size()) {
                // The stored "speed" value is divided by 1,000,000, so 2,500,000 shows as "2.50M/s".
                // The format follows the default locale.
                double mbytesPerSecond = Double.valueOf(GameListDownLoadingAdapter.getDownloadPrefs(poller.adapter).getLong(((AllGame.GameEntityRespVoListBean) GameListDownLoadingAdapter.getGameList(poller.adapter).get(poller.position)).getPackageName() + "speed", 0)) / 1000000;
                String speed = String.format("%.2f", mbytesPerSecond);

                GameListDownLoadingAdapter.DownloadViewHolder.getStatusText((GameListDownLoadingAdapter.DownloadViewHolder) poller.holder).setText(speed+"M/s");
            }
        }
    }
}
