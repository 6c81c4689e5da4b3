/*
 * Blurs bitmaps through the androidx.renderscript blur intrinsic under the BlurEngine lifecycle.
 * prepare creates a RenderScript context and blur script once, sets the radius, then replaces the
 * input/output allocations with a pair shaped like the given bitmap. blurInto copies pixels in,
 * runs the blur and copies them out, and release destroys allocations, script and context in that
 * order. Call order is prepare, then blurInto with matching bitmaps, then release.
 */
package app.blur;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import androidx.renderscript.RSRuntimeException;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

public class SupportBlur implements BlurEngine {

    public RenderScript renderScript;

    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;


    /**
     * Per-class static cache, filled by the first call that has a non-null context.
     */
    public static Boolean debuggableCache;

    public static boolean isDebuggable(Context context) {
        if (debuggableCache == null && context != null) {
            debuggableCache = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        // Autoboxed booleans are the shared TRUE/FALSE instances, so == is enough; null yields
        // false.
        return debuggableCache == Boolean.TRUE;
    }

    @Override
    public void blurInto(Bitmap input, Bitmap output) {
        // The input and output bitmaps must match the size given to the last successful prepare.
        inputAllocation.copyFrom(input);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(output);
    }

    @Override
    public boolean prepare(Context context, Bitmap bitmap, float radius) {
        // Reused across prepare calls until release clears it.
        if (renderScript == null) {
            try {
                RenderScript tempRs = RenderScript.create(context);
                renderScript = tempRs;
                blurScript = ScriptIntrinsicBlur.create(tempRs, Element.U8_4(tempRs));
            } catch (RSRuntimeException e) {
                // Failure is thrown in debuggable builds and reported as false elsewhere, after
                // release frees whatever was created.
                if (isDebuggable(context)) {
                    throw e;
                } else {
                    // In release mode, just ignore
                    release();
                    return false;
                }
            }
        }

        // Applied each call, before the allocations are rebuilt.
        blurScript.setRadius(radius);

        if (inputAllocation != null) {
            inputAllocation.destroy();
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
        }
        inputAllocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // Same type as the input, so the blur writes a buffer of identical shape.
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());

        return true;
    }

    @Override
    public void release() {
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }

        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }

        // The script goes before the context it belongs to.
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }

        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }
}
