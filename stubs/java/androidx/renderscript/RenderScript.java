// Stand-in for the androidx RenderScript support library: it ships with the build tools, not a registry; delegates to the framework's android.renderscript.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    final android.renderscript.RenderScript rs;

    private RenderScript(android.renderscript.RenderScript rs) {
        this.rs = rs;
    }

    public static RenderScript create(Context context) {
        try {
            return new RenderScript(android.renderscript.RenderScript.create(context));
        } catch (android.renderscript.RSRuntimeException e) {
            throw new RSRuntimeException(e.getMessage());
        }
    }

    public void destroy() {
        rs.destroy();
    }
}
