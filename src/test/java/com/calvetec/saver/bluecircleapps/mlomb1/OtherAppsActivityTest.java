/*
 * Robolectric tests of the other-apps screen, which is reached by clicking the main screen's about
 * button and starting the intent that click fires. Each test clicks a button and inspects the
 * intent it started: share wraps a send intent in a chooser, while rate and publisher buttons
 * start view intents with market URIs. The second test expects http market links once only those
 * resolve.
 */
package com.calvetec.saver.bluecircleapps.mlomb1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The other apps screen, opened from the main screen's about button. */
@RunWith(RobolectricTestRunner.class)
public class OtherAppsActivityTest {

    private static final String PACKAGE = "com.calvetec.saver.bluecircleapps.mlomb1";
    private OtherAppsActivity screen;

    @Before
    public void openFromMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imgbtnaboutus).performClick();
        // Building the screen from the intent the about button actually started gives it the same
        // launch intent the main screen produces.
        Intent started = shadowOf(main).getNextStartedActivity();
        screen = Robolectric.buildActivity(OtherAppsActivity.class, started).setup().get();
    }

    /**
     * Each call consumes one started intent from the shadow's queue, so clicks and checks must
     * stay paired in order.
     */
    private Intent click(int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void shareRateAndPublisherButtonsOpenTheirLinks() {
        Intent chooser = click(R.id.sharebtn);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("'Battery Saver' - https://play.google.com/store/apps/details?id=" + PACKAGE,
                send.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals("market://details?id=" + PACKAGE, click(R.id.ratebtn).getDataString());

        // The two arrays are parallel: button i must open the publisher search ending in links[i],
        // so btnapsstudios expects SamplePublisherA.
        int[] publishers = {R.id.btnapsstudios, R.id.btnbluecircleapps, R.id.btngreenpointapps,
                R.id.gamesbtn};
        String[] links = {"A", "B", "C", "D"};
        for (int i = 0; i < publishers.length; i++) {
            Intent view = click(publishers[i]);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("market://search?q=pub:SamplePublisher" + links[i], view.getDataString());
        }
    }

    @Test
    public void rateAndPublisherLinksFallBackToTheWebWithoutAStore() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only these two http URLs get a browser handler, so only they can resolve.
        for (String link : new String[] {"details?id=" + PACKAGE, "search?q=pub:SamplePublisherA"}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/" + link)), browser);
        }
        // With checking on, starting an unresolved intent throws, so the market: URIs fail and the
        // screen must open the http links instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Intent opened = click(R.id.ratebtn);
        assertTrue(opened.getDataString().startsWith("http://market.android.com/details?id="));
        assertEquals("http://market.android.com/search?q=pub:SamplePublisherA",
                click(R.id.btnapsstudios).getDataString());
    }
}
