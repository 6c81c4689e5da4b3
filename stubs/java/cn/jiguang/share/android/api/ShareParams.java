// Stand-in for the JShare SDK: no registry serves it and its share service can't be had here, so every share reports an error.
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

public class ShareParams {
    public void setShareType(int type) {
    }

    public void setTitle(String title) {
    }

    public void setText(String text) {
    }

    public void setImageData(Bitmap image) {
    }

    public void setUrl(String url) {
    }
}
