// Stand-in for the StartApp SDK, which cannot be had here: starting it does nothing.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

    public static void init(Activity activity, String appId, boolean returnAds) {
    }
}
