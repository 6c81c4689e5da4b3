// Stand-in for the androidx RenderScript support library: it ships with the build tools, not a registry; delegates to the framework's android.renderscript.
package androidx.renderscript;

import android.graphics.Bitmap;
import android.renderscript.Type;

public class Allocation {
    public static final int USAGE_SCRIPT = android.renderscript.Allocation.USAGE_SCRIPT;
    final android.renderscript.Allocation a;

    /**
     * Only MIPMAP_NONE exists in this stub, while the support library's enum also has MIPMAP_FULL
     * and MIPMAP_ON_SYNC_TO_TEXTURE.
     */
    public enum MipmapControl {
        MIPMAP_NONE
    }

    private Allocation(android.renderscript.Allocation a) {
        this.a = a;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        return new Allocation(android.renderscript.Allocation.createFromBitmap(rs.rs, bitmap,
                android.renderscript.Allocation.MipmapControl.valueOf(mips.name()), usage));
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(android.renderscript.Allocation.createTyped(rs.rs, type));
    }

    public Type getType() {
        return a.getType();
    }

    public void copyFrom(Bitmap bitmap) {
        a.copyFrom(bitmap);
    }

    public void copyTo(Bitmap bitmap) {
        a.copyTo(bitmap);
    }

    public void destroy() {
        a.destroy();
    }
}
