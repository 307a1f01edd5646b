/*
 * Hands every received broadcast, whatever its action, to ConstantData.connectToBatteryService
 * with the receiving context.
 */
package com.calvetec.saver.bluecircleapps.mlomb1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvetec.saver.bluecircleapps.mlomb1.data.ConstantData;

public class BatteryReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConstantData.connectToBatteryService(context);
	}

}
