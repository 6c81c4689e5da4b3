// Stand-in for the gomobile Java runtime (go.Seq): not served by any registry; only what the generated clientsdk classes call, with no Go side to count references for.
package go;

public final class Seq {
    public interface Proxy {
    }

    private Seq() {
    }

    public static void trackGoRef(int refnum, Proxy proxy) {
    }

    public static void incGoRef(int refnum, Proxy proxy) {
    }
}
