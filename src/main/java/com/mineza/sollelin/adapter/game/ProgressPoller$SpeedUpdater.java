package com.mineza.sollelin.adapter.game;

import com.mineza.sollelin.bean.AllGame;

public class ProgressPoller$SpeedUpdater implements Runnable {
    public final ProgressPoller poller;

    public ProgressPoller$SpeedUpdater(ProgressPoller poller) {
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
