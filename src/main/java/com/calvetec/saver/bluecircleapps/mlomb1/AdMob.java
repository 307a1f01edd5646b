/*
 * Keeps ad state in static fields shared across the app and builds a Google interstitial ad for an
 * activity, starting its load as soon as it is created.
 */
package com.calvetec.saver.bluecircleapps.mlomb1;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

public final class AdMob {

    public static InterstitialAd interstitialAd;
    public static boolean showAds = true, firsttime = true;
    private static String Interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static StartAppAd startAppAd = null;
    public static String AdKey = "";
    public static SharedPreferences prefs = null;


    /**
     * Each call replaces the shared interstitialAd field with a new ad and returns that same
     * object; loading starts here, so the ad may not be ready to show right after this returns.
     */
    public static InterstitialAd setInterstitial(Activity context) {

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(Interstitial);

        interstitialAd.loadAd(new AdRequest.Builder().build());

        return interstitialAd;

    }

}
