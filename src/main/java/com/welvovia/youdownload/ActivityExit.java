/*
 * Shows a leave-the-app screen with three choices: exit, send feedback and rate the app. Each
 * choice logs a named Flurry event, runs its action and closes the screen. Exit also sets the
 * result code to AppConstants.exitRequestCode and shows an interstitial ad. Flurry session calls
 * are paired with the visible lifetime, starting in onStart and ending in onStop.
 */
package com.welvovia.youdownload;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import mivevan.AppConfig;
import mivevan.AppConstants;
import mivevan.FeedbackHelper;
import mivevan.InterstitialAdManager;

public class ActivityExit extends Activity implements View.OnClickListener{

	private Button exitButton;
	private Button feedbackButton;
	private Button reviewButton;
	private TextView titleView;
	private int screenHeight;
	private int screenWidth;

	DisplayMetrics displayMetrics=new DisplayMetrics();

	/**
	 * Initializing UI Components.
	 */
	private void initViews() {
		exitButton=(Button) findViewById(R.id.btnExit);
		exitButton.setOnClickListener(this);
		feedbackButton=(Button) findViewById(R.id.btnFeedback);
		feedbackButton.setOnClickListener(this);
		reviewButton=(Button) findViewById(R.id.btnReview);
		reviewButton.setOnClickListener(this);
		titleView=(TextView)findViewById(R.id.textAppName);
	
	}

	@Override
	public void onClick(View button) {
		switch (button.getId()) {
		// The logged event names are the labels that appear in the Flurry reports, so renaming
		// them splits the history for that event.
		case R.id.btnExit:
			FlurryAgent.logEvent("Exit From App");
			// The result code is delivered only to an activity that started this one for a result.
			// A plain startActivity caller never sees it.
			setResult(AppConstants.exitRequestCode);
			// The ad is requested before finish(), while this activity is still a live context.
			InterstitialAdManager.getInstance(this).showAd();
			finish();
			break;
		case R.id.btnFeedback:
			FlurryAgent.logEvent("Feedback");
			FeedbackHelper.sendFeedback(this);
			finish();
			break;
		case R.id.btnReview:
			FlurryAgent.logEvent("App Review");
			FeedbackHelper.rateApp(this);
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The display size is read before the layout is inflated, and it comes from the default
		// display rather than from the window.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		screenHeight=displayMetrics.heightPixels;
		screenWidth=displayMetrics.widthPixels;
	
		setContentView(R.layout.activity_exit);
		initViews();
		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_exit, menu);
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
	
	}



	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Every onStart opens a session and the matching onStop closes it, so the two calls must
		// stay paired.
		FlurryAgent.onStartSession(getApplicationContext(), AppConfig.developerId);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(getApplicationContext());
	}



}
