/*
 * Holds a tab name and a selected flag with accessors; the flag's getter is named getSelected, not
 * isSelected.
 */
package com.mineza.sollelin.bean;

public class MoreGameManager {

    public String tabName;
    public boolean selected;

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public String getTabName() {
        return tabName;
    }

}
