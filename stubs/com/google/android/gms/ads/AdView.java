package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads banner view, not the ad service: a plain view that shows the
 * word "Ad". A load completes on the main looper and then tells the listener set at that time.
 */
public class AdView extends TextView {
	private AdListener adListener;
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setBackgroundColor(0xFFFFF59D);
		setTextColor(0xFF000000);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public AdListener getAdListener() {
		return adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}
}
