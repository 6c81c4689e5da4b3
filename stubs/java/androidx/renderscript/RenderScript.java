// Stand-in for the androidx RenderScript support library: it ships with the build tools, not a registry; delegates to the framework's android.renderscript.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    final android.renderscript.RenderScript rs;

    private RenderScript(android.renderscript.RenderScript rs) {
        this.rs = rs;
    }

    public static RenderScript create(Context context) {
        return new RenderScript(android.renderscript.RenderScript.create(context));
    }

    public void destroy() {
        rs.destroy();
    }
}
