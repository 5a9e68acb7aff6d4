/*
 * Singleton holding two interstitial ads on one ad unit, both loaded at creation. showAd shows the
 * first one loaded, preferring firstAd, and InterstitialAdListener reloads an ad after it closes.
 */
package mivevan;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {
	private static InterstitialAdManager instance;
	private static final String adUnitId = AdConfig.interstitialAdUnitId;

	InterstitialAd firstAd;
	InterstitialAd secondAd;

	private InterstitialAdManager(Activity activity,String adUnitId) {
		init(activity, adUnitId);
	}
	private AdListener createAdListener(){
		return new InterstitialAdListener(this);
	}

	public static InterstitialAdManager getInstance(Activity activity){
		if(instance == null){
			instance = new InterstitialAdManager(activity, adUnitId);
		}
		return instance;
	}

	private void init(Activity activity, String adUnitId) {
		firstAd = new InterstitialAd(activity);
		firstAd.setAdUnitId(adUnitId);
		secondAd = new InterstitialAd(activity);
		secondAd.setAdUnitId(adUnitId);
		loadAd(firstAd);
		loadAd(secondAd);
	}

	void loadAd(final InterstitialAd ad){
		try {
			ad.loadAd(new AdRequest.Builder().build());
			// A new listener goes on with each load, so the identity check in
			// InterstitialAdListener compares against the current one.
			ad.setAdListener(createAdListener());
		} catch (Exception e) {
		}
	}

	public void showAd()
	{		
		// With ads disabled nothing is shown and nothing is reloaded.
		if(!AdConfig.adsEnabled ){
			return;
		}
		try {
			// If neither ad has loaded yet, nothing is shown and no reload is requested here.
			if(firstAd.isLoaded())
			{
				firstAd.show();
			}
			else if(secondAd.isLoaded())
			{
				secondAd.show();
			}
		} catch (Exception e) {
			// If showing throws, both ads are reloaded.
			loadAd(firstAd);
			loadAd(secondAd);
		}		
	}
}
