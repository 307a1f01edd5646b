/*
 * Walks the mode screens the way a user reaches them. MainActivity's settings button opens the
 * mode list, list rows open each mode screen for a result, and the advanced screen opens the
 * brightness and stand-by pickers. Robolectric only records started activities, so helpers build
 * each child from the recorded intent and hand its result back to the caller by hand. Tests check
 * the system settings, ringer, radios and window brightness a screen applies. They also check the
 * result flags it returns and the preferences and ticks the list keeps.
 */
package com.calvetec.saver.bluecircleapps.mlomb1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvetec.saver.bluecircleapps.mlomb1.data.ConstantData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The mode list, the three mode screens and the two pickers of the advanced mode. */
@RunWith(RobolectricTestRunner.class)
public class ModeScreensTest {

    private Context app;
    private SharedPreferences prefs;
    private AudioManager audio;
    private WifiManager wifi;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // ConstantData.advancebrighness is static, so it is reset before each test to keep one
        // test's value out of the next.
        ConstantData.advancebrighness = false;
    }

    private void putDeviceSettings() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        // Brightness 200 and a 60000 ms timeout differ from the values the tests expect the modes
        // to set, so each change shows.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
    }

    private int system(String name) throws Exception {
        return Settings.System.getInt(app.getContentResolver(), name);
    }

    /** Opens the mode list the way the user does: the main screen's mode settings button. */
    private BT_Mode_Setting_List openModeList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imgbtnmodesetting).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(BT_Mode_Setting_List.class, started).setup().get();
    }

    /** Clicks a row of the list and starts the screen that it asks for. */
    private <T extends Activity> T openRow(BT_Mode_Setting_List list, int row, Class<T> screen) {
        list.findViewById(row).performClick();
        // Each row starts its screen for a result, and the assertion proves the row leads to the
        // expected class.
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Hands the finished child's result back to its caller, as the system does. */
    private static void returnResult(Activity caller, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        // A result is only passed back once the child has finished, as the system does.
        assertTrue(child.isFinishing());
        // The child's start intent lets Robolectric look up the request code the caller used.
        shadowOf(caller).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    private static int tick(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void modeListTicksTheModeThatIsApplied() {
        // Saved mode 3 ticks the advanced row and not the power saving row.
        prefs.edit().putInt("mode", 3).commit();
        BT_Mode_Setting_List list = openModeList();
        assertEquals(R.drawable.tick_on, tick(list, R.id.imgadvance));
        assertEquals(R.drawable.tick_off, tick(list, R.id.imgpowersave));

        BT_Sleep_Mode sleep = openRow(list, R.id.llSleep_Mode, BT_Sleep_Mode.class);
        sleep.findViewById(R.id.btnsleepmodeok).performClick();
        returnResult(list, sleep);
        // OK on the sleep screen moves the tick to sleep, and mode 2 is saved with modeflag true.
        assertEquals(R.drawable.tick_on, tick(list, R.id.imgsleepmode));
        assertEquals(R.drawable.tick_off, tick(list, R.id.imgadvance));
        assertEquals(2, prefs.getInt("mode", 0));
        assertTrue(prefs.getBoolean("modeflag", false));
    }

    @Test
    public void modeListKeepsItsTickOnCancelAndBack() {
        BT_Mode_Setting_List list = openModeList();
        assertEquals(R.drawable.tick_on, tick(list, R.id.imgpowersave));

        BT_Advance_Customized_Mode advanced =
                openRow(list, R.id.llAdvanced_Customized_Mode, BT_Advance_Customized_Mode.class);
        advanced.findViewById(R.id.btnadvancemodecancel).performClick();
        // Cancel returns flag 0, so the tick stays on power saving and neither mode nor
        // adMode_data is written.
        returnResult(list, advanced);
        assertEquals(R.drawable.tick_on, tick(list, R.id.imgpowersave));
        assertEquals(R.drawable.tick_off, tick(list, R.id.imgadvance));
        assertFalse(prefs.contains("mode"));
        assertFalse(prefs.contains("adMode_data"));

        // The settings icon on the list closes it.
        list.findViewById(R.id.imgsettingicon).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void superPowerSavingOkAppliesTheProfile() throws Exception {
        putDeviceSettings();
        // Airplane mode is stored as on, so OK can be seen turning it off.
        Settings.System.putInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
        BT_Mode_Setting_List list = openModeList();
        BT_Super_Power_Saving_Mode screen =
                openRow(list, R.id.llSuper_Power_Saving_Mode, BT_Super_Power_Saving_Mode.class);

        screen.findViewById(R.id.btnsavingmodeok).performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(25, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0, system(Settings.System.AIRPLANE_MODE_ON));
        assertFalse(wifi.isWifiEnabled());
        assertEquals(15000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        // The result flags carry 1 for OK; mode 1 is saved only once that result reaches the list.
        assertEquals(1, shadowOf(screen).getResultIntent().getFlags());
        returnResult(list, screen);
        assertEquals(1, prefs.getInt("mode", 0));
    }

    @Test
    public void modeScreensCancelWithFlagZero() {
        BT_Mode_Setting_List list = openModeList();
        BT_Super_Power_Saving_Mode saving =
                openRow(list, R.id.llSuper_Power_Saving_Mode, BT_Super_Power_Saving_Mode.class);
        saving.findViewById(R.id.btnsavingmodecancel).performClick();
        // Cancel still returns RESULT_OK; only the flags, 0 here, tell the list that nothing was
        // chosen.
        assertEquals(Activity.RESULT_OK, shadowOf(saving).getResultCode());
        assertEquals(0, shadowOf(saving).getResultIntent().getFlags());
        // Cancel changes no setting, so Wi-Fi stays enabled.
        assertTrue(wifi.isWifiEnabled());

        BT_Sleep_Mode sleep = openRow(list, R.id.llSleep_Mode, BT_Sleep_Mode.class);
        sleep.findViewById(R.id.btnsleepmodecancel).performClick();
        assertEquals(0, shadowOf(sleep).getResultIntent().getFlags());
        returnResult(list, sleep);
        assertEquals(R.drawable.tick_off, tick(list, R.id.imgsleepmode));
    }

    @Test
    public void sleepModeOkAppliesTheProfile() throws Exception {
        putDeviceSettings();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is turned on first, so the sleep mode can be seen turning it off.
        adapter.enable();
        BT_Sleep_Mode sleep = openRow(openModeList(), R.id.llSleep_Mode, BT_Sleep_Mode.class);

        sleep.findViewById(R.id.btnsleepmodeok).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(25, system(Settings.System.SCREEN_BRIGHTNESS));
        // Sleep mode sets both the window brightness of 0.1 and the stored system brightness of
        // 25.
        assertEquals(0.1f, sleep.getWindow().getAttributes().screenBrightness, 0.001f);
        assertFalse(wifi.isWifiEnabled());
        assertEquals(BluetoothAdapter.STATE_OFF, adapter.getState());
        assertEquals(15000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(1, shadowOf(sleep).getResultIntent().getFlags());
    }

    @Test
    public void modeScreenWithoutBrightnessSettingShowsTheToast() {
        BT_Super_Power_Saving_Mode saving = openRow(openModeList(),
                R.id.llSuper_Power_Saving_Mode, BT_Super_Power_Saving_Mode.class);
        saving.findViewById(R.id.btnsavingmodeok).performClick();
        // With no brightness stored, the screen shows the toast yet still returns flag 1.
        assertEquals("Setting not found", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(saving).getResultIntent().getFlags());
    }

    @Test
    public void advancedModeTogglesApplyAndAreSaved() throws Exception {
        putDeviceSettings();
        BluetoothAdapter.getDefaultAdapter().disable();
        // Bluetooth and sync start off, so each toggle's first click turns it on and OK can be
        // seen applying them.
        ContentResolver.setMasterSyncAutomatically(false);
        BT_Mode_Setting_List list = openModeList();
        BT_Advance_Customized_Mode advanced =
                openRow(list, R.id.llAdvanced_Customized_Mode, BT_Advance_Customized_Mode.class);
        // Without adMode_data the screen shows the defaults of 25 % brightness and 5 seconds
        // stand-by.
        assertEquals("25 %", text(advanced, R.id.txtbrighness));
        assertEquals("5 seconds", text(advanced, R.id.txtstandby));

        int[] toggles = {R.id.imgbtnadvance_wifi, R.id.imgbtnadvance_bluetooth,
                R.id.imgbtnadvance_vibrate, R.id.imgbtnadvance_sync, R.id.imgbtngeneralsetting};
        for (int toggle : toggles) {
            assertEquals(R.drawable.off_btn, tick(advanced, toggle));
            advanced.findViewById(toggle).performClick();
            assertEquals(R.drawable.on_btn, tick(advanced, toggle));
        }
        // Two clicks leave mute off, so vibrate, turned on above, decides the ringer at OK.
        advanced.findViewById(R.id.imgbtnadvance_mute).performClick();
        advanced.findViewById(R.id.imgbtnadvance_mute).performClick();
        assertEquals(R.drawable.off_btn, tick(advanced, R.id.imgbtnadvance_mute));

        advanced.findViewById(R.id.btnadvancemodeok).performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(BluetoothAdapter.STATE_ON, BluetoothAdapter.getDefaultAdapter().getState());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        // 25 % of 255 in integer math gives 63, and the 5 second default gives 5000 ms.
        assertEquals(25 * 255 / 100, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(5000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        returnResult(list, advanced);
        assertEquals(3, prefs.getInt("mode", 0));
        // After the result is back, mode 3 and the advanced data are both stored.
        assertTrue(prefs.getString("adMode_data", "").contains("\"advancemode\":true"));

        BT_Advance_Customized_Mode reopened =
                openRow(list, R.id.llAdvanced_Customized_Mode, BT_Advance_Customized_Mode.class);
        // A new advanced screen reads the saved data back into its toggle states.
        assertEquals(R.drawable.on_btn, tick(reopened, R.id.imgbtnadvance_wifi));
        assertEquals(R.drawable.on_btn, tick(reopened, R.id.imgbtngeneralsetting));
        assertEquals(R.drawable.off_btn, tick(reopened, R.id.imgbtnadvance_mute));

        // with mute and vibrate both off, OK brings the ringer back to normal
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        reopened.findViewById(R.id.imgbtnadvance_vibrate).performClick();
        reopened.findViewById(R.id.btnadvancemodeok).performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void brightnessPickerReturnsItsPercentage() throws Exception {
        putDeviceSettings();
        BT_Advance_Customized_Mode advanced = openRow(openModeList(),
                R.id.llAdvanced_Customized_Mode, BT_Advance_Customized_Mode.class);
        advanced.findViewById(R.id.llbrighnesssetting).performClick();
        Intent started = shadowOf(advanced).getNextStartedActivityForResult().intent;
        ActivityController<BT_Brightness_Progress> controller =
                Robolectric.buildActivity(BT_Brightness_Progress.class, started).setup();
        BT_Brightness_Progress picker = controller.get();

        SeekBar bar = picker.findViewById(R.id.brighnesscontroll);
        // The picker starts from the screen's 25 %, which is 25 * 255 / 100 = 63 on the 0 to 255
        // bar.
        assertEquals(63, bar.getProgress());
        bar.setProgress(102);
        // Calling onStopTrackingTouch by hand stands in for the user lifting a finger.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // 102 on the bar reads as 102 * 100 / 255 = 40 %.
        assertEquals("40 %", text(picker, R.id.txtbrighnesscontroll));
        picker.onBackPressed();
        // Back saves the percentage under the brightness preference before leaving.
        assertEquals(40, prefs.getInt("brightness", 0));

        returnResult(advanced, picker);
        assertEquals("40 %", text(advanced, R.id.txtbrighness));
        advanced.findViewById(R.id.btnadvancemodeok).performClick();
        // OK applies the picked 40 % as system brightness 102 and window brightness 0.4.
        assertEquals(102, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0.4f, advanced.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void brightnessPickerBackWithoutTouchKeepsTheShownValue() {
        prefs.edit().putString("adMode_data", "{\"brightness\":60}").commit();
        // Built without an intent; back with no touch saves the 60 % read from adMode_data.
        Robolectric.buildActivity(BT_Brightness_Progress.class).setup().get().onBackPressed();
        assertEquals(60, prefs.getInt("brightness", 0));
    }

    @Test
    public void brightnessPickerHoldsLowValuesAtTen() {
        prefs.edit().putString("adMode_data", "{\"brightness\":60}").commit();
        BT_Brightness_Progress picker =
                Robolectric.buildActivity(BT_Brightness_Progress.class).setup().get();
        SeekBar bar = picker.findViewById(R.id.brighnesscontroll);
        // 60 % sits at 60 * 255 / 100 = 153 on the bar.
        assertEquals(60 * 255 / 100, bar.getProgress());

        bar.setProgress(4);
        // While the bar moves, progress 4 shows 5 %.
        assertEquals("5 %", text(picker, R.id.txtbrighnesscontroll));
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // When the touch ends, a progress of 4 is raised to 10, and the result flags carry 10 *
        // 100 / 255 = 3.
        assertEquals(10, bar.getProgress());
        assertEquals(10 * 100 / 255, shadowOf(picker).getResultIntent().getFlags());
    }

    @Test
    public void standByPickerSetsTheTimeout() throws Exception {
        putDeviceSettings();
        BT_Advance_Customized_Mode advanced = openRow(openModeList(),
                R.id.llAdvanced_Customized_Mode, BT_Advance_Customized_Mode.class);
        int[] choices = {3, 7};
        String[] names = {"30 seconds", "5 minutes"};
        for (int i = 0; i < choices.length; i++) {
            advanced.findViewById(R.id.llstandbytime).performClick();
            Intent started = shadowOf(advanced).getNextStartedActivityForResult().intent;
            BT_Stand_By_Time picker =
                    Robolectric.buildActivity(BT_Stand_By_Time.class, started).setup().get();
            ListView times = picker.findViewById(R.id.lststandbytime);
            // The list holds the 13 entries of R.array.standbytimevalues.
            assertEquals(13, times.getAdapter().getCount());
            int index = choices[i];
            // Clicking index 3, then index 7, returns that index in the result flags, and the
            // advanced screen names them 30 seconds and 5 minutes.
            times.performItemClick(times.getAdapter().getView(index, null, times), index, index);
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            returnResult(advanced, picker);
            assertEquals(names[i], text(advanced, R.id.txtstandby));
        }
        // the last choice, index 7, counts minutes
        advanced.findViewById(R.id.btnadvancemodeok).performClick();
        // 5 minutes is 5 * 60000 = 300000 ms.
        assertEquals(300000, system(Settings.System.SCREEN_OFF_TIMEOUT));
    }
}
