/*
 * Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting), written for this project:
 * the library is not served by any Maven registry.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * The data of one pie chart: a single data set. Value settings are taken and dropped: the chart
 * draws no values.
 */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /**
     * The data set's colours, in order.
     */
    public int[] getColors() {
        List<Integer> colors = dataSet.getColors();
        int[] result = new int[colors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = colors.get(i);
        }
        return result;
    }

    public void setValueFormatter(IValueFormatter formatter) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
