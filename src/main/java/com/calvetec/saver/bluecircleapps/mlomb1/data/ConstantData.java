/*
 * Static helpers that push power profiles onto the device by changing ringer mode, window and
 * system brightness, airplane mode, screen-off timeout, Wi-Fi and mobile data, and that start or
 * stop BatteryService. The same class also keeps public static fields that other screens share.
 * The profile methods write through Settings.System and share static scratch fields. sleep_mode
 * reads flightmode_enable, which only super_Powersaving sets, so the airplane value sleep_mode
 * writes depends on whether super_Powersaving ran earlier and what it found. Each settings step
 * catches its own SettingNotFoundException, so the later steps still run.
 */
package com.calvetec.saver.bluecircleapps.mlomb1.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.calvetec.saver.bluecircleapps.mlomb1.BatteryService;
import com.calvetec.saver.bluecircleapps.mlomb1.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;

public class ConstantData {
    public static int devicesize_flag;
    /**
     * Holds 13 entries at indices 0–12. customize_mode indexes this array directly, so a
     * standbyindex outside 0–12 throws ArrayIndexOutOfBoundsException. super_Powersaving always
     * uses index 2 (15).
     */
    public static int[] timevalues = {5, 10, 15, 30, 45, 1, 2, 5, 10, 15, 20, 25, 30};
    public static boolean advancebrighness;
    public static String internet, batterymAH, standbytime, talktime;
    public static ArrayList<Manufacture> manufactureDatalist = new ArrayList<>();
    public static String strhealth;
    public static String video, music;
    public static String[] display_data;
    public static int screenwidth, screenheight;
    public static int mCurrentPage, infocounter = 0;
    public static Battery_Info_Data btInfo_Data = new Battery_Info_Data();
    public static Hashtable<String, String> bat_health_hashTable = new Hashtable<String, String>();
    public static Hashtable<String, String> bat_status_hashTable = new Hashtable<String, String>();
    public static Hashtable<String, String> bat_plugged_hashTable = new Hashtable<String, String>();
    public static int[] myAppicon = {
            R.drawable.ic_launcher, R.drawable.more_app_icon,
            R.drawable.fourpicpuzzle, R.drawable.batterysaver,
            R.drawable.callrecorder, R.drawable.compasshd,
            R.drawable.flashlight, R.drawable.mystamp, R.drawable.mytextlive,
            R.drawable.socialworld, R.drawable.valentine,R.drawable.valentine,R.drawable.voice_recorder
    };
    private static Window window;
    private static WindowManager.LayoutParams lp;
    private static AudioManager mgr;
    private static WifiManager wifiManager;
    private static boolean flightmode_enable_off;
    /**
     * Written only by super_Powersaving and read only by sleep_mode. It defaults to false until
     * super_Powersaving runs.
     */
    private static boolean flightmode_enable;
    /**
     * Scratch values overwritten on every call. curBrightnessValue is set to 0 when the brightness
     * setting cannot be read. screenTimeoutMillis holds the timeout read back after writing.
     */
    private static int screenTimeoutMillis, newTimeoutTime, curBrightnessValue;

