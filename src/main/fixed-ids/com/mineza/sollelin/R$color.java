package com.mineza.sollelin;

/**
 * Pins the numbers that the code writes literally instead of R.color names (build-res.sh passes
 * them to aapt2 --stable-ids), so each number keeps naming the same resource.
 */
public final class R$color {
    public static final int main_status_bar = 2131100028;
}
