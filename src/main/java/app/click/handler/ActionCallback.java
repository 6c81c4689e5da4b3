/*
 * Callback pair for an action the user either confirms or cancels.
 */
package app.click.handler;

/**
 * 用于需要确认或取消操作的回调结果接口
 */
public interface ActionCallback {
    void onConfirm();

    void onCancel();
}