    /**
     * Silences the ringer, drops brightness to 10%, then writes airplane mode as the inverse of
     * flightmode_enable. If the flag is false (the default, or super_Powersaving found airplane
     * mode off), it writes 1 and broadcasts state true. If the flag is true, it writes 0 and
     * broadcasts state false.
     */
    public static void sleep_mode(Activity activity) {
        mgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mgr.setRingerMode(AudioManager.RINGER_MODE_SILENT); // Silence it

        try {
            // change screen brightness to 10%
            window = activity.getWindow();
            lp = window.getAttributes();
            // If the brightness setting is missing, this read throws before the window or the
            // system value changes. In that case brightness stays as it was and only the toast
            // appears.
            curBrightnessValue = android.provider.Settings.System.getInt(
                    activity.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
            float hardBrightnessValue = 0.1f;
            // The window attribute uses a 0.0–1.0 scale, while the system setting below uses
            // 0–255. Here 0.1f × 255 = 25.5, which the int cast truncates to 25.
            lp.screenBrightness = hardBrightnessValue;
            window.setAttributes(lp);
            int SysBackLightValue = (int) (hardBrightnessValue * 255);
            Log.e("SysBackLightValue", "" + SysBackLightValue);
            Settings.System
                    .putInt(activity.getContentResolver(),
                            android.provider.Settings.System.SCREEN_BRIGHTNESS,
                            SysBackLightValue);
        } catch (android.provider.Settings.SettingNotFoundException except) {
            except.printStackTrace();
            Log.e("SettingNotFoundExcept", except.toString());
            curBrightnessValue = 0;
            Toast.makeText(activity, activity.getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
        }

        android.provider.Settings.System.putInt(activity.getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_ON,
                flightmode_enable ? 0 : 1);
        Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        intent.putExtra("state", !flightmode_enable);
        // A SecurityException from the broadcast is only logged, so the method returns normally.
        // The AIRPLANE_MODE_ON value written above stays in place.
        try {
            activity.sendBroadcast(intent);
        } catch (SecurityException e) {
            Log.e("SecurityException", e.toString());
        }
    }

    /**
     * Restores the normal ringer, turns airplane mode off if it is on, and sets
     * brightness to full.
     */
    public static void off(Activity activity) {
        mgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mgr.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        // Reads the current airplane state, treating a missing value as 0 (off).
        flightmode_enable_off = android.provider.Settings.System.getInt(activity.getContentResolver(),
                android.provider.Settings.System.AIRPLANE_MODE_ON, 0) == 1;
        Log.e("flightmode_enable", "" + flightmode_enable_off);
        if (flightmode_enable_off) {
            // Inside this branch the flag is always true, so it writes 0 and broadcasts state
            // false. When airplane mode is already off, nothing is written or sent.
            android.provider.Settings.System.putInt(activity.getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_ON,
                    flightmode_enable_off ? 0 : 1);
            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            intent.putExtra("state", !flightmode_enable_off);
            try {
                activity.sendBroadcast(intent);
            } catch (SecurityException e) {
                Log.e("SecurityException", e.toString());
            }
        }
        try {
            // change screen brightness to full
            window = activity.getWindow();
            lp = window.getAttributes();
            curBrightnessValue = android.provider.Settings.System.getInt(
                    activity.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
            float hardBrightnessValue = 1.0f;
            lp.screenBrightness = hardBrightnessValue;
            window.setAttributes(lp);
            // 1.0f × 255 = 255, the top of the system brightness range.
            int SysBackLightValue = (int) (hardBrightnessValue * 255);
            Log.e("SysBackLightValue", "" + SysBackLightValue);
            Settings.System
                    .putInt(activity.getContentResolver(),
                            android.provider.Settings.System.SCREEN_BRIGHTNESS,
                            SysBackLightValue);
        } catch (android.provider.Settings.SettingNotFoundException except) {
            except.printStackTrace();
            Log.e("SettingNotFoundExcep", except.toString());
            curBrightnessValue = 0;
            Toast.makeText(activity, activity.getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true unless any exception occurs, so true means only that the reflective call
     * returned. On exactly FROYO it takes the telephony object from TelephonyManager's
     * getITelephony and calls enableDataConnectivity or disableDataConnectivity on it. On every
     * other SDK level it reads ConnectivityManager's mService field and calls
     * setMobileDataEnabled(ON). A missing member, an access failure or an invocation failure all
     * land in the catch and return false.
     */
    public static boolean turnOnDataConnection(boolean ON, Context context) {
        boolean ret = true;
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // getDeclaredMethod and getDeclaredField see only members declared on the exact
                // runtime class, not inherited ones. So each lookup is made on the concrete class
                // of the object.
                final Class<?> telephonyManagerClass = Class.forName(telephonyManager.getClass().getName());
                Method getITelephonyMethod = telephonyManagerClass
                        .getDeclaredMethod("getITelephony");
                getITelephonyMethod.setAccessible(true);
                Object ITelephonyStub = getITelephonyMethod
                        .invoke(telephonyManager);
                Class<?> ITelephonyClass = Class.forName(ITelephonyStub
                        .getClass().getName());
                Method dataConnSwitchmethod;
                if (ON) {
                    dataConnSwitchmethod = ITelephonyClass
                            .getDeclaredMethod("enableDataConnectivity");
                } else {
                    dataConnSwitchmethod = ITelephonyClass
                            .getDeclaredMethod("disableDataConnectivity");
                }
                dataConnSwitchmethod.setAccessible(true);
                dataConnSwitchmethod.invoke(ITelephonyStub);
            } else {
                ConnectivityManager conman = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                Class<?> conmanClass = Class.forName(conman.getClass()
                        .getName());
                {
                    Field iConnectivityManagerField = conmanClass
                            .getDeclaredField("mService");
                    iConnectivityManagerField.setAccessible(true);
                    Object mService = iConnectivityManagerField.get(conman);
                    Class<?> iConnectivityManagerClass = Class
                            .forName(mService.getClass().getName());
                    Method setMobileDataEnabledMethod = iConnectivityManagerClass
                            .getDeclaredMethod("setMobileDataEnabled",
                                    Boolean.TYPE);
                    setMobileDataEnabledMethod.setAccessible(true);
                    // ON is autoboxed to Boolean, which the primitive boolean parameter named by
                    // Boolean.TYPE accepts.
                    setMobileDataEnabledMethod.invoke(mService, ON);
                }
            }
        } catch (Exception e) {
            Log.e("error turning on/off",
                    "error turning on/off data");
            ret = false;
        }
        return ret;
    }

    /**
     * Returns false both when mobile data is off and when the reflective lookup or call fails, so
     * false alone cannot tell the two apart. A null result from invoke makes the Boolean cast's
     * unboxing throw, which the catch also turns into false.
     */
    public static boolean mobiledata_enable_disable(Context context) {
        boolean mobileDataEnabled = false; // Assume disabled
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Class<?> cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean) method.invoke(cm);
            Log.e("mobileDataEnabled", "" + mobileDataEnabled);
        } catch (Exception e) {
            // Some problem accessible private API
        }
        return mobileDataEnabled;
    }

    /**
     * Sets the screen-off timeout to 15 seconds, switches the ringer to vibrate and drops
     * brightness to 10%. It then turns airplane mode off if it is on and Wi-Fi off if it is on.
     * The airplane state it found is kept in flightmode_enable for sleep_mode.
     */
    public static void super_Powersaving(Activity activity) {
        // timevalues[2] is 15, so 15 × 1000 = 15000 ms. Unlike customize_mode, no minute
        // multiplier is applied here.
        newTimeoutTime = timevalues[2] * 1000;
        try {
            // If this first read throws, the put below is skipped, so the timeout stays unchanged.
            // The read-back after the put only feeds the log.
            screenTimeoutMillis = Settings.System.getInt(
                    activity.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
            Log.e("newTimeoutTime", "" + newTimeoutTime);
            Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);

            Settings.System.putInt(activity.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);

            screenTimeoutMillis = Settings.System.getInt(
                    activity.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
            Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
        } catch (Settings.SettingNotFoundException except) {
            except.printStackTrace();
            Log.e("SettingNotFoundExcept", except.toString());
        }

        mgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mgr.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        try {
            // change screen brightness to 10%
            window = activity.getWindow();
            lp = window.getAttributes();
            curBrightnessValue = android.provider.Settings.System.getInt(
                    activity.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
            float hardBrightnessValue = 0.1f;
            lp.screenBrightness = hardBrightnessValue;
            window.setAttributes(lp);
            int SysBackLightValue = (int) (hardBrightnessValue * 255);
            Log.e("on SysBackLightValue", "" + SysBackLightValue);
            Settings.System
                    .putInt(activity.getContentResolver(),
                            android.provider.Settings.System.SCREEN_BRIGHTNESS,
                            SysBackLightValue);
        } catch (android.provider.Settings.SettingNotFoundException except) {
            except.printStackTrace();
            Log.e("SettingNotFoundExcept", except.toString());
            curBrightnessValue = 0;
            Toast.makeText(activity, activity.getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
        }

        // Stored in the static field so that a later sleep_mode call can choose its airplane value
        // from it.
        flightmode_enable = android.provider.Settings.System.getInt(activity.getContentResolver(),
                android.provider.Settings.System.AIRPLANE_MODE_ON, 0) == 1;
        Log.e("flightmode_enable", "" + flightmode_enable);
        if (flightmode_enable) {
            // The flag is true in this branch, so this writes 0 and the broadcast carries state
            // false.
            android.provider.Settings.System.putInt(activity.getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_ON,
                    flightmode_enable ? 0 : 1);
            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            intent.putExtra("state", !flightmode_enable);
            try {
                activity.sendBroadcast(intent);
            } catch (SecurityException e) {
                Log.e("SecurityException", e.toString());
            }
            Log.e("on flightmode_enable", "off");
        }
        wifiManager = (WifiManager) activity
                .getSystemService(Context.WIFI_SERVICE);
        // setWifiEnabled(false) is called only when Wi-Fi is on, so Wi-Fi that is already off is
        // left alone.
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
            Log.e("wifiManager", "on");
        }
    }

    /**
     * brighness is a percentage and is not clamped. For example, 50 gives a window value of 0.5
     * and a system value of 50 × 255 / 100 = 127. standbyindex selects from timevalues. Brightness
     * and timeout are written in separate try blocks, so a missing brightness setting does not
     * stop the timeout change.
     */
    public static void customize_mode(Activity activity, int brighness, int standbyindex) {
        try {
            // change screen brightness to the given percentage
            window = activity.getWindow();
            lp = window.getAttributes();
            curBrightnessValue = android.provider.Settings.System.getInt(
                    activity.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
            // The cast comes before the division so that the result keeps its fraction. Plain int
            // division would give 0 for anything below 100.
            float hardBrightnessValue = (float) brighness / 100;
            lp.screenBrightness = hardBrightnessValue;
            window.setAttributes(lp);
            // Multiplying before dividing keeps precision in int math. 30 gives 7650 / 100 = 76,
            // whereas 30 / 100 × 255 would give 0.
            int SysBackLightValue = brighness * 255 / 100;
            Log.e("SysBackLightValue", "" + SysBackLightValue);
            Settings.System
                    .putInt(activity.getContentResolver(),
                            android.provider.Settings.System.SCREEN_BRIGHTNESS,
                            SysBackLightValue);

        } catch (android.provider.Settings.SettingNotFoundException except) {
            except.printStackTrace();
            Log.e("SettingNotFoundExcept", except.toString());
            curBrightnessValue = 0;
            Toast.makeText(activity, activity.getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
        }

        // the first five timevalues are seconds, the rest minutes
        if (standbyindex < 5) {
            newTimeoutTime = timevalues[standbyindex] * 1000;
        } else {
            newTimeoutTime = (timevalues[standbyindex] * 1000) * 60;
        }
        try {
            screenTimeoutMillis = Settings.System.getInt(
                    activity.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
            Log.e("newTimeoutTime", "" + newTimeoutTime);
            Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
            Settings.System.putInt(activity.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);
            screenTimeoutMillis = Settings.System.getInt(
                    activity.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
            Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
        } catch (Settings.SettingNotFoundException except) {
            except.printStackTrace();
            Log.e("SettingNotFoundExcept", except.toString());
        }
    }


    // Applies app preferences immediately
    public static  void connectToBatteryService(Context context) {
        SharedPreferences app_preference = PreferenceManager.getDefaultSharedPreferences(context);

        // When the notification preference has never been saved, the default true starts the
        // service.
        connectToBatteryService(context, app_preference.getBoolean(context.getResources().
                getString(R.string.pref_key_notification), true ));
    }

    public static  void connectToBatteryService(Context context, Boolean startTheService) {
        // The Boolean is unboxed here, so passing null throws NullPointerException. The
        // one-argument overload always passes a non-null value.
        if (startTheService) {
            context.startService(new Intent(context, BatteryService.class));
        } else {
            context.stopService(new Intent(context, BatteryService.class));
        }
    }
}
