/*
 * Shows the results of a monthly SIP calculation and a month-by-month growth table. onCreateView
 * reads the investment, profit, period and annual rate strings from the fragment arguments into
 * fields and fills the summary views. Only then does it call getData, so any failure before that
 * call leaves the table empty. getData compounds the monthly investment at the monthly rate and
 * appends one five-column row per month to ll_data_detail. It finishes with a bold total row
 * showing the total invested and the profit text prepared by onCreateView.
 */
package loan.emi.calculator.finance.Fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

import loan.emi.calculator.finance.Models.SIP_DetailData;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.ConstantData;

public class SIP_DetailFragment extends Fragment {
    private String str_Investment_Amt, str_Monthly_SIP;
    private String str_Profit, str_Months, str_Period, str_Total_Interest, str_Total_Profite;
    private TextView txt_SIPAmount_detail, txt_sip_Interest_detail, txt_Period_Month_Detail, txt_Total_Payment_Detail;
    private String str_AnnualRate;
    private LinearLayout ll_data_detail;
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Formats with thousands grouping and no decimal places, rounding half-even, e.g. 1000 gives
     * "1,000" and 1234.6 gives "1,235".
     */
    private DecimalFormat invest_df = new DecimalFormat("#,###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sip_fragment_detail, container, false);

        txt_SIPAmount_detail = (TextView) view.findViewById(R.id.txt_SIPAmount_detail);
        txt_sip_Interest_detail = (TextView) view.findViewById(R.id.txt_sip_Interest_detail);
        txt_Period_Month_Detail = (TextView) view.findViewById(R.id.txt_Period_Month_Detail);
        txt_Total_Payment_Detail = (TextView) view.findViewById(R.id.txt_Total_Payment_Detail);
        ll_data_detail = (LinearLayout) view.findViewById(R.id.ll_data_detail);


        // A missing arguments bundle throws here; the exception is caught at the end of this
        // method and getData is never called.
        try {
            str_Investment_Amt = getArguments().getString(ConstantData.MONTHLY_INVESTMENT);
            str_Profit = getArguments().getString(ConstantData.TOTAL_PROFIT);
            str_Months = getArguments().getString(ConstantData.MONTHS);
            str_Period = getArguments().getString(ConstantData.PERIOD);
            str_AnnualRate = getArguments().getString(ConstantData.ANNUAL_RATE);


            // Empty values default to "0.00" so parseDouble succeeds. The period and annual rate
            // get no default, so an empty one makes getData fail before any row is added.
            if (TextUtils.isEmpty(str_Investment_Amt)) {
                str_Investment_Amt = "0.00";
            }
            if (TextUtils.isEmpty(str_Profit)) {
                str_Profit = "0.00";
            }
            if (TextUtils.isEmpty(str_Monthly_SIP)) {
                str_Monthly_SIP = "0.00";
            }
            if (TextUtils.isEmpty(str_Total_Interest)) {
                str_Total_Interest = "0.00";
            }
            if (TextUtils.isEmpty(str_Total_Profite)) {
                str_Total_Profite = "0.00";
            }


            // The investment is parsed here, so it must not contain separators; the rate and
            // period are shown exactly as passed.
            txt_SIPAmount_detail.setText("" + invest_df.format(Double.parseDouble(str_Investment_Amt)));
            txt_sip_Interest_detail.setText("" + str_AnnualRate);
            txt_Period_Month_Detail.setText("" + str_Period);

            // Text that already has a separator is shown as is, since parseDouble would reject it.
            // Otherwise it is grouped, e.g. "25000.4" becomes "25,000". The resulting str_Profit
            // is reused by the total row in getData.
            if (!str_Profit.contains(",")) {
                str_Profit = invest_df.format(Double.parseDouble(str_Profit));
            }
            txt_Total_Payment_Detail.setText(str_Profit);

            getData();

        } catch (Exception e) {
            Log.e("get Data:Exception", ":::" + e.toString());
        }

        return view;
    }

