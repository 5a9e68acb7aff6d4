/*
 * Builds the activity that the app's manifest names as launcher. It then advances the main
 * looper's clock in 15 ms steps, clicking the positive button of each newly shown dialog and
 * building whatever activity the current screen starts, until the home page is the current screen.
 * Each screen and dialog reached is printed as the texts of its visible views.
 */
package com.welvovia.youdownload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mivevan.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The README's start command: opens the manifest's launcher with the stand-in server up, answers
 * its dialogs as a user would, and prints each screen it reaches until the home page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
	@Test
	public void launcherReachesHomePage() throws Exception {
		StandInServer.start();
		// Set before the launcher is built, so any request started from the splash's onCreate
		// already sees this address.
		AppConstants.versionUrl = StandInServer.versionUrl();
		// The splash animates until its first-run dialog is answered: frames follow the clock.
		ShadowChoreographer.setPaused(true);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
		// Takes the first resolved activity; the test fails here if the manifest declares no
		// launcher. setup() runs create, start and resume, so the splash begins its animations or
		// dialog at once.
		Activity screen = Robolectric.buildActivity(Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), launch).setup().get();
		print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
		Dialog answered = null;
		// At most 2000 steps of 15 ms, that is 30 s of looper time, before the assertion below
		// decides.
		for (int step = 0; step < 2000 && !(screen instanceof ActivityYoutubeHomePage); step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
			Dialog dialog = ShadowDialog.getLatestDialog();
			// The latest dialog stays the same after its click until another is shown, so without
			// the answered check the same button would be clicked on every step.
			if (dialog != null && dialog != answered && dialog.isShowing()) {
				print("dialog", dialog.getWindow().getDecorView());
				answered = dialog;
				((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			}
			// Reading the next started intent consumes it, so each started screen is built only
			// once.
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
			}
		}
		assertEquals(ActivityYoutubeHomePage.class, screen.getClass());
	}

	private static void print(String name, View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		System.out.println("[screen] " + name + " " + texts);
	}

	private static void collect(View view, List<String> texts) {
		// Views that are not VISIBLE are skipped with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
