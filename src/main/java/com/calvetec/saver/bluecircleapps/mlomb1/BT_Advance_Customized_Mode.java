/*
 * Lets the user build a custom power profile (Wi-Fi, Bluetooth, mute, vibrate, auto-sync, an
 * autosave switch, screen brightness and screen-off timeout) and applies it to the device when OK
 * is pressed. onCreate restores the saved profile from the JSON string stored under "adMode_data"
 * in default shared preferences, paints the toggle images from it, and wires listeners that only
 * edit the in-memory Advance_Mode_data. Brightness and timeout are picked in
 * BT_Brightness_Progress and BT_Stand_By_Time, whose choices come back to onActivityResult as a
 * number carried in the result Intent's flags. OK pushes every setting to the system services,
 * saves the profile back as JSON and finishes; Cancel finishes without saving or applying
 * anything.
 */
package com.calvetec.saver.bluecircleapps.mlomb1;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvetec.saver.bluecircleapps.mlomb1.data.Advance_Mode_data;
import com.calvetec.saver.bluecircleapps.mlomb1.data.ConstantData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.Random;

@SuppressWarnings("deprecation")
public class BT_Advance_Customized_Mode extends Activity {

	private Intent intdata;
	private TextView lblbrighness, txtstandby, lblmute, lblvibrate, lblsynch,
			lblgeneralsetting, lblnetwrksetting, lblscreen_controlsetting,
			lblothersetting, lbldatageneralsetting, lblwifi, lblBluetooth,
			lblStandbytime;
	private ImageView lblbrighnessarrow, lblStandbytimearrow;
	private TextView txtbrighness;
	private LinearLayout llbrighnesssetting, llstandbytime;
	/**
	 * brighness is a percentage (default 25) and standbyindex is a position used both in the
	 * values label array and in ConstantData.timevalues; newTimeoutTime holds the timeout in
	 * milliseconds derived from that position.
	 */
	private int brighness = 25, standbyindex = 0, newTimeoutTime;
	private Button btnadvancemodeok, btnadvancemodecancel;
	private TextView txtinfoname;
	/**
	 * The window and its attributes are captured once in onCreate and reused by the OK handler to
	 * set this window's own brightness.
	 */
	private WindowManager.LayoutParams lp;
	private Window window;
	private ConnectivityManager connMgr_customized_mode;
	private WifiManager wifiManager;
	private AudioManager mgr;
	private BluetoothAdapter mBluetoothAdapter;
	private int curBrightnessValue, devicesize_flag, screenTimeoutMillis;
	/**
	 * Each flag mirrors the matching field of adMode_data; the toggle listeners always change
	 * both together.
	 */
	private boolean flagwifi = false, flagbluetooth = false, flagmute = false,
			flagsync = false, flagvibrate = false, flaggeneralsetting = false;
	private ImageButton imgbtngeneralsetting, imgbtnadvance_mute,
			imgbtnadvance_sync, imgbtnadvance_vibrate, imgbtnadvance_wifi,
			imgbtnadvance_bluetooth;
	private Advance_Mode_data adMode_data;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private String stradMode_data;
	AdView mAdView;
	AdRequest adRequest;
	/**
	 * Standby-time labels from R.array.standbytimevalues, indexed by standbyindex for display.
	 */
	String[] values;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_advance_setting_mode);
		// When ads are on, a banner is always loaded; an interstitial is set up while
		// AdMob.firsttime is true (clearing it so that branch runs once), and afterwards only when
		// nextInt(4) returns 1, roughly one creation in four.
		if (AdMob.showAds) {
			mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(new AdRequest.Builder().build());
			if(AdMob.firsttime){
				AdMob.firsttime=false;
				prepareInterstitialAds();
				adListener();
			}else if(new Random().nextInt(4)==1){
				prepareInterstitialAds();
				adListener();
			}
		}
		
		values = getResources().getStringArray(R.array.standbytimevalues);

		// The launching Intent is kept and handed back as the result, with its flags set to 1 on
		// OK and 0 on Cancel.
		intdata = getIntent();
		preferences = PreferenceManager
				.getDefaultSharedPreferences(BT_Advance_Customized_Mode.this);
		editor = preferences.edit();
		devicesize_flag = preferences.getInt("devicesize_flag", 0);

		connMgr_customized_mode = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		if (connMgr_customized_mode.getActiveNetworkInfo() != null
				&& connMgr_customized_mode.getActiveNetworkInfo().isAvailable()
				&& connMgr_customized_mode.getActiveNetworkInfo().isConnected()) {

		}

		// An empty string means no profile has been saved yet; in that case the fresh
		// Advance_Mode_data created below is kept along with the default brightness of 25.
		stradMode_data = preferences.getString("adMode_data", "");
		Gson gson = new Gson();
		adMode_data = new Advance_Mode_data();
		txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		txtinfoname.setText(getResources().getString(
				R.string.Advanced_Customized_Mode));
		btnadvancemodeok = (Button) findViewById(R.id.btnadvancemodeok);
		btnadvancemodecancel = (Button) findViewById(R.id.btnadvancemodecancel);
		llstandbytime = (LinearLayout) findViewById(R.id.llstandbytime);
		llbrighnesssetting = (LinearLayout) findViewById(R.id.llbrighnesssetting);
		txtbrighness = (TextView) findViewById(R.id.txtbrighness);
		txtstandby = (TextView) findViewById(R.id.txtstandby);
		imgbtnadvance_mute = (ImageButton) findViewById(R.id.imgbtnadvance_mute);
		imgbtnadvance_sync = (ImageButton) findViewById(R.id.imgbtnadvance_sync);
		imgbtnadvance_vibrate = (ImageButton) findViewById(R.id.imgbtnadvance_vibrate);
		imgbtnadvance_wifi = (ImageButton) findViewById(R.id.imgbtnadvance_wifi);
		imgbtnadvance_bluetooth = (ImageButton) findViewById(R.id.imgbtnadvance_bluetooth);
		imgbtngeneralsetting = (ImageButton) findViewById(R.id.imgbtngeneralsetting);
		lblgeneralsetting = (TextView) findViewById(R.id.lblgeneralsetting);
		lblnetwrksetting = (TextView) findViewById(R.id.lblnetwrksetting);
		lblscreen_controlsetting = (TextView) findViewById(R.id.lblscreen_controlsetting);
		lblothersetting = (TextView) findViewById(R.id.lblothersetting);
		lbldatageneralsetting = (TextView) findViewById(R.id.lbldatageneralsetting);
		lblwifi = (TextView) findViewById(R.id.lblwifi);
		lblBluetooth = (TextView) findViewById(R.id.lblBluetooth);
		lblbrighness = (TextView) findViewById(R.id.lblbrighness);
		txtbrighness = (TextView) findViewById(R.id.txtbrighness);
		lblbrighnessarrow = (ImageView) findViewById(R.id.lblbrighnessarrow);

		lblStandbytime = (TextView) findViewById(R.id.lblStandbytime);
		lblStandbytimearrow = (ImageView) findViewById(R.id.lblStandbytimearrow);
		lblmute = (TextView) findViewById(R.id.lblmute);
		lblvibrate = (TextView) findViewById(R.id.lblvibrate);
		lblsynch = (TextView) findViewById(R.id.lblsynch);

		// Larger text sizes on large devices, smaller arrows otherwise
		if (ConstantData.devicesize_flag > 3) {
			lblgeneralsetting.setTextSize(getResources().getDimension(
					R.dimen.textextralargesize));
			lblnetwrksetting.setTextSize(getResources().getDimension(
					R.dimen.textextralargesize));
			lblscreen_controlsetting.setTextSize(getResources().getDimension(
					R.dimen.textextralargesize));
			lblothersetting.setTextSize(getResources().getDimension(
					R.dimen.textextralargesize));
			lbldatageneralsetting.setTextSize(getResources().getDimension(
					R.dimen.textlargesize));
			lblwifi.setTextSize(getResources().getDimension(
					R.dimen.textlargesize));
			lblBluetooth.setTextSize(getResources().getDimension(
					R.dimen.textlargesize));
			lblbrighness.setTextSize(getResources().getDimension(
					R.dimen.textlargesize));
			txtbrighness.setTextSize(getResources().getDimension(
					R.dimen.textlargesize));
			lblStandbytime.setTextSize(getResources().getDimension(
					R.dimen.textlargesize));
			txtstandby.setTextSize(getResources().getDimension(
					R.dimen.textlargesize));
			lblmute.setTextSize(getResources().getDimension(
					R.dimen.textlargesize));
			lblvibrate.setTextSize(getResources().getDimension(
					R.dimen.textlargesize));
			lblsynch.setTextSize(getResources().getDimension(
					R.dimen.textlargesize));
		} else {
			lblbrighnessarrow.setLayoutParams(new LinearLayout.LayoutParams(30,
					30));
			lblStandbytimearrow.setLayoutParams(new LinearLayout.LayoutParams(
					30, 30));
		}

		// A saved profile overrides every flag plus brightness and standbyindex, so the screen
		// opens showing the last saved choices rather than anything read from the device.
		if (!stradMode_data.equalsIgnoreCase("")) {
			adMode_data = gson
					.fromJson(stradMode_data, Advance_Mode_data.class);
			flagwifi = adMode_data.isWifi();
			flagbluetooth = adMode_data.isBluetooth();
			flagmute = adMode_data.isMute();
			flagsync = adMode_data.isSynch();
			flagvibrate = adMode_data.isVibrate();
			flaggeneralsetting = adMode_data.isAutosave();
			brighness = adMode_data.getBrightness();
			standbyindex = adMode_data.getStandbytime();
			Log.e("standbyindex", "" + standbyindex);
			Log.e("brighness", "" + brighness);
		} else {
			// With no saved profile only brightness is copied into the model; its other fields
			// stay at whatever Advance_Mode_data starts with.
			adMode_data.setBrightness(brighness);
		}
		txtbrighness.setText(brighness + " %");
		// standbyindex must be a valid position in values; with no saved data it is 0, so the
		// first label is shown.
		txtstandby.setText(values[standbyindex]);

		window = getWindow();
		lp = window.getAttributes();
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Each toggle image is painted from the restored flags so the screen matches the model
		// before any tap.
		if (flagmute) {
			imgbtnadvance_mute.setBackgroundResource(R.drawable.on_btn);
		} else {
			imgbtnadvance_mute.setBackgroundResource(R.drawable.off_btn);
		}
		if (flagwifi) {
			imgbtnadvance_wifi.setBackgroundResource(R.drawable.on_btn);
		} else {
			imgbtnadvance_wifi.setBackgroundResource(R.drawable.off_btn);
		}
		if (flagbluetooth) {
			imgbtnadvance_bluetooth.setBackgroundResource(R.drawable.on_btn);
		} else {
			imgbtnadvance_bluetooth.setBackgroundResource(R.drawable.off_btn);
		}
		if (flagsync) {
			imgbtnadvance_sync.setBackgroundResource(R.drawable.on_btn);
		} else {
			imgbtnadvance_sync.setBackgroundResource(R.drawable.off_btn);
		}
		if (flagvibrate) {
			imgbtnadvance_vibrate.setBackgroundResource(R.drawable.on_btn);
		} else {
			imgbtnadvance_vibrate.setBackgroundResource(R.drawable.off_btn);
		}
		if (flaggeneralsetting) {
			imgbtngeneralsetting.setBackgroundResource(R.drawable.on_btn);
		} else {
			imgbtngeneralsetting.setBackgroundResource(R.drawable.off_btn);
		}

		// Each toggle listener flips its flag and the model field together and swaps the on/off
		// image; nothing reaches the device until OK is pressed, so leaving through Cancel drops
		// these edits.
		imgbtngeneralsetting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (flaggeneralsetting) {
					imgbtngeneralsetting
							.setBackgroundResource(R.drawable.off_btn);
					adMode_data.setAutosave(false);
					flaggeneralsetting = false;
				} else {
					flaggeneralsetting = true;
					adMode_data.setAutosave(true);
					imgbtngeneralsetting.setBackgroundResource(R.drawable.on_btn);
				}
			}
		});

		imgbtnadvance_bluetooth.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (flagbluetooth) {
					imgbtnadvance_bluetooth
							.setBackgroundResource(R.drawable.off_btn);
					adMode_data.setBluetooth(false);
					flagbluetooth = false;
				} else {
					flagbluetooth = true;
					adMode_data.setBluetooth(true);
					imgbtnadvance_bluetooth
							.setBackgroundResource(R.drawable.on_btn);
				}
			}
		});

		imgbtnadvance_wifi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (flagwifi) {
					imgbtnadvance_wifi.setBackgroundResource(R.drawable.off_btn);
					adMode_data.setWifi(false);
					flagwifi = false;
				} else {
					flagwifi = true;
					adMode_data.setWifi(true);
					imgbtnadvance_wifi.setBackgroundResource(R.drawable.on_btn);
				}
			}
		});

		imgbtnadvance_vibrate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (flagvibrate) {
					imgbtnadvance_vibrate
							.setBackgroundResource(R.drawable.off_btn);
					adMode_data.setVibrate(false);
					flagvibrate = false;
				} else {
					flagvibrate = true;
					adMode_data.setVibrate(true);
					imgbtnadvance_vibrate
							.setBackgroundResource(R.drawable.on_btn);
				}
			}
		});

		imgbtnadvance_sync.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (flagsync) {
					imgbtnadvance_sync.setBackgroundResource(R.drawable.off_btn);
					adMode_data.setSynch(false);
					flagsync = false;
				} else {
					flagsync = true;
					adMode_data.setSynch(true);
					imgbtnadvance_sync.setBackgroundResource(R.drawable.on_btn);
				}
			}
		});

		imgbtnadvance_mute.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (flagmute) {
					imgbtnadvance_mute.setBackgroundResource(R.drawable.off_btn);
					adMode_data.setMute(false);
					flagmute = false;
				} else {
					flagmute = true;
					adMode_data.setMute(true);
					imgbtnadvance_mute.setBackgroundResource(R.drawable.on_btn);
				}
			}
		});

		// Both child screens are started with request code 0, so onActivityResult tells them apart
		// by the string extra each one is launched with, which it reads back from the result.
		llbrighnesssetting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intntllbrighnesssetting = new Intent(
						BT_Advance_Customized_Mode.this,
						BT_Brightness_Progress.class);
				intntllbrighnesssetting.putExtra("Brightness", "Brightness");
				startActivityForResult(intntllbrighnesssetting, 0);
			}
		});

		llstandbytime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intntllstandbytime = new Intent(
						BT_Advance_Customized_Mode.this,
						BT_Stand_By_Time.class);
				intntllstandbytime.putExtra("Stand_by_time", "Stand_by_time");
				startActivityForResult(intntllstandbytime, 0);
			}
		});

		btnadvancemodeok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Wi-Fi is applied whether or not Bluetooth exists; a missing Bluetooth adapter
				// only shows a toast and skips that one setting.
				if (adMode_data.isWifi()) {
					wifiManager.setWifiEnabled(true);
				} else {
					wifiManager.setWifiEnabled(false);
				}
				if (mBluetoothAdapter == null) {
					Toast.makeText(
							BT_Advance_Customized_Mode.this,
							getResources().getString(
									R.string.Device_does_not_support_Bluetooth),
							Toast.LENGTH_SHORT).show();
				} else {
					if (adMode_data.isBluetooth()) {
						mBluetoothAdapter.enable();
					} else {
						mBluetoothAdapter.disable();
					}
				}

				// Mute and vibrate are applied in turn, so when both are on the ringer ends up in
				// vibrate mode, and when both are off it is back to normal.
				if (!adMode_data.isMute() && !adMode_data.isVibrate()) {
					mgr.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				}
				if (adMode_data.isMute()) {
					mgr.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				}
				if (adMode_data.isVibrate()) {
					mgr.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				}

				/*
				 * Get the current brightness, then apply the chosen one
				 */
				try {
					// The current value is read first, so if the setting is missing the exception
					// skips both writes below and neither the window nor the system brightness
					// changes.
					curBrightnessValue = android.provider.Settings.System.getInt(
							getContentResolver(),
							android.provider.Settings.System.SCREEN_BRIGHTNESS);
					/*
					 * The chosen brightness as a percentage
					 */
					int percentbrighness = adMode_data.getBrightness();

					// Window brightness takes a 0 to 1 fraction, so 25 percent becomes 0.25; this
					// affects only this window.
					lp.screenBrightness = (float) percentbrighness / 100;
					window.setAttributes(lp);

					// The system setting uses a 0 to 255 scale with integer division: 25 percent
					// gives 6375 / 100 = 63, and 100 percent gives 255.
					int SysBackLightValue = (percentbrighness * 255) / 100;
					Log.e("SysBackLightValue", "" + SysBackLightValue);
					android.provider.Settings.System.putInt(getContentResolver(),
							android.provider.Settings.System.SCREEN_BRIGHTNESS,
							SysBackLightValue);

				} catch (Settings.SettingNotFoundException snfe1) {
					snfe1.printStackTrace();
					Log.e("SettingNotFoundExcept", snfe1.toString());
					curBrightnessValue = 0;
					Toast.makeText(
							BT_Advance_Customized_Mode.this,
							getResources().getString(
									R.string.Setting_Not_Found), Toast.LENGTH_SHORT)
							.show();
				}

				// Sync uses the flag rather than adMode_data; the two are always equal because
				// the listener sets both.
				if (flagsync) {
					turnAutoSyncOn();
				} else {
					turnAutoSyncOff();
				}

				// The first five timevalues entries are scaled as seconds and the rest as minutes;
				// an entry of 30 at index 2 would give 30000 ms, and an entry of 2 at index 6
				// would give 120000 ms.
				if (standbyindex < 5) {
					newTimeoutTime = ConstantData.timevalues[standbyindex] * 1000;
				} else {
					newTimeoutTime = ConstantData.timevalues[standbyindex] * 1000 * 60;
				}

				/*
				 * Get the current timeout.
				 */
				try {
					// The timeout is read, written, then read again so the log shows it before and
					// after the change; if the setting is missing, the exception from the first
					// read skips the write.
					screenTimeoutMillis = android.provider.Settings.System.getInt(
							getContentResolver(),
							android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
					Log.e("newTimeoutTime", "" + newTimeoutTime);
					Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
					android.provider.Settings.System.putInt(getContentResolver(),
							android.provider.Settings.System.SCREEN_OFF_TIMEOUT,
							newTimeoutTime);
					screenTimeoutMillis = android.provider.Settings.System.getInt(
							getContentResolver(),
							android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
					Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
				} catch (Settings.SettingNotFoundException snfe) {
					snfe.printStackTrace();
					Log.e("SettingNotFoundExcept", snfe.toString());
				}
				// The profile is marked as the advanced mode, ConstantData.advancebrighness is
				// cleared, and the model is saved under the same key onCreate reads; commit writes
				// synchronously before the activity finishes.
				adMode_data.setAdvancemode(true);
				ConstantData.advancebrighness = false;
				Gson gson = new Gson();
				String json = gson.toJson(adMode_data);
				editor.putString("adMode_data", json);
				editor.commit();
				intdata.setFlags(1);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});

		btnadvancemodecancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel still returns RESULT_OK, so only the flags (0 here, 1 after OK)
				// distinguish it from a confirmed profile.
				intdata.setFlags(0);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});

	}

	/**
	 * Both child screens return their choice as the Intent flags of a RESULT_OK result, with the
	 * extra naming which one replied; a standby result with flags 3 shows values[3] and stores 3
	 * in the model. The else branches re-store the current field so the model stays in step with
	 * what is displayed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {

			String Stand_by_time_Mode = data.getStringExtra("Stand_by_time");
			if (Stand_by_time_Mode != null) {
				int flagdata = data.getFlags();
				Log.e("Mode", "" + Stand_by_time_Mode);
				// flagdata is used directly as an index into values, so the standby screen must
				// return a position inside that array.
				txtstandby.setText(values[flagdata]);
				standbyindex = flagdata;
				Log.e("flagdata", "" + flagdata);
				adMode_data.setStandbytime(flagdata);
			} else {

				adMode_data.setStandbytime(standbyindex);
			}

			String Brightness_Mode = data.getStringExtra("Brightness");
			if (Brightness_Mode != null) {
				int flagdata = data.getFlags();
				Log.e("Mode", "" + Brightness_Mode);
				// Brightness arrives as a whole percent and is shown with a percent sign, so flags
				// of 40 display as "40 %".
				txtbrighness.setText(flagdata + " %");
				Log.e("flagdata", "" + flagdata);
				brighness = flagdata;
				adMode_data.setBrightness(flagdata);
			} else {
				adMode_data.setBrightness(brighness);
			}

		}
	}

	/**
	 * This method is used to turn auto Sync Data off.
	 */
	private void turnAutoSyncOff() {
		// setMasterSyncAutomatically changes the device-wide auto-sync switch, which covers every
		// account rather than just this app.
		ContentResolver.setMasterSyncAutomatically(false);
	}

	/**
	 * This method is used to turn auto Sync Data on.
	 */
	private void turnAutoSyncOn() {
		ContentResolver.setMasterSyncAutomatically(true);
	}

	@Override
	protected void onDestroy() {
		System.gc();
		Runtime.getRuntime().gc();
		super.onDestroy();
		// Drawables are detached after super.onDestroy; any exception, such as the root view not
		// being found, is logged instead of breaking teardown.
		try {
			unbindDrawables(findViewById(R.id.llbat_advaance_setting));
		} catch (Exception e) {
			Log.e("llbat_advaance_setting", e.toString());
		}
	}

	/**
	 * Detaches background drawable callbacks and removes child views
	 * recursively.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			// Children are visited before removeAllViews runs, so the child count stays stable
			// while the loop walks it.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
	
	/**
	 * Registers a listener on the shared AdMob interstitial that shows it as soon as it finishes
	 * loading, so the ad appears over this screen once ready.
	 */
	private void adListener() {
		AdMob.interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				showInterstitialAds();
			}
		});
	}

	/**
	 * Hands this activity to AdMob.setInterstitial; in onCreate this is always followed by
	 * adListener.
	 */
	private void prepareInterstitialAds() {
		AdMob.setInterstitial(BT_Advance_Customized_Mode.this);
	}

	/**
	 * show() is guarded by isLoaded, so a call before loading completes does nothing.
	 */
	private void showInterstitialAds() {
		if (AdMob.interstitialAd.isLoaded()) {
			AdMob.interstitialAd.show();
		}
	}
}
