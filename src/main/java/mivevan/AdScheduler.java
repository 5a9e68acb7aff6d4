package mivevan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdTargetingOptions;

import java.util.Timer;

/**
 * Fills a banner container with one of two Amazon ad layouts at a time. A tick of the timer swaps
 * in the layout that is not showing once it has loaded; the one that goes out loads again in the
 * background. While primary shows the next tick is AdRetryTimerTask, which tells
 * onSecondaryShown; while secondary shows it is AdLoadTimerTask, which tells onPrimaryShown.
 */
public class AdScheduler {
	static final long showTime = 30000;

	AdLayoutHolder primary, secondary, retryPrimary, retrySecondary;
	Callback adCallback;
	final RelativeLayout container;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Timer timer = new Timer(true);

	interface Callback { void onPrimaryShown(); void onSecondaryShown(); }

	AdScheduler(Activity activity, RelativeLayout container, Callback adCallback) {
		this.container = container;
		this.adCallback = adCallback;
		primary = new AdLayoutHolder(new AdLayout(activity), false);
		secondary = new AdLayoutHolder(new AdLayout(activity), false);
		retryPrimary = primary;
		retrySecondary = secondary;
		prepareAd(primary.getLayout());
		attachAd(this, primary.getLayout());
		primary.getLayout().loadAd(new AdTargetingOptions());
		attachAd(this, secondary.getLayout());
		secondary.getLayout().loadAd(new AdTargetingOptions());
	}

	/**
	 * Shows the layout alone in the container and sets the next tick.
	 */
	void prepareAd(AdLayout layout) {
		container.removeAllViews();
		container.addView(layout);
		scheduleNext(layout);
	}

	/**
	 * Set before each load: once the layout has loaded, its holder is ready to be swapped in.
	 */
	static void attachAd(final AdScheduler scheduler, AdLayout layout) {
		layout.setListener(new AdLayout.AdListener() {
			public void onAdLoaded(AdLayout loaded) {
				(loaded == scheduler.primary.getLayout() ? scheduler.primary : scheduler.secondary).setReady(true);
			}
		});
	}

	/**
	 * The other layout has not loaded yet: the showing one loads a new ad in place (AdReloadTimerTask,
	 * on the timer's thread), and the swap is tried again on the next tick.
	 */
	void requestAd(AdLayout layout) {
		attachAd(this, layout);
		timer.schedule(new AdReloadTimerTask(this, layout), 0);
		scheduleNext(layout);
	}

	/**
	 * Called on the timer's thread; the swap runs on the main thread.
	 */
	void scheduleLoad(AdLayoutHolder first, AdLayoutHolder second, boolean showFirst) {
		handler.post(new AdDisplayRunnable(this, first, second, showFirst));
	}

	private void scheduleNext(AdLayout showing) {
		timer.schedule(showing == primary.getLayout() ? new AdRetryTimerTask(this) : new AdLoadTimerTask(this), showTime);
	}

	/**
	 * Stops the ticks, when another container takes over.
	 */
	void cancel() {
		timer.cancel();
	}
}
