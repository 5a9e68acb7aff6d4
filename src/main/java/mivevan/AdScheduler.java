package mivevan;

import com.amazon.device.ads.AdLayout;

public class AdScheduler {
	AdLayoutHolder primary, secondary, retryPrimary, retrySecondary;
	Callback adCallback;
	interface Callback { void onPrimaryShown(); void onSecondaryShown(); }
	void prepareAd(AdLayout layout) { }
	static void attachAd(AdScheduler scheduler, AdLayout layout) { }
	void requestAd(AdLayout layout) { }
	void scheduleLoad(AdLayoutHolder first, AdLayoutHolder second, boolean flag) { }
}
