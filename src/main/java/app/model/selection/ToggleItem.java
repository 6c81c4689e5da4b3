/*
 * Toggle-type subclass of SelectableItem that only passes the task through to the parent
 * constructor.
 */
package app.model.selection;

import app.acc.client.accelerate.ui.state.NodeTestTask;

public class ToggleItem extends SelectableItem {
    public ToggleItem(NodeTestTask info) {
        super(info);
    }
}
