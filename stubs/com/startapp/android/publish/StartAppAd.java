// Stand-in for the StartApp SDK, which cannot be had here: its splash and back-press ads show nothing.
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    public static void onBackPressed(Activity activity) {
    }
}
