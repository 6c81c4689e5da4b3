/*
 * Pairs a NodeTestTask with a mutable selected flag, which starts false because Java defaults
 * boolean fields to false.
 */
package app.model.selection;

import app.acc.client.accelerate.ui.state.NodeTestTask;

public class SelectableItem {
    public final NodeTestTask info;
    public boolean selected;

    public SelectableItem(NodeTestTask info) {
        this.info = info;
    }
}
