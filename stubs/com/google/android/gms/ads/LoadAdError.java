/* Stand-in for AdMob's load error (the ad service can't be had here). */
package com.google.android.gms.ads;

public class LoadAdError {
}
