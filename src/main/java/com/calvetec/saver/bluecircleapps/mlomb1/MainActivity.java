/*
 * Shows the battery's live readings (health, temperature, voltage, technology, status, plug type
 * and an estimated remaining mAh) with a filled bar. Below them it shows either a charging-stage
 * panel or a row of Wi-Fi, Bluetooth, GPS, flight-mode and brightness toggles. onCreate binds the
 * views, fills the lookup tables in ConstantData and parses a raw XML device list to find this
 * phone's capacity figures. onResume registers a sticky battery receiver and four radio-state
 * receivers, and each of them redraws the bar and rebuilds the lower panel; onPause unregisters
 * all five. A mode toggle stores "modeflag" and, when switched on, applies the mode chosen by the
 * stored "mode" number. Data shared with other screens travels through ConstantData's static
 * fields and the default SharedPreferences.
 */
package com.calvetec.saver.bluecircleapps.mlomb1;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvetec.saver.bluecircleapps.mlomb1.data.Advance_Mode_data;
import com.calvetec.saver.bluecircleapps.mlomb1.data.Battery_Details;
import com.calvetec.saver.bluecircleapps.mlomb1.data.ConstantData;
import com.calvetec.saver.bluecircleapps.mlomb1.data.MakedataModel;
import com.calvetec.saver.bluecircleapps.mlomb1.data.Manufacture;
import com.calvetec.saver.bluecircleapps.mlomb1.viewpagerdemo.CirclePageIndicator;
import com.calvetec.saver.bluecircleapps.mlomb1.viewpagerdemo.PageIndicator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activity that owns every view on the battery screen. Most fields are view handles that are
 * re-bound whenever a panel layout is inflated into ll_optionview, so a handle such as imgbtngps
 * refers to the panel most recently built, not to one fixed view.
 */
