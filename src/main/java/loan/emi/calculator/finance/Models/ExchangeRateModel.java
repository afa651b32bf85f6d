/*
 * Mutable record of one currency entry: an image int, country code and name, currency name and
 * sign, a double toCurrencyAmount, a crypto flag, an isExchangeAvailable flag and a long
 * exchangeRate, all with plain getters and setters. The seven-argument constructor fills the first
 * seven fields, and exchangeRate and isExchangeAvailable are set only by their setters.
 */
package loan.emi.calculator.finance.Models;

public class ExchangeRateModel {

    int countryImage;
    String countryCode;
    String countryName;
    String countryCurrencyName;
    String countryCurrencySign;
    double toCurrencyAmount;
    boolean isCrypto;
    boolean isExchangeAvailable;
    /**
     * exchangeRate is a long while toCurrencyAmount is a double, so a fractional value passed here
     * must be rounded or truncated by the caller first. Neither field is derived from the other.
     */
    long exchangeRate;

    public long getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(long exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public boolean isExchangeAvailable() {
        return isExchangeAvailable;
    }

    public void setExchangeAvailable(boolean exchangeAvailable) {
        isExchangeAvailable = exchangeAvailable;
    }

    /**
     * Leaves every field at its Java default: null strings, 0 numbers and false flags.
     */
    public ExchangeRateModel() {
    }

    /**
     * Unlike the CountryCurrency constructor, this one takes toCurrencyAmount in place of a
     * favourite flag. Arguments are stored in order without checks.
     */
    public ExchangeRateModel(int countryImage, String countryCode, String countryName, String countryCurrencyName, String countryCurrencySign, double toCurrencyAmount, boolean isCrypto) {
        this.countryImage = countryImage;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.countryCurrencyName = countryCurrencyName;
        this.countryCurrencySign = countryCurrencySign;
        this.toCurrencyAmount = toCurrencyAmount;
        this.isCrypto = isCrypto;
    }

    public int getCountryImage() {
        return countryImage;
    }

    public void setCountryImage(int countryImage) {
        this.countryImage = countryImage;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCurrencyName() {
        return countryCurrencyName;
    }

    public void setCountryCurrencyName(String countryCurrencyName) {
        this.countryCurrencyName = countryCurrencyName;
    }

    public String getCountryCurrencySign() {
        return countryCurrencySign;
    }

    public void setCountryCurrencySign(String countryCurrencySign) {
        this.countryCurrencySign = countryCurrencySign;
    }

    public double getToCurrencyAmount() {
        return toCurrencyAmount;
    }

    public void setToCurrencyAmount(double toCurrencyAmount) {
        this.toCurrencyAmount = toCurrencyAmount;
    }

    public boolean isCrypto() {
        return isCrypto;
    }

    public void setCrypto(boolean crypto) {
        isCrypto = crypto;
    }
}