    private void getData() {
        // balance_being is the opening balance of the current month and total_balance_end its
        // closing balance. total_monthly_sip is the previous closing balance plus this month's
        // deposit, before interest.
        double balance_being = 0;
        double total_balance_end = 0, total_monthly_sip = 0;

        try {
            // The row count and the total investment both come from the period argument; e.g.
            // period 12 and investment 1000 give TOTAL_INVESTMENT 12000.
            int MONTH = Integer.parseInt(str_Period);
            double MONTHLY_INVESTMENT = Double.parseDouble(str_Investment_Amt);
            double TOTAL_INVESTMENT = MONTH * MONTHLY_INVESTMENT;
            // The annual percentage becomes a monthly fraction, e.g. 12 gives 12 / 12 / 100 =
            // 0.01.
            double INTEREST_RATE = (Double.parseDouble(str_AnnualRate) / 12) / 100;
            try {
                Log.e("Interest_Rate", "" + INTEREST_RATE);
            } catch (Exception e) {
                Log.e("Interest_Rate:Exception", ":::" + e.toString());
            }

            Log.e("Months", "" + MONTH);

            LinearLayout linearLayout[] = new LinearLayout[MONTH + 1];

            for (int i = 1; i <= MONTH; i++) {
                // A failure in one month is logged and the loop continues with the next month.
                try {
                    SIP_DetailData sipDetailData = new SIP_DetailData();

                    // each month's investment is added, then the monthly interest is applied
                    total_monthly_sip = total_balance_end + MONTHLY_INVESTMENT;
                    total_balance_end = total_monthly_sip * (INTEREST_RATE + 1);

                    // Rounding to a whole unit each month means later months compound on the
                    // rounded figure. With 1000 a month at 0.01, month 1 ends at 1010, and month 2
                    // is 2010 × 1.01 = 2030.1, stored as 2030.
                    total_balance_end = Math.round(total_balance_end);


                    sipDetailData.setMonth(String.valueOf(i));
                    sipDetailData.setBalance_being(String.valueOf(balance_being));
                    // Interest is the rise over the opening balance plus this month's deposit:
                    // 1010 - (1000 + 0) = 10 for month 1 and 2030 - (1000 + 1010) = 20 for month
                    // 2.
                    sipDetailData.setInterest(String.valueOf(total_balance_end - (MONTHLY_INVESTMENT + balance_being)));
                    sipDetailData.setInvestment(String.valueOf(MONTHLY_INVESTMENT));
                    sipDetailData.setBalance_end(String.valueOf(total_balance_end));

                    final LinearLayout simple_row = new LinearLayout(getActivity());
                    TextView Month, Balance_being, Investment, Interest, Balance_end;
                    Month = new TextView(getActivity());
                    Balance_being = new TextView(getActivity());
                    Investment = new TextView(getActivity());
                    Interest = new TextView(getActivity());
                    Balance_end = new TextView(getActivity());


                    String str_balance_being, str_balance_end, str_investment, str_interest;

                    // Values go through SIP_DetailData as strings and are parsed back so invest_df
                    // can group them.
                    str_balance_being = invest_df.format(Double.parseDouble(sipDetailData.getBalance_being()));
                    str_balance_end = invest_df.format(Double.parseDouble(sipDetailData.getBalance_end()));
                    str_investment = invest_df.format(Double.parseDouble(sipDetailData.getInvestment()));
                    str_interest = invest_df.format(Double.parseDouble(sipDetailData.getInterest()));

                    // new Double parses the month string, and intValue drops the ".0" that a
                    // double would print.
                    Month.setText("" + new Double(sipDetailData.getMonth()).intValue());
                    Balance_being.setText(str_balance_being);
                    Investment.setText(str_investment);
                    Interest.setText(str_interest);
                    Balance_end.setText(str_balance_end);

                    simple_row.setPadding(10, 10, 10, 10);

                    Month.setTextColor(getResources().getColor(R.color.colorTextBlack));
                    Balance_being.setTextColor(getResources().getColor(R.color.colorTextBlack));
                    Investment.setTextColor(getResources().getColor(R.color.colorTextBlack));
                    Interest.setTextColor(getResources().getColor(R.color.colorTextBlack));
                    Balance_end.setTextColor(getResources().getColor(R.color.colorTextBlack));

                    Month.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_daetails_sp));
                    Balance_being.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_daetails_sp));
                    Investment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_daetails_sp));
                    Interest.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_daetails_sp));
                    Balance_end.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_daetails_sp));

                    Month.setGravity(Gravity.CENTER);
                    Balance_being.setGravity(Gravity.CENTER);
                    Investment.setGravity(Gravity.CENTER);
                    Interest.setGravity(Gravity.CENTER);
                    Balance_end.setGravity(Gravity.CENTER);

                    Month.setPadding(20, 20, 20, 20);
                    Balance_being.setPadding(20, 20, 20, 20);
                    Investment.setPadding(20, 20, 20, 20);
                    Interest.setPadding(20, 20, 20, 20);
                    Balance_end.setPadding(20, 20, 20, 20);

                    // Zero width with weight 1 splits the row into five equal columns; all five
                    // views share one params object.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                    Month.setLayoutParams(param);
                    Balance_being.setLayoutParams(param);
                    Investment.setLayoutParams(param);
                    Interest.setLayoutParams(param);
                    Balance_end.setLayoutParams(param);

                    simple_row.addView(Month);
                    simple_row.addView(Balance_being);
                    simple_row.addView(Investment);
                    simple_row.addView(Interest);
                    simple_row.addView(Balance_end);
                    ll_data_detail.addView(simple_row);

                    linearLayout[i] = simple_row;
                    // next month starts with this month's closing balance
                    balance_being = total_balance_end;
                } catch (Exception e) {
                    Log.e("ll_data_detail:Exception", ":::" + e.toString());
                }
            }

            // The total row has three visible columns and an empty spacer. Month has weight 2, the
            // two amounts weight 1 each and the spacer weight 1, out of a weight sum of 5.
            LinearLayout simple_row = new LinearLayout(getActivity());
            simple_row.setWeightSum(5);

            TextView Month = new TextView(getActivity());
            TextView Balance_being = new TextView(getActivity());
            TextView Investment = new TextView(getActivity());
            TextView Balance_end = new TextView(getActivity());

            Month.setText("Total");
            // The second column shows period × monthly investment and the third the profit text
            // formatted in onCreateView, so the total row relies on onCreateView having prepared
            // str_Profit first.
            Balance_being.setText(invest_df.format(TOTAL_INVESTMENT));
            Investment.setText(str_Profit);

            Balance_end.setText("");

            simple_row.setPadding(10, 10, 10, 10);
            Month.setTextColor(getResources().getColor(R.color.colorTextBlack));
            Balance_being.setTextColor(getResources().getColor(R.color.colorTextBlack));
            Investment.setTextColor(getResources().getColor(R.color.colorTextBlack));

            Month.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_daetails_sp));
            Balance_being.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_daetails_sp));
            Investment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_daetails_sp));

            Month.setGravity(Gravity.CENTER);
            Balance_being.setGravity(Gravity.CENTER);
            Investment.setGravity(Gravity.CENTER);

            // Passing BOLD with the view's current typeface makes each label bold; the later two
            // calls read Month's typeface after it has been made bold.
            Month.setTypeface(Month.getTypeface(), Typeface.BOLD);
            Balance_being.setTypeface(Month.getTypeface(), Typeface.BOLD);
            Investment.setTypeface(Month.getTypeface(), Typeface.BOLD);

            Month.setPadding(20, 20, 20, 20);
            Balance_being.setPadding(20, 20, 20, 20);
            Investment.setPadding(20, 20, 20, 20);

            // Unlike the monthly rows, these views use wrap-content width, so the weights divide
            // only the space left after each view's own text width.
            Month.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            Month.setSingleLine(true);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            Balance_being.setLayoutParams(param);
            Balance_being.setSingleLine(true);

            Investment.setLayoutParams(param);
            Investment.setSingleLine(true);
            Balance_end.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            simple_row.addView(Month);
            simple_row.addView(Balance_being);
            simple_row.addView(Investment);
            simple_row.addView(Balance_end);
            ll_data_detail.addView(simple_row);

        } catch (Exception e) {

            Log.e("ll_data_detail:Exception", ":::" + e.toString());
        }
    }
}
