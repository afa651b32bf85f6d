// Stand-in for MPAndroidChart's OnChartValueSelectedListener: selection callbacks; the stand-in
// pie chart stores the listener but has no touch selection, so it is never called.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