public class MainActivity extends FragmentActivity {
    private ViewPager pager;
    private PageIndicator mIndicator;
    AdView mAdView;
    private BatteryWIFIReceiver wifireceiver;
    private BatteryBluetoothReceiver bluetoothreceiver;
    private BatteryFlightModeReceiver flightmodereceiver;
    private BatteryGPSModeReceiver gpsmodereceiver;
    /**
     * Copy of the stored "modeflag" preference, reread in onCreate and onResume to pick the on or
     * off icon for the mode toggle; flagmodeon is the working copy the toggle's click handler
     * flips.
     */
    private boolean modebooleanflag;
    private TextView txtmode, txtstatus, txttemperature, txthealth, txtvoltage,
            txtcrntbattery, txttechonlogy, txtplugged, lblhealth,
            lblcurrentbattery, lbltemperature, lblvoltage, lblstatus,
            lbltechonlogy, lblplugged, txtbuypro;
    private CirclePageIndicator indicator;
    private BluetoothAdapter mBluetoothAdapter;
    private WifiManager wifiManager;
    public NotificationManager notificationMgr;
    private NotificationManager mManager;
    private ImageView imgstatus, imgfast, imgfast_arrow, imgcontinue,
            imgcontinue_arrow, imgtrickle;
    private LocationManager service;
    private Gson gson;
    private ImageButton imgbtnmodeon, imgbtnaboutus, imgbtnmodesetting,
            imgbtnbrightness;
    private ImageButton imgbtnwifi, imgbtnbluetooth, imgbtngps, imgbtnFlightmode;
    private TextView txtwifi, txtbluetoothoption, txtbrightnessoption,
            txtgpsoption, txtFlightmodeoption, txtfast, txtcontinue, txttrickle;
    private LinearLayout llhealth, llcurrentbattery, lltempture, llvoltage,
            lltechnology, llstatus, llplugged;
    private FrameLayout llfillrect;
    public static ConnectivityManager connMgr;
    /**
     * Memory class of the app in megabytes, as reported by ActivityManager, used only to size
     * bitmapCache.
     */
    private int memClass;
    /**
     * A tenth of the memory class, in bytes; for example a memory class of 64 gives 1024 * 1024 *
     * 64 / 10 = 6710886 bytes.
     */
    private int cacheSize;
    private BroadcastReceiver batteryInfoReceiver;
    private boolean gps_enabled;
    private WindowManager.LayoutParams lp;
    private Window window;
    private Intent intentBatteryUsage;
    private LruCache<String, Bitmap> bitmapCache;
    /**
     * Latest raw values from the ACTION_BATTERY_CHANGED broadcast, written by batteryInfoReceiver.
     * The field level also feeds layout_for_battery_charge from the toggle and radio receivers, so
     * it holds 0 until the first battery broadcast arrives.
     */
    private int level, scale, status, plugged, health, voltage, temperature,
            icon_small;
    private boolean present;
    private String technology;
    private int width, height;
    private int devicesize_flag;
    private Timer timer;
    private TimerTask timerTask;
    private int standbyindex = 0;
    private Document doc;
    /**
     * Brightness handed to ConstantData.customize_mode; the value 63 is replaced by the stored
     * custom-mode data before each use.
     */
    private int brighness = 63;
    private Battery_Details battery_details;
    /**
     * Launch counter kept in preferences under "ad_counter", raised by one on each onCreate.
     */
    private int ad_counter = 1;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private int modeprefdata;
    private float density;
    private boolean flagmodeon;
    private String stradMode_data;
    private Advance_Mode_data adMode_data;
    private int curBrightnessValue;
    /**
     * Current brightness step shared by the brightness reader in layout_for_options and the
     * brightness button. Reading sets it to 0–4, and each click adds one, so a click moves to step
     * 1–5, and step 5 wraps it back to 0.
     */
    private int brighnessvalue; //need to set for brightness btn
    private int paramswidthvalue;
    /**
     * Notification id that removeServiceNotification cancels.
     */
    static final int APP_ID = 143;
    /**
     * Charge as a whole percentage, level * 100 / scale; for level 45 and scale 100 it is 45.
     */
    private int currentPercent = 0;
    private String struserid;
    private boolean flightmode_enable;//flightmode btn
    LinearLayout ll_optionview, llbetteryimage;
    /**
     * Serialized Battery_Details; the battery receiver parses it only when it is not empty, so
     * while it stays "" the capacity from the device list is what shows.
     */
    private String strbattery_details="";
    private int flightmode=0;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AdMob.showAds) {
            // With ads on, the StartApp SDK is initialised and its splash requested before
            // setContentView, passing the saved state so the library can tell a fresh start from a
            // recreation.
            StartAppSDK.init(this, AdMob.AdKey, true);
            StartAppAd.showSplash(this, savedInstanceState,
                    new SplashConfig().setTheme(
                            SplashConfig.Theme.OCEAN).setAppName(
                            getString(R.string.app_name)).setOrientation(
                            SplashConfig.Orientation.PORTRAIT));

        }
        setContentView(R.layout.activity_main);

        if (AdMob.showAds) {
            // Look up the AdView as a resource and load a request.
            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.loadAd(new AdRequest.Builder().build());
        }
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        memClass = am.getMemoryClass();
        // Integer arithmetic keeps the multiplication first; dividing by 10 before multiplying by
        // 1024 * 1024 would lose the fraction on small memory classes.
        cacheSize = (1024 * 1024 * memClass) / 10;

        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size is measured in bytes.
                return bitmap.getHeight() * bitmap.getRowBytes();
            }
        };
        // These rows, labels and values are kept as fields because the battery receiver pads and
        // resizes them on every broadcast on xlarge screens.
        llhealth = (LinearLayout) findViewById(R.id.llhealth);
        llcurrentbattery = (LinearLayout) findViewById(R.id.llcurrentbattery);
        lltempture = (LinearLayout) findViewById(R.id.lltempture);
        llvoltage = (LinearLayout) findViewById(R.id.llvoltage);
        lltechnology = (LinearLayout) findViewById(R.id.lltechnology);
        llstatus = (LinearLayout) findViewById(R.id.llstatus);
        llplugged = (LinearLayout) findViewById(R.id.llplugged);

        lblhealth = (TextView) findViewById(R.id.lblhealth);
        lblcurrentbattery = (TextView) findViewById(R.id.lblcurrentbattery);
        lbltemperature = (TextView) findViewById(R.id.lbltemperature);
        lblvoltage = (TextView) findViewById(R.id.lblvoltage);
        lbltechonlogy = (TextView) findViewById(R.id.lbltechonlogy);
        lblstatus = (TextView) findViewById(R.id.lblstatus);
        lblplugged = (TextView) findViewById(R.id.lblplugged);


        imgstatus = (ImageView) findViewById(R.id.imgstatus);

        txthealth = (TextView) findViewById(R.id.txthealth);
        txtcrntbattery = (TextView) findViewById(R.id.txtcrntbattery);
        txttemperature = (TextView) findViewById(R.id.txttemperature);
        txtvoltage = (TextView) findViewById(R.id.txtvoltage);
        txttechonlogy = (TextView) findViewById(R.id.txttechonlogy);
        txtstatus = (TextView) findViewById(R.id.txtstatus);
        txtplugged = (TextView) findViewById(R.id.txtplugged);

        Display display = getWindowManager().getDefaultDisplay();
        // Raw pixel size of the default display. The width is later compared with 480 and 420 to
        // hide the option labels and to switch to the smaller "36" drawables.
        width = display.getWidth();
        height = display.getHeight();
        // get screen size in pixels
        ConstantData.screenwidth = width;
        ConstantData.screenheight = height;
        Log.e("MainActivity width", "" + width);
        Log.e("MainActivity height", "" + height);

        // call method to find whether it is tablet or mobile
        devicesize_flag = getDevicesize(this);
        // The static copy keeps the getDevicesize result, and every later size check reads that
        // copy. The field itself is replaced on the next lines by the stored preference, which
        // defaults to 0.
        ConstantData.devicesize_flag = devicesize_flag;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        // The stored count defaults to 0, so the first launch writes 1, the second 2, and so on.
        ad_counter = preferences.getInt("ad_counter", 0);
        devicesize_flag = preferences.getInt("devicesize_flag", 0);

        // make add count one one at every login
        ad_counter = ad_counter + 1;
        editor.putInt("ad_counter", ad_counter);
        editor.commit();

        // Rereads the value just committed, which equals ad_counter as computed on the previous
        // lines.
        ad_counter = preferences.getInt("ad_counter", 0);

        // Kept in the field because the GPS button and onActivityResult query the GPS provider
        // through it.
        service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        connMgr = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr.getActiveNetworkInfo() != null
                && connMgr.getActiveNetworkInfo().isAvailable()
                && connMgr.getActiveNetworkInfo().isConnected()) {

        }
        txtmode = (TextView) findViewById(R.id.txtmode);
        // ConstantData.devicesize_flag above 3 means getDevicesize found an xlarge screen;
        // txtbuypro is only resized if it has been bound.
        if (ConstantData.devicesize_flag > 3) {

            txtmode.setTextSize(getResources().getDimension(
                    R.dimen.textextralargesize));

            if (txtbuypro != null) {
                txtbuypro.setTextSize(getResources().getDimension(
                        R.dimen.textextralargesize));
            }

        }
        llfillrect = (FrameLayout) findViewById(R.id.llfillrect);

        llbetteryimage = (LinearLayout) findViewById(R.id.llbetteryimage);

        // The params object is the same one batterylevel later edits in place and hands back
        // through setLayoutParams.
        ViewGroup.LayoutParams params = llfillrect.getLayoutParams();

        // The full bar width is captured once, here, before batterylevel ever runs. batterylevel
        // overwrites params.width with the filled width, so it must scale from this saved value.
        // Re-reading params.width would shrink the bar on every update.
        paramswidthvalue = params.width;

        // intentBatteryUsage is only assigned in onResume, which runs before any click can arrive;
        // onResume also replaces this listener with one that catches ActivityNotFoundException.
        llbetteryimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(intentBatteryUsage);

            }
        });

        // Screen density; it is stored but not read by any other code in this class.
        density = this.getResources().getDisplayMetrics().density;

        notificationMgr = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
        ll_optionview = (LinearLayout) findViewById(R.id.ll_optionview);
        // "startflag" is false while this screen is alive; onDestroy and onBackPressed set it back
        // to true.
        editor.putBoolean("startflag", false);
        editor.commit();

        // The stored mode defaults to 1. Values 1, 2 and 3 pick the label here and the
        // ConstantData call in the toggle handler; any other value leaves txtmode with its layout
        // text and makes the toggle apply nothing.
        modeprefdata = preferences.getInt("mode", 1);
        modebooleanflag = preferences.getBoolean("modeflag", false);
        if (modeprefdata == 1) {
            txtmode.setText(R.string.Super_Power_Saving_Mode);
        }
        if (modeprefdata == 2) {
            txtmode.setText(R.string.Sleep_Mode);
        }
        if (modeprefdata == 3) {
            txtmode.setText(R.string.Advanced_Customized_Mode);
        }
        imgbtnmodeon = (ImageButton) findViewById(R.id.imgbtnmodeon);
        imgbtnmodesetting = (ImageButton) findViewById(R.id.imgbtnmodesetting);
        imgbtnaboutus = (ImageButton) findViewById(R.id.imgbtnaboutus);

        imgbtnaboutus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens OtherAppsActivity; onResume installs the same listener again.
                Intent intdata = new Intent(MainActivity.this,
                        OtherAppsActivity.class);
                startActivity(intdata);

            }
        });

        imgbtnmodesetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens BT_Mode_Setting_List; onResume installs the same listener again.
                Intent intmodesetting = new Intent(MainActivity.this,
                        BT_Mode_Setting_List.class);
                startActivity(intmodesetting);

            }
        });
        // The icon follows the stored modeflag, and so does flagmodeon, which the click handler
        // decides on, from onResume on.
        if (modebooleanflag) {
            imgbtnmodeon.setBackgroundResource(R.drawable.on_btn);
        } else {
            imgbtnmodeon.setBackgroundResource(R.drawable.off_btn);
        }
        imgbtnmodeon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // flagmodeon true: switch the mode off, otherwise apply the selected mode
                if (flagmodeon) {
                    imgbtnmodeon.setBackgroundResource(R.drawable.off_btn);
                    flagmodeon = false;
                    editor.putBoolean("modeflag", false);
                    editor.commit();


                    ConstantData.off(MainActivity.this);
                } else {
                    editor.putBoolean("modeflag", true);
                    editor.commit();

                    imgbtnmodeon.setBackgroundResource(R.drawable.on_btn);
                    flagmodeon = true;

                    // modeprefdata is the value read in onCreate (or onResume once it has run), so
                    // a mode chosen after that read is not applied until the next resume.
                    if (modeprefdata == 1) {

                        ConstantData.super_Powersaving(MainActivity.this);
                    }
                    if (modeprefdata == 2) {

                        ConstantData.sleep_mode(MainActivity.this);
                    }
                    if (modeprefdata == 3) {
                        // get setting data of customize mode via share
                        // preferences

                        stradMode_data = preferences.getString("adMode_data",
                                "");
                        Gson gson = new Gson();
                        adMode_data = new Advance_Mode_data();

                        // With no stored custom settings the toggle still turns on and saves
                        // modeflag as true, but no ConstantData mode call is made.
                        if (!stradMode_data.equalsIgnoreCase("")) {
                            adMode_data = gson.fromJson(stradMode_data,
                                    Advance_Mode_data.class);
                            brighness = adMode_data.getBrightness();
                            standbyindex = adMode_data.getStandbytime();
                            Log.e("standbyindex", "" + standbyindex);

                            Log.e("brighness", "" + brighness);
                            ConstantData.customize_mode(MainActivity.this,
                                    brighness, standbyindex);

                        }
                    }
                }
                // Status 2 (charging) and 5 (full) show the charge panel; any other status shows
                // the toggle options. addView must come before layout_for_battery_charge or
                // layout_for_options, because those look up their views through the activity and
                // only find them once the child is attached.
                if (ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING
                        || ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_FULL) {
                    ll_optionview.removeAllViews();
                    LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = inflater.inflate(R.layout.btry_charge, null);
                    ll_optionview.addView(child);
                    // Passes the level field from the latest battery broadcast, which decides how
                    // many charging stages light up.
                    layout_for_battery_charge(level);


                } else {

                    ll_optionview.removeAllViews();
                    LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = inflater.inflate(R.layout.wifi_options, null);
                    ll_optionview.addView(child);
                    layout_for_options();
                }

                // Called after every press, whether the mode was just switched on or off.
                ConstantData.connectToBatteryService(MainActivity.this);
            }
        });

        // The keys are the BatteryManager health constants written as strings, so a lookup must
        // turn the int into a string first; for example health 3 reads key "3" and shows the
        // overheat text. Any code outside 0–7 finds no entry.
        ConstantData.bat_health_hashTable.put("0", getString(R.string.unknown));
        ConstantData.bat_health_hashTable
                .put("1", getString(R.string.unknown));
        ConstantData.bat_health_hashTable.put("2", getString(R.string.good));
        ConstantData.bat_health_hashTable
                .put("3", getString(R.string.overheat));
        ConstantData.bat_health_hashTable.put("4", getString(R.string.dead));
        ConstantData.bat_health_hashTable.put("5",
                getString(R.string.overvoltage));
        ConstantData.bat_health_hashTable.put("6",
                getString(R.string.unspecifiedfailure));
        ConstantData.bat_health_hashTable.put("7", getString(R.string.cold));

        // Keys follow the BatteryManager status constants: 2 charging, 3 discharging, 4 not
        // charging, 5 full; 0 and 1 both show the unknown text.
        ConstantData.bat_status_hashTable.put("0", getString(R.string.unknown));
        ConstantData.bat_status_hashTable.put("1", getString(R.string.unknown));
        ConstantData.bat_status_hashTable.put("2",
                getString(R.string.charging));
        ConstantData.bat_status_hashTable.put("3",
                getString(R.string.discharging));
        ConstantData.bat_status_hashTable.put("4",
                getString(R.string.notcharging));
        ConstantData.bat_status_hashTable.put("5", getString(R.string.full));

        // Keys follow the BatteryManager plugged constants: 1 AC, 2 USB, 4 wireless. The value 0
        // (on battery) and 3 show the unknown text.
        ConstantData.bat_plugged_hashTable.put("0", getString(R.string.unknown));
        ConstantData.bat_plugged_hashTable.put("1", getString(R.string.ac));
        ConstantData.bat_plugged_hashTable.put("2", getString(R.string.usb));
        ConstantData.bat_plugged_hashTable.put("3", getString(R.string.unknown));
        ConstantData.bat_plugged_hashTable.put("4",
                getString(R.string.wireless));

        // Runs last, after the tables are filled; it sets ConstantData.batterymAH, which the
        // battery receiver uses to estimate the remaining mAh.
        modeltesting();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-binds the container and refreshes the preference and service handles on every resume,
        // including the first one after onCreate.
        ll_optionview = (LinearLayout) findViewById(R.id.ll_optionview);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        connMgr = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Replaces the listener set in onCreate; from here on a click on the battery image shows
        // the not-supported toast instead of throwing when no activity handles the intent.
        llbetteryimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    startActivity(intentBatteryUsage);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, getString(R.string.notsupported),
                            Toast.LENGTH_LONG).show();
                }

            }
        });

        // The bar is redrawn from the last stored reading only when both level and scale are
        // non-zero. A zero scale would divide by zero in batterylevel, and a zero pair is treated
        // as no reading yet.
        if (!(ConstantData.btInfo_Data.getLevel() == 0 || ConstantData.btInfo_Data
                .getScale() == 0)) {

            batterylevel(ConstantData.btInfo_Data.getLevel(),
                    ConstantData.btInfo_Data.getScale());

        }
        // This is the system battery usage screen. When nothing resolves the action, a toast is
        // shown here, and the click handler shows it again.
        intentBatteryUsage = new Intent(
                "android.intent.action.POWER_USAGE_SUMMARY");
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(
                intentBatteryUsage, 0);
        if (resolveInfo == null) {
            Toast.makeText(this,
                    getString(R.string.notsupported),
                    Toast.LENGTH_LONG).show();
        }
        // Rereading on each resume picks up any change to the stored mode made while this screen
        // was in the background.
        modeprefdata = preferences.getInt("mode", 1);

        modebooleanflag = preferences.getBoolean("modeflag", false);
        flagmodeon = modebooleanflag;
        if (modeprefdata == 1) {
            txtmode.setText(R.string.Super_Power_Saving_Mode);
        }
        if (modeprefdata == 2) {
            txtmode.setText(R.string.Sleep_Mode);
        }
        if (modeprefdata == 3) {
            txtmode.setText(R.string.Advanced_Customized_Mode);
        }
        imgbtnmodeon = (ImageButton) findViewById(R.id.imgbtnmodeon);
        imgbtnmodesetting = (ImageButton) findViewById(R.id.imgbtnmodesetting);
        imgbtnaboutus = (ImageButton) findViewById(R.id.imgbtnaboutus);

        // The same resize of txtbuypro as in onCreate, repeated on each resume.
        if (ConstantData.devicesize_flag > 3) {

            if (txtbuypro != null) {
                txtbuypro.setTextSize(getResources().getDimension(
                        R.dimen.textextralargesize));
            }

        }

        // The listeners installed here replace the onCreate ones; they behave the same.
        imgbtnaboutus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intdata = new Intent(MainActivity.this,
                        OtherAppsActivity.class);
                startActivity(intdata);

            }
        });

        imgbtnmodesetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intmodesetting = new Intent(MainActivity.this,
                        BT_Mode_Setting_List.class);
                startActivity(intmodesetting);

            }
        });
        if (modebooleanflag) {
            imgbtnmodeon.setBackgroundResource(R.drawable.on_btn);
        } else {
            imgbtnmodeon.setBackgroundResource(R.drawable.off_btn);
        }
        // The same steps as the onCreate handler, working from the flagmodeon and modeprefdata
        // values loaded above during this resume.
        imgbtnmodeon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (flagmodeon) {
                    imgbtnmodeon.setBackgroundResource(R.drawable.off_btn);
                    flagmodeon = false;
                    editor.putBoolean("modeflag", false);
                    editor.commit();
                    ConstantData.off(MainActivity.this);
                } else {
                    editor.putBoolean("modeflag", true);
                    editor.commit();
                    imgbtnmodeon.setBackgroundResource(R.drawable.on_btn);
                    flagmodeon = true;
                    if (modeprefdata == 1) {


                        ConstantData.super_Powersaving(MainActivity.this);
                    }
                    if (modeprefdata == 2) {


                        ConstantData.sleep_mode(MainActivity.this);
                    }
                    if (modeprefdata == 3) {
                        // get setting data of customize mode via share
                        // preferences

                        stradMode_data = preferences.getString("adMode_data",
                                "");
                        Gson gson = new Gson();
                        adMode_data = new Advance_Mode_data();

                        // As in the onCreate handler, an empty stored string turns the mode on
                        // without calling customize_mode.
                        if (!stradMode_data.equalsIgnoreCase("")) {
                            adMode_data = gson.fromJson(stradMode_data,
                                    Advance_Mode_data.class);
                            brighness = adMode_data.getBrightness();
                            standbyindex = adMode_data.getStandbytime();
                            Log.e("standbyindex", "" + standbyindex);

                            Log.e("brighness", "" + brighness);
                            ConstantData.customize_mode(MainActivity.this, brighness, standbyindex);
                        }
                    }
                }
                if (ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING
                        || ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_FULL) {
                    ll_optionview.removeAllViews();
                    LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = inflater.inflate(R.layout.btry_charge, null);
                    ll_optionview.addView(child);
                    layout_for_battery_charge(level);


                } else {

                    ll_optionview.removeAllViews();
                    LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = inflater.inflate(R.layout.wifi_options, null);
                    ll_optionview.addView(child);
                    layout_for_options();
                }


                ConstantData.connectToBatteryService(MainActivity.this);

            }
        });
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering this receiver delivers the
        // last battery intent at once, and the screen fills on each resume without waiting for a
        // change. It is created anew on each resume and stored in the field that onPause
        // unregisters.
        batteryInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The Wi-Fi supplicant state is only read for logging; nothing below uses it.
                WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);

                WifiInfo wifiInfo;
                SupplicantState supState;
                wifiInfo = wifiManager.getConnectionInfo();
                supState = wifiInfo.getSupplicantState();
                Log.e("supplicant state: ", supState + "");

                health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                Log.e("health", "" + health);
                icon_small = intent.getIntExtra(
                        BatteryManager.EXTRA_ICON_SMALL, 0);
                Log.e("icon_small", "" + icon_small);
                plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                Log.e("plugged", "" + plugged);
                present = intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
                Log.e("present", "" + present);
                technology = intent.getExtras().getString(
                        BatteryManager.EXTRA_TECHNOLOGY);
                Log.e("technology", "" + technology);
                // The temperature extra is in tenths of a degree Celsius; it is divided by 10
                // further down.
                temperature = intent
                        .getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                Log.e("temperature", "" + temperature);
                voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                Log.e("voltage", "" + voltage);

                // Level is only meaningful against scale; for example level 45 with scale 100 is
                // 45 %, and the bar and percentage both divide by scale.
                level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                Log.e("level", "" + level);
                status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                Log.e("status", "" + status);
                scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                Log.e("scale", "" + scale);
                // For level 45 and scale 100 this gives 45; a broadcast carrying scale 0 would
                // throw ArithmeticException here, before anything is stored.
                currentPercent = (level * 100 / scale);

                // Storing the reading in ConstantData.btInfo_Data lets onResume and the four radio
                // receivers redraw the bar and pick the panel without a fresh battery broadcast.
                ConstantData.btInfo_Data.setHealth(health);
                ConstantData.btInfo_Data.setLevel(level);
                ConstantData.btInfo_Data.setPlugged(plugged);
                ConstantData.btInfo_Data.setScale(scale);
                ConstantData.btInfo_Data.setStatus(status);
                ConstantData.btInfo_Data.setTechnology(technology);
                ConstantData.btInfo_Data.setTemperature(temperature);
                ConstantData.btInfo_Data.setVoltage(voltage);

                // This padding and the larger text sizes apply only to xlarge screens, because
                // getDevicesize returns at most 4.
                if (ConstantData.devicesize_flag > 3) {
                    llhealth.setPadding(0, 5, 0, 5);
                    llcurrentbattery.setPadding(0, 5, 0, 5);
                    lltempture.setPadding(0, 5, 0, 5);
                    llvoltage.setPadding(0, 5, 0, 5);
                    lltechnology.setPadding(0, 5, 0, 5);
                    llstatus.setPadding(0, 5, 0, 5);
                    llplugged.setPadding(0, 5, 0, 5);

                    lblhealth.setTextSize(getResources().getDimension(
                            R.dimen.textlargesize));
                    lblcurrentbattery.setTextSize(getResources().getDimension(
                            R.dimen.textlargesize));
                    lbltemperature.setTextSize(getResources().getDimension(
                            R.dimen.textlargesize));
                    lblvoltage.setTextSize(getResources().getDimension(
                            R.dimen.textlargesize));
                    lbltechonlogy.setTextSize(getResources().getDimension(
                            R.dimen.textlargesize));
                    lblstatus.setTextSize(getResources().getDimension(
                            R.dimen.textlargesize));
                    lblplugged.setTextSize(getResources().getDimension(
                            R.dimen.textlargesize));

                    txthealth.setTextSize(getResources().getDimension(
                            R.dimen.textlargesize));
                    txtcrntbattery.setTextSize(getResources().getDimension(
                            R.dimen.textlargesize));
                    txttemperature.setTextSize(getResources().getDimension(
                            R.dimen.textlargesize));
                    txtvoltage.setTextSize(getResources().getDimension(
                            R.dimen.textlargesize));
                    txttechonlogy.setTextSize(getResources().getDimension(
                            R.dimen.textlargesize));
                    txtstatus.setTextSize(getResources().getDimension(
                            R.dimen.textlargesize));
                    txtplugged.setTextSize(getResources().getDimension(
                            R.dimen.textlargesize));

                }

                String strhealth, strTemperature, strtvoltage;
                int Temperature;

                float fltTemperature;
                int inthealth = ConstantData.btInfo_Data.getHealth();

                // The health int is turned into a string key for the table filled in onCreate.
                strhealth = ConstantData.bat_health_hashTable.get("" + inthealth);
                Temperature = ConstantData.btInfo_Data.getTemperature();
                // For a raw value of 287 this gives 28.7, and the degree Celsius sign is appended
                // to it.
                fltTemperature = Temperature / 10f;
                strTemperature = fltTemperature + "\u2103";
                int intvoltage = ConstantData.btInfo_Data.getVoltage();
                strtvoltage = intvoltage + "mV";
                String strtechonlogy = ConstantData.btInfo_Data.getTechnology();
                int intLevel = ConstantData.btInfo_Data.getLevel();
                int intstatus = ConstantData.btInfo_Data.getStatus();
                String strstatus = ConstantData.bat_status_hashTable.get(intstatus
                        + "");

                // The charging icon depends on the localized text of R.string.charging and
                // R.string.full matching "CHARGING" or "FULL" ignoring case; any other text shows
                // the uncharged icon even while charging.
                if (strstatus.equalsIgnoreCase("CHARGING") ||
                        strstatus.equalsIgnoreCase("FULL")) {
                    imgstatus.setImageResource(R.drawable.status_charge_icon);
                } else {
                    imgstatus.setImageResource(R.drawable.status_uncharge_icon);
                }
                int intplugged = ConstantData.btInfo_Data.getPlugged();
                String strplugged = ConstantData.bat_plugged_hashTable
                        .get(intplugged + "");
                int calculatemAH;

                // Starts from the unknown text, replaced only when a capacity is known.
                txtcrntbattery.setText(getString(R.string.UnknownmAH));
                if (ConstantData.batterymAH != null) {
                    // The capacity times level, divided by 100; for example 2000 mAh at level 45
                    // gives 2000 * 45 = 90000, then 900 mAh. It divides by 100, not by scale.
                    calculatemAH = (Integer
                            .parseInt(ConstantData.batterymAH) * intLevel);
                    calculatemAH = calculatemAH / 100;
                    txtcrntbattery.setText(calculatemAH + getString(R.string.mAH));
                }

                // When stored battery details are present, their capacity replaces the one from
                // the device list, using the same level / 100 sum.
                if (!strbattery_details.equalsIgnoreCase("")) {
                    battery_details = gson.fromJson(
                            strbattery_details, Battery_Details.class);
                    calculatemAH = (Integer.parseInt(battery_details.getBatterymAH()) * intLevel);
                    calculatemAH = calculatemAH / 100;
                    txtcrntbattery.setText(calculatemAH
                            + getString(R.string.mAH));
                }

                txthealth.setText(strhealth);
                txttemperature.setText(strTemperature);
                txtvoltage.setText(strtvoltage);
                txttechonlogy.setText(strtechonlogy);
                txtstatus.setText(strstatus);
                txtplugged.setText(strplugged);

                // The bar is redrawn from the stored level and scale before the lower panel is
                // rebuilt.
                batterylevel(ConstantData.btInfo_Data.getLevel(),
                        ConstantData.btInfo_Data.getScale());
                // The lower panel is thrown away and inflated again on every battery broadcast, so
                // its views and listeners are always fresh and its icons reflect the radio states
                // read in layout_for_options.
                if (ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING
                        || ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_FULL) {
                    ll_optionview.removeAllViews();
                    LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = inflater.inflate(R.layout.btry_charge, null);
                    ll_optionview.addView(child);
                    layout_for_battery_charge(level);


                } else {

                    ll_optionview.removeAllViews();
                    LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = inflater.inflate(R.layout.wifi_options, null);
                    ll_optionview.addView(child);
                    layout_for_options();
                }

            }
        };



        // Uses the base context here, while the toggle handlers pass the activity itself.
        ConstantData.connectToBatteryService(getBaseContext());

        // Registration happens on every resume and is paired with the unregister calls in onPause;
        // registering twice without pausing would leave a receiver that onPause cannot remove.
        this.registerReceiver(this.batteryInfoReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));

        // Each radio receiver only redraws the screen from stored data, so a Wi-Fi, Bluetooth,
        // airplane or location change refreshes the toggle icons through layout_for_options.
        wifireceiver = new BatteryWIFIReceiver();
        //	register  receiver with state changed action
        registerReceiver(wifireceiver, new IntentFilter(
                WifiManager.WIFI_STATE_CHANGED_ACTION));


        bluetoothreceiver = new BatteryBluetoothReceiver();
        //	register  receiver with state changed action
        registerReceiver(bluetoothreceiver, new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED));


        flightmodereceiver = new BatteryFlightModeReceiver();
        //	register  receiver with state changed action
        registerReceiver(flightmodereceiver, new IntentFilter(
                Intent.ACTION_AIRPLANE_MODE_CHANGED));


        gpsmodereceiver = new BatteryGPSModeReceiver();
        //	register  receiver with state changed action
        registerReceiver(gpsmodereceiver, new IntentFilter(
                LocationManager.PROVIDERS_CHANGED_ACTION));


    }

    @Override
    protected void onPause() {

        super.onPause();
        // onResume registers all five again
        unregisterReceiver(batteryInfoReceiver);
        unregisterReceiver(wifireceiver);
        unregisterReceiver(bluetoothreceiver);
        unregisterReceiver(flightmodereceiver);
        unregisterReceiver(gpsmodereceiver);

    }


    /**
     * Maps the screen-size bits of the configuration to 1 small, 2 normal, 3 large and 4 xlarge.
     * The masked value equals at most one of the four constants, so at most one branch changes the
     * result; an undefined size keeps the default 2. For example a tablet reporting
     * SCREENLAYOUT_SIZE_XLARGE returns 4.
     */
    public int getDevicesize(Context context) {
        Log.e("screenLayout", "" + context.getResources().getConfiguration().screenLayout);
        Log.e("SCREENLAYOUT_SIZE_MASK", "" + Configuration.SCREENLAYOUT_SIZE_MASK);

        // Each flag masks screenLayout with SCREENLAYOUT_SIZE_MASK first, because the same int
        // also carries the long-screen and layout-direction bits.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        Log.e("xlarge", "" + xlarge);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        Log.e("large", "" + large);
        boolean nrml = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL);
        Log.e("nrml", "" + nrml);
        boolean small = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL);
        Log.e("small", "" + small);
        int devicesize = 2;
        if (small) {
            devicesize = 1;
        }
        if (nrml) {
            devicesize = 2;
        }
        if (large) {
            devicesize = 3;
        }
        if (xlarge) {
            devicesize = 4;
        }
        return devicesize;
    }

    /**
     * Reached after the location settings screen that the GPS button opens with request code 0 or
     * 1. The request code and result are ignored; the GPS provider is queried again and the icon
     * set from what it reports now. imgbtngps must already be bound by layout_for_options.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultCode", "" + resultCode);
        Log.e("RESULT_OK", Activity.RESULT_OK + "");
        gps_enabled = service
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        Log.e("on activity result", gps_enabled + "");

        // The same 420 px width split as layout_for_options, so the icon size matches the rest of
        // the panel.
        if (ConstantData.screenwidth <= 420) {
            if (gps_enabled) {
                imgbtngps.setBackgroundResource(R.drawable.gps_36);
            } else {
                imgbtngps.setBackgroundResource(R.drawable.gps36);
            }
        } else {

            if (gps_enabled) {
                imgbtngps.setBackgroundResource(R.drawable.gps_);
            } else {
                imgbtngps.setBackgroundResource(R.drawable.gps);
            }
        }
    }

    /**
     * Lights the charging stages cumulatively in steps of 20 % of leveldata: at 55 the red bulb,
     * the yellow arrow and the yellow bulb light; at 100 all five. The views come from a freshly
     * inflated btry_charge panel, so any stage not lit keeps its layout image. A value above 100
     * matches no branch and changes nothing.
     */
    private void layout_for_battery_charge(int leveldata) {

        // These lookups only succeed after btry_charge has been added to ll_optionview.
        imgfast = (ImageView) findViewById(R.id.imgfast);
        imgfast_arrow = (ImageView) findViewById(R.id.imgfast_arrow);
        imgcontinue = (ImageView) findViewById(R.id.imgcontinue);
        imgcontinue_arrow = (ImageView) findViewById(R.id.imgcontinue_arrow);
        imgtrickle = (ImageView) findViewById(R.id.imgtrickle);


        txtfast = (TextView) findViewById(R.id.txtfast);
        txtcontinue = (TextView) findViewById(R.id.txtcontinue);
        txttrickle = (TextView) findViewById(R.id.txttrickle);


        if (ConstantData.devicesize_flag > 3) {

            txtfast.setTextSize(getResources().getDimension(R.dimen.textlargesize));
            txtcontinue.setTextSize(getResources().getDimension(R.dimen.textlargesize));
            txttrickle.setTextSize(getResources().getDimension(R.dimen.textlargesize));


        }
        // Widths from 421 to 480 px hide the labels but keep the large drawables; 420 px and below
        // also switch to the "36" drawables below.
        if (ConstantData.screenwidth <= 480) {
            txtfast.setVisibility(View.GONE);
            txtcontinue.setVisibility(View.GONE);
            txttrickle.setVisibility(View.GONE);

        }
        if (ConstantData.screenwidth <= 420) {

            txtfast.setVisibility(View.GONE);
            txtcontinue.setVisibility(View.GONE);
            txttrickle.setVisibility(View.GONE);
            Log.e(" small device leveldata", "" + leveldata);
            if (leveldata <= 20) {
                imgfast.setImageResource(R.drawable.bulb_red36);
            } else if (leveldata <= 40) {
                imgfast.setImageResource(R.drawable.bulb_red36);
                imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
            } else if (leveldata <= 60) {
                imgfast.setImageResource(R.drawable.bulb_red36);
                imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
                imgcontinue.setImageResource(R.drawable.bulb_yellow36);
            } else if (leveldata <= 80) {
                imgfast.setImageResource(R.drawable.bulb_red36);
                imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
                imgcontinue.setImageResource(R.drawable.bulb_yellow36);
                imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
            } else if (leveldata <= 100) {
                imgfast.setImageResource(R.drawable.bulb_red36);
                imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
                imgcontinue.setImageResource(R.drawable.bulb_yellow36);
                imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
                imgtrickle.setImageResource(R.drawable.bulb_green36);
            }
        } else {
            Log.e("big device leveldata", "" + leveldata);
            if (leveldata <= 20) {
                imgfast.setImageResource(R.drawable.bulb_red);
            } else if (leveldata <= 40) {
                imgfast.setImageResource(R.drawable.bulb_red);
                imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
            } else if (leveldata <= 60) {
                imgfast.setImageResource(R.drawable.bulb_red);
                imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
                imgcontinue.setImageResource(R.drawable.bulb_yellow);
            } else if (leveldata <= 80) {
                imgfast.setImageResource(R.drawable.bulb_red);
                imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
                imgcontinue.setImageResource(R.drawable.bulb_yellow);
                imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
            } else if (leveldata <= 100) {
                imgfast.setImageResource(R.drawable.bulb_red);
                imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
                imgcontinue.setImageResource(R.drawable.bulb_yellow);
                imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
                imgtrickle.setImageResource(R.drawable.bulb_green);
            }
        }
    }


    /**
     * Binds the toggle row from the freshly inflated wifi_options panel, sets each icon from the
     * current system state, and wires the click handlers. The two branches run the same steps; at
     * 420 px or less of screen width they use the "36" drawables and hide the labels. The views
     * must already be attached to ll_optionview.
     */
    private void layout_for_options() {


        txtwifi = (TextView) findViewById(R.id.txtwifioption);
        txtbluetoothoption = (TextView) findViewById(R.id.txtbluetoothoption);
        txtbrightnessoption = (TextView) findViewById(R.id.txtbrightnessoption);
        txtgpsoption = (TextView) findViewById(R.id.txtgpsoption);
        txtFlightmodeoption = (TextView) findViewById(R.id.txtFlightmodeoption);


        imgbtnwifi = (ImageButton) findViewById(R.id.imgbtnwifi);
        imgbtnbluetooth = (ImageButton) findViewById(R.id.imgbtnbluetooth);
        imgbtngps = (ImageButton) findViewById(R.id.imgbtngps);
        imgbtnFlightmode = (ImageButton) findViewById(R.id.imgbtnFlightmode);
        imgbtnbrightness = (ImageButton) findViewById(R.id.imgbtnbrightness);

        if (ConstantData.devicesize_flag > 3) {

            txtwifi.setTextSize(getResources().getDimension(R.dimen.textlargesize));
            txtbluetoothoption.setTextSize(getResources().getDimension(R.dimen.textlargesize));
            txtbrightnessoption.setTextSize(getResources().getDimension(R.dimen.textlargesize));
            txtgpsoption.setTextSize(getResources().getDimension(R.dimen.textlargesize));
            txtFlightmodeoption.setTextSize(getResources().getDimension(R.dimen.textlargesize));


        }
        // From 421 to 480 px the labels are hidden and the else branch below still uses the large
        // drawables.
        if (ConstantData.screenwidth <= 480)

        {
            txtwifi.setVisibility(View.GONE);
            txtbluetoothoption.setVisibility(View.GONE);
            txtbrightnessoption.setVisibility(View.GONE);
            txtgpsoption.setVisibility(View.GONE);
            txtFlightmodeoption.setVisibility(View.GONE);

        }

        if (ConstantData.screenwidth <= 420) {

            txtwifi.setVisibility(View.GONE);
            txtbluetoothoption.setVisibility(View.GONE);
            txtbrightnessoption.setVisibility(View.GONE);
            txtgpsoption.setVisibility(View.GONE);
            txtFlightmodeoption.setVisibility(View.GONE);

            // get window data for brightness
            window = getWindow();
            lp = window.getAttributes();

            try {
                // Reads the system brightness, 0–255. A missing setting sets 0, which the step
                // mapping below skips.
                curBrightnessValue = android.provider.Settings.System.getInt(
                        getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS);
                Log.e("curBrightnessValue", "" + curBrightnessValue);

            } catch (Settings.SettingNotFoundException e1) {
                e1.printStackTrace();
                Log.e("SettingNotFoundExcept", e1.toString());

                curBrightnessValue = 0;
                Toast.makeText(this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
            }

            // The thresholds match the values the brightness button writes, so a value it wrote
            // reads back as the same step: 25→1, 63→2, 127→3, 191→4, 255→0. A value in between,
            // such as 100, takes the next step up. A reading of 0, which is
            // also what a failed read sets, leaves both the step and the icon unchanged.
            if (curBrightnessValue != 0) {
                if (curBrightnessValue <= 25) {
                    brighnessvalue = 1;
                    imgbtnbrightness.setBackgroundResource(R.drawable.brightness_1_36);
                } else if (curBrightnessValue <= 63) {
                    brighnessvalue = 2;
                    imgbtnbrightness.setBackgroundResource(R.drawable.brightness_2_36);
                } else if (curBrightnessValue <= 127) {
                    brighnessvalue = 3;
                    imgbtnbrightness.setBackgroundResource(R.drawable.brightness_3_36);
                } else if (curBrightnessValue <= 191) {
                    brighnessvalue = 4;
                    imgbtnbrightness.setBackgroundResource(R.drawable.brightness_4_36);
                } else if (curBrightnessValue <= 255) {
                    brighnessvalue = 0;
                    imgbtnbrightness.setBackgroundResource(R.drawable.brightness_5_36);
                }

            }
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // A null adapter means the device has no Bluetooth; the icon keeps its layout image.
            // While the adapter is turning on or off, no icon is set either.
            if (mBluetoothAdapter == null) {
                Toast.makeText(
                        this,
                        getString(R.string.Device_does_not_support_Bluetooth),
                        Toast.LENGTH_SHORT).show();
            } else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_36);

            } else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh36);

            }
            wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            // The icon shows whether Wi-Fi is enabled at this moment; the click handler below
            // toggles it.
            if (wifiManager.isWifiEnabled()) {

                imgbtnwifi.setBackgroundResource(R.drawable.wifi_36);
            } else {
                imgbtnwifi.setBackgroundResource(R.drawable.wifi36);
            }

            service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            gps_enabled = service
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.e("gps_enabled", gps_enabled + "");
            if (gps_enabled) {
                imgbtngps.setBackgroundResource(R.drawable.gps_36);
            } else {
                imgbtngps.setBackgroundResource(R.drawable.gps36);
            }


            try {
                // Reads the airplane-mode setting, taking 0 (off) when it is absent. Any exception
                // shows a toast and leaves the icon as laid out.
                flightmode_enable = Settings.System.getInt(getContentResolver(),
                        Settings.System.AIRPLANE_MODE_ON, 0) == 1;
                if (flightmode_enable) {
                    imgbtnFlightmode.setBackgroundResource(R.drawable.flight_36);
                } else {
                    imgbtnFlightmode.setBackgroundResource(R.drawable.flight36);
                }
                Log.e("flightmode_enable", flightmode_enable + "");

            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
            }


            // The icon is switched at once from the intended state; the WIFI_STATE_CHANGED
            // broadcasts that follow rebuild the panel and set it again from the real state.
            imgbtnwifi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (wifiManager.isWifiEnabled()) {
                        wifiManager.setWifiEnabled(false);
                        imgbtnwifi.setBackgroundResource(R.drawable.wifi36);
                    } else {
                        wifiManager.setWifiEnabled(true);
                        imgbtnwifi.setBackgroundResource(R.drawable.wifi_36);
                    }

                }
            });


            // On turns it off, while off and turning off turn it on; a click while turning on does
            // nothing.
            imgbtnbluetooth.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    if (mBluetoothAdapter == null) {
                        Toast.makeText(
                                MainActivity.this,
                                getResources().getString(
                                        R.string.Device_does_not_support_Bluetooth),
                                Toast.LENGTH_SHORT).show();
                    } else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                        mBluetoothAdapter.disable();
                        imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh36);
                    } else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                        mBluetoothAdapter.enable();
                        imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_36);
                    } else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF) {
                        mBluetoothAdapter.enable();
                        imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_36);
                    }
                }

            });

            // The GPS provider cannot be switched from here, so both branches open the location
            // settings screen. Request code 1 marks that GPS was off and 0 that it was on;
            // onActivityResult rereads the state on return either way.
            imgbtngps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gps_enabled = service
                            .isProviderEnabled(LocationManager.GPS_PROVIDER);
                    Log.e("Listener gps_enabled", gps_enabled + "");
                    if (!gps_enabled) {

                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                        startActivityForResult(intent, 1);

                    } else {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }


                }
            });

            imgbtnFlightmode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    flightmode_enable = Settings.System.getInt(
                            getContentResolver(),
                            Settings.System.AIRPLANE_MODE_ON, 0) == 1;
                    // Both branches write flightmode_enable ? 0 : 1, which is 0 in the first and 1
                    // in the second. They then broadcast the change with the new state, which also
                    // reaches this activity's own BatteryFlightModeReceiver and rebuilds the
                    // panel. Where only the system may send it, its flight mode screen opens
                    // instead, and the panel is rebuilt from the sticky battery broadcast on return.
                    if (flightmode_enable) {
                        Settings.System.putInt(
                                getContentResolver(),
                                Settings.System.AIRPLANE_MODE_ON,
                                flightmode_enable ? 0 : 1);
                        // Post an intent to reload
                        Intent intent = new Intent(
                                Intent.ACTION_AIRPLANE_MODE_CHANGED);
                        intent.putExtra("state", !flightmode_enable);
                        try {
                            sendBroadcast(intent);
                        } catch (SecurityException e) {
                            startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                        }

                        imgbtnFlightmode.setBackgroundResource(R.drawable.flight36);
                    } else {
                        Settings.System.putInt(
                                getContentResolver(),
                                Settings.System.AIRPLANE_MODE_ON,
                                flightmode_enable ? 0 : 1);
                        // Post an intent to reload
                        Intent intent = new Intent(
                                Intent.ACTION_AIRPLANE_MODE_CHANGED);
                        intent.putExtra("state", !flightmode_enable);
                        try {
                            sendBroadcast(intent);
                        } catch (SecurityException e) {
                            startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                        }
                        imgbtnFlightmode.setBackgroundResource(R.drawable.flight_36);
                    }

                }
            });
            imgbtnbrightness.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    brighnessvalue = brighnessvalue + 1;
                    float brightness = 0.1f;
                    Log.e("brighnessvalue", "" + brighnessvalue);
                    if (brighnessvalue == 1) {
                        imgbtnbrightness.setBackgroundResource(R.drawable.brightness_1_36);
                        brightness = 0.1f;
                        lp.screenBrightness = brightness;
                    } else if (brighnessvalue == 2) {
                        imgbtnbrightness.setBackgroundResource(R.drawable.brightness_2_36);
                        brightness = 0.25f;
                        lp.screenBrightness = brightness;
                    } else if (brighnessvalue == 3) {
                        imgbtnbrightness.setBackgroundResource(R.drawable.brightness_3_36);
                        brightness = 0.50f;
                        lp.screenBrightness = brightness;
                    } else if (brighnessvalue == 4) {
                        imgbtnbrightness.setBackgroundResource(R.drawable.brightness_4_36);
                        brightness = 0.75f;
                        lp.screenBrightness = brightness;
                    } else if (brighnessvalue == 5) {
                        imgbtnbrightness.setBackgroundResource(R.drawable.brightness_5_36);
                        brightness = 1f;
                        lp.screenBrightness = brightness;
                        brighnessvalue = 0;
                    }
                    Log.e("brightness", "" + brightness);
                    // The window attribute changes brightness for this window at once; the system
                    // setting written next keeps it after the window closes.
                    window.setAttributes(lp);
                    // Truncating cast: 0.1 × 255 = 25.5 becomes 25, and 0.25 → 63, 0.5 → 127, 0.75
                    // → 191, 1.0 → 255. These match the thresholds used when the panel reads the
                    // brightness back.
                    int SysBackLightValue = (int) (brightness * 255);
                    Log.e("SysBackLightValue", "" + SysBackLightValue);
                    android.provider.Settings.System.putInt(
                            getContentResolver(),
                            android.provider.Settings.System.SCREEN_BRIGHTNESS,
                            SysBackLightValue);
                }

            });

        } else {

            // get window data for brightness
            window = getWindow();
            // Large-screen branch: the same window and brightness lookup as above.
            lp = window.getAttributes();

            try {
                curBrightnessValue = android.provider.Settings.System.getInt(
                        getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS);
                Log.e("curBrightnessValue", "" + curBrightnessValue);

            } catch (Settings.SettingNotFoundException e1) {
                e1.printStackTrace();
                Log.e("SettingNotFoundExcept", e1.toString());

                curBrightnessValue = 0;
                Toast.makeText(this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
            }

            // The same thresholds as in the small-screen branch, with the large brightness
            // drawables.
            if (curBrightnessValue != 0) {
                if (curBrightnessValue <= 25) {
                    brighnessvalue = 1;
                    imgbtnbrightness.setBackgroundResource(R.drawable.brightness_1_);
                } else if (curBrightnessValue <= 63) {
                    brighnessvalue = 2;
                    imgbtnbrightness.setBackgroundResource(R.drawable.brightness_2_);
                } else if (curBrightnessValue <= 127) {
                    brighnessvalue = 3;
                    imgbtnbrightness.setBackgroundResource(R.drawable.brightness_3_);
                } else if (curBrightnessValue <= 191) {
                    brighnessvalue = 4;
                    imgbtnbrightness.setBackgroundResource(R.drawable.brightness_4_);
                } else if (curBrightnessValue <= 255) {
                    brighnessvalue = 0;
                    imgbtnbrightness.setBackgroundResource(R.drawable.brightness_5_);
                }

            }
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // As in the small-screen branch, no adapter or a state in transition leaves the
            // Bluetooth icon unchanged.
            if (mBluetoothAdapter == null) {
                Toast.makeText(
                        this,
                        getString(R.string.Device_does_not_support_Bluetooth),
                        Toast.LENGTH_SHORT).show();
            } else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_);

            } else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh);

            }
            wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            // Large Wi-Fi drawables: "wifi_" for enabled, "wifi" for disabled.
            if (wifiManager.isWifiEnabled()) {

                imgbtnwifi.setBackgroundResource(R.drawable.wifi_);
            } else {
                imgbtnwifi.setBackgroundResource(R.drawable.wifi);
            }

            service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            gps_enabled = service
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.e("gps_enabled", gps_enabled + "");
            if (gps_enabled) {
                imgbtngps.setBackgroundResource(R.drawable.gps_);
            } else {
                imgbtngps.setBackgroundResource(R.drawable.gps);
            }


            try {
                // The same airplane-mode read as the small-screen branch, with the large flight
                // drawables.
                flightmode_enable = Settings.System.getInt(getContentResolver(),
                        Settings.System.AIRPLANE_MODE_ON, 0) == 1;
                if (flightmode_enable) {
                    imgbtnFlightmode.setBackgroundResource(R.drawable.flight_);
                } else {
                    imgbtnFlightmode.setBackgroundResource(R.drawable.flight);
                }
                Log.e("flightmode_enable", flightmode_enable + "");

            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
            }


            // The same immediate icon swap as the small-screen Wi-Fi handler, with large
            // drawables.
            imgbtnwifi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (wifiManager.isWifiEnabled()) {
                        wifiManager.setWifiEnabled(false);
                        imgbtnwifi.setBackgroundResource(R.drawable.wifi);
                    } else {
                        wifiManager.setWifiEnabled(true);
                        imgbtnwifi.setBackgroundResource(R.drawable.wifi_);
                    }

                }
            });


            imgbtnbluetooth.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    if (mBluetoothAdapter == null) {
                        Toast.makeText(
                                MainActivity.this,
                                getResources().getString(
                                        R.string.Device_does_not_support_Bluetooth),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("mBluetoothAdapter",
                                "" + mBluetoothAdapter.getState());

                        // These are the same transitions as the small-screen handler: on disables,
                        // off and turning off enable, and turning on is ignored.
                        if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                            mBluetoothAdapter.disable();
                            imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh);
                        } else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                            mBluetoothAdapter.enable();
                            imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_);
                        } else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF) {
                            mBluetoothAdapter.enable();
                            imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_);
                        }

                    }
                }
            });

            // The same settings hand-off as the small-screen GPS handler.
            imgbtngps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gps_enabled = service
                            .isProviderEnabled(LocationManager.GPS_PROVIDER);
                    Log.e("Listener gps_enabled", gps_enabled + "");
                    if (!gps_enabled) {

                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                        startActivityForResult(intent, 1);

                    } else {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }


                }
            });

            // The same airplane-mode toggle as the small-screen handler, with the large flight
            // drawables.
            imgbtnFlightmode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    flightmode_enable = Settings.System.getInt(
                            getContentResolver(),
                            Settings.System.AIRPLANE_MODE_ON, 0) == 1;
                    if (flightmode_enable) {
                        Settings.System.putInt(
                                getContentResolver(),
                                Settings.System.AIRPLANE_MODE_ON,
                                flightmode_enable ? 0 : 1);
                        // Post an intent to reload
                        Intent intent = new Intent(
                                Intent.ACTION_AIRPLANE_MODE_CHANGED);
                        intent.putExtra("state", !flightmode_enable);
                        try {
                            sendBroadcast(intent);
                        } catch (SecurityException e) {
                            startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                        }

                        imgbtnFlightmode.setBackgroundResource(R.drawable.flight);
                    } else {
                        Settings.System.putInt(
                                getContentResolver(),
                                Settings.System.AIRPLANE_MODE_ON,
                                flightmode_enable ? 0 : 1);
                        // Post an intent to reload
                        Intent intent = new Intent(
                                Intent.ACTION_AIRPLANE_MODE_CHANGED);
                        intent.putExtra("state", !flightmode_enable);
                        try {
                            sendBroadcast(intent);
                        } catch (SecurityException e) {
                            startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                        }
                        imgbtnFlightmode.setBackgroundResource(R.drawable.flight_);
                    }

                }
            });

            // The same five-step brightness cycle as the small-screen handler, with the large
            // brightness drawables.
            imgbtnbrightness.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    brighnessvalue = brighnessvalue + 1;
                    float brightness = 0.1f;
                    Log.e("brighnessvalue", "" + brighnessvalue);
                    if (brighnessvalue == 1) {
                        imgbtnbrightness.setBackgroundResource(R.drawable.brightness_1_);
                        brightness = 0.1f;
                        lp.screenBrightness = brightness;
                    } else if (brighnessvalue == 2) {
                        imgbtnbrightness.setBackgroundResource(R.drawable.brightness_2_);
                        brightness = 0.25f;
                        lp.screenBrightness = brightness;
                    } else if (brighnessvalue == 3) {
                        imgbtnbrightness.setBackgroundResource(R.drawable.brightness_3_);
                        brightness = 0.50f;
                        lp.screenBrightness = brightness;
                    } else if (brighnessvalue == 4) {
                        imgbtnbrightness.setBackgroundResource(R.drawable.brightness_4_);
                        brightness = 0.75f;
                        lp.screenBrightness = brightness;
                    } else if (brighnessvalue == 5) {
                        imgbtnbrightness.setBackgroundResource(R.drawable.brightness_5_);
                        brightness = 1f;
                        lp.screenBrightness = brightness;
                        brighnessvalue = 0;
                    }
                    Log.e("brightness", "" + brightness);
                    window.setAttributes(lp);
                    int SysBackLightValue = (int) (brightness * 255);
                    Log.e("SysBackLightValue", "" + SysBackLightValue);
                    android.provider.Settings.System.putInt(
                            getContentResolver(),
                            android.provider.Settings.System.SCREEN_BRIGHTNESS,
                            SysBackLightValue);

                }
            });
        }

    }


    public void removeServiceNotification() {
        // Cancels the notification posted under APP_ID; if none is showing, cancel does nothing.
        mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mManager.cancel(APP_ID);
    }


    /**
     * Sets the fill width to the saved full width times level over scale, multiplying first so
     * integer division keeps precision. For example a full width of 300 px at level 45 of 100
     * gives 13500 / 100 = 135 px.
     */
    private void batterylevel(int level, int scale) {
        Log.e("level", "" + level);
        Log.e("scale", "" + scale);
        ViewGroup.LayoutParams params = llfillrect.getLayoutParams();

        Log.e("params width", "" + paramswidthvalue);


        params.width = paramswidthvalue * level / scale;

        Log.e("params width", "" + params.width);
        // The params object is handed back so the new width takes effect in the next layout pass.
        llfillrect.setLayoutParams(params);
    }

    /**
     * Parses the raw android_devices XML into Manufacture entries: each Manufacturer element has
     * an attribute spelled "comapny", each Model child has a "make" attribute, and its data
     * children carry text values. Each call appends a full set to the static
     * ConstantData.manufactureDatalist. Build.MANUFACTURER and Build.MODEL are then matched
     * ignoring case to fill the capacity and time fields.
     */
    public void modeltesting() {
        try {
            InputStream is = this.getResources().openRawResource(
                    R.raw.android_devices);
            DocumentBuilderFactory factory = DocumentBuilderFactory
                    .newInstance();
            DocumentBuilder builder;

            builder = factory.newDocumentBuilder();

            doc = builder.parse(is);
            // Normalizing merges adjacent text nodes, so each data element's first child holds its
            // whole text.
            doc.getDocumentElement().normalize();
            is.close();
        } catch (Throwable t) {
            Log.e("Exception :", t.toString());
        }

        NodeList manufacturerList = doc.getElementsByTagName("Manufacturer");
        for (int i = 0; i < manufacturerList.getLength(); i++) {
            Element manufacturer = (Element) manufacturerList.item(i);
            // The attribute name must match the XML spelling exactly; getAttribute returns "" when
            // it is absent, and such a manufacturer can never match.
            String companyname = manufacturer.getAttribute("comapny");
            Manufacture manufacture = new Manufacture();
            manufacture.setCompanyname(companyname);
            ArrayList<MakedataModel> modellist = new ArrayList<MakedataModel>();
            Log.e("Company :", companyname);

            Log.e("Company :",
                    "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
            NodeList modelList = manufacturer.getElementsByTagName("Model");
            for (int j = 0; j < modelList.getLength(); j++) {
                Element modelElement = (Element) modelList.item(j);
                String makename = modelElement.getAttribute("make");
                MakedataModel model = new MakedataModel();
                model.setMakename(makename);
                Log.e("model :",
                        "======================================================");
                Log.e("model :", makename);
                NodeList dataList = modelElement.getElementsByTagName("data");

                // The array is sized to the number of data elements, so each model keeps its
                // values in document order.
                String[] data = new String[dataList.getLength()];
                Log.e("data", "" + data.length);
                for (int k = 0; k < dataList.getLength(); k++) {
                    Element dataElement = (Element) dataList.item(k);
                    String dataText = dataElement.getFirstChild()
                            .getNodeValue();
                    Log.e("data :", dataText);
                    data[k] = dataText;
                }
                model.setData(data);
                modellist.add(model);
            }
            manufacture.setModel(modellist);
            ConstantData.manufactureDatalist.add(manufacture);

        }
        Log.e("manufactureDatalist.size()", "" + ConstantData.manufactureDatalist.size());
        String PhoneMANUFACTURER = Build.MANUFACTURER;
        Log.e("PhoneMANUFACTURER", PhoneMANUFACTURER);
        String PhoneModel = Build.MODEL;
        Log.e("PhoneModel", PhoneModel);

        // Scans every stored manufacturer; the break below only leaves the model loop, so a later
        // matching entry, including the copy added by another onCreate, writes the same fields
        // again.
        for (int i = 0; i < ConstantData.manufactureDatalist.size(); i++) {
            String manufacturename = ConstantData.manufactureDatalist.get(i)
                    .getCompanyname();
            Log.e("array manufacturename", manufacturename);
            if (PhoneMANUFACTURER.equalsIgnoreCase(manufacturename)) {

                for (int j = 0; j < ConstantData.manufactureDatalist.get(i).getModel()
                        .size(); j++) {
                    String modelname = ConstantData.manufactureDatalist.get(i)
                            .getModel().get(j).getMakename();
                    Log.e("array modelname", modelname);
                    if (modelname.equalsIgnoreCase(PhoneModel)) {
                        ConstantData.display_data = ConstantData.manufactureDatalist
                                .get(i).getModel().get(j).getData();
                        Log.e("display_data", "" + ConstantData.display_data.length);
                        // A matching model needs at least seven data values. Index 0 is read as
                        // the capacity in mAh, which the battery receiver parses as an int; index
                        // 4 is not read.
                        ConstantData.batterymAH = ConstantData.display_data[0];
                        Log.e("batterymAH", ""
                                + ConstantData.batterymAH);
                        ConstantData.standbytime = ConstantData.display_data[1];
                        Log.e("standbytime", ""
                                + ConstantData.standbytime);
                        ConstantData.talktime = ConstantData.display_data[2];
                        Log.e("talktime", ""
                                + ConstantData.talktime);
                        ConstantData.internet = ConstantData.display_data[3];
                        Log.e("internet", ""
                                + ConstantData.internet);
                        ConstantData.music = ConstantData.display_data[5];
                        Log.e("music", ""
                                + ConstantData.music);
                        ConstantData.video = ConstantData.display_data[6];
                        Log.e("video", ""
                                + ConstantData.video);
                        break;
                    }

                }
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back-key check has an empty body, so every key goes to the default handling and back
        // presses reach onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {

        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        // Sets "startflag" back to true before the views are torn down.
        editor.putBoolean("startflag", true);
        editor.commit();
        System.gc();
        Runtime.getRuntime().gc();
        super.onDestroy();
        try {
            // Drawable callbacks are released from the root layout down; any exception, for
            // example a missing root view, is only logged.
            unbindDrawables(findViewById(R.id.llBatterymain));

        } catch (Exception e) {
            Log.e("llBatterymain scren", e.toString());

        }

    }

    /**
     * Walks the view tree depth-first, clearing each background's callback so the drawable no
     * longer holds its view, then empties each group after its children are done. Only backgrounds
     * are detached; image contents of ImageViews are left alone.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }

    }

    @Override
    public void onBackPressed() {

        // With ads on and AdMob.firsttime set, every back press goes to StartAppAd. Otherwise,
        // including when ads are off, nextInt(4) returns 0–3, so about one back press in four
        // does.
        if (AdMob.showAds && AdMob.firsttime) {
            StartAppAd.onBackPressed(MainActivity.this);
        } else {
            int i = new Random().nextInt(4);
            if (i == 1) {
                StartAppAd.onBackPressed(MainActivity.this);
            }
        }


        if (connMgr.getActiveNetworkInfo() != null
                && connMgr.getActiveNetworkInfo().isAvailable()
                && connMgr.getActiveNetworkInfo().isConnected()) {


        }

        // Sets "startflag" to true before the default back handling finishes the activity.
        editor.putBoolean("startflag", true);
        editor.commit();
        super.onBackPressed();
    }

    /**
     * Registered in onResume for WIFI_STATE_CHANGED_ACTION. It logs the new state and then redraws
     * the screen from the stored battery reading, so the Wi-Fi icon is set again from the live
     * state. The disabling case logs the same text as disabled.
     */
    public class BatteryWIFIReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing state extra falls back to WIFI_STATE_UNKNOWN, and any exception while
                // reading it is swallowed so the redraw below still runs.
                int state = intent.getIntExtra(
                        WifiManager.EXTRA_WIFI_STATE,
                        WifiManager.WIFI_STATE_UNKNOWN);

                switch (state) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        Log.e("WIFI STATE state: ", "WIFI_STATE_ENABLED");
                        break;

                    case WifiManager.WIFI_STATE_DISABLED:
                        Log.e("WIFI STATE state: ", "WIFI STATE DISABLED");
                        break;

                    case WifiManager.WIFI_STATE_UNKNOWN:
                        Log.e("WIFI STATE state: ", "WIFI_STATE_UNKNOWN");
                        break;

                    case WifiManager.WIFI_STATE_DISABLING:
                        Log.e("WIFI STATE state: ", "WIFI STATE DISABLED");
                        break;

                    case WifiManager.WIFI_STATE_ENABLING:
                        Log.e("WIFI STATE state: ", "WIFI_STATE_ENABLING");
                        break;
                    default:
                }
            } catch (Exception e) {

            }

            // Uses the last stored reading; if no battery broadcast has arrived yet, a scale of 0
            // would make batterylevel divide by zero.
            batterylevel(ConstantData.btInfo_Data.getLevel(),
                    ConstantData.btInfo_Data.getScale());
            if (ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING
                    || ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_FULL) {
                ll_optionview.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = inflater.inflate(R.layout.btry_charge, null);
                ll_optionview.addView(child);
                layout_for_battery_charge(level);


            } else {

                ll_optionview.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = inflater.inflate(R.layout.wifi_options, null);
                ll_optionview.addView(child);
                layout_for_options();
            }
        }

    }


    /**
     * Registered in onResume for Bluetooth ACTION_STATE_CHANGED. It logs each of the four states
     * and then rebuilds the panel, so the Bluetooth icon follows the adapter through its
     * transitions.
     */
    public class BatteryBluetoothReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(
                    BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // BluetoothAdapter.ERROR is the fallback when the extra is missing; it matches no
                // case and is only skipped in logging.
                final int state = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        Log.e("Bluetooth state: ", "STATE_OFF");
                        break;

                    case BluetoothAdapter.STATE_ON:
                        Log.e("Bluetooth state: ", "STATE_ON");
                        break;

                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.e("Bluetooth state: ", "STATE_TURNING_ON");
                        break;

                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.e("Bluetooth state: ", "STATE_TURNING_OFF");

                        break;
                }

            }
            batterylevel(ConstantData.btInfo_Data.getLevel(),
                    ConstantData.btInfo_Data.getScale());
            if (ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING
                    || ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_FULL) {
                ll_optionview.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = inflater.inflate(R.layout.btry_charge, null);
                ll_optionview.addView(child);
                layout_for_battery_charge(level);


            } else {

                ll_optionview.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = inflater.inflate(R.layout.wifi_options, null);
                ll_optionview.addView(child);
                layout_for_options();
            }

        }
    }


    /**
     * Registered in onResume for ACTION_AIRPLANE_MODE_CHANGED, including the broadcast the
     * flight-mode buttons send themselves. It reads no extras and only rebuilds the screen, so the
     * flight icon is set again from the airplane-mode setting.
     */
    public class BatteryFlightModeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("AirplaneMode", "Service state changed");
            batterylevel(ConstantData.btInfo_Data.getLevel(),
                    ConstantData.btInfo_Data.getScale());
            if (ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING
                    || ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_FULL) {
                ll_optionview.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = inflater.inflate(R.layout.btry_charge, null);
                ll_optionview.addView(child);
                layout_for_battery_charge(level);


            } else {

                ll_optionview.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = inflater.inflate(R.layout.wifi_options, null);
                ll_optionview.addView(child);
                layout_for_options();
            }

        }


    }


    /**
     * Registered in onResume for PROVIDERS_CHANGED_ACTION. It fires when any location provider
     * changes and rebuilds the panel, so the GPS icon follows the provider state even without a
     * return from the settings screen.
     */
    public class BatteryGPSModeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("GPSMode", "GPSMode state changed");
            batterylevel(ConstantData.btInfo_Data.getLevel(),
                    ConstantData.btInfo_Data.getScale());
            if (ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING
                    || ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_FULL) {
                ll_optionview.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = inflater.inflate(R.layout.btry_charge, null);
                ll_optionview.addView(child);
                layout_for_battery_charge(level);


            } else {

                ll_optionview.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = inflater.inflate(R.layout.wifi_options, null);
                ll_optionview.addView(child);
                layout_for_options();
            }


        }
    }


}
