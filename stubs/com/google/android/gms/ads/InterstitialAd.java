package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads interstitial, not the ad service: a load completes on the main
 * looper and tells the listener set at that time; show() counts the showing and ends in
 * onAdClosed.
 */
public class InterstitialAd {
	private static int shownCount;
	private AdListener adListener;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public static int getShownCount() {
		return shownCount;
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public AdListener getAdListener() {
		return adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		shownCount++;
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
