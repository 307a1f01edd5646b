/*
 * Applies sleep mode when OK is pressed and returns the starting intent with flag 1; cancel
 * returns it with flag 0, both under RESULT_OK. OK silences the ringer and sets window and system
 * brightness to about 10%. If the stored devicesize_flag is below 3, it turns mobile data off
 * through ConstantData. Below API 17 it switches airplane mode on if it is off. It then disables
 * Wi-Fi and Bluetooth and sets the screen-off timeout to 15 seconds. The brightness, data,
 * airplane, Bluetooth and timeout steps catch their own exceptions, so later steps still run if
 * one of them fails.
 */
package com.calvetec.saver.bluecircleapps.mlomb1;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.calvetec.saver.bluecircleapps.mlomb1.data.ConstantData;

public class BT_Sleep_Mode extends Activity {

    private int curBrightnessValue;
    private Intent intdata;
    private Button btnsleepmodeok ;
    private Button btnsleepmodecancel ;


    private AudioManager mgr ;
    private WindowManager.LayoutParams lp;
    private Window window ;

    protected BluetoothAdapter mBluetoothAdapter;
    protected WifiManager wifiManager ;

    private boolean flightmode_enable ;

    //***********<  getPref >***********************************************
    private SharedPreferences preferences ;
    private SharedPreferences.Editor editor ;
    private int  devicesize_flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btry_sleep_mode);

        this.intdata = getIntent();

        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);

        this.editor = preferences.edit();
        // Read from preferences, with 0 when absent, rather than from ConstantData; it only
        // decides whether the mobile data step runs.
        this.devicesize_flag = preferences.getInt("devicesize_flag", 0);

        this.btnsleepmodeok = (Button) findViewById(R.id.btnsleepmodeok);
        this.btnsleepmodecancel = (Button) findViewById(R.id.btnsleepmodecancel);

        this.mgr = (AudioManager) BT_Sleep_Mode.this .getSystemService(AUDIO_SERVICE);

        this.window = BT_Sleep_Mode.this.getWindow();
        this.lp = this.window.getAttributes();



        btnsleepmodeok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // set audio profile to silent
                mgr.setRingerMode(AudioManager.RINGER_MODE_SILENT);

                //~~~~~~~~~~~ < Get Brightness data >~~~~~~~~~~~~~~~~~~~~~~~~

                try {
                    // Throws SettingNotFoundException when no system value exists; the catch then
                    // skips both brightness writes below and only shows a toast.
                    curBrightnessValue = android.provider.Settings.System.getInt(
                            getContentResolver(),
                            android.provider.Settings.System.SCREEN_BRIGHTNESS);

                    //////////< Set Brightness data >

                    float     brighnessvalue = 0.1f ;

                    // Window brightness is on a 0 to 1 scale and affects only this window straight
                    // away.
                    lp.screenBrightness = brighnessvalue;
                    window.setAttributes(lp);


                    //////////< Set Brightness data into SYstem >

                    int SysBackLightValue = (int) (brighnessvalue * 255);

                    // 0.1f * 255 is 25.5, and the int cast truncates it to 25.
                    Log.e("SysBackLightValue", "" + SysBackLightValue);

                    // The system value is what remains after this activity finishes.
                    Settings.System.putInt(getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);

                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();

                    Log.e("SettingNotFoundExcept", e.toString());
                    curBrightnessValue = 0;
                    Toast.makeText(BT_Sleep_Mode.this,
                            BT_Sleep_Mode.this.getResources().getString(R.string.Setting_Not_Found),
                            Toast.LENGTH_SHORT).show();
                }



                // ~~~~~~~~~~~~~~~~~~< Turn off mobile data >~~~~~~~~~~~~~~~~~~~~~~~~~~~~

                if( devicesize_flag < 3 ){

                    // Mobile data is handled only on this branch; both branches then run the same
                    // airplane mode step.
                    try{


                        // Data is switched off only when ConstantData reports it on, so a phone
                        // with data already off is left untouched.
                        if (ConstantData.mobiledata_enable_disable(BT_Sleep_Mode.this) ){

                            ConstantData.turnOnDataConnection(false, BT_Sleep_Mode.this);

                        }

                    } catch (Exception e) {

                        Log.e("mobiledata", e.toString());
                    }

                    // The airplane setting is written through Settings.System only below API 17
                    // (JELLY_BEAN_MR1); from 17 on this step is skipped.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {

                        try {

                            flightmode_enable = Settings.System.getInt(
                                    getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;

                            Log.e("flightmode_enable", ""+ flightmode_enable);

                            if (!flightmode_enable) {

                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {

                                    // flightmode_enable is false here, so the ternary writes 1 and
                                    // the broadcast's "state" is true.
                                    Settings.System.putInt(
                                            getContentResolver(),
                                            Settings.System.AIRPLANE_MODE_ON, ((flightmode_enable ? 0 : 1)));

                                    Intent intent = new Intent(

                                            Intent.ACTION_AIRPLANE_MODE_CHANGED);

                                    intent.putExtra("state", !flightmode_enable);

                                    sendBroadcast(intent);
                                }

                            }

                        }catch (Exception e){

                            Log.e("flightmode_enable", e.toString());
                        }

                    }


                } else{

                    // Same airplane mode step as the branch above, for devices whose stored size
                    // flag is 3 or more.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {

                        try {

                            flightmode_enable = Settings.System.getInt(

                                    getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;

                            Log.e("flightmode_enable", "" + flightmode_enable);

                            if (!flightmode_enable) {

                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {

                                    Settings.System.putInt(

                                            getContentResolver(),
                                            Settings.System.AIRPLANE_MODE_ON, ((flightmode_enable ? 0 : 1)));

                                    Intent intent = new Intent(
                                            Intent.ACTION_AIRPLANE_MODE_CHANGED);

                                    intent.putExtra("state", !flightmode_enable);

                                    sendBroadcast(intent);
                                }

                            }

                        } catch (Exception e) {

                            Log.e("flightmode_enable", e.toString());
                        }
                    }

                }
                // ~~~~~~~~~~~~~~~~~~< Turn off wifi >~~~~~~~~~~~~~~~~~~~~~~~~~~~~

                wifiManager = (WifiManager) BT_Sleep_Mode.this.getSystemService(Context.WIFI_SERVICE);
                // Wi-Fi is disabled only when it is on; this step has no try around it.
                if (wifiManager.isWifiEnabled()){

                    wifiManager.setWifiEnabled(false);

                }

                // ~~~~~~~~~~~~~< Turn off bluetooth >~~~~~~~~~~~~~~~~~~~~~~~~~~~~

                try {

                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    if (mBluetoothAdapter != null) {

                        // Only an adapter that is fully on gets disabled; turning-on, turning-off
                        // and off states are left as they are, and errors are dropped silently.
                        if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {

                            mBluetoothAdapter.disable();

                        } else if (mBluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF) {

                            mBluetoothAdapter.getState();

                        }

                    }
                } catch (Exception err) {


                }

                //////////////////////////////////////////////////////

                int newTimeoutTime = 15000;
                // Read before and after the write only so both values can be logged.
                int screenTimeoutMillis = 0;

                try{

                    screenTimeoutMillis = Settings.System.getInt(

                            getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);

                    Log.e("newTimeoutTime", "" + newTimeoutTime);

                    Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);

                    // 15000 ms is 15 seconds.
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);

                    screenTimeoutMillis = Settings.System.getInt(

                            getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);

                    Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);

                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();

                    Log.e("SettingNotFoundExcept", e.toString());
                }


                ////////////////////////////////////////////////

                intdata.setFlags(1);
                // A flag of 1 makes BT_Mode_Setting_List tick sleep mode and save mode 2.
                setResult(RESULT_OK, intdata);
                finish();
            }
        });

        btnsleepmodecancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


            // Flag 0 with RESULT_OK makes BT_Mode_Setting_List leave the ticks and the saved mode
            // unchanged.
            intdata.setFlags(0);
            setResult(RESULT_OK, intdata);
            finish();
            }
        });

    }
}
