// Stand-in for MPAndroidChart's PieChart: a plain View that draws its PieData as arc slices (sweep
// proportional to value / total, starting at the top), the value labels, an optional centre hole
// and a legend below the pie. Rotation, transparent circle and selection are stored only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws the slices, value labels, hole and legend itself; unlike MPAndroidChart, rotation, the
 * transparent circle, selection and the listener are only stored in this stub and never act.
 */
public class PieChart extends View {

    private static final float LEGEND_TEXT_DP = 12f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();
    private PieData data;
    private OnChartValueSelectedListener listener;
    private boolean rotationEnabled;
    private boolean usePercentValues;
    /**
     * Starts at 0, so no hole is drawn until one is set, unlike MPAndroidChart, whose default hole
     * is half the pie radius.
     */
    private float holeRadius;
    private float transparentCircleRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /**
     * The highlights are ignored and the chart only redraws, whereas MPAndroidChart draws the
     * given slices highlighted.
     */
    public void highlightValues(Highlight[] highlights) {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    /** Hole radius in percent of the pie radius; 0 means no hole. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas MPAndroidChart shows its no-data text.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry e : entries) {
            total += e.getY();
        }
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();

        // Legend size, so the pie keeps the space above it.
        float legendText = LEGEND_TEXT_DP * density;
        float rowGap = legend.getYEntrySpace() * density;
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float legendHeight = entries.isEmpty() ? 0f
                : (vertical ? entries.size() : 1) * (legendText + rowGap) + legendText / 2;

        float diameter = Math.max(0f, Math.min(width, height - legendHeight));
        float radius = diameter / 2;
        float cx = left + width / 2;
        float cy = top + radius;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float hole = radius * holeRadius / 100f;

        // Slices.
        paint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        if (total > 0f) {
            for (int i = 0; i < entries.size(); i++) {
                float sweep = 360f * entries.get(i).getY() / total;
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, paint);
                angle += sweep;
            }
        }
        if (hole > 0f) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, paint);
        }

        // Value labels at the middle of each slice's ring.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(data.getValueTextSize() * density);
        paint.setColor(data.getValueTextColor());
        angle = 270f;
        if (total > 0f) {
            float labelRadius = (radius + hole) / 2;
            for (int i = 0; i < entries.size(); i++) {
                PieEntry e = entries.get(i);
                float sweep = 360f * e.getY() / total;
                double mid = Math.toRadians(angle + sweep / 2);
                float value = usePercentValues ? e.getY() / total * 100f : e.getY();
                String text = data.getValueFormatter().getFormattedValue(value);
                canvas.drawText(text, cx + labelRadius * (float) Math.cos(mid),
                        cy + labelRadius * (float) Math.sin(mid) + paint.getTextSize() / 3, paint);
                angle += sweep;
            }
        }

        // Legend: a colour square and the entry label, per row (vertical) or side by side.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(legendText);
        float x = left;
        float y = top + diameter + legendText / 2;
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, y, x + legendText, y + legendText, paint);
            paint.setColor(Color.BLACK);
            float textX = x + legendText * 1.5f;
            canvas.drawText(label, textX, y + legendText * 0.85f, paint);
            if (vertical) {
                y += legendText + rowGap;
            } else {
                x = textX + paint.measureText(label) + legend.getXEntrySpace() * density;
            }
        }
    }
}
