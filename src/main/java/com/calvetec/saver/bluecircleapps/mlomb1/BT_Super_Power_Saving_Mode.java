/*
 * Applies a fixed power-saving profile when the user confirms, then returns to the activity that
 * started it. The confirm button sets the ringer to vibrate, dims this window and the system
 * brightness, switches airplane mode off if it was on, turns Wi-Fi off, and writes a new
 * screen-off timeout. Cancel changes nothing. Both buttons finish with RESULT_OK and the launching
 * intent, so the caller tells confirm from cancel only by its flags, 1 or 0.
 */
package com.calvetec.saver.bluecircleapps.mlomb1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.calvetec.saver.bluecircleapps.mlomb1.data.ConstantData;

public class BT_Super_Power_Saving_Mode extends Activity {
	private WifiManager wifiManager;
	private boolean flightmode_enable;
	private Button btnsavingmodeok,btnsavingmodecancel;
	private int curBrightnessValue;
	private WindowManager.LayoutParams lp;
	private Window window;
	private Intent intdata;
	private AudioManager mgr;
	/* Variables of Time out option */
	private int newTimeoutTime, screenTimeoutMillis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_super_saving_mode);

		// The launching intent is kept so that the same object can be handed back through
		// setResult with its flags overwritten.
		this.intdata = getIntent();
		window = getWindow();
		// lp is the window's attribute object, and changes to it take effect only after
		// window.setAttributes.
		this.lp = window.getAttributes();
		this.mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		btnsavingmodeok = (Button)findViewById(R.id.btnsavingmodeok);
		btnsavingmodecancel = (Button)findViewById(R.id.btnsavingmodecancel);

		btnsavingmodeok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mgr.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

				/* Set brightness */

				try {
					// The old brightness is read first. If that setting is missing, the catch
					// zeroes it, shows a toast and skips both brightness writes.
					curBrightnessValue = android.provider.Settings.System.getInt(
							getContentResolver(),
							android.provider.Settings.System.SCREEN_BRIGHTNESS);
					float brightness_value = 0.1f;
					// On the window scale of 0 to 1, a value of 0.1 dims only this activity's
					// window.
					lp.screenBrightness = brightness_value;
					window.setAttributes(lp);
					// Set Brightness
					int sys_brightness = (int) (brightness_value * 255);
					Log.e("SysBackLightValue", "" + sys_brightness);
					// The system setting uses 0 to 255, so 0.1 becomes (int) 25.5 = 25.
					android.provider.Settings.System.putInt(getContentResolver(),
							android.provider.Settings.System.SCREEN_BRIGHTNESS,
							sys_brightness);
				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
					Log.e("SettingNotFoundExcept", e.toString());
					curBrightnessValue = 0;
					Toast.makeText(
							BT_Super_Power_Saving_Mode.this,
							getResources().getString(
									R.string.Setting_Not_Found),
							Toast.LENGTH_SHORT).show();
				}

				/* Flight Mode */
				flightmode_enable = Settings.System.getInt(getContentResolver(),
						Settings.System.AIRPLANE_MODE_ON, 0) == 1;
				Log.e("flightmode_enable", "" + flightmode_enable);
				// Inside this branch the written value is always 0, so airplane mode is turned off
				// and the state extra is false. When airplane mode is already off, nothing is
				// written.
				if (flightmode_enable) {

					Settings.System.putInt(getContentResolver(),
							Settings.System.AIRPLANE_MODE_ON,
							flightmode_enable ? 0 : 1);

					// Post an intent to reload
					Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
					intent.putExtra("state", !flightmode_enable);
					// The broadcast may be refused with a SecurityException, which is logged while
					// the remaining steps still run.
					try {
						sendBroadcast(intent);
					} catch (SecurityException e) {
						Log.e("SecurityException", e.toString());
					}
					Log.e("if", "if");
				}
				/* Wi-Fi switch */
				wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

				// Only an enabled radio is switched off.
				if (wifiManager.isWifiEnabled()) {
					wifiManager.setWifiEnabled(false);
				}
				/* time out option */

				newTimeoutTime = ConstantData.timevalues[2] * 1000;
				// SCREEN_OFF_TIMEOUT is stored in milliseconds, hence the factor of 1000. The
				// setting is read again after the write so the log shows the stored value.
				try {
					screenTimeoutMillis = Settings.System.getInt(
							getContentResolver(),
							Settings.System.SCREEN_OFF_TIMEOUT);
					Log.e("newTimeoutTime", "" + newTimeoutTime);
					Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
					Settings.System.putInt(getContentResolver(),
							Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);

					screenTimeoutMillis = Settings.System.getInt(
							getContentResolver(),
							Settings.System.SCREEN_OFF_TIMEOUT);
					Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);

				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
					Log.e("SettingNotFoundExcept", e.toString());
				}
				// setFlags replaces every flag on the returned intent. Here 1 marks confirm, while
				// cancel sets 0.
				intdata.setFlags(1);
				setResult(RESULT_OK,intdata);
				finish();
			}
		});
		btnsavingmodecancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intdata.setFlags(0);
				setResult(RESULT_OK,intdata);
				finish();
			}
		});

	}
}
