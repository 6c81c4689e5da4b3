package com.mineza.sollelin.adapter.game;

/**
 * Runs on the UI thread after a watched reward ad: accelerates a banner game through the region
 * chooser with accType true.
 */
public class AdWaitAccelerateRunnable implements Runnable {
    public final LocalGameAdapter adapter;
    public final int position;

    public AdWaitAccelerateRunnable(LocalGameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.accelerateWithRegionChooser(position, true, false);
    }
}
