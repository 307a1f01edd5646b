/*
 * Checks that MainActivity starts BatteryService and that the service's notification text follows
 * battery broadcasts and disappears on destroy. Also checks that turning the notification
 * preference off makes MainActivity stop the service instead, and that a boot broadcast starts it.
 * Robolectric only records started and stopped services, so each test reads the recorded intents.
 * Where the service must run, the test builds it from the recorded intent.
 */
package com.calvetec.saver.bluecircleapps.mlomb1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The battery notification service and its start at boot. */
@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void battery(int level) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Idling the main looper runs the registered receivers before the caller asserts on the
        // notification.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String notificationText() {
        Notification shown = shadowOf(notifications).getNotification(MainActivity.APP_ID);
        // Null when nothing is posted under APP_ID, which the assertion after destroy relies on.
        return shown == null ? null : shadowOf(shown).getContentText().toString();
    }

    @Test
    public void serviceStartedByTheAppShowsTheBatteryLevel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(BatteryService.class.getName(), start.getComponent().getClassName());
        ServiceController<BatteryService> service =
                Robolectric.buildService(BatteryService.class, start).create().startCommand(0, 1);

        battery(45);
        // With scale 100 the shown percentage equals the level, and the second broadcast updates
        // the same notification.
        assertEquals("45%", notificationText());
        battery(80);
        assertEquals("80%", notificationText());

        service.destroy();
        assertNull(notificationText());
    }

    @Test
    public void notificationPreferenceOffStopsTheService() {
        // Committed before the activity is built, so MainActivity sees the preference off during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_key_notification), false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getNextStartedService());
        Intent stop = shadowOf(app).getNextStoppedService();
        assertEquals(BatteryService.class.getName(), stop.getComponent().getClassName());
    }

    @Test
    public void bootCompletedStartsTheService() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Exactly one receiver must answer the boot broadcast, so a second registration would also
        // fail this count.
        assertEquals(1, shadowOf(app).getReceiversForIntent(boot).size());
        app.sendBroadcast(boot);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BatteryService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
