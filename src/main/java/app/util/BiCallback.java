/*
 * Callback that receives two values of independent types in one call.
 */
package app.util;

public interface BiCallback<A, B> {
    void invoke(A first, B second);
}
