/*
 * Mutable static ad settings shared across the app: an AdMob on/off flag, an int switch for the
 * app-open ad, and the ad unit IDs for the splash, app-open, banner, rectangle banner and
 * interstitial placements. None are final, so any class can change them at runtime.
 */
package loan.emi.calculator.finance.Epic;

public class Epic_const {

    public static boolean isActive_adMob = true;
    public static int is_show_open_ad = 1;


    public static String SPLASH_INTRESTITIAL_AD_PUB_ID = "YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID";//splash

    public static String APP_OPEN_AD_PUB_ID = "YOUR_APP_OPEN_AD_UNIT_ID";//open_add

    public static String BANNER_AD_PUB_ID = "YOUR_BANNER_AD_UNIT_ID";//banner_add

    public static String RECTANGLE_BANNER_AD_PUB_ID = "YOUR_RECTANGLE_BANNER_AD_UNIT_ID";//rectangle_banner_ad

    public static String INTRESTITIAL_AD_PUB_ID1 = "YOUR_INTERSTITIAL_AD_UNIT_ID";//intrestitial

}
