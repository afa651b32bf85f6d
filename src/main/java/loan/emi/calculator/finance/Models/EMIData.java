/*
 * Mutable record of one EMI entry: an int id, a long emiAmount, string fields for emi, interest,
 * loan amount, period, timestamp, total interest and total payment, and an emiDebited flag, each
 * with a plain getter and setter.
 */
package loan.emi.calculator.finance.Models;

public class EMIData {
    /**
     * emiAmount, timestamp and emiDebited have package access. The other fields are private and
     * can be reached only through the accessors.
     */
    long emiAmount;
    private String emi;
    private int id;
    private String interest;
    private String loan_Amount;
    private String period;
    String timestamp;
    private String total_interest;
    private String total_payment;
    boolean emiDebited;

    public boolean isEmiDebited() {
        return emiDebited;
    }

    public void setEmiDebited(boolean emiDebited) {
        this.emiDebited = emiDebited;
    }

    public long getEmiAmount() {
        return emiAmount;
    }

    public void setEmiAmount(long emiAmount) {
        this.emiAmount = emiAmount;
    }

    /**
     * getEmi, getInterest and the other string getters return text, not numbers. emiAmount is the
     * one amount stored as a long, and the two are not linked, so setting one leaves the other
     * unchanged.
     */
    public String getEmi() {
        return this.emi;
    }

    public int getId() {
        return this.id;
    }

    public String getInterest() {
        return this.interest;
    }

    public String getLoan_Amount() {
        return this.loan_Amount;
    }

    public String getPeriod() {
        return this.period;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getTotal_interest() {
        return this.total_interest;
    }

    public String getTotal_payment() {
        return this.total_payment;
    }

    public void setEmi(String emi) {
        this.emi = emi;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setLoan_Amount(String loan_Amount) {
        this.loan_Amount = loan_Amount;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal_interest(String total_interest) {
        this.total_interest = total_interest;
    }

    public void setTotal_payment(String total_payment) {
        this.total_payment = total_payment;
    }
}
