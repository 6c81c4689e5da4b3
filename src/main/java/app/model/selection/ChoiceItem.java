/*
 * Marks a SelectableItem as a choice-type entry and adds no state or behaviour of its own.
 */
package app.model.selection;

import app.acc.client.accelerate.ui.state.NodeTestTask;

public class ChoiceItem extends SelectableItem {
    public ChoiceItem(NodeTestTask info) {
        super(info);
    }
}
