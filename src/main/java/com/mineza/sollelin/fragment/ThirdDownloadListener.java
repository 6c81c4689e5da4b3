package com.mineza.sollelin.fragment;

import android.widget.TextView;

/** The same for the third ranking slot. */
public class ThirdDownloadListener extends FirstDownloadListener {
    public ThirdDownloadListener(GameManagerFragment fragment) {
        super(fragment);
    }

    @Override
    public TextView button() {
        return fragment.binding.thirdDownloadButton;
    }
}
