/*
 * Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting), written for this project:
 * the library is not served by any Maven registry.
 */
package com.github.mikephil.charting.utils;

/**
 * Colour lists for charts (colours chosen for this stand-in) and a hex colour parser.
 */
public class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {
            0xFF3F51B5, 0xFF009688, 0xFFFFC107, 0xFF795548
    };
    public static final int[] COLORFUL_COLORS = {
            0xFFC62828, 0xFF2E7D32, 0xFF1565C0, 0xFFF9A825, 0xFF6A1B9A
    };
    public static final int[] JOYFUL_COLORS = {
            0xFFFF7043, 0xFFFFD54F, 0xFF81C784, 0xFF4FC3F7, 0xFFBA68C8
    };
    public static final int[] LIBERTY_COLORS = {
            0xFF90A4AE, 0xFFA1887F, 0xFF4DB6AC, 0xFF7986CB, 0xFFE57373
    };
    public static final int[] VORDIPLOM_COLORS = {
            0xFFDCE775, 0xFFFFB74D, 0xFF64B5F6, 0xFFF06292, 0xFFAED581
    };

    /**
     * Parses an RGB hex colour such as "#3333FF" into an opaque colour int. Every '#' is skipped,
     * so "##708090" reads as "708090".
     */
    public static int rgb(String hex) {
        long value = Long.parseLong(hex.replace("#", ""), 16);
        return 0xFF000000 | (int) (value & 0xFFFFFF);
    }

    public static int getHoloBlue() {
        return 0xFF2196F3;
    }
}
