package com.mineza.sollelin.adapter.game;

/**
 * Runs on the UI thread after a watched reward ad: accelerates an inland game with accType true.
 */
public class AdWaitRewardRunnable implements Runnable {
    public final LocalGameAdapter adapter;
    public final int position;

    public AdWaitRewardRunnable(LocalGameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.requestPhoneAndAccelerate(position, true, false, false);
    }
}
