package com.mineza.sollelin.adapter.game;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs on the UI thread after a watched reward ad: accelerates the row's game with accType true.
 */
public class AdWaitReaccelerateRunnable implements Runnable {
    public final LocalGameAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final boolean useReAccelerationRequest;

    public AdWaitReaccelerateRunnable(LocalGameAdapter adapter, int position, RecyclerView.ViewHolder holder, boolean useReAccelerationRequest) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.useReAccelerationRequest = useReAccelerationRequest;
    }

    @Override
    public void run() {
        adapter.launchAccelerate(position, holder, true, useReAccelerationRequest, false);
    }
}
