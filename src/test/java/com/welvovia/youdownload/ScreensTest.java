/*
 * Smoke test that opens each of the app's screens through the full Robolectric lifecycle, giving
 * it only the one extra its callers supply. It then checks that a view from the screen's layout
 * exists. The splash screen needs the version URL and paused frames first, so its animation loop
 * cannot keep the looper busy forever.
 */
package com.welvovia.youdownload;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import mivevan.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import standin.StandInServer;

/**
 * Each of the eight screens opens with its own layout, with the extras its callers give it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Test
	public void everyScreenOpensWithItsLayout() throws Exception {
		StandInServer.start();
		AppConstants.versionUrl = StandInServer.versionUrl();
		ShadowChoreographer.setPaused(true);
		opens(ActivitySplashLoading.class, R.id.splashImage4, null, null);
		opens(ActivityYoutubeHomePage.class, R.id.webView, null, null);
		opens(ActivityDowloadUsingURL.class, R.id.videoUrl1, null, null);
		opens(ActivitySelectQuality.class, R.id.qualityList, AppConstants.videoIdKey, "http://www.youtube.com/watch?v=dQ3kT8vWm2A");
		opens(ActivityShowDownloads.class, R.id.downloadList, null, null);
		opens(ActivityPlayVideo.class, R.id.videoView, AppConstants.videoNameKey, "clip.MP4");
		opens(ActivityLandVideo.class, R.id.webView1, AppConstants.videoKey, "http://www.youtube.com/embed/dQ3kT8vWm2A");
		opens(ActivityExit.class, R.id.btnReview, null, null);
	}

	/**
	 * A null key sends no extras. The assertion message is the screen's simple name, so a failure
	 * names the screen that broke.
	 */
	private static void opens(Class<? extends Activity> screen, int viewId, String key, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (key != null) {
			intent.putExtra(key, value);
		}
		assertNotNull(screen.getSimpleName(), Robolectric.buildActivity(screen, intent).setup().get().findViewById(viewId));
	}
}
