// Stand-in for MPAndroidChart's ValueFormatter: turns a slice value into its label text;
// subclasses override getFormattedValue.
package com.github.mikephil.charting.formatter;

public class ValueFormatter {

    /** The form the pie chart's value labels are drawn with. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
