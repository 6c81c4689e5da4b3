/*
 * One-method callback interface; what refresh() does is left wholly to each implementer.
 */
package app.aux.core.ui.toolbar.view;

public interface Refreshable {
    void refresh();
}
