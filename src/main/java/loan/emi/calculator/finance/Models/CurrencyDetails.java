/*
 * Mutable holder with the same six fields as BankDetails (int id, name, balance number, mini
 * statement number, customer care number, net banking link) but without IFSC or the isBankOpenSat
 * flag, each with a plain getter and setter.
 */
package loan.emi.calculator.finance.Models;

public class CurrencyDetails {

    /**
     * Fields have package access and start at Java defaults (0 or null), since only the implicit
     * no-argument constructor exists.
     */
    int bankId;
    String bankName;
    String bankBalanceNo;
    String miniStatementNo;
    String customerCareNo;
    String netBankingLink;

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
