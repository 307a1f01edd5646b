// Stand-in for Google's Mobile Ads SDK, which cannot be had here: a banner view that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad server answers here, so the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
