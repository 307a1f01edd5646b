/*
 * Lists three power modes and ticks the one saved under preference "mode": 1 is super power
 * saving, 2 is sleep and 3 is advanced customized. Each row opens that mode's screen for a result,
 * using request code 0 and a "Mode" string extra. onActivityResult reads back that string and the
 * returned intent's flags. A flag of 1 moves the tick, saves the mode number and sets "modeflag".
 * When AdMob.showAds is on, a banner loads. An interstitial is prepared on the first creation in
 * the process, and after that with a one in four chance. onDestroy detaches drawable callbacks and
 * empties the view tree.
 */
package com.calvetec.saver.bluecircleapps.mlomb1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvetec.saver.bluecircleapps.mlomb1.data.ConstantData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class BT_Mode_Setting_List extends Activity{

    private ConnectivityManager connMgr_mode_list;
    private TextView            txtinfoname;
    private LinearLayout        llSuper_Power_Saving_Mode;
    private LinearLayout        llSleep_Mode;
    private LinearLayout        llAdvanced_Customized_Mode;
    private TextView            txtsavingmode;
    private TextView            txtsavingmodedata;
    private TextView            txtsleepmode;
    private TextView            txtsleepmodedata;
    private TextView            txtcustomizedmodedata;
    private TextView            txtcustomizedmode;
    private ImageView           imgbtnback;
    private ImageView           imgpowersave;
    private ImageView           imgadvance;
    private ImageView           imgsleepmode;
    private SharedPreferences   preferences;
    private SharedPreferences.Editor editor;



    private static final String LOG_TAG = "InterstitialSample";
    private InterstitialAd      interstitialAd;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btry_mode_list);

        if (AdMob.showAds) {

            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // AdMob.firsttime is static and is cleared here, so every later creation takes the
            // random branch instead.
            if (AdMob.firsttime) {

                AdMob.firsttime = false;

                prepareInterstitialAds();
                adListener();

            } else {

                // nextInt(4) returns 0 to 3 and only 1 triggers an ad, so later visits get one
                // with a one in four chance.
                int i = new Random().nextInt(4);

                if (i == 1) {

                    prepareInterstitialAds();
                    adListener();

                }
            }
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();

        txtinfoname = (TextView) findViewById(R.id.txtinfoname);
        txtinfoname.setText(getString(R.string.menu_settings));

        llSuper_Power_Saving_Mode = (LinearLayout) findViewById(R.id.llSuper_Power_Saving_Mode);
        llSleep_Mode = (LinearLayout) findViewById(R.id.llSleep_Mode);
        llAdvanced_Customized_Mode = (LinearLayout) findViewById(R.id.llAdvanced_Customized_Mode);
        imgpowersave = (ImageView) findViewById(R.id.imgpowersave);
        imgadvance = (ImageView) findViewById(R.id.imgadvance);
        imgsleepmode = (ImageView) findViewById(R.id.imgsleepmode);

        txtsavingmode = (TextView) findViewById(R.id.txtsavingmode);
        txtsavingmodedata = (TextView) findViewById(R.id.txtsavingmodedata);
        txtsleepmode = (TextView) findViewById(R.id.txtsleepmode);
        txtsleepmodedata = (TextView) findViewById(R.id.txtsleepmodedata);
        txtcustomizedmodedata = (TextView) findViewById(R.id.txtcustomizedmodedata);
        txtcustomizedmode = (TextView) findViewById(R.id.txtcustomizedmode);

        txtsavingmode.setTypeface(null, Typeface.BOLD);
        txtsleepmode.setTypeface(null, Typeface.BOLD);
        txtcustomizedmode.setTypeface(null, Typeface.BOLD);

        connMgr_mode_list = (ConnectivityManager)

                getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null with no network, so the null test must come before the
        // other two calls.
        if (connMgr_mode_list.getActiveNetworkInfo() != null
                && connMgr_mode_list.getActiveNetworkInfo().isAvailable()
                && connMgr_mode_list.getActiveNetworkInfo().isConnected()) {

            Log.e("Constant_Data.infoco","" + ConstantData.infocounter);

            // Both branches increment the shared counter, so it grows by one on every creation
            // that finds a connection, whatever its value.
            if (ConstantData.infocounter == 1) {

                ConstantData.infocounter++;

            } else {

                ConstantData.infocounter++;

            }


        }

        imgbtnback = (ImageView) findViewById(R.id.imgsettingicon);
        imgbtnback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                BT_Mode_Setting_List.this.finish();

            }
        });


        // Screens whose stored size flag is above 3 get the larger title and description sizes;
        // others keep the layout sizes.
        if (ConstantData.devicesize_flag > 3) {

            txtsavingmode.setTextSize(getResources().getDimension(R.dimen.textextralargesize));
            txtsleepmode.setTextSize(getResources().getDimension(R.dimen.textextralargesize));
            txtcustomizedmode.setTextSize(getResources().getDimension(R.dimen.textextralargesize));
            txtsavingmodedata.setTextSize(getResources().getDimension(R.dimen.textlargesize));
            txtsleepmodedata.setTextSize(getResources().getDimension(R.dimen.textlargesize));
            txtcustomizedmodedata.setTextSize(getResources().getDimension(R.dimen.textlargesize));

        }

        // Defaults to 1, so super power saving is ticked before any mode is chosen; values other
        // than 1 to 3 leave the layout's own images.
        int modeprefdata = preferences.getInt("mode", 1);

        if (modeprefdata == 1) {
            imgpowersave.setBackgroundResource(R.drawable.tick_on);
            imgadvance.setBackgroundResource(R.drawable.tick_off);
            imgsleepmode.setBackgroundResource(R.drawable.tick_off);

        }
        if (modeprefdata == 2) {
            imgpowersave.setBackgroundResource(R.drawable.tick_off);
            imgadvance.setBackgroundResource(R.drawable.tick_off);
            imgsleepmode.setBackgroundResource(R.drawable.tick_on);

        }
        if (modeprefdata == 3) {
            imgpowersave.setBackgroundResource(R.drawable.tick_off);
            imgadvance.setBackgroundResource(R.drawable.tick_on);
            imgsleepmode.setBackgroundResource(R.drawable.tick_off);
        }

        this.llSuper_Power_Saving_Mode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Every row uses request code 0, so the "Mode" extra is how onActivityResult tells
                // which screen replied.
                Intent intntpowersaving = new Intent(BT_Mode_Setting_List.this,
                        BT_Super_Power_Saving_Mode.class);
                intntpowersaving.putExtra("Mode", "Super_Power_Saving_Mode");
                startActivityForResult(intntpowersaving, 0);
            }
        });

        this.llSleep_Mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intntsleepmode = new Intent(BT_Mode_Setting_List.this,
                        BT_Sleep_Mode.class);

                intntsleepmode.putExtra("Mode", "Sleep_Mode");
                startActivityForResult(intntsleepmode, 0);
            }
        });

        this.llAdvanced_Customized_Mode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intntBT_Advance_Customized_Mode = new Intent(
                        BT_Mode_Setting_List.this,
                        BT_Advance_Customized_Mode.class);

                intntBT_Advance_Customized_Mode.putExtra("Mode", "Advance_Customized_Mode");
                startActivityForResult(intntBT_Advance_Customized_Mode, 0);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // BT_Sleep_Mode returns RESULT_OK for both OK (flag 1) and cancel (flag 0), so the flag
        // test below is what separates them.
        if (resultCode == RESULT_OK) {

            // Mode is present because the child returns the same intent it was started with, which
            // already carries this extra.
            String Mode = data.getStringExtra("Mode");

            Log.e("Mode", "" + Mode);

            int flag = data.getFlags();
            Log.e("flag", "" + flag);

            if (Mode.equalsIgnoreCase("Super_Power_Saving_Mode") && flag == 1) {

                imgpowersave.setBackgroundResource(R.drawable.tick_on);
                imgadvance.setBackgroundResource(R.drawable.tick_off);
                imgsleepmode.setBackgroundResource(R.drawable.tick_off);

                editor.putInt("mode", 1);
                editor.putBoolean("modeflag", true);
                editor.commit();
            }

            if (Mode.equalsIgnoreCase("Sleep_Mode") && flag == 1) {

                imgsleepmode.setBackgroundResource(R.drawable.tick_on);
                imgpowersave.setBackgroundResource(R.drawable.tick_off);
                imgadvance.setBackgroundResource(R.drawable.tick_off);

                editor.putInt("mode", 2);
                editor.putBoolean("modeflag", true);
                editor.commit();
            }

            if (Mode.equalsIgnoreCase("Advance_Customized_Mode") && flag == 1) {

                imgadvance.setBackgroundResource(R.drawable.tick_on);
                imgpowersave.setBackgroundResource(R.drawable.tick_off);
                imgsleepmode.setBackgroundResource(R.drawable.tick_off);

                editor.putInt("mode", 3);
                editor.putBoolean("modeflag", true);
                editor.commit();

            }
        }
    }

    /**
     * Garbage collection is requested before super.onDestroy. The view teardown runs after it,
     * inside a try, so a failure during the walk is only logged.
     */
    @Override
    protected void onDestroy() {

        System.gc();
        Runtime.getRuntime().gc();

        super.onDestroy();

        try
        {
            unbindDrawables(findViewById(R.id.ll_bat_mode_list));
        }
        catch(Exception e )
        {
            Log.e("ll_bat_mode_list scren", e.toString());
        }

    }

    /**
     * Walks the tree depth first, clearing each background's callback, and visits every child
     * before its parent group removes them.
     */
    private void unbindDrawables(View view)
    {
        if (view.getBackground() != null)
        {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                unbindDrawables( ((ViewGroup) view).getChildAt(i) );
            }
            ((ViewGroup) view).removeAllViews();
        }
    }



    /**
     * Shows the interstitial as soon as it loads; it is set on the shared AdMob.interstitialAd
     * right after prepareInterstitialAds runs in onCreate.
     */
    private void adListener() {

        AdMob.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitialAds();
            }
        });
    }

    private void prepareInterstitialAds() {
        AdMob.setInterstitial(this);

    }

    private void showInterstitialAds() {
        // show is reached only once the ad reports loaded; an unloaded ad is left alone.
        if (AdMob.interstitialAd.isLoaded()) {

            AdMob.interstitialAd.show();
        }
    }


}
