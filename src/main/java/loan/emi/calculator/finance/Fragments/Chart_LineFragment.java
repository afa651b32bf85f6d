/*
 * Plots the outstanding loan balance month by month as a single line chart. onCreateView reads the
 * principal, the annual rate, the period in months and the monthly EMI from the fragment
 * arguments, strips thousands separators and parses them. generateValues runs the amortisation
 * recurrence into balanceValues. generateData wraps those balances in a hellocharts line with
 * axes. resetViewport fixes the full range and the window shown first. The calls must run in that
 * order: each step reads fields the one before it set, first numberOfPoints and balanceValues,
 * then balancetop.
 */
package loan.emi.calculator.finance.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.ConstantData;
import loan.emi.calculator.finance.utils.Utils;

public class Chart_LineFragment extends Fragment {

    private String str_Loanamount, str_Interest, str_Period, str_Monthly_EMI, str_Total_Interest, str_Total_Payment;

    private int Months;
    /**
     * Indexed [line][month]. There is one row, and column j holds the balance after month j + 1.
     */
    private float[][] balanceValues;
    private int numberOfPoints;

    /**
     * maxNumberOfLines sizes balanceValues and bounds generateValues. numberOfLines bounds
     * generateData. Both are 1, so the two loops agree.
     */
    private int maxNumberOfLines = 1;
    private int numberOfLines = 1;

    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLabelForSelected = false;
    private boolean hasLabels = false;
    private boolean hasLines = true;
    private boolean hasPoints = true;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean isFilled = false;
    private boolean isCubic = false;
    private boolean pointsHaveDifferentColor;

    private LineChartView mChart;
    private LineChartData data;

    private float _loanEMI;
    /**
     * The balance after the first payment. It is the largest plotted value when the EMI exceeds
     * the monthly interest, and it becomes the viewport top.
     */
    private float balancetop;
    /**
     * Interest_Rate is the monthly rate as a fraction, derived from the annual percentage in rate.
     */
    private float balance, rate, Interest_Rate;
    private float loanamount;
    /**
     * Makes generateValues record balancetop only once, from the first computed balance.
     */
    private boolean isFirsttime = true;

    private List<AxisValue> axisValues = new ArrayList<>();


    public Chart_LineFragment() {
    }

    /**
     * Each point has x equal to the month index j and y equal to the balance. Its label is the
     * balance as text.
     */
    private void generateData() {

        List<Line> lines = new ArrayList<>();

        for (int i = 0; i < numberOfLines; ++i) {

            try {
                List<PointValue> values = new ArrayList<PointValue>();
                for (int j = 0; j < numberOfPoints; ++j) {

                    values.add(new PointValue(j, balanceValues[i][j]).setLabel("" + balanceValues[i][j]));
                    axisValues.add(new AxisValue(balanceValues[i][j]));
                }


                Line line = new Line(values);
                line.setColor(getResources().getColor(R.color.colorGreenButton));
                line.setShape(shape);
                line.setCubic(isCubic);
                line.setHasLabels(true);
                line.setHasLabelsOnlyForSelected(true);
                line.setFilled(isFilled);
                // These flags are applied after the hard-coded true values two lines up and so
                // override them. With both false, no value labels are drawn.
                line.setHasLabels(hasLabels);
                line.setHasLabelsOnlyForSelected(hasLabelForSelected);
                line.setHasLines(hasLines);
                line.setHasPoints(hasPoints);
                // pointsHaveDifferentColor is never set, so it stays false and points keep the
                // line colour.
                if (pointsHaveDifferentColor) {
                    line.setPointColor(ChartUtils.COLORS[(i + 1) % ChartUtils.COLORS.length]);
                }
                lines.add(line);
            } catch (Exception e) {

                Log.e("generateData ", e.toString());
            }

        }

        data = new LineChartData(lines);

        if (hasAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);


            axisY.setLineColor(getActivity().getResources().getColor(R.color.colorGreenButton));
            axisX.setLineColor(getActivity().getResources().getColor(R.color.colorGreenButton));
            axisY.setTextColor(getActivity().getResources().getColor(R.color.colorGreenButton));
            axisX.setTextColor(getActivity().getResources().getColor(R.color.colorGreenButton));

            if (hasAxesNames) {
                axisX.setName(getActivity().getResources().getString(R.string.str_Month));
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);


        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        // Keeps a touched point selected so ValueTouchListener is told about it.
        mChart.setValueSelectionEnabled(true);
        mChart.setHorizontalScrollBarEnabled(true);

        // The base value is where filled areas are drawn down to. The line here is unfilled.
        data.setBaseValue(Float.NEGATIVE_INFINITY);
        mChart.setZoomEnabled(true);
        mChart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        mChart.setLineChartData(data);

    }

