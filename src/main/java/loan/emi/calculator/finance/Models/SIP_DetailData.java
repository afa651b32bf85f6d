/*
 * Mutable row record with balanceBeing, balanceEnd, interest, investment and month as strings,
 * plus a long sipPeriod and a sipStarted flag, each with a getter and setter.
 */
package loan.emi.calculator.finance.Models;

public class SIP_DetailData {
    String balanceBeing;
    String balanceEnd;
    String interest;
    String investment;
    String month;
    long sipPeriod;
    /**
     * sipPeriod starts at 0 and sipStarted at false, because only the implicit constructor exists
     * and it sets nothing.
     */
    boolean sipStarted;

    public boolean isSipStarted() {
        return sipStarted;
    }

    public void setSipStarted(boolean sipStarted) {
        this.sipStarted = sipStarted;
    }

    public long getSipPeriod() {
        return sipPeriod;
    }

    public void setSipPeriod(long sipPeriod) {
        this.sipPeriod = sipPeriod;
    }

    /**
     * The accessors for balanceBeing and balanceEnd are named getBalance_being, setBalance_being,
     * getBalance_end and setBalance_end. Their bean property names therefore differ from the field
     * names.
     */
    public String getBalance_being() {
        return this.balanceBeing;
    }

    public String getBalance_end() {
        return this.balanceEnd;
    }

    public String getInterest() {
        return this.interest;
    }

    public String getInvestment() {
        return this.investment;
    }

    public String getMonth() {
        return this.month;
    }

    public void setBalance_being(String balance_being) {
        this.balanceBeing = balance_being;
    }

    public void setBalance_end(String balance_end) {
        this.balanceEnd = balance_end;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setInvestment(String investment) {
        this.investment = investment;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
