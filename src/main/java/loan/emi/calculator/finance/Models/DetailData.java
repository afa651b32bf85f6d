/*
 * Mutable row record that holds balance, interest, month and principal as strings, plus a long
 * interestRates value and an isInterest flag, each behind a plain getter and setter.
 */
package loan.emi.calculator.finance.Models;

public class DetailData {
    String balance;
    String interest;
    String month;
    String principal;
    long interestRates;
    boolean isInterest;

    public boolean isInterest() {
        return isInterest;
    }

    /**
     * There are two setInterest overloads. This boolean one sets the isInterest flag, while
     * setInterest(String) sets the interest text, and the argument type decides which runs.
     */
    public void setInterest(boolean interest) {
        isInterest = interest;
    }

    public long getInterestRates() {
        return interestRates;
    }

    public void setInterestRates(long interestRates) {
        this.interestRates = interestRates;
    }

    public String getBalance() {
        return this.balance;
    }

    public String getInterest() {
        return this.interest;
    }

    public String getMonth() {
        return this.month;
    }

    public String getPrincipal() {
        return this.principal;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }
}
