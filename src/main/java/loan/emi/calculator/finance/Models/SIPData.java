/*
 * Mutable record of one SIP entry: an int id, string fields for investment, period, sip, sip
 * interest, timestamp, total interest, total investment and total return, plus isLumpsumSip and
 * isRecurringSIP flags, each with a getter and setter.
 */
package loan.emi.calculator.finance.Models;

public class SIPData {
    /**
     * Only id is private. The other fields have package access and can be read or written directly
     * within this package.
     */
    private int id;
    String investment;
    String period;
    String sip;
    String sipInterest;
    String timestamp;
    String totalInterest;
    String totalInvestment;
    String totalReturn;
    /**
     * The two flags are independent booleans, and nothing here stops both from being true or both
     * false.
     */
    boolean isLumpsumSip;
    boolean isRecurringSIP;


    public boolean isRecurringSIP() {
        return isRecurringSIP;
    }

    public void setRecurringSIP(boolean recurringSIP) {
        isRecurringSIP = recurringSIP;
    }

    public boolean isLumpsumSip() {
        return isLumpsumSip;
    }

    public void setLumpsumSip(boolean lumpsumSip) {
        isLumpsumSip = lumpsumSip;
    }

    public SIPData() {
    }

    public int getId() {
        return this.id;
    }

    public String getInvestment() {
        return this.investment;
    }

    public String getPeriod() {
        return this.period;
    }

    public String getSip() {
        return this.sip;
    }

    /**
     * Accessor names use underscores (getSip_interest, getTotal_interest, getTotal_investment,
     * getTotal_return) while the backing fields are camelCase. Bean-style property lookup
     * therefore has to use the underscore spelling, such as sip_interest.
     */
    public String getSip_interest() {
        return this.sipInterest;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getTotal_interest() {
        return this.totalInterest;
    }

    public String getTotal_investment() {
        return this.totalInvestment;
    }

    public String getTotal_return() {
        return this.totalReturn;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvestment(String investment) {
        this.investment = investment;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public void setSip_interest(String sipInterest) {
        this.sipInterest = sipInterest;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal_interest(String totalInterest) {
        this.totalInterest = totalInterest;
    }

    public void setTotal_investment(String totalInvestment) {
        this.totalInvestment = totalInvestment;
    }

    public void setTotal_return(String totalReturn) {
        this.totalReturn = totalReturn;
    }
}
