package mivevan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Puts the one banner into the container of the screen that shows last. In market-store mode
 * BannerAdManager makes no views, and an AdScheduler fills the container instead.
 */
public class BannerAdCallback implements AdScheduler.Callback {
	private static BannerAdCallback instance;

	private BannerAdManager manager;
	private RelativeLayout container;
	private AdScheduler scheduler;

	/**
	 * The first caller's activity also starts the interstitials loading, so the first screen that
	 * shows one finds it loaded.
	 */
	public static BannerAdCallback getInstance(Activity activity) {
		if (instance == null) {
			instance = new BannerAdCallback();
			InterstitialAdManager.getInstance(activity);
		}
		return instance;
	}

	/**
	 * Called on every resume of a screen with that screen's container.
	 */
	public void showBanner(Activity activity, RelativeLayout container) {
		if (!AdConfig.adsEnabled) {
			return;
		}
		this.container = container;
		if (AppConfig.isMarketStore) {
			if (scheduler == null || scheduler.container != container) {
				if (scheduler != null) {
					scheduler.cancel();
				}
				scheduler = new AdScheduler(activity, container, this);
			}
			return;
		}
		manager = BannerAdManager.getInstance(activity);
		manager.setListener(this);
		addBanner();
	}

	/**
	 * Takes the banner from the previous screen's container. Nothing happens until it has loaded.
	 */
	private void addBanner() {
		View banner = manager.getBannerView();
		if (banner == null || banner.getParent() == container) {
			return;
		}
		if (banner.getParent() != null) {
			((ViewGroup) banner.getParent()).removeView(banner);
		}
		container.addView(banner);
	}

	public void onBannerReady() {
		addBanner();
	}

	/**
	 * No screen shows the medium rectangle.
	 */
	public void onRectangleReady() {
	}

	public void onPrimaryShown() {
		System.out.println("BannerAdCallback: primary ad shown");
	}

	public void onSecondaryShown() {
		System.out.println("BannerAdCallback: secondary ad shown");
	}
}
