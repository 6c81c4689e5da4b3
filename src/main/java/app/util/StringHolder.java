package app.util;

/**
 * One string kept for the process, set and read by the OAID listener.
 */
public class StringHolder {
    private static String value;

    public static void setValue(String v) {
        value = v;
    }

    public static String getValue() {
        return value;
    }
}
