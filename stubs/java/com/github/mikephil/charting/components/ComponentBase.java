/*
 * Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting), written for this project:
 * the library is not served by any Maven registry.
 */
package com.github.mikephil.charting.components;

/**
 * Settings shared by the chart's parts: whether the part is shown and its vertical offset. The
 * chart draws no part, so both are taken and dropped.
 */
public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setYOffset(float yOffset) {
    }
}
