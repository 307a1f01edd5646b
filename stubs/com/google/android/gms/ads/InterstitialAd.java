// Stand-in for Google's Mobile Ads SDK, which cannot be had here: a full-screen ad that never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad ever loads here, so the listener is never called. */
    public void setAdListener(AdListener listener) {
    }

    /** No ad server answers here. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing: no ad is ever loaded. */
    public void show() {
    }
}
