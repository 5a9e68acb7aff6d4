/*
 * Handles ad-load events for whichever ad view it is set on. It matches itself against each view's
 * current listener, sets that view's loaded flag only the first time, and notifies the callback
 * only if the view has no parent yet.
 */
package mivevan;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener{
	final BannerAdManager manager;

	BannerAdListener(BannerAdManager adManager){
		manager = adManager;
	}

	@Override
	public void onAdLoaded() {
		// The loaded flag guards against repeat loads, so onBannerReady fires at most once per
		// manager.
		if(equals(manager.bannerView.getAdListener()) && !manager.bannerLoaded){
			manager.bannerLoaded = true;
			if(manager.bannerView.getParent()==null){
				manager.listener.onBannerReady();
			}
		}
		if(equals(manager.rectangleView.getAdListener()) && !manager.rectangleLoaded){
			manager.rectangleLoaded = true;
			if(manager.rectangleView.getParent()==null){
				manager.listener.onRectangleReady();
			}
		}
	}
}
