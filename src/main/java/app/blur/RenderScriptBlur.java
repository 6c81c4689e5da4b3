/*
 * Blurs bitmaps with the platform android.renderscript blur intrinsic, so it needs API 17 or
 * later, as the TargetApi annotation marks. prepare lazily creates a single RenderScript context
 * and blur script, applies the radius and reallocates an input/output pair matching the bitmap.
 * blurInto copies pixels in, runs the script and copies the result out, and release destroys all
 * four objects. The required order is prepare, then blurInto with same-sized bitmaps, then
 * release.
 */
package app.blur;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class RenderScriptBlur implements BlurEngine {

    public RenderScript renderScript;

    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;


    /**
     * Each blur class keeps its own static cache; this one is shared by all RenderScriptBlur
     * instances.
     */
    public static Boolean debuggableCache;

    public static boolean isDebuggable(Context context) {
        if (debuggableCache == null && context != null) {
            debuggableCache = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        // The boxed value is always one of the two canonical Boolean instances, so this reference
        // check is reliable; null gives false.
        return debuggableCache == Boolean.TRUE;
    }

    @Override
    public void blurInto(Bitmap input, Bitmap output) {
        // Fails unless prepare succeeded earlier with a bitmap of the same dimensions and config
        // as input and output.
        inputAllocation.copyFrom(input);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(output);
    }

    @Override
    public boolean prepare(Context context, Bitmap bitmap, float radius) {
        // Only the first call, or the first after release, pays for context and script creation.
        if (renderScript == null) {
            try {
                RenderScript tempRs = RenderScript.create(context);
                renderScript = tempRs;
                // Four unsigned 8-bit channels per pixel, the ARGB_8888 layout.
                blurScript = ScriptIntrinsicBlur.create(tempRs, Element.U8_4(tempRs));
            } catch (RSRuntimeException e) {
                // Rethrowing in debuggable builds makes a missing RenderScript runtime visible
                // during development; other builds release and report failure.
                if (isDebuggable(context)) {
                    throw e;
                } else {
                    // In release mode, just ignore
                    release();
                    return false;
                }
            }
        }

        // Set on every call, so the same engine can be re-prepared with a new radius without being
        // rebuilt.
        blurScript.setRadius(radius);

        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }

        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }

        // MIPMAP_NONE and USAGE_SCRIPT give a plain script-only buffer with the bitmap's width,
        // height and element.
        inputAllocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());

        return true;
    }

    @Override
    public void release() {
        // Dependents are destroyed before the context they were created from, and each field is
        // nulled so a repeated release does nothing.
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
