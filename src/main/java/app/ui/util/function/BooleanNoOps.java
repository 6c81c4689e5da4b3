/*
 * Holds the do-nothing method that BooleanConsumer.NO_OP refers to.
 */
package app.ui.util.function;

public final class BooleanNoOps {
    public static void acceptFlag(boolean flag) {
        // no op
    }
}
