package com.mineza.sollelin;

/**
 * Pins the numbers that the code writes literally instead of R.style names (build-res.sh passes
 * them to aapt2 --stable-ids), so each number keeps naming the same resource.
 */
public final class R$style {
    public static final int TransparentDialog = 2131886368;
}
