/*
 * Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting), written for this project:
 * the library is not served by any Maven registry.
 */
package com.github.mikephil.charting.utils;

/**
 * The chart's drawing area. Nothing is drawn here, so it holds nothing.
 */
public class ViewPortHandler {
}
