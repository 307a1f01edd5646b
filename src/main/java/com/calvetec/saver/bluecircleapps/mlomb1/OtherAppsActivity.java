/*
 * Shows a page of links for sharing this app, rating it, or opening store searches for publishers,
 * with optional banner and interstitial ads. When AdMob.showAds is set, onCreate loads the banner
 * and prepares an interstitial, which its listener shows as soon as it loads. One click handler
 * routes each button to a helper that launches another app through an intent. Market links are
 * retried as web links when startActivity throws.
 */
package com.calvetec.saver.bluecircleapps.mlomb1;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class OtherAppsActivity extends Activity implements View.OnClickListener {
	ImageButton btnshare, btnrate, btngames;
	Button btnapsstudios, btnbluecircleapps, btngreenpointapps;
	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_otherapps);
		// ad start
		if (AdMob.showAds) {
			mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(new AdRequest.Builder().build());

			// firsttime is a shared static flag, so only the first opening gets a guaranteed
			// interstitial. Later openings draw nextInt(5), a value from 0 to 4, and go on only on
			// 1, a one-in-five chance.
			if (AdMob.firsttime) {
				AdMob.firsttime = false;
				prepareInterstitialAds();
				// The listener is attached after setInterstitial, so it goes on whatever
				// interstitial AdMob holds at that point.
				adListener();
			} else {
				if (new Random().nextInt(5) == 1) {
					prepareInterstitialAds();
					adListener();
				}
			}
		}
		// ad end
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		btnshare = (ImageButton) findViewById(R.id.sharebtn);
		btnshare.setOnClickListener(this);
		btnrate = (ImageButton) findViewById(R.id.ratebtn);
		btnrate.setOnClickListener(this);
		btnapsstudios = (Button) findViewById(R.id.btnapsstudios);
		btnapsstudios.setOnClickListener(this);
		btnbluecircleapps = (Button) findViewById(R.id.btnbluecircleapps);
		btnbluecircleapps.setOnClickListener(this);
		btngreenpointapps = (Button) findViewById(R.id.btngreenpointapps);
		btngreenpointapps.setOnClickListener(this);
		btngames = (ImageButton) findViewById(R.id.gamesbtn);
		btngames.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity, so a click runs the helper of the one button it hit.
		if (v == btnshare)
			shareapp();
		if (v == btnrate)
			rateapp("market://details?id=" + getPackageName());
		if (v == btnapsstudios)
			allappsorgameslink("market://search?q=pub:SamplePublisherA");
		if (v == btnbluecircleapps)
			allappsorgameslink("market://search?q=pub:SamplePublisherB");
		if (v == btngreenpointapps)
			allappsorgameslink("market://search?q=pub:SamplePublisherC");
		if (v == btngames)
			allappsorgameslink("market://search?q=pub:SamplePublisherD");
	}

	// share
	private void shareapp() {
		// For example, the sent text is the quoted app name, then " - ", then the store address
		// ending in this package name.
		String textToShared = "'" + getString(R.string.app_name)
				+ "' - https://play.google.com/store/apps/details?id="
				+ getPackageName();
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent
				.putExtra(android.content.Intent.EXTRA_TEXT, textToShared);
		// The chooser lets the user pick the receiving app and is titled with the app name.
		startActivity(Intent.createChooser(sharingIntent, getResources()
				.getString(R.string.app_name)));
	}

	// rate
	private void rateapp(String url) {
		// A market URI throws when no installed app handles it. The catch then opens the web page
		// for the same package.
		try {
			Uri uriUrl = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
			startActivity(intent);
		} catch (Exception e) {
			String newurl = "http://market.android.com/details?id="
					+ getPackageName();
			Uri uriUrl = Uri.parse(newurl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
			startActivity(intent);
		}
	}

	// other links
	private void allappsorgameslink(String url) {
		// As for rate, a market: link that no store answers is tried again as a web link.
		try {
			Uri uriUrl = Uri.parse(url);
			Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
			startActivity(launchBrowser);
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(url.replace("market://", "http://market.android.com/"))));
		}
	}

	// interstitial ads
	private void adListener() {
		AdMob.interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The ad is shown the moment loading finishes.
				showInterstitialAds();
			}
		});
	}

	private void prepareInterstitialAds() {
		AdMob.setInterstitial(this);
	}

	private void showInterstitialAds() {
		// The isLoaded check keeps show() from running before the ad is ready.
		if (AdMob.interstitialAd.isLoaded()) {
			AdMob.interstitialAd.show();
		}
	}

}
