/*
 * Mutable record of one currency entry: an image int, country code and name, currency name and
 * sign, favourite and crypto flags, a long default value and a float format value, all with plain
 * getters and setters. The seven-argument constructor fills the first seven fields, and the last
 * two keep 0 unless their setters run.
 */
package loan.emi.calculator.finance.Models;

public class CountryCurrency {
    int countryImage;
    String countryCode;
    String countryName;
    String countryCurrencyName;
    String countryCurrencySign;
    boolean isFavourite;
    boolean isCrypto;
    /**
     * Neither constructor sets currencyDefaultVal or currencyFormat, so they read 0 and 0.0f until
     * setCurrencyDefaultVal or setCurrencyFormat is called.
     */
    long currencyDefaultVal;
    float currencyFormat;

    public long getCurrencyDefaultVal() {
        return currencyDefaultVal;
    }

    public void setCurrencyDefaultVal(long currencyDefaultVal) {
        this.currencyDefaultVal = currencyDefaultVal;
    }

    public float getCurrencyFormat() {
        return currencyFormat;
    }

    public void setCurrencyFormat(float currencyFormat) {
        this.currencyFormat = currencyFormat;
    }

    /**
     * Leaves every field at its Java default: null strings, 0 numbers and false flags.
     */
    public CountryCurrency() {
    }

    /**
     * Arguments map one-to-one, in order, onto the first seven fields and are stored as given,
     * with no null or range checks.
     */
    public CountryCurrency(int countryImage,String countryCode, String countryName, String countryCurrencyName,String countryCurrencySign, boolean isFavourite,boolean isCrypto) {
        this.countryImage = countryImage;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.countryCurrencyName = countryCurrencyName;
        this.countryCurrencySign = countryCurrencySign;
        this.isFavourite = isFavourite;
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

    /**
     * Bean-style boolean accessors: isFavourite and setFavourite wrap the isFavourite field, and
     * isCrypto and setCrypto wrap isCrypto.
     */
    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public boolean isCrypto() {
        return isCrypto;
    }

    public void setCrypto(boolean crypto) {
        isCrypto = crypto;
    }
}
