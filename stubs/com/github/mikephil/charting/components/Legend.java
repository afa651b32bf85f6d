// Stand-in for MPAndroidChart's Legend: the layout settings the pie chart uses to draw one colour
// square and label per slice, in a row (HORIZONTAL) or one per line (VERTICAL). Spaces are in dp.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }
}
