/*
 * Stores the int timestamp passed in, fixed at construction.
 */
package app.model;

public class Timestamped {
    public final int timestamp;

    public Timestamped(int timestamp) {
        System.currentTimeMillis();
        this.timestamp = timestamp;
    }
}
