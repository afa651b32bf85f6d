// Stand-in for MPAndroidChart's ValueFormatter: turns a slice value into its label text;
// subclasses override getFormattedValue.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ValueFormatter {

    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return String.valueOf(value);
    }

    /** The form the pie chart's value labels are drawn with. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