    /**
     * Loops over the months, carrying loanamount forward, so each balance depends on the one
     * before it. If an index goes out of range, the exception is logged and the remaining months
     * are skipped.
     */
    private void generateValues() {
        for (int i = 0; i < maxNumberOfLines; ++i) {
            try {
                for (int j = 0; j < numberOfPoints; ++j) {

                    // The new balance is the old balance minus the principal part of the EMI,
                    // which is the EMI less the month's interest. Example: 100000 at 0.01 per
                    // month with an EMI of 8884.88 gives 100000 − (8884.88 − 1000) = 92115.12.
                    // After 12 months it ends near zero, within float rounding.
                    loanamount = loanamount - (_loanEMI - (Interest_Rate * loanamount));
                    balance = loanamount;

                    balanceValues[i][j] = balance;
                    if (isFirsttime) {
                        balancetop = balance;
                        isFirsttime = false;
                    }
                }
            } catch (Exception e) {
                Log.e("generateValues ", e.toString());
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_chart__line, container, false);

        // These four values are used without null checks. A missing key throws here, while the two
        // totals below are read inside a try block.
        str_Loanamount = getArguments().getString(ConstantData.LOAN_AMOUNT);
        str_Interest = getArguments().getString(ConstantData.INTEREST);
        str_Period = getArguments().getString(ConstantData.PERIOD);
        str_Monthly_EMI = getArguments().getString(ConstantData.MONTHLY_EMI);

        if (str_Loanamount.contains(",")) {
            str_Loanamount = str_Loanamount.replace(",", "");
        }
        if (str_Interest.contains(",")) {
            str_Interest = str_Interest.replace(",", "");
        }
        if (str_Period.contains(",")) {
            str_Period = str_Period.replace(",", "");
        }
        if (str_Monthly_EMI.contains(",")) {
            str_Monthly_EMI = str_Monthly_EMI.replace(",", "");
        }

        try {
            str_Total_Interest = getArguments().getString(ConstantData.TOTAL_INTEREST);
            str_Total_Payment = getArguments().getString(ConstantData.TOTAL_PAYMENT);

            if (str_Total_Interest.contains(",")) {
                str_Total_Interest = str_Total_Interest.replace(",", "");
            }

            if (str_Total_Payment.contains(",")) {
                str_Total_Payment = str_Total_Payment.replace(",", "");
            }


        } catch (Exception e) {

            Log.e("replace ", e.toString());
        }
        // The period must be a plain whole number such as "240". A decimal value throws
        // NumberFormatException here.
        Months = Integer.parseInt(str_Period);
        loanamount = Float.parseFloat(str_Loanamount);
        _loanEMI = Float.parseFloat(str_Monthly_EMI);
        rate = Float.parseFloat(str_Interest);
        // Example: 12 percent a year gives 12 / 12 / 100 = 0.01 per month.
        Interest_Rate = rate / 12 / 100;
        numberOfPoints = Months;
        // A zero period gives an empty row. generateValues then adds nothing, balancetop stays 0
        // and the line has no points.
        balanceValues = new float[maxNumberOfLines][numberOfPoints];
        mChart = (LineChartView) v.findViewById(R.id.chart_line);
        mChart.setOnValueTouchListener(new ValueTouchListener());

        generateValues();
        generateData();
        // Turns off automatic viewport calculation so the viewports set in resetViewport are not
        // recomputed from the data. It has to come before resetViewport.
        mChart.setViewportCalculationEnabled(false);

        resetViewport();

        return v;

    }


    private class ValueTouchListener implements LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            if (null != value) {
                Log.e("onValueSelected getLabelAsChars ", value.getLabelAsChars() + "");
                Log.e("onValueSelected getX ", value.getX() + "");
                Log.e("onValueSelected getY ", value.getY() + "");

                // Point j is the balance after month j + 1.
                Utils.showMessage(getActivity(), "Month : " + ((int) value.getX() + 1) + " & Balance : " + value.getY());

            }
        }

        @Override
        public void onValueDeselected() {

        }


    }

    /**
     * The maximum viewport runs from x = 0 to numberOfPoints − 1 and from y = 0 to balancetop.
     * Example: 24 months gives a maximum right edge of 23, and the branch for 21 to 30 points sets
     * the first window's right edge to 4, so five months show until the user scrolls.
     */
    private void resetViewport() {
        // Maximum viewport spans all months; the current viewport shows only the first few when there are many
        float rightaxis = 0;
        Viewport v = new Viewport(mChart.getMaximumViewport());
        v.bottom = 0;
        v.top = balancetop;
        v.left = 0;

        rightaxis = numberOfPoints - 1;

        v.right = rightaxis;
        mChart.setMaximumViewport(v);

        if (numberOfPoints > 10 && numberOfPoints <= 20) {
            v = new Viewport(mChart.getMaximumViewport());
            v.bottom = 0;
            v.top = balancetop;
            v.left = 0;

            rightaxis = 2;

            v.right = rightaxis;
            mChart.setCurrentViewport(v);

        } else if (numberOfPoints > 20 && numberOfPoints <= 30) {
            v = new Viewport(mChart.getMaximumViewport());
            v.bottom = 0;
            v.top = balancetop;
            v.left = 0;

            rightaxis = 4;

            v.right = rightaxis;
            mChart.setCurrentViewport(v);
        } else if (numberOfPoints > 30 && numberOfPoints <= 40) {
            v = new Viewport(mChart.getMaximumViewport());
            v.bottom = 0;
            v.top = balancetop;
            v.left = 0;

            rightaxis = 6;

            v.right = rightaxis;
            mChart.setCurrentViewport(v);
        } else if (numberOfPoints > 40) {
            v = new Viewport(mChart.getMaximumViewport());
            v.bottom = 0;
            v.top = balancetop;
            v.left = 0;

            rightaxis = 8;

            v.right = rightaxis;
            mChart.setCurrentViewport(v);
        } else if (numberOfPoints > 50) {
            v = new Viewport(mChart.getMaximumViewport());
            v.bottom = 0;
            v.top = balancetop;
            v.left = 0;

            rightaxis = 10;

            v.right = rightaxis;
            mChart.setCurrentViewport(v);
        }

        // With 10 or fewer points no branch runs, so v is still the maximum viewport and every
        // month is visible. Example: 6 months gives a right edge of 5.
        v.right = rightaxis;
        mChart.setCurrentViewport(v);
    }
}
