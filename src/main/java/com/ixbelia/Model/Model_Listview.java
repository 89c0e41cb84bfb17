/*
 * Holds a name and a tick flag for one row of a list; only the flag can change after construction,
 * through setSelected.
 */
package com.ixbelia.Model;

/**
 * One tickable name of the search list.
 */
public class Model_Listview {

    String name;
    boolean selected;

    public Model_Listview(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
