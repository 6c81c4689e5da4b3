/*
 * Blurs bitmaps through the AndroidX RenderScript blur intrinsic behind the BlurEngine contract.
 * prepare builds one RenderScript context and one blur script the first time, sets the radius, and
 * rebuilds an input/output allocation pair sized to the given bitmap. blurInto pushes pixels
 * through that pair, and release frees everything. Calls must run prepare, then any number of
 * blurInto calls with bitmaps matching the prepared one, then release.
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

public class AndroidXBlur implements BlurEngine {

    public RenderScript renderScript;

    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;


    /**
     * Static, so it is shared by every instance of this class; it stays null until a non-null
     * context is passed in.
     */
    public static Boolean debuggableCache;

    public static boolean isDebuggable(Context context) {
        // With a null context and no cached value, nothing is stored and the method returns false;
        // a later call with a real context still fills the cache.
        if (debuggableCache == null && context != null) {
            debuggableCache = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        // Autoboxing a boolean yields the Boolean.TRUE or Boolean.FALSE instance, so comparing
        // references works; a null cache compares unequal and gives false.
        return debuggableCache == Boolean.TRUE;
    }

    @Override
    public void blurInto(Bitmap input, Bitmap output) {
        // Needs a prior prepare that returned true; the allocations were sized to the bitmap given
        // there, so input and output must have that size and pixel layout.
        inputAllocation.copyFrom(input);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(output);
    }

    @Override
    public boolean prepare(Context context, Bitmap bitmap, float radius) {
        // The context and script are created once and reused by later calls; only the radius and
        // the allocations change per call.
        if (renderScript == null) {
            try {
                RenderScript tempRs = RenderScript.create(context);
                renderScript = tempRs;
                // U8_4 is four unsigned bytes per pixel, which matches ARGB_8888 bitmaps.
                blurScript = ScriptIntrinsicBlur.create(tempRs, Element.U8_4(tempRs));
            } catch (RSRuntimeException e) {
                // A debuggable build rethrows so the failure is visible; otherwise partial state
                // is dropped and false tells the caller blur is unavailable.
                if (isDebuggable(context)) {
                    throw e;
                } else {
                    // In release mode, just ignore
                    release();
                    return false;
                }
            }
        }

        blurScript.setRadius(radius);

        // Old allocations are freed before new ones are made, because the bitmap can have a
        // different size than on the previous call.
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }

        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }

        inputAllocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // The output takes the input's type, so both share width, height and element.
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
