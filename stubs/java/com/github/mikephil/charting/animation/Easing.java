/*
 * Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting), written for this project:
 * the library is not served by any Maven registry.
 */
package com.github.mikephil.charting.animation;

/**
 * Easing curves for chart animations.
 */
public class Easing {

    /**
     * Only EaseInOutQuad is declared, whereas MPAndroidChart's EasingOption offers many more
     * curves.
     */
    public enum EasingOption {
        EaseInOutQuad
    }
}
