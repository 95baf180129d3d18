/*
 * Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting), written for this project:
 * the library is not served by any Maven registry.
 */
package com.github.mikephil.charting.highlight;

/**
 * A highlighted value. The app only clears highlights, so nothing is kept.
 */
public class Highlight {
}
