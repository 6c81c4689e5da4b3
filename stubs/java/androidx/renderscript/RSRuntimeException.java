// Stand-in for the androidx RenderScript support library: it ships with the build tools, not a registry; its own exception type, which RenderScript.create throws.
package androidx.renderscript;

public class RSRuntimeException extends RuntimeException {
    public RSRuntimeException(String string) {
        super(string);
    }
}
