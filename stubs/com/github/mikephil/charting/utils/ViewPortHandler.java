// Stand-in for MPAndroidChart's ViewPortHandler: only a parameter type of
// ValueFormatter.getFormattedValue here; the pie chart passes null.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
