// Stand-in for Google's Mobile Ads SDK, which cannot be had here: the callbacks of an ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when an ad has loaded; no ad ever loads here. */
    public void onAdLoaded() {
    }
}
