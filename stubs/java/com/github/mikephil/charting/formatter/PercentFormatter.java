/*
 * Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting), written for this project:
 * the library is not served by any Maven registry.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Formats a value as a percentage with one decimal, e.g. 12.5 as "12.5 %".
 */
public class PercentFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // This uses no thousands grouping, unlike MPAndroidChart's PercentFormatter, which writes
        // 1234.5 as "1,234.5 %".
        return String.format("%.1f %%", value);
    }

    public int getDecimalDigits() {
        return 1;
    }
}
