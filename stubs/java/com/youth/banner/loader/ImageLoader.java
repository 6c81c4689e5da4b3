// Stand-in for the Banner 1.4 library (com.youth.banner): that version is not served by any registry; a plain carousel showing one image at a time.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
