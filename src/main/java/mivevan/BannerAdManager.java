/*
 * Lazily created singleton. Unless the market-store flag is set, it builds a banner view and a
 * medium-rectangle view on the same ad unit, starts loading both, and gives each a
 * BannerAdListener. That listener sets bannerLoaded or rectangleLoaded and calls the registered
 * BannerAdCallback. The getters hand out a view only after its flag is set and return null before
 * that.
 */
package mivevan;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdManager
{

	public static final String adUnitId = AdConfig.bannerAdUnitId;	
	private static BannerAdManager instance;

	AdView bannerView;
	AdView rectangleView;
	boolean bannerLoaded;
	boolean rectangleLoaded;
	/**
	 * Set through setListener and called by BannerAdListener when a view first loads while
	 * unattached.
	 */
	BannerAdCallback listener;

	private BannerAdManager(Activity activity)
	{
		createAds(activity);
	}
	/**
	 * The activity is used only on the first call; later calls return the existing instance
	 * whatever activity is passed.
	 */
	public static BannerAdManager getInstance(Activity activity)
	{
		if (instance == null)
		{
			instance = new BannerAdManager(activity);
		}
		return instance;
	}


	private void createAds(Activity activity) {
		// On this early return both views stay null and both flags stay false, so both getters
		// return null.
		if(AppConfig.isMarketStore){
			return;
		}
		bannerView = new AdView(activity);
		bannerView.setAdSize(AdSize.BANNER);
		bannerView.setAdUnitId(adUnitId);
		bannerView.loadAd(new AdRequest.Builder().build());
		bannerView.setAdListener(createAdListener());

		rectangleView = new AdView(activity);
		rectangleView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		rectangleView.setAdUnitId(adUnitId);
		rectangleView.loadAd(new AdRequest.Builder().build());
		rectangleView.setAdListener(createAdListener());
	}

	public View getBannerView(){
		return bannerLoaded ? bannerView : null;
	}

	public AdListener createAdListener(){
		return new BannerAdListener(this);
	}

	public void setListener(BannerAdCallback listener){
		this.listener = listener;
	}
	public boolean isBannerLoaded() {
		return bannerLoaded;
	}

	public View getRectangleView() {
		return rectangleLoaded ? rectangleView : null;
	}
	public boolean isRectangleLoaded() {
		return rectangleLoaded;
	}
}
