/*
 * Serializable record of one saved favourite: an id, two int country values (countryFrom and
 * countryTo), from and to amounts as strings, a long favouriteDate and an isFavouritedFound flag,
 * each with a plain getter and setter.
 */
package loan.emi.calculator.finance.Models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and instances serialized before the change will no longer
 * deserialize.
 */
public class FavouriteModel implements Serializable {

    int favouriteId;
    int countryFrom;
    int countryTo;
    String fromAmount;
    String toAmount;
    long favouriteDate;
    boolean isFavouritedFound;

    public boolean isFavouritedFound() {
        return isFavouritedFound;
    }

    public void setFavouritedFound(boolean favouritedFound) {
        isFavouritedFound = favouritedFound;
    }

    public long getFavouriteDate() {
        return favouriteDate;
    }

    public void setFavouriteDate(long favouriteDate) {
        this.favouriteDate = favouriteDate;
    }

    public FavouriteModel() {
    }

    /**
     * Fills the five core fields. favouriteDate stays 0 and isFavouritedFound stays false until
     * their setters run.
     */
    public FavouriteModel(int favouriteId, int countryFrom, int countryTo, String fromAmount, String toAmount) {
        this.favouriteId = favouriteId;
        this.countryFrom = countryFrom;
        this.countryTo = countryTo;
        this.fromAmount = fromAmount;
        this.toAmount = toAmount;
    }

    public int getFavouriteId() {
        return favouriteId;
    }

    public void setFavouriteId(int favouriteId) {
        this.favouriteId = favouriteId;
    }

    public int getCountryFrom() {
        return countryFrom;
    }

    public void setCountryFrom(int countryFrom) {
        this.countryFrom = countryFrom;
    }

    public int getCountryTo() {
        return countryTo;
    }

    public void setCountryTo(int countryTo) {
        this.countryTo = countryTo;
    }

    public String getFromAmount() {
        return fromAmount;
    }

    public void setFromAmount(String fromAmount) {
        this.fromAmount = fromAmount;
    }

    public String getToAmount() {
        return toAmount;
    }

    public void setToAmount(String toAmount) {
        this.toAmount = toAmount;
    }
}
