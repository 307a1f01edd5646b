/*
 * Drives MainActivity through Robolectric from its launcher intent, feeds it battery broadcasts
 * and stored settings, and checks the labels, icon resources, charge panel and system settings it
 * produces. Helpers build the activity, send a broadcast and idle the main looper so receivers
 * run. Other helpers read back text or background and image resource ids, which the tests compare
 * with R.drawable values. Device settings and preferences are written before launch, since the
 * activity reads them on setup or on the first broadcast. ConstantData.batterymAH is static, so
 * setUp clears it before each test.
 */
package com.calvetec.saver.bluecircleapps.mlomb1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.saver.bluecircleapps.mlomb1.data.ConstantData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The main screen, from the launcher entry. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Context app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Without this, a capacity set while a listed device ran in an earlier test could carry
        // over into a later test.
        ConstantData.batterymAH = null;
    }

    private MainActivity launch() {
        // Starting from the package's launch intent runs MainActivity as the home-screen entry
        // does.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Delivers a battery broadcast as a device does: discharging on battery unless said otherwise. */
    private void battery(int level, int status) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, status == 3 ? 0 : BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_PRESENT, true);
        app.sendBroadcast(intent);
        // Idling runs the activity's receivers, so the views are updated before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int background(Activity activity, int id) {
        // getCreatedFromResId returns the drawable resource the background was inflated from, so
        // results compare directly with R.drawable ids.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static int image(Activity activity, int id) {
        ImageView view = activity.findViewById(id);
        // 0 stands for no drawable, which the band table uses for an unlit light.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void putDeviceSettings(int brightness) {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        // Only brightness varies between tests; the screen-off timeout is held at 60000 ms.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
    }

    private int system(String name) throws Exception {
        return Settings.System.getInt(app.getContentResolver(), name);
    }

    @Test
    public void appStartsWithTheSavedModeAndItsButtons() {
        MainActivity activity = launch();
        // Without a saved mode the screen names the super power saving mode and shows the mode
        // button off.
        assertEquals("Super Power Saving Mode", text(activity, R.id.txtmode));
        assertEquals(R.drawable.off_btn, background(activity, R.id.imgbtnmodeon));
        assertNotNull(activity.findViewById(R.id.imgbtnmodesetting));
        assertNotNull(activity.findViewById(R.id.imgbtnaboutus));

        // A saved mode of 3 names the advanced mode on the next launch.
        prefs.edit().putInt("mode", 3).commit();
        assertEquals("Advanced Customized Mode", text(launch(), R.id.txtmode));
    }

    @Test
    public void batteryBroadcastFillsTheDetails() {
        MainActivity activity = launch();
        battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING);

        assertEquals("Good", text(activity, R.id.txthealth));
        assertEquals("31.5\u2103", text(activity, R.id.txttemperature));
        assertEquals("4012mV", text(activity, R.id.txtvoltage));
        assertEquals("Li-ion", text(activity, R.id.txttechonlogy));
        assertEquals("Discharging", text(activity, R.id.txtstatus));
        // Discharging broadcasts carry plug source 0, which the screen shows as Unknown.
        assertEquals("Unknown", text(activity, R.id.txtplugged));
        // The fill bar width is 200 scaled by the level: 200 * 45 / 100 = 90, inside a battery
        // picture 208 wide.
        assertEquals(200 * 45 / 100, activity.findViewById(R.id.llfillrect).getLayoutParams().width);
        assertEquals(208, activity.findViewById(R.id.llbetteryimage).getWidth());
        assertEquals(R.drawable.status_uncharge_icon, image(activity, R.id.imgstatus));
        assertNotNull(activity.findViewById(R.id.imgbtnwifi));

        battery(90, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("USB", text(activity, R.id.txtplugged));
        assertEquals(R.drawable.status_charge_icon, image(activity, R.id.imgstatus));
        assertEquals(200 * 90 / 100, activity.findViewById(R.id.llfillrect).getLayoutParams().width);
    }

    @Test
    public void listedDeviceShowsItsCurrentCapacity() {
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("GT-I9300");
        MainActivity activity = launch();
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // At level 50 a model found in the device table shows a figure in mAH, while the unlisted
        // model in the next test shows Unknown mAH.
        assertEquals("1050mAH", text(activity, R.id.txtcrntbattery));
    }

    @Test
    public void unlistedDeviceShowsUnknownCapacity() {
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-UNLISTED");
        MainActivity activity = launch();
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("Unknown mAH", text(activity, R.id.txtcrntbattery));
    }

    @Test
    public void chargingShowsTheChargePanel() {
        MainActivity activity = launch();
        battery(55, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(R.drawable.bulb_red36, image(activity, R.id.imgfast));
        assertEquals(R.drawable.arrow_yellow, image(activity, R.id.imgfast_arrow));
        assertEquals(R.drawable.bulb_yellow36, image(activity, R.id.imgcontinue));
        assertEquals(0, image(activity, R.id.imgcontinue_arrow));
        assertEquals(View.GONE, activity.findViewById(R.id.txtfast).getVisibility());
        // While charging, the toggle panel is not in the layout, so its Wi-Fi button is absent.
        assertEquals(null, activity.findViewById(R.id.imgbtnwifi));
    }

    @Test
    public void chargePanelLightsInBandsOfTwenty() {
        MainActivity activity = launch();
        // Each row traces one level through the panel. At 20 only the fast bulb is lit, 21 adds
        // the fast arrow, 80 adds the continue bulb and arrow, and 81 adds the trickle bulb. So
        // the steps fall just above 20 and just above 80.
        int[][] bands = {
                // level, fast arrow, continue bulb, continue arrow, trickle
                {20, 0, 0, 0, 0},
                {21, R.drawable.arrow_yellow, 0, 0, 0},
                {80, R.drawable.arrow_yellow, R.drawable.bulb_yellow36, R.drawable.arrow_green, 0},
                {81, R.drawable.arrow_yellow, R.drawable.bulb_yellow36, R.drawable.arrow_green, R.drawable.bulb_green36},
        };
        for (int[] band : bands) {
            // Sent as full rather than charging; the panel still lights by level.
            battery(band[0], BatteryManager.BATTERY_STATUS_FULL);
            assertEquals(R.drawable.bulb_red36, image(activity, R.id.imgfast));
            assertEquals("level " + band[0], band[1], image(activity, R.id.imgfast_arrow));
            assertEquals("level " + band[0], band[2], image(activity, R.id.imgcontinue));
            assertEquals("level " + band[0], band[3], image(activity, R.id.imgcontinue_arrow));
            assertEquals("level " + band[0], band[4], image(activity, R.id.imgtrickle));
        }
    }

    @Test
    public void wifiButtonSwitchesWifi() {
        MainActivity activity = launch();
        battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts enabled here, so one click must turn it off.
        assertTrue(wifi.isWifiEnabled());
        assertEquals(R.drawable.wifi_36, background(activity, R.id.imgbtnwifi));

        activity.findViewById(R.id.imgbtnwifi).performClick();
        assertFalse(wifi.isWifiEnabled());
        // The icon with an underscore before 36 marks on and the one without marks off, the same
        // pattern as the Bluetooth, GPS and flight icons.
        assertEquals(R.drawable.wifi36, background(activity, R.id.imgbtnwifi));
    }

    @Test
    @Config(qualifiers = "w500dp-h800dp")
    public void wideScreenShowsFullSizeIconsWithLabels() {
        // A width of 500dp selects the wide layout: labels show, icons drop the 36 suffix, and the
        // charge panel shows its text.
        MainActivity activity = launch();
        battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtwifioption).getVisibility());
        assertEquals(R.drawable.wifi_, background(activity, R.id.imgbtnwifi));
        activity.findViewById(R.id.imgbtnwifi).performClick();
        assertEquals(R.drawable.wifi, background(activity, R.id.imgbtnwifi));

        battery(45, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(R.drawable.bulb_yellow, image(activity, R.id.imgcontinue));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtfast).getVisibility());
    }

    @Test
    public void bluetoothButtonSwitchesTheAdapter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is set off before launch, so the first icon shows off and two clicks go on
        // and back off.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
        MainActivity activity = launch();
        battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(R.drawable.bluetooh36, background(activity, R.id.imgbtnbluetooth));

        activity.findViewById(R.id.imgbtnbluetooth).performClick();
        assertEquals(BluetoothAdapter.STATE_ON, adapter.getState());
        assertEquals(R.drawable.bluetooh_36, background(activity, R.id.imgbtnbluetooth));

        activity.findViewById(R.id.imgbtnbluetooth).performClick();
        assertEquals(BluetoothAdapter.STATE_OFF, adapter.getState());
        assertEquals(R.drawable.bluetooh36, background(activity, R.id.imgbtnbluetooth));
    }

    @Test
    public void gpsButtonOpensLocationSettingsAndFollowsTheProvider() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = launch();
        battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(R.drawable.gps36, background(activity, R.id.imgbtngps));

        activity.findViewById(R.id.imgbtngps).performClick();
        // The app does not switch GPS itself. The button opens location settings for a result, and
        // the icon is read again when that result comes back, even as RESULT_CANCELED.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.gps_36, background(activity, R.id.imgbtngps));
    }

    @Test
    public void flightButtonFlipsAirplaneModeAndRebuildsThePanel() throws Exception {
        MainActivity activity = launch();
        battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING);
        View before = activity.findViewById(R.id.imgbtnFlightmode);
        assertEquals(R.drawable.flight36, background(activity, R.id.imgbtnFlightmode));

        before.performClick();
        // Idled so that anything the click posted to the main looper has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, system(Settings.System.AIRPLANE_MODE_ON));
        // Takes the last airplane-mode broadcast sent so far, and its state extra must say on.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(i.getAction()))
                .reduce((a, b) -> b).get();
        assertTrue(sent.getBooleanExtra("state", false));
        // A different view object under the same id shows the panel was rebuilt rather than
        // updated in place.
        assertTrue(before != activity.findViewById(R.id.imgbtnFlightmode));
        assertEquals(R.drawable.flight_36, background(activity, R.id.imgbtnFlightmode));
    }

    @Test
    public void brightnessButtonStepsThroughFiveLevels() throws Exception {
        putDeviceSettings(255);
        MainActivity activity = launch();
        battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // System brightness 255 shows the fifth step.
        assertEquals(R.drawable.brightness_5_36, background(activity, R.id.imgbtnbrightness));

        // Each click moves to the next of five steps and wraps after the fifth. Since the start is
        // 255, the first click goes to the lowest step.
        float[] window = {0.1f, 0.25f, 0.5f, 0.75f, 1f, 0.1f};
        // These values match 255 times the window fraction, rounded down: 0.1 * 255 = 25.5 gives
        // 25, 0.25 gives 63 and 0.75 gives 191.
        int[] system = {25, 63, 127, 191, 255, 25};
        for (int i = 0; i < window.length; i++) {
            activity.findViewById(R.id.imgbtnbrightness).performClick();
            assertEquals(window[i], activity.getWindow().getAttributes().screenBrightness, 0.001f);
            assertEquals(system[i], system(Settings.System.SCREEN_BRIGHTNESS));
        }
    }

    @Test
    public void brightnessReadBackPicksTheStep() {
        // A value between steps also maps to an icon: 100, which lies between the step 2 and step
        // 3 values, shows step 3.
        int[][] cases = {
                // system brightness, icon shown
                {25, R.drawable.brightness_1_36},
                {63, R.drawable.brightness_2_36},
                {127, R.drawable.brightness_3_36},
                {100, R.drawable.brightness_3_36},
                {191, R.drawable.brightness_4_36},
                {255, R.drawable.brightness_5_36},
        };
        for (int[] c : cases) {
            putDeviceSettings(c[0]);
            MainActivity activity = launch();
            battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING);
            assertEquals("brightness " + c[0], c[1], background(activity, R.id.imgbtnbrightness));
        }
    }

    @Test
    public void missingBrightnessSettingShowsTheToast() {
        // putDeviceSettings is not called here, so no screen brightness is stored and the
        // broadcast leads to the toast.
        launch();
        battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("Setting not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modeButtonAppliesTheSavedModeAndSwitchesItOff() throws Exception {
        putDeviceSettings(200);
        MainActivity activity = launch();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Takes the service start recorded at launch off the list, so the later check sees the
        // start caused by the mode button.
        shadowOf(activity).getNextStartedService();

        activity.findViewById(R.id.imgbtnmodeon).performClick();
        // With no saved mode, the button applies mode 1 and saves modeflag true. Mode 1 sets
        // vibrate, brightness 25, a 15000 ms timeout and Wi-Fi off.
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(25, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(15000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertFalse(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        assertTrue(prefs.getBoolean("modeflag", false));
        assertEquals(R.drawable.on_btn, background(activity, R.id.imgbtnmodeon));
        assertEquals(BatteryService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        activity.findViewById(R.id.imgbtnmodeon).performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        // Switching off sets brightness to 255, not back to the 200 stored before the first click,
        // and restores the normal ringer.
        assertEquals(255, system(Settings.System.SCREEN_BRIGHTNESS));
        assertFalse(prefs.getBoolean("modeflag", true));
        assertEquals(R.drawable.off_btn, background(activity, R.id.imgbtnmodeon));
    }

    @Test
    public void modeButtonFollowsTheSavedFlagOnANewScreen() {
        // A saved flag of true starts the button on, so one click switches it off.
        prefs.edit().putBoolean("modeflag", true).commit();
        MainActivity activity = launch();
        assertEquals(R.drawable.on_btn, background(activity, R.id.imgbtnmodeon));
        activity.findViewById(R.id.imgbtnmodeon).performClick();
        assertFalse(prefs.getBoolean("modeflag", true));
        assertEquals(R.drawable.off_btn, background(activity, R.id.imgbtnmodeon));
    }

    @Test
    public void modeButtonAppliesSleepAndAdvancedModes() throws Exception {
        putDeviceSettings(200);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Saved mode 2 applies the silent ringer.
        prefs.edit().putInt("mode", 2).commit();
        launch().findViewById(R.id.imgbtnmodeon).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        // a stand-by index below 5 counts seconds, from 5 on minutes
        int[][] standby = {{3, 30000}, {7, 300000}};
        for (int[] choice : standby) {
            // The advanced mode reads its JSON from adMode_data, where brightness 40 gives 40 *
            // 255 / 100 = 102 as system brightness. modeflag false makes each click switch the
            // mode on.
            prefs.edit().putInt("mode", 3).putBoolean("modeflag", false).putString("adMode_data",
                    "{\"brightness\":40,\"standbytime\":" + choice[0] + "}").commit();
            launch().findViewById(R.id.imgbtnmodeon).performClick();
            assertEquals(102, system(Settings.System.SCREEN_BRIGHTNESS));
            assertEquals(choice[1], system(Settings.System.SCREEN_OFF_TIMEOUT));
        }
    }

    @Test
    public void batteryPictureOpensBatteryUsage() {
        MainActivity activity = launch();
        // The toast already shows after launch, before any click.
        assertEquals("Battery usage is not supported on this device", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.llbetteryimage).performClick();
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY",
                shadowOf(activity).getNextStartedActivity().getAction());

        // where nothing answers the action, the click shows the toast again
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Cleared so the next assertion can only pass on a toast shown by the second click.
        ShadowToast.reset();
        activity.findViewById(R.id.llbetteryimage).performClick();
        assertEquals("Battery usage is not supported on this device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseAndResumeKeepOneSetOfReceivers() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // Count taken after setup. Pausing and resuming must leave it unchanged, so resume adds no
        // receivers beyond those pause removed.
        int registered = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        controller.pause().resume();
        assertEquals(registered, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
        controller.pause().stop().destroy();
        // Five receivers registered by the activity are gone once it is destroyed.
        assertEquals(registered - 5, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void backPressRunsTheAdAndLeaves() {
        // AdMob.showAds is static and set before launch; with it on, back still finishes the
        // screen and saves startflag.
        AdMob.showAds = true;
        MainActivity activity = launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(prefs.getBoolean("startflag", false));
    }
}
