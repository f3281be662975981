// Stand-in for MPAndroidChart's PieData (the library is not served): a data set with the formatter
// and colour of its value texts.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

public class PieData {
    public final PieDataSet dataSet;
    public IValueFormatter valueFormatter;
    public int valueTextColor = 0xFF000000;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
