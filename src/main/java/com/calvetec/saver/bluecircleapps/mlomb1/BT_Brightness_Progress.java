/*
 * Lets the user pick a screen brightness percentage on a slider that runs from 0 to 255, and shows
 * that percentage beside it. The starting value comes from default preferences. If the static
 * ConstantData.advancebrighness is set, it is the int "brightness". Otherwise it is the brightness
 * inside the "adMode_data" JSON. With no JSON stored, the field defaults stay. While dragging,
 * seekbarvalue keeps the raw slider position and percentagevalue the shown percent. On release the
 * percent is returned in the launching intent's flags. A back press saves it and sets the static
 * flag.
 */
package com.calvetec.saver.bluecircleapps.mlomb1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvetec.saver.bluecircleapps.mlomb1.data.Advance_Mode_data;
import com.calvetec.saver.bluecircleapps.mlomb1.data.ConstantData;
import com.google.gson.Gson;

public class BT_Brightness_Progress extends Activity {

    /**
     * Default slider position used when no JSON is stored; 63 of 255 is shown as 24%.
     */
    private   int    seekbarvalue = 63;
    /**
     * Percentage shown before preferences are read; with no stored JSON it also feeds
     * percentagevalue.
     */
    private   int    intbrighness = 25;

    private  String   stradMode_data;
    private  SharedPreferences           preferences;
    private  SharedPreferences.Editor    editor;
    private  Advance_Mode_data adMode_data;

    private     float      brighnessvalue;
    /**
     * The intent that started this activity, later reused as the result intent.
     */
    private     Intent     intbrightness;
    private     int        percentagevalue;
    private     SeekBar    brighnesscontroll;
    private     TextView   txtbrighnesscontroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btry_brightness_progress);
        // Get data from intent
        intbrightness    = getIntent();

        brighnesscontroll = (SeekBar) findViewById(R.id.brighnesscontroll);
        txtbrighnesscontroll = (TextView) findViewById(R.id.txtbrighnesscontroll);

        txtbrighnesscontroll.setText(intbrighness + " " + "%");

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.editor = this.preferences.edit();

        //***************READ DATA FORM PREFERENCE**********

        this.stradMode_data = this.preferences.getString("adMode_data", "");
        Gson gson = new Gson();


        // An empty string means nothing was saved, so the defaults are kept and adMode_data stays
        // null.
        if( ! this.stradMode_data.equalsIgnoreCase("")){

            this.adMode_data = gson.fromJson(this.stradMode_data, Advance_Mode_data.class) ;

            // use the brightness saved on back press once it has been set
            if( ConstantData.advancebrighness ){

                intbrighness = preferences.getInt("brightness", 0);
                txtbrighnesscontroll.setText(intbrighness + " " + "%");
                // Percent to slider position with integer division, e.g. 40% gives 40*255/100 =
                // 102.
                seekbarvalue = (intbrighness *255) / 100;

            }else{

                intbrighness = this.adMode_data.getBrightness();
                txtbrighnesscontroll.setText(intbrighness + " " + "%");
                seekbarvalue = (intbrighness * 255) / 100;

            }
        }

           brighnesscontroll.setProgress(seekbarvalue);
           percentagevalue = intbrighness;

           brighnesscontroll.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


               @Override
               public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                   seekbarvalue = progress;
                   // Values at or below 10 are shown as if 10 higher: progress 0 shows 10*100/255
                   // = 3%, and progress 10 shows 20*100/255 = 7%. seekbarvalue keeps the raw
                   // value.
                   if(progress <=10)
                       progress = progress + 10;

                   percentagevalue = ((progress * 100) / 255);
                   txtbrighnesscontroll.setText(percentagevalue + " " + "%");
               }

               @Override
               public void onStopTrackingTouch(SeekBar seekBar) {
                   // On release, positions at or below 10 are clamped to 10 on both the field and
                   // the slider, so the result is never below 10*100/255 = 3%.
                   if(seekbarvalue <=10 )
                   {
                       seekbarvalue = 10;
                       seekBar.setProgress(seekbarvalue);
                   }

                   // Used only by the log line below.
                   brighnessvalue = seekbarvalue / 100.0f;
                   Log.e("brighnessvalue", ""+ brighnessvalue );


                   percentagevalue = ((seekbarvalue * 100) / 255);
                   txtbrighnesscontroll.setText(percentagevalue + " " + "%");

                   // The percentage travels in the intent's flags field; setResult only records
                   // it, and the activity stays open until back is pressed.
                   intbrightness.setFlags(percentagevalue);
                   setResult(RESULT_OK, intbrightness);

               }

               @Override
               public void onStartTrackingTouch(SeekBar seekBar) {

                   // Refreshes the label from the stored position, undoing any +10 display offset
                   // left by onProgressChanged.
                   percentagevalue = ((seekbarvalue * 100) / 255);

                   txtbrighnesscontroll.setText(percentagevalue + " " + "%");
               }
           });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Marks that a brightness has been saved, so the next onCreate reads "brightness" instead
        // of the stored JSON. The value stored is whatever percentagevalue last held from the
        // slider callbacks, or the percentage shown at start when the slider was not touched.
        ConstantData.advancebrighness= true;

        // Get value from progress
        this.editor.putInt("brightness", percentagevalue);
        this.editor.commit();
    }
}
