/*
 * Holds app-wide mutable static values shared by every caller: a file count, an ads visibility
 * flag, an ads timing value and service ID strings.
 */
package com.telretix.speedyrailwaygk.Constants;

public class Source {
    public static int totalFiles;
    public static Boolean showAdsVisibility = false;
    public static long adsTiming = 900000;

    //for admob and onesignal Ids
    public static String ADMOB_APP_ID = "appID";
    public static String ADMOB_BANNER_ID = "bannerID";
    public static String ADMOB_INTER_ID = "interID";

    public static String ONE_SIGNAL_ID = "YOUR_ONESIGNAL_APP_ID";


}
