// Stand-in for the androidx RenderScript support library: it ships with the build tools, not a registry; delegates to the framework's android.renderscript.
package androidx.renderscript;

public class ScriptIntrinsicBlur {
    private final android.renderscript.ScriptIntrinsicBlur s;

    private ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur s) {
        this.s = s;
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, android.renderscript.Element e) {
        return new ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur.create(rs.rs, e));
    }

    public void setRadius(float radius) {
        s.setRadius(radius);
    }

    public void setInput(Allocation in) {
        s.setInput(in.a);
    }

    public void forEach(Allocation out) {
        s.forEach(out.a);
    }

    public void destroy() {
        s.destroy();
    }
}
