/*
 * Draws the SeekBar's current whole-number progress as text centred above the thumb. The
 * constructor sets up the paint (primary colour, centred, 14sp) and adds one text line of height
 * to the top padding so the label has room above the track. onDraw lets the SeekBar draw itself
 * first and then places the label using the thumb's bounds.
 */
package loan.emi.calculator.finance.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import loan.emi.calculator.finance.R;

/**
 * The PPF tenure picker: a SeekBar whose progress is the tenure in years, shown above the thumb.
 */
public class IndicatorSeekBar extends SeekBar {

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        // room above the thumb for the value
        Paint.FontMetrics fm = indicatorPaint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height; it is added on top
        // of any top padding the layout attributes already set.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) Math.ceil(fm.descent - fm.ascent), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect thumb = getThumb().getBounds();
        // Thumb bounds are relative to the track, which the SeekBar draws shifted by left padding
        // minus thumb offset, so the same shift gives the thumb's centre on screen; the baseline
        // sits one descent above the thumb's top.
        canvas.drawText(String.valueOf(getProgress()), getPaddingLeft() - getThumbOffset() + thumb.centerX(),
                getPaddingTop() + thumb.top - indicatorPaint.descent(), indicatorPaint);
    }

    public float getProgressFloat() {
        // Returns the int progress widened to float, so the value never has a fraction.
        return getProgress();
    }
}
