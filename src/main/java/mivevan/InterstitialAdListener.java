/*
 * When an interstitial is closed, finds which of the manager's two ads has this listener attached
 * and starts loading a replacement for it.
 */
package mivevan;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener{
	final InterstitialAdManager manager;

	InterstitialAdListener(InterstitialAdManager adManager){
		manager = adManager;
	}

	@Override
	public void onAdClosed() {
		if(equals(manager.firstAd.getAdListener())){
			manager.loadAd(manager.firstAd);
		}
		if(equals(manager.secondAd.getAdListener())){
			manager.loadAd(manager.secondAd);
		}
	}
}
