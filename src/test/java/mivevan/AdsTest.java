/*
 * Checks the ad code under Robolectric. The banner moves to each new screen's container. The
 * interstitial shows on the fourth quality screen and loads again afterwards. AdScheduler swaps
 * between its two layouts only once the other one has loaded.
 */
package mivevan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amazon.device.ads.AdLayout;
import com.google.android.gms.ads.InterstitialAd;
import com.welvovia.youdownload.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * Clearing the three singletons before and after each test makes every test build its managers
	 * afresh. Each class must declare a static field named instance, or getDeclaredField throws.
	 */
	@Before @After
	public void reset() throws Exception {
		for (Class<?> c : new Class<?>[] { BannerAdCallback.class, BannerAdManager.class, InterstitialAdManager.class }) {
			java.lang.reflect.Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Activity open(Class<? extends Activity> c, Intent i) {
		Activity a = Robolectric.buildActivity(c, i).setup().get();
		idle();
		return a;
	}

	static Activity quality() {
		return open(ActivitySelectQuality.class, new Intent().putExtra("video_id", "http://none.standin/v").putExtra("any_video", true));
	}

	@Test
	public void bannerFollowsEachScreen() {
		Activity home = open(ActivityYoutubeHomePage.class, null);
		View banner = BannerAdManager.getInstance(home).getBannerView();
		ViewGroup homeBox = (ViewGroup) home.findViewById(R.id.banner_layout);
		assertSame(homeBox, banner.getParent());
		Activity q = quality();
		assertSame(q.findViewById(R.id.banner_layout_container_account), banner.getParent());
		// addBanner removes the banner from its old parent before adding it, so the home container
		// is left empty.
		assertEquals(0, homeBox.getChildCount());
		Activity p = open(ActivityPlayVideo.class, new Intent().putExtra("videoName", "v.mp4"));
		assertSame(p.findViewById(R.id.banner_layout_container_account), banner.getParent());
	}

	@Test
	public void fourthQualityScreenShowsInterstitialThatLoadsAgain() {
		int shown = InterstitialAd.getShownCount();
		for (int i = 1; i <= 4; i++) {
			Activity q = quality();
			// i / 4 is 0 for the first three screens and 1 on the fourth, so the shown count rises
			// once, only on the fourth screen.
			assertEquals(shown + i / 4, InterstitialAd.getShownCount());
		}
		assertTrue(InterstitialAdManager.getInstance(null).firstAd.isLoaded());
	}

	@Test
	public void schedulerShowsOneLayoutAndSwapsOnceLoaded() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		RelativeLayout box = new RelativeLayout(a);
		final StringBuilder told = new StringBuilder();
		AdScheduler s = new AdScheduler(a, box, new AdScheduler.Callback() {
			public void onPrimaryShown() { told.append('P'); }
			public void onSecondaryShown() { told.append('S'); }
		});
		AdLayout first = s.primary.getLayout(), second = s.secondary.getLayout();
		idle();
		assertSame(first, box.getChildAt(0));
		// Running the ticks directly instead of waiting the 30 s showTime. The display work they
		// hand over is posted to the main looper, so nothing changes in box until the next step.
		new AdRetryTimerTask(s).run();
		new AdLoadTimerTask(s).run();
		// Runs the single posted swap: second has loaded, so it replaces first, and first starts
		// loading again.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(1, box.getChildCount());
		assertSame(second, box.getChildAt(0));
		// first is loading again: the next tick keeps second and reloads it
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertSame(second, box.getChildAt(0));
		// The reload runs on the scheduler's Timer thread through AdReloadTimerTask, not on the
		// main looper, so the test polls for up to 2 s.
		for (int i = 0; i < 100 && second.getLoadCount() < 2; i++) Thread.sleep(20);
		assertEquals(2, second.getLoadCount());
		idle();
		new AdLoadTimerTask(s).run();
		idle();
		assertEquals(1, box.getChildCount());
		assertSame(first, box.getChildAt(0));
		// S comes from the AdRetryTimerTask swap and P from the last AdLoadTimerTask swap.
		assertEquals("SP", told.toString());
		// Cancels the scheduler's timer so tasks still scheduled for 30 s later do not run after
		// the test.
		s.cancel();
	}
}
