/*
 * Stands in for a backend when no blur is available: it allocates nothing and does no work.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;

public class NoOpBlur implements BlurEngine {
    @Override
    public boolean prepare(Context context, Bitmap bitmap, float radius) {
        // Always false, so callers following the contract never go on to call blurInto.
        return false;
    }

    @Override
    public void blurInto(Bitmap input, Bitmap output) {

    }

    @Override
    public void release() {

    }
}
