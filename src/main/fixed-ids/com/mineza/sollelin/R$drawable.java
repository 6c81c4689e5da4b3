package com.mineza.sollelin;

/**
 * Pins the numbers that the code writes literally instead of R.drawable names (build-res.sh passes
 * them to aapt2 --stable-ids), so each number keeps naming the same resource.
 */
public final class R$drawable {
    public static final int checkbox_false_drawable = 2131231031;
    public static final int download = 2131231068;
    public static final int icon = 2131231151;
}
