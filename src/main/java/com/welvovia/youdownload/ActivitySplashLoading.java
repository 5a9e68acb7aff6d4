package com.welvovia.youdownload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import mivevan.CheckedChangeListener;
import mivevan.DismissExitListener;
import mivevan.PopUpPreferences;
import mivevan.PopupPrefClickListener;
import mivevan.SplashAnimationCycleListener;
import mivevan.SplashFadeOutListener;
import mivevan.SplashRetryListener;
import mivevan.SplashViewHideListener;
import mivevan.UpdateCheckRunnable;
import mivevan.UpdateDismissListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher. Four images animate in a cycle, replayed while the loading step is negative, then the
 * home page opens. Without a network connection a dialog offers Retry and Exit instead.
 */
public class ActivitySplashLoading extends Activity {

	/** Replays of the cycle before the home page opens. */
	private static final int START_STEP = -2;
	/** Kept while a dialog waits for the user, so the cycle replays until it is answered. */
	private static final int WAITING_STEP = Integer.MIN_VALUE;

	private int loadingStep;
	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private ImageView fourthImage;
	private Animation slideAnimation1;
	private Animation fadeAnimation2;
	private Animation fadeAnimation3;
	private Animation fadeAnimation4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_loading);

		firstImage = (ImageView) findViewById(R.id.splashImage1);
		secondImage = (ImageView) findViewById(R.id.splashImage2);
		thirdImage = (ImageView) findViewById(R.id.splashImage3);
		fourthImage = (ImageView) findViewById(R.id.splashImage4);

		// The first image slides in, the second and third fade out one after the other, and the
		// fourth fades in last; its end drives the cycle.
		slideAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
		fadeAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		fadeAnimation2.setStartOffset(300);
		fadeAnimation2.setAnimationListener(new SplashFadeOutListener(this));
		fadeAnimation3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		fadeAnimation3.setStartOffset(600);
		fadeAnimation3.setAnimationListener(new SplashViewHideListener(this));
		fadeAnimation4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		fadeAnimation4.setStartOffset(900);
		fadeAnimation4.setAnimationListener(new SplashAnimationCycleListener(this));

		startSlideAnimations();
	}

	/**
	 * Starts the splash: with a connection, the update check, the popup unless "show_popup" was
	 * saved, and the animations; without one, the Retry dialog.
	 */
	public void startSlideAnimations() {
		if (!isNetworkAvailable()) {
			showNoConnectionDialog();
			return;
		}
		new Thread(new UpdateCheckRunnable(this)).start();
		loadingStep = START_STEP;
		if (!PopUpPreferences.isPopUpShow(getApplicationContext(), "show_popup")) {
			loadingStep = WAITING_STEP;
			showPopupDialog();
		}
		firstImage.setVisibility(View.VISIBLE);
		secondImage.setVisibility(View.VISIBLE);
		thirdImage.setVisibility(View.VISIBLE);
		fourthImage.setVisibility(View.VISIBLE);
		firstImage.startAnimation(slideAnimation1);
		secondImage.startAnimation(fadeAnimation2);
		thirdImage.startAnimation(fadeAnimation3);
		fourthImage.startAnimation(fadeAnimation4);
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	private void showNoConnectionDialog() {
		new AlertDialog.Builder(this)
				.setTitle("No connection")
				.setMessage("No internet connection is available.")
				.setCancelable(false)
				.setPositiveButton("Retry", new SplashRetryListener(this))
				.setNegativeButton("Exit", new DismissExitListener(this))
				.show();
	}

	private void showPopupDialog() {
		CheckBox checkBox = new CheckBox(this);
		checkBox.setText("Don't show again");
		checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
		new AlertDialog.Builder(this)
				.setTitle(R.string.app_name)
				.setView(checkBox)
				.setCancelable(false)
				.setPositiveButton("OK", new PopupPrefClickListener(this, checkBox))
				.show();
	}

	/**
	 * Shows the update dialog when the update check stored a newer version; otherwise the next
	 * end of the cycle opens the home page.
	 */
	private void showUpdateDialog() {
		if (PopUpPreferences.isPopUpShow(getApplicationContext(), "is_updated_version")) {
			new AlertDialog.Builder(this)
					.setTitle("Update")
					.setMessage("A new version is available.")
					.setCancelable(false)
					.setPositiveButton("Update", new UpdateDismissListener(this))
					.show();
		} else {
			loadingStep = 0;
		}
	}

	public String readStream(InputStream in) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Reads the version out of the service's answer, {"version":"<v>"}; null when it is not
	 * there.
	 */
	public String parseVersion(String s) {
		try {
			return new JSONObject(s).getString("version");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static int getLoadingStep(ActivitySplashLoading a) { return a.loadingStep; }
	public static void setLoadingStep(ActivitySplashLoading a, int step) { a.loadingStep = step; }
	public static ImageView getFirstImage(ActivitySplashLoading a) { return a.firstImage; }
	public static ImageView getSecondImage(ActivitySplashLoading a) { return a.secondImage; }
	public static ImageView getThirdImage(ActivitySplashLoading a) { return a.thirdImage; }
	public static ImageView getFourthImage(ActivitySplashLoading a) { return a.fourthImage; }
	public static Animation getSlideAnimation1(ActivitySplashLoading a) { return a.slideAnimation1; }
	public static Animation getFadeAnimation2(ActivitySplashLoading a) { return a.fadeAnimation2; }
	public static Animation getFadeAnimation3(ActivitySplashLoading a) { return a.fadeAnimation3; }
	public static Animation getFadeAnimation4(ActivitySplashLoading a) { return a.fadeAnimation4; }
	public static void showUpdateDialogFromStep(ActivitySplashLoading a) { a.showUpdateDialog(); }
}
