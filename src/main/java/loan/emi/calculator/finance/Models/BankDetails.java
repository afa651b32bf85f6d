/*
 * Mutable holder for one bank record: an int id, six string fields (name, balance number, mini
 * statement number, customer care number, net banking link, IFSC) and the isBankOpenSat flag, each
 * with a plain getter and setter and no checks. Only the implicit no-argument constructor exists,
 * so strings start null, the id 0 and the flag false until a setter runs.
 */
package loan.emi.calculator.finance.Models;

public class BankDetails {

    /**
     * Fields have package access, so other classes in this Models package can read or write them
     * without going through the accessors.
     */
    int bankId;
    String bankName;
    String bankBalanceNo;
    String miniStatementNo;
    String customerCareNo;
    String netBankingLink;
    String bankIFSC;
    boolean isBankOpenSat;

    public String getBankIFSC() {
        return bankIFSC;
    }

    public void setBankIFSC(String bankIFSC) {
        this.bankIFSC = bankIFSC;
    }

    public boolean isBankOpenSat() {
        return isBankOpenSat;
    }

    public void setBankOpenSat(boolean bankOpenSat) {
        isBankOpenSat = bankOpenSat;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBalanceNo() {
        return bankBalanceNo;
    }

    public void setBankBalanceNo(String bankBalanceNo) {
        this.bankBalanceNo = bankBalanceNo;
    }

    public String getMiniStatementNo() {
        return miniStatementNo;
    }

    public void setMiniStatementNo(String miniStatementNo) {
        this.miniStatementNo = miniStatementNo;
    }

    public String getCustomerCareNo() {
        return customerCareNo;
    }

    public void setCustomerCareNo(String customerCareNo) {
        this.customerCareNo = customerCareNo;
    }

    public String getNetBankingLink() {
        return netBankingLink;
    }

    public void setNetBankingLink(String netBankingLink) {
        this.netBankingLink = netBankingLink;
    }
}
