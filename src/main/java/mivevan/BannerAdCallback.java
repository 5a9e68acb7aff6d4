package mivevan;

import android.app.Activity;
import android.widget.RelativeLayout;

public class BannerAdCallback {
	public static BannerAdCallback getInstance(Activity activity) { return new BannerAdCallback(); }
	public void showBanner(Activity activity, RelativeLayout container) { }
	public void onBannerReady() { }
	public void onRectangleReady() { }
}
