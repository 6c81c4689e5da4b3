package com.mineza.sollelin;

/**
 * Pins the numbers that the code writes literally instead of R.dimen names (build-res.sh passes
 * them to aapt2 --stable-ids), so each number keeps naming the same resource.
 */
public final class R$dimen {
    public static final int game_tab_indicator_width = 2131165512;
}
