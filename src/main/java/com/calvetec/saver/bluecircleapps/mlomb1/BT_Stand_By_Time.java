package com.calvetec.saver.bluecircleapps.mlomb1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the stand-by times of R.array.standbytimevalues for the advanced mode. A choice returns
 * the intent this screen was started with, its flags set to the chosen index, with RESULT_OK.
 * Back leaves without a result.
 */
public class BT_Stand_By_Time extends Activity {

    private Intent intstandbytime;
    private ListView lststandbytime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btry_stand_by_time);

        intstandbytime = getIntent();

        lststandbytime = (ListView) findViewById(R.id.lststandbytime);
        lststandbytime.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.standbytimevalues)));

        lststandbytime.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index goes back in the Intent flags, as the brightness screen returns its
                // percentage.
                intstandbytime.setFlags(position);
                setResult(RESULT_OK, intstandbytime);
                finish();
            }
        });
    }
}
