// Stand-in for the GDT (Tencent ad network) SDK: no registry serves it and its ad service can't be had here, so every ad load reports "no ad".
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** No ad is served, so no instance is ever made. */
public abstract class NativeExpressADView extends FrameLayout {
    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract void render();

    public abstract void destroy();
}
