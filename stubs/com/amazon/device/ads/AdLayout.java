package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the Amazon Mobile Ads view, not the ad service: a plain view that shows the word
 * "Ad". A load completes on the main looper and then tells the listener set at that time.
 */
public class AdLayout extends TextView {
	private AdListener listener;
	private int loadCount;

	public AdLayout(Context context) {
		super(context);
		setText("Ad");
		setBackgroundColor(0xFFB2EBF2);
		setTextColor(0xFF000000);
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public int getLoadCount() {
		return loadCount;
	}

	public boolean loadAd(AdTargetingOptions options) {
		loadCount++;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdLoaded(AdLayout.this);
				}
			}
		});
		return true;
	}

	/**
	 * Told when a load of this layout has completed.
	 */
	public interface AdListener {
		void onAdLoaded(AdLayout layout);
	}
}
