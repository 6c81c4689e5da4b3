package com.mineza.sollelin.fragment;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.mineza.sollelin.utils.DownloadHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the download state of the first ranking slot on its button, and posts it as
 * "downloadStatus:" so the download icon follows.
 */
public class FirstDownloadListener implements DownloadHelper.DownloadCallback {
    public final GameManagerFragment fragment;

    public FirstDownloadListener(GameManagerFragment fragment) {
        this.fragment = fragment;
    }

    public TextView button() {
        return fragment.binding.firstDownloadButton;
    }

    @Override
    public void onBackgroundChanged(Drawable background) {
        button().setBackground(background);
    }

    @Override
    public void onTextChanged(String text) {
        button().setText(text);
        EventBus.getDefault().post("downloadStatus:" + text);
    }
}
