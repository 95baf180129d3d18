/*
 * Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting), written for this project:
 * the library is not served by any Maven registry.
 */
package com.github.mikephil.charting.data;

/**
 * One data point: an x and a y value; only y is kept, as nothing reads x.
 */
public class Entry {
    private final float y;

    /**
     * Unlike MPAndroidChart's Entry, there is no getX, so x is lost.
     */
    public Entry(float x, float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
