/*
 * Robolectric tests of the splash screen. They cover the update check against StandInServer's
 * published version, the "don't show again" popup, the no-connection retry dialog, and version
 * comparison. Each launch clears the is_updated_version preferences, then waits until the check
 * stores its pop_up_show flag there. Dialogs are clicked through with idle(ms), which steps the
 * paused choreographer frame by frame. tearDown puts the published version back to 1.0 for the
 * next test.
 */
package com.welvovia.youdownload;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CheckBox;

import java.time.Duration;

import mivevan.AppConstants;
import mivevan.DimensionUtils;
import mivevan.PopUpPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashLoadingTest {
	private Context ctx;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		// Points the update check at the local server, so tests control the published version.
		AppConstants.versionUrl = StandInServer.versionUrl();
		ctx = RuntimeEnvironment.getApplication();
		// The splash cycles while a dialog waits: frames must wait for the clock, or idle() never ends.
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void tearDown() {
		StandInServer.setPublishedVersion("1.0");
	}

	// Waits until the update check has stored its flag.
	private void awaitCheck() throws Exception {
		// Polls up to 100 times at 100 ms, about 10 s. It returns even without the flag, so a
		// later assertion reports the failure.
		for (int i = 0; i < 100 && !ctx.getSharedPreferences("is_updated_version", 0).contains("pop_up_show"); i++)
			Thread.sleep(100);
	}

	private ActivitySplashLoading launch() throws Exception {
		// Clearing the flag makes awaitCheck wait for this launch's check, not one from an earlier
		// launch.
		ctx.getSharedPreferences("is_updated_version", 0).edit().clear().commit();
		ActivitySplashLoading a = Robolectric.buildActivity(ActivitySplashLoading.class).setup().get();
		awaitCheck();
		return a;
	}

	// A paused choreographer gives one frame per step.
	private static void idle(int ms) {
		// Steps of 15 ms, so idle(5000) advances the clock in 334 frames.
		for (int t = 0; t < ms; t += 15)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
	}

	private static AlertDialog clickOk() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Gives the click 100 ms to show its follow-up dialog or start an animation.
		idle(100);
		return d;
	}

	private static void assertHome(ActivitySplashLoading a) {
		assertEquals(ActivityYoutubeHomePage.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void newerVersionShowsUpdateDialog() throws Exception {
		StandInServer.setPublishedVersion("1.10");
		ActivitySplashLoading a = launch();
		// The published version is stored under app_version. 1.10 counts as newer, so after the
		// popup an update dialog appears and no screen is started.
		assertEquals("1.10", ctx.getSharedPreferences("app_version", 0).getString("pop_up_show", null));
		AlertDialog popup = clickOk();
		idle(5000);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(popup, update);
		assertTrue(update.isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void installedVersionReachesHomePage() throws Exception {
		ActivitySplashLoading a = launch();
		idle(5000);
		// The splash waits for the popup.
		assertNull(shadowOf(a).getNextStartedActivity());
		clickOk();
		idle(5000);
		assertHome(a);
	}

	@Test
	public void dontShowAgainIsKept() throws Exception {
		launch();
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) shadowOf(popup).getView()).setChecked(true);
		clickOk();
		assertTrue(PopUpPreferences.isPopUpShow(ctx, "show_popup"));
		ActivitySplashLoading a = launch();
		idle(5000);
		assertSame(popup, ShadowAlertDialog.getLatestAlertDialog());
		assertHome(a);
	}

	@Test
	public void noConnectionOffersRetry() throws Exception {
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE));
		// With no active network, OK on the first dialog brings a second one, and the splash
		// animation does not start. Once connected, OK runs the check and slide animation 1
		// starts.
		cm.setActiveNetworkInfo(null);
		ActivitySplashLoading a = Robolectric.buildActivity(ActivitySplashLoading.class).setup().get();
		AlertDialog first = clickOk();
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(first, second);
		assertNull(ActivitySplashLoading.getFirstImage(a).getAnimation());
		cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		clickOk();
		awaitCheck();
		assertSame(ActivitySplashLoading.getSlideAnimation1(a), ActivitySplashLoading.getFirstImage(a).getAnimation());
	}

	@Test
	public void versionsCompareNumberByNumber() {
		// Versions compare number by number: 1.10 against 1.9 compares 10 with 9, not decimals. A
		// version wins only when strictly newer, and an extra .1 makes 1.0.1 newer than 1.0.
		assertTrue(DimensionUtils.compareVersions("1.10", "1.9"));
		assertFalse(DimensionUtils.compareVersions("1.9", "1.10"));
		assertFalse(DimensionUtils.compareVersions("1.0", "1.0"));
		assertTrue(DimensionUtils.compareVersions("1.0.1", "1.0"));
		assertFalse(DimensionUtils.compareVersions("1.0", "1.0.1"));
	}
}
