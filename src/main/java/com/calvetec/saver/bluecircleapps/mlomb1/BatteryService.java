/*
 * Turns battery broadcasts into one ongoing notification. onCreate gets the notification manager
 * and registers a receiver. Each broadcast becomes a percentage that showNotification posts, and
 * onDestroy unregisters the receiver and cancels the notification.
 */
package com.calvetec.saver.bluecircleapps.mlomb1;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

/**
 * Shows the battery level in a notification under MainActivity.APP_ID while it runs, updated from
 * each battery broadcast. ConstantData.connectToBatteryService starts and stops it with the
 * notification preference. Stopping it removes the notification.
 */
public class BatteryService extends Service {

    private NotificationManager mManager;
    private BroadcastReceiver batteryLevelReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // ACTION_BATTERY_CHANGED is sticky, so the current level arrives right after registering.
        batteryLevelReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Integer percentage of level over scale: level 45 of scale 100 gives 45, level 90
                // of scale 200 also gives 45, and any fraction is dropped.
                showNotification(level * 100 / scale);
            }
        };
        registerReceiver(batteryLevelReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private void showNotification(int percent) {
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), 0);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(percent + "%")
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
        // The fixed id makes each call replace the earlier notification, and onDestroy cancels by
        // the same id.
        mManager.notify(MainActivity.APP_ID, notification);
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps any later broadcast from posting the notification again after
        // it is cancelled.
        unregisterReceiver(batteryLevelReceiver);
        mManager.cancel(MainActivity.APP_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service runs only when started.
        return null;
    }
}
