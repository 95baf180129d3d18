/*
 * Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting), written for this project:
 * the library is not served by any Maven registry.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's legend settings, taken and dropped: the chart draws no legend.
 */
public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }

    public void setXEntrySpace(float xEntrySpace) {
    }

    public void setYEntrySpace(float yEntrySpace) {
    }
}
