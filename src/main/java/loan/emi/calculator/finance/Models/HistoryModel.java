/*
 * Holds one row of tblHistory in the same order as ConstantData's column constants, from hId to
 * savedTime. There are no setters, so the values stay as the constructor received them.
 */
package loan.emi.calculator.finance.Models;

/**
 * One saved currency conversion of tblHistory; the currencies are indexes into
 * DefaultData.getAllCurrency().
 */
public class HistoryModel {

    /**
     * The row key from the HistoryId column.
     */
    int historyId;
    int fromCountryIndex;
    int toCountryIndex;
    String fromCurrency;
    String toCurrency;
    /**
     * Both values are kept as the strings stored in the FromData and ToData columns.
     */
    String fromData;
    String toData;
    /**
     * Date and time are two separate strings, each as stored.
     */
    String savedDate;
    String savedTime;

    public HistoryModel(int historyId, int fromCountryIndex, int toCountryIndex, String fromCurrency, String toCurrency, String fromData, String toData, String savedDate, String savedTime) {
        this.historyId = historyId;
        this.fromCountryIndex = fromCountryIndex;
        this.toCountryIndex = toCountryIndex;
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
        this.fromData = fromData;
        this.toData = toData;
        this.savedDate = savedDate;
        this.savedTime = savedTime;
    }

    public int getHistoryId() {
        return historyId;
    }

    public int getFromCountryIndex() {
        return fromCountryIndex;
    }

    public int getToCountryIndex() {
        return toCountryIndex;
    }

    public String getFromData() {
        return fromData;
    }

    public String getToData() {
        return toData;
    }

    public String getSavedDate() {
        return savedDate;
    }

    public String getSavedTime() {
        return savedTime;
    }
}
