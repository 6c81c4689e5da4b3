/*
 * Keeps FirstDownloadListener's background, text and "downloadStatus:" event handling, overriding
 * only button() so updates go to the second slot's download button.
 */
package com.mineza.sollelin.fragment;

import android.widget.TextView;

/** The same for the second ranking slot. */
public class SecondDownloadListener extends FirstDownloadListener {
    public SecondDownloadListener(GameManagerFragment fragment) {
        super(fragment);
    }

    @Override
    public TextView button() {
        return fragment.binding.secondDownloadButton;
    }
}
