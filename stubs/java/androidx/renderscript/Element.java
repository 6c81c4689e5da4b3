// Stand-in for the androidx RenderScript support library: it ships with the build tools, not a registry; delegates to the framework's android.renderscript.
package androidx.renderscript;

public class Element {
    private Element() {
    }

    public static android.renderscript.Element U8_4(RenderScript rs) {
        return android.renderscript.Element.U8_4(rs.rs);
    }
}
