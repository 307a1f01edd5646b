// Stand-in for the StartApp SDK, which cannot be had here: the settings of a splash that is never shown.
package com.startapp.android.publish.splash;

public class SplashConfig {

    public enum Theme { OCEAN }

    public enum Orientation { PORTRAIT }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        return this;
    }
}
