/*
 * Immutable bus message that carries the index of the chosen navigation row, read back through
 * getItemPosition.
 */
package com.app.mobile.datasaku.android.events;

/**
 * Posted on the bus when a navigation item is selected.
 */
public class NavItemSelectedEvent {

    private int itemPosition;

    public NavItemSelectedEvent(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getItemPosition() {
        return itemPosition;
    }
}
