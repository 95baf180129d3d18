/*
 * Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting), written for this project:
 * the library is not served by any Maven registry.
 */
package com.github.mikephil.charting.highlight;

/**
 * A highlighted value: for a pie, x is the slice index.
 */
public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
