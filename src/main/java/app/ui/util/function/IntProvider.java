/*
 * Supplies a primitive int on demand, without boxing.
 */
package app.ui.util.function;

@FunctionalInterface
public interface IntProvider {
    int invoke();
}
