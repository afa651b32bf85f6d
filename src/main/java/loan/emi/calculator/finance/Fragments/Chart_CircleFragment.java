/*
 * Shows a loan's principal against its total interest as a two-slice pie chart. onCreateView reads
 * the loan figures as strings from the fragment arguments, fills empty ones with "0.00" and strips
 * thousands separators. It then turns the two amounts into integer slice values and labelled
 * slices in the parallel arrays yValues and xValues. setDataForPieChart builds the chart from
 * those arrays and the colors list. The chart shows percentages, so dividing both amounts by 100
 * leaves the proportions unchanged apart from truncation.
 */
package loan.emi.calculator.finance.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.ConstantData;

public class Chart_CircleFragment extends Fragment {

    /**
     * Slice colours, applied by slice index. The loop in onCreateView and the two later adds leave
     * four entries here, so slices 0 and 1 take the first two.
     */
    private ArrayList<Integer> colors = new ArrayList<Integer>();
    /**
     * Parallel to yValues: index 0 is the principal slice, index 1 the interest slice.
     */
    private String[] xValues = new String[2];
    private int[] yValues = new int[2];
    private PieChart mChart;

    /**
     * Index 0 colours the principal slice, index 1 the interest slice.
     */
    final public static int[] MY_COLORS = {Color.rgb(25, 72, 95), Color.rgb(22, 114, 120)};

    private String str_Loanamount, str_Interest, str_Period, str_Monthly_EMI, str_Total_Interest, str_Total_Payment;
    private TextView txt_pyment;

    public Chart_CircleFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_chart__circle, container, false);

        // Initial labels. They survive only if the parse block below throws before it overwrites
        // them, in which case yValues stays at zero.
        xValues[0] = getActivity().getResources().getString(R.string.str_Intrest);
        xValues[1] = getActivity().getResources().getString(R.string.str_Principal);

        txt_pyment = v.findViewById(R.id.txt_pyment);

        int[] mycolors = Chart_CircleFragment.MY_COLORS;
        for (int color : mycolors) colors.add(color);


        mChart = (PieChart) v.findViewById(R.id.chart1);
        mChart.setRotationEnabled(true);
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {


            }

            @Override
            public void onNothingSelected() {

            }
        });
        // A missing argument bundle or missing values throw inside this block. The exception is
        // logged and the fragment still shows a view.
        try {

            str_Loanamount = getArguments().getString(ConstantData.LOAN_AMOUNT);
            str_Interest = getArguments().getString(ConstantData.INTEREST);
            str_Period = getArguments().getString(ConstantData.PERIOD);
            str_Monthly_EMI = getArguments().getString(ConstantData.MONTHLY_EMI);
            str_Total_Interest = getArguments().getString(ConstantData.TOTAL_INTEREST);
            str_Total_Payment = getArguments().getString(ConstantData.TOTAL_PAYMENT);

            // The text is set before the "0.00" defaults below, so it shows the total payment
            // exactly as it was passed.
            txt_pyment.setText(getResources().getString(R.string.str_Total_Payment) + ": " + str_Total_Payment);

            if (TextUtils.isEmpty(str_Loanamount)) {
                str_Loanamount = "0.00";

            }
            if (TextUtils.isEmpty(str_Interest)) {
                str_Interest = "0.00";

            }
            if (TextUtils.isEmpty(str_Monthly_EMI)) {
                str_Monthly_EMI = "0.00";
            }
            if (TextUtils.isEmpty(str_Total_Interest)) {
                str_Total_Interest = "0.00";
            }
            if (TextUtils.isEmpty(str_Total_Payment)) {
                str_Total_Payment = "0.00";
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

        } catch (Exception e) {

            Log.e("replace ", e.toString());
        }

        try {

            // Example: "12,50,000.00" loses its commas to give 1250000.0, and dividing by 100
            // gives a slice value of 12500.
            int value_Loanamount = new Double(Double.parseDouble(str_Loanamount.contains(",") ? str_Loanamount.replace(",", "") : str_Loanamount) / 100).intValue();
            yValues[0] = value_Loanamount;

            // The label keeps the amount string as passed, commas included.
            xValues[0] = getActivity().getResources().getString(R.string.str_Principal) + "(" + str_Loanamount + ")";
            colors.add(MY_COLORS[0]);

            // Here the truncation to int happens before the division, so the division is integer
            // division. Example: "3,45,678.90" becomes 345678.9, then 345678, then 3456.
            int value_Total_Interest = new Double(Double.parseDouble((str_Total_Interest.contains(",") ? str_Total_Interest.replace(",", "") : str_Total_Interest))).intValue() / 100;
            yValues[1] = value_Total_Interest;

            xValues[1] = getActivity().getResources().getString(R.string.str_Intrest_new) + "(" + str_Total_Interest + ")";
            colors.add(MY_COLORS[1]);


        } catch (Exception e) {

            Log.e("xValues yValues ", e.toString());
        }

        setDataForPieChart();
        return v;
    }

    /**
     * Builds one PieEntry per index, with the value from yValues, the label from xValues and the
     * index as its data object. If any entry throws, the method returns before the chart gets
     * data, so the chart stays empty.
     */
    public void setDataForPieChart() {

        ArrayList<PieEntry> yEntrys = new ArrayList<>();

        for (int i = 0; i < yValues.length; i++) {

            try {

                yEntrys.add(new PieEntry(yValues[i], xValues[i], i));
            } catch (Exception e) {

                Log.e("setDataForPieChart ", e.toString());
                return;
            }
        }

        PieDataSet dataSet = new PieDataSet(yEntrys, "");
        dataSet.setSliceSpace(1);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        data.setValueFormatter(new MyValueFormatter(this));

        data.setValueTextSize(8f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        // Passing null clears any highlighted slice left from earlier data.
        mChart.highlightValues(null);
        mChart.invalidate();

        // In percentage mode each slice value reaches the formatter as its share of the total.
        // With 12500 and 3456, the principal slice is about 78.3%.
        mChart.setUsePercentValues(true);

        mChart.setTransparentCircleRadius(30f);
        mChart.setHoleRadius(30f);

        Legend l = mChart.getLegend();

        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);

        l.setOrientation(Legend.LegendOrientation.VERTICAL);
    }

    /**
     * Renders slice percentages as whole numbers with a percent sign. The fragment passed to the
     * constructor is not used.
     */
    public class MyValueFormatter extends ValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter(Chart_CircleFragment fragment) {
            mFormat = new DecimalFormat("###,###,##0");
        }

        @Override
        public String getFormattedValue(float value) {
            // The cast truncates, so 78.3 shows as "78%". Values stay at or below 100, so the
            // grouping pattern never inserts a separator.
            return mFormat.format((int) value) + "%";
        }
    }

}
