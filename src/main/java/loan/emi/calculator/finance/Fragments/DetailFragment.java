/*
 * Shows the results of a loan EMI calculation and a month-by-month repayment table. onCreateView
 * reads six values from the fragment arguments and fills the summary views. For each value it
 * keeps a comma-stripped copy for arithmetic and the raw text for display, then it calls getData.
 * getData reads the cleaned loan, EMI, rate and period strings from the fields, walks the loan
 * month by month and appends one four-column row per month to ll_data_detail. The fields must be
 * filled by onCreateView before getData runs, because getData reads them rather than taking
 * parameters.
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

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

import loan.emi.calculator.finance.Models.DetailData;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.ConstantData;

public class DetailFragment extends Fragment {
    /**
     * Plain fields hold the argument values cleaned for parsing, with commas removed and empty
     * values replaced by "0.00". The _with_comma fields hold the raw argument text shown in the
     * summary, except the loan amount, which is rebuilt from the cleaned number.
     */
    private String str_Loanamount, str_Loanamount_with_comma, str_Monthly_EMI, str_Monthly_EMI_with_comma;
    private String str_Interest, str_Interest_with_comma, str_Period, str_Period_with_comma, str_Total_Interest, str_Total_Interest_with_comma, str_Total_Payment, str_Total_Payment_with_comma;
    private TextView txt_LoanAmount_detail, txt_Interest_detail, txt_Period_Month_Detail, txt_Monthly_EMI_Detail, txt_Total_Interest_Detail, txt_Total_Payment_Detail;

    private LinearLayout ll_data_detail;
    private final DecimalFormat df = new DecimalFormat("0.00");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves adding the view to container to the fragment
        // framework.
        View view = inflater.inflate(R.layout.fragment_detail, container, false);

        txt_LoanAmount_detail = view.findViewById(R.id.txt_LoanAmount_detail);
        txt_Interest_detail = view.findViewById(R.id.txt_Interest_detail);
        txt_Period_Month_Detail = view.findViewById(R.id.txt_Period_Month_Detail);
        txt_Monthly_EMI_Detail = view.findViewById(R.id.txt_Monthly_EMI_Detail);
        txt_Total_Interest_Detail = view.findViewById(R.id.txt_Total_Interest_Detail);
        txt_Total_Payment_Detail = view.findViewById(R.id.txt_Total_Payment_Detail);

        ll_data_detail = view.findViewById(R.id.ll_data_detail);

        // If the arguments bundle is missing, or a key is absent so that a null string reaches
        // contains, an exception is thrown. It is logged and the rest of this cleanup is skipped,
        // so later parsing sees whatever fields were already set.
        try {
            str_Loanamount = this.getArguments().getString(ConstantData.LOAN_AMOUNT);
            str_Interest = this.getArguments().getString(ConstantData.INTEREST);
            str_Period = this.getArguments().getString(ConstantData.PERIOD);
            str_Monthly_EMI = this.getArguments().getString(ConstantData.MONTHLY_EMI);
            str_Total_Interest = this.getArguments().getString(ConstantData.TOTAL_INTEREST);
            str_Total_Payment = this.getArguments().getString(ConstantData.TOTAL_PAYMENT);

            // Second reads of the same keys keep the text exactly as passed, including thousands
            // separators, for the summary views.
            str_Loanamount_with_comma = this.getArguments().getString(ConstantData.LOAN_AMOUNT);
            str_Interest_with_comma = this.getArguments().getString(ConstantData.INTEREST);
            str_Period_with_comma = this.getArguments().getString(ConstantData.PERIOD);
            str_Monthly_EMI_with_comma = this.getArguments().getString(ConstantData.MONTHLY_EMI);
            str_Total_Interest_with_comma = this.getArguments().getString(ConstantData.TOTAL_INTEREST);
            str_Total_Payment_with_comma = this.getArguments().getString(ConstantData.TOTAL_PAYMENT);


            // Separators are removed because Double.parseDouble rejects them, e.g. "100,000"
            // becomes "100000". The interest and period strings are not stripped.
            if (str_Loanamount.contains(",")) {
                str_Loanamount = str_Loanamount.replace(",", "");
            }
            if (str_Monthly_EMI.contains(",")) {
                str_Monthly_EMI = str_Monthly_EMI.replace(",", "");
            }
            if (str_Total_Interest.contains(",")) {
                str_Total_Interest = str_Total_Interest.replace(",", "");
            }
            if (str_Total_Payment.contains(",")) {
                str_Total_Payment = str_Total_Payment.replace(",", "");
            }

            // Defaulting to "0.00" keeps an empty value from failing parseDouble. The period gets
            // no default, so an empty period makes Integer.parseInt in getData throw and no rows
            // are built.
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
        } catch (Exception e) {
            Log.e("getArguments ", "" + e);
        }

        // Only the loan amount is re-formatted, with ConstantData.formatter applied to its parsed
        // value; the other summary views show the argument text unchanged. A parse failure here
        // leaves all six views unset, but getData is still called afterwards.
        try {
            str_Loanamount_with_comma = ConstantData.formatter.format(Double.parseDouble(str_Loanamount));
            txt_LoanAmount_detail.setText("" + str_Loanamount_with_comma);
            txt_Interest_detail.setText("" + str_Interest_with_comma);
            txt_Period_Month_Detail.setText("" + str_Period_with_comma);
            txt_Monthly_EMI_Detail.setText("" + str_Monthly_EMI_with_comma);
            txt_Total_Interest_Detail.setText("" + str_Total_Interest_with_comma);
            txt_Total_Payment_Detail.setText("" + str_Total_Payment_with_comma);

        } catch (Exception e) {
            Log.e("parseDouble ", "" + e);
        }
        getData();

        return view;
    }

    /**
     * Builds the schedule from the loan, the EMI and an annual percentage rate turned into a
     * monthly fraction, e.g. 12 -> 12 / 12 / 100 = 0.01. Any parse failure is logged and skips the
     * whole table, and no partial rows are added.
     */
    private void getData() {
        // The font is loaded once and shared by every text view in the table.
        Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.overpass_regular);

        try {
            int MONTH = Integer.parseInt(str_Period);
            double LOAN = Double.parseDouble(str_Loanamount);
            double EMI = Double.parseDouble(str_Monthly_EMI);
            double INTEREST_RATE = (Double.parseDouble(str_Interest) / 12) / 100;

            Log.e("Months", "" + MONTH);

            LinearLayout linearLayout[] = new LinearLayout[MONTH + 1];

            for (int i = 1; i <= MONTH; i++) {
                DetailData scheduleRow = new DetailData();
                // LOAN holds the balance carried from the previous month, so interest shrinks as
                // principal is repaid.
                double interest_paid = LOAN * INTEREST_RATE;
                // Principal is the EMI less this month's interest. For example, LOAN 100000 at
                // 0.01 gives interest 1000 and principal EMI - 1000.
                double capital_paid = EMI - interest_paid;
                // Once monthly interest is 1 or less it is treated as zero and the whole EMI
                // counts as principal. For example, a remaining 50 at 0.01 gives 0.5 interest,
                // shown as 0, with principal equal to EMI.
                if (interest_paid <= 1) {
                    interest_paid = 0;
                    capital_paid = EMI;
                }
                double outstanding_balance = LOAN - capital_paid;
                // The unclamped balance is carried forward. A negative carried balance gives
                // negative interest next month, which the check above turns into zero.
                LOAN = outstanding_balance;
                // only the shown balance is kept from going below zero
                if (outstanding_balance < 0) {
                    outstanding_balance = 0;
                }
                // The row values pass through DetailData as strings built by String.valueOf and
                // are parsed back below for display.
                scheduleRow.setMonth(String.valueOf(i));
                scheduleRow.setBalance(String.valueOf(outstanding_balance));
                scheduleRow.setInterest(String.valueOf(interest_paid));
                scheduleRow.setPrincipal(String.valueOf(capital_paid));

                final LinearLayout simple_row = new LinearLayout(getActivity());
                TextView Month, Principal, Interest, Balance;
                Month = new TextView(getActivity());
                Principal = new TextView(getActivity());
                Interest = new TextView(getActivity());
                Balance = new TextView(getActivity());


                // Each amount is truncated toward zero by intValue before formatting, so 1234.99
                // is formatted from 1234. The month "1" parses as 1.0 and shows as 1.
                Month.setText("" + new Double(scheduleRow.getMonth()).intValue());
                Principal.setText("" + ConstantData.formatter.format(new Double(scheduleRow.getPrincipal()).intValue()));
                Interest.setText("" + ConstantData.formatter.format(new Double(scheduleRow.getInterest()).intValue()));
                Balance.setText("" + ConstantData.formatter.format(new Double(scheduleRow.getBalance()).intValue()));


                simple_row.setPadding(10, 10, 10, 10);

                Month.setTextColor(getResources().getColor(R.color.colorTextBlack));
                Principal.setTextColor(getResources().getColor(R.color.colorTextBlack));
                Interest.setTextColor(getResources().getColor(R.color.colorTextBlack));
                Balance.setTextColor(getResources().getColor(R.color.colorTextBlack));

                Month.setTypeface(typeface);
                Principal.setTypeface(typeface);
                Interest.setTypeface(typeface);
                Balance.setTypeface(typeface);

                // getDimension returns pixels, so the size is passed with the pixel unit.
                Month.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_daetails_sp));
                Principal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_daetails_sp));
                Interest.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_daetails_sp));
                Balance.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_daetails_sp));

                Month.setGravity(Gravity.CENTER);
                Principal.setGravity(Gravity.CENTER);
                Interest.setGravity(Gravity.CENTER);
                Balance.setGravity(Gravity.CENTER);

                Month.setPadding(20, 20, 20, 20);
                Principal.setPadding(20, 20, 20, 20);
                Interest.setPadding(20, 20, 20, 20);
                Balance.setPadding(20, 20, 20, 20);

                // Width 0 with weight 1 gives the four columns equal shares of the row width; one
                // params object is shared by all four views.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                Month.setLayoutParams(param);
                Principal.setLayoutParams(param);
                Interest.setLayoutParams(param);
                Balance.setLayoutParams(param);

                simple_row.addView(Month);
                simple_row.addView(Principal);
                simple_row.addView(Interest);
                simple_row.addView(Balance);
                // Rows are appended in loop order, so the table runs top to bottom from month 1 to
                // MONTH.
                ll_data_detail.addView(simple_row);

                linearLayout[i] = simple_row;
            }

        } catch (Exception e) {
            Log.e("getData ", "" + e);
        }
    }
}
