/*
 * Callback taking no arguments and returning nothing.
 */
package app.core.callback;

public interface Action {
    void run();
}
