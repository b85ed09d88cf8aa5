package com.telretix.speedyrailwaygk.Constants;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobAds {
    AdmobAds() {

    }

    /**
     * Loads an interstitial for the unit id saved under Source.ADMOB_INTER_ID and shows it as
     * soon as it has loaded. A failed load shows nothing.
     */
    public static void loadInter(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The unit id is read from saved data on every call, so an id saved after start-up applies
        // to the next load.
        InterstitialAd.load(activity, SharedPrefData.getSavedData(activity, Source.ADMOB_INTER_ID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The ad is shown from inside the load callback, so it appears whenever
                        // loading finishes.
                        interstitialAd.show(activity);
                    }

                    // A failed load is not retried and has no fallback; the screen carries on
                    // without an ad.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    }
                });
    }
}
