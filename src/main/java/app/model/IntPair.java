/*
 * Holds two immutable ints; the one-argument constructor sets second to -1.
 */
package app.model;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public IntPair(int first) {
        this(first, -1);
    }
}
