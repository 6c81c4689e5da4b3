/*
 * Callback that takes a single primitive boolean, with NO_OP as a do-nothing instance.
 */
package app.ui.util.function;

@FunctionalInterface
public interface BooleanConsumer {
    BooleanConsumer NO_OP = BooleanNoOps::acceptFlag;

    void accept(boolean flag);
}
