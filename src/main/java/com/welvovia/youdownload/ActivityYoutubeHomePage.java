/*
 * Hosts an in-app browser that opens on YouTube and offers a download button when the current
 * page's URL passes the NetworkUtil checks. Touches on the WebView post a delayed message to this
 * activity's own Handler, whose callback compares the current URL with the last one it checked and
 * shows, animates or hides the download button. A left sliding menu, a fading bottom URL panel and
 * a dialog layer are toggled by clicks, list taps and Back, and the shared panelOpen flag must
 * match the sliding panel's visibility. Static accessors and trigger methods let other classes
 * read and change private fields and call private methods.
 */
package com.welvovia.youdownload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.welvovia.youdownload.widget.ClearableEditText;

import mivevan.AppConfig;
import mivevan.AppConstants;
import mivevan.BannerAdCallback;
import mivevan.DensityScaler;
import mivevan.DeviceInfoReporter;
import mivevan.FeedbackHelper;
import mivevan.MenuAdapter;
import mivevan.MenuConfig;
import mivevan.MenuItem;
import mivevan.NetworkUtil;
import mivevan.VideoAdapter;
import mivevan.YoutubeHomeAnimationListener;
import mivevan.YoutubeHomeChromeClient;
import mivevan.YoutubeHomeItemClickListener;
import mivevan.YoutubeHomeKeyListener;
import mivevan.YoutubeHomeTouchListener;
import mivevan.YoutubeHomeWebViewClient;

import java.util.List;

public class ActivityYoutubeHomePage extends Activity 
implements Handler.Callback, View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {
	private WebView webView;
	private ProgressBar progressBar;
	private TextView titleView;
	private ClearableEditText urlInput;
	private LinearLayout bottomToggleButton;
	private LinearLayout menuButton;
	private LinearLayout panelOverlay;
	private ListView menuList;
	private ImageView downloadButton;
	private ImageButton refreshButton;
	private RelativeLayout slidingPanel;
	private RelativeLayout bottomPanel;
	private RelativeLayout dialogLayout;

	/**
	 * Built with this activity as its callback, so every message sent here goes to handleMessage
	 * below.
	 */
	private final Handler handler = new Handler(this);
	private Animation slideInAnimation;
	private Animation slideOutAnimation;
	private Animation fadeInAnimation;
	private Animation fadeOutAnimation;
	private WebViewClient webViewClient;
	private WebChromeClient.CustomViewCallback customViewCallback;
	private Animation downloadAnimation;
	private WebSettings webSettings;

	private boolean panelOpen = false;
	/**
	 * URL seen by the last handleMessage run; it starts as the string "url" so the first real
	 * check does not count as a repeat.
	 */
	private String lastUrl = "url";
	/**
	 * Guard that stops startQualitySelection from opening more than one quality screen; a touch-up
	 * on the WebView or setQualityActivityOpened clears it.
	 */
	private boolean qualityActivityOpened = false;

	private ListView homeList;
	private int mode;
	private int touchDownX;

	public static int getTouchDownX(ActivityYoutubeHomePage page) {
		return page.touchDownX;
	}

	public static Handler getHandler(ActivityYoutubeHomePage page) {
		return page.handler;
	}

	public static Animation getSlideOutAnimation(ActivityYoutubeHomePage page) {
		return page.slideOutAnimation;
	}

	public static WebChromeClient.CustomViewCallback getCustomViewCallback(ActivityYoutubeHomePage page) {
		return page.customViewCallback;
	}

	public static WebView getWebView(ActivityYoutubeHomePage page) {
		return page.webView;
	}

	public static LinearLayout getPanelOverlay(ActivityYoutubeHomePage page) {
		return page.panelOverlay;
	}

	public static ProgressBar getProgressBar(ActivityYoutubeHomePage page) {
		return page.progressBar;
	}

	public static RelativeLayout getSlidingPanel(ActivityYoutubeHomePage page) {
		return page.slidingPanel;
	}

	public static ClearableEditText getUrlInput(ActivityYoutubeHomePage page) {
		return page.urlInput;
	}

	/**
	 * Fills the home list from MenuConfig menu items; its taps go to onItemClick and its touches
	 * go to a YoutubeHomeTouchListener.
	 */
	private void setupHomeList() {
		List<MenuItem> menuItems = new MenuConfig().getMenuItems();
		MenuAdapter menuAdapter = new MenuAdapter(getApplicationContext(), R.layout.menu_list_item, menuItems);
		homeList = (ListView) findViewById(R.id.homeList);
		homeList.setAdapter(menuAdapter);
		homeList.setOnItemClickListener(this);
		homeList.setOnTouchListener(new YoutubeHomeTouchListener(this));
	}

	/**
	 * Returns at once while the guard flag is set, so repeated calls before the next reset start
	 * the quality activity only once. The intent carries the given URI, the page URL and any_video
	 * set to true.
	 */
	private void startQualitySelection(Uri uri) {
		if (qualityActivityOpened)
			return;
		qualityActivityOpened = true;
		Intent intent = new Intent(ActivityYoutubeHomePage.this,
				ActivitySelectQuality.class);
		intent.putExtra(AppConstants.videoIdKey, uri.toString());
		intent.putExtra("YouDownload", webView.getUrl());
		intent.putExtra("any_video", true);

		startActivity(intent);
	}

	public static void setTouchDownX(ActivityYoutubeHomePage page, int touchDownX) {
		page.touchDownX = touchDownX;
	}

	public static void setCustomViewCallback(ActivityYoutubeHomePage page,
			WebChromeClient.CustomViewCallback customViewCallback) {
		page.customViewCallback = customViewCallback;
	}

	public static void setPanelOpen(ActivityYoutubeHomePage page, boolean panelOpen) {
		page.panelOpen = panelOpen;
	}

	public static int getMode(ActivityYoutubeHomePage page) {
		return page.mode;
	}

	public static RelativeLayout getDialogLayout(ActivityYoutubeHomePage page) {
		return page.dialogLayout;
	}

	/**
	 * Needs menuList, so it must run after initViews has looked it up; taps on sites go to
	 * YoutubeHomeItemClickListener with the same item list.
	 */
	private void setupSiteList() {
		List<MenuItem> siteItems = new MenuConfig().getSiteItems();
		final VideoAdapter videoAdapter = new VideoAdapter(getApplicationContext(),
				R.layout.quality_list_item, siteItems);
		menuList.setAdapter(videoAdapter);
		menuList.setOnItemClickListener(new YoutubeHomeItemClickListener(this,
				siteItems));
	}

	public static void setMode(ActivityYoutubeHomePage page, int mode) {
		page.mode = mode;
	}

	/**
	 * List positions map to actions: 0 clears the WebView cache, 1 sends feedback, 2 toggles the
	 * bottom panel, 3 shows downloads with download mode off, 4 shows the dialog and 5 opens the
	 * exit screen. Other positions do nothing before the panel check.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			// Clear cache
			webView.clearCache(true);
			break;
		case 1:
			// Send feedback
			FeedbackHelper.sendFeedback(ActivityYoutubeHomePage.this);
			break;
		case 2:
			toggleBottomPanel();
			break;

		case 3:
			// open downloaded videos
			Intent showIntent = new Intent(ActivityYoutubeHomePage.this, ActivityShowDownloads.class);
			showIntent.putExtra(AppConstants.downloadModeKey, false);
			startActivity(showIntent);
			break;

		case 4:
			dialogLayout.setVisibility(View.VISIBLE);
			break;
		case 5:
			// Close the app
			Intent intent = new Intent(ActivityYoutubeHomePage.this, ActivityExit.class);
			startActivityForResult(intent, AppConstants.exitRequestCode);
			break;
		default:
			break;
		}
		// Closes the sliding panel after any tap, so the menu never stays open over the screen
		// that was just chosen.
		if (slidingPanel.getVisibility() == View.VISIBLE) {
			panelOpen = false;
			slidingPanel.startAnimation(slideOutAnimation);
			slidingPanel.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Closes the sliding panel first, so both panels are never shown together. Then it flips the
	 * bottom panel between fade-in and fade-out and copies the page's current URL into the input
	 * box.
	 */
	private void toggleBottomPanel() {
		if (panelOpen) {
			panelOpen = false;
			slidingPanel.startAnimation(slideOutAnimation);
			slidingPanel.setVisibility(View.INVISIBLE);
		}

		if (bottomPanel.getVisibility() == View.INVISIBLE) {
			bottomPanel.startAnimation(fadeInAnimation);
			bottomPanel.setVisibility(View.VISIBLE);
		} else {
			bottomPanel.startAnimation(fadeOutAnimation);
			bottomPanel.setVisibility(View.INVISIBLE);
		}

		urlInput.setText(webView.getUrl());
	}

	/**
	 * Despite its name, this always makes the given view INVISIBLE.
	 */
	public void setVisibility(View view) {
		view.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btnBottomLayoutVisibilityToggle:
			toggleBottomPanel();
			break;

		// Hides the bottom panel before it toggles the sliding menu, and always hides the download
		// button.
		case R.id.btnMenu:
			if (bottomPanel.getVisibility() == View.VISIBLE) {
				bottomPanel.startAnimation(fadeOutAnimation);
				bottomPanel.setVisibility(View.INVISIBLE);
			}

			if (!panelOpen) {
				panelOverlay.setVisibility(View.VISIBLE);
				slidingPanel.setVisibility(View.VISIBLE);
				panelOpen = true;
				slidingPanel.startAnimation(slideInAnimation);
			} else {
				panelOpen = false;
				slidingPanel.startAnimation(slideOutAnimation);
				slidingPanel.setVisibility(View.INVISIBLE);
			}
			downloadButton.setVisibility(View.INVISIBLE);
			break;

		case R.id.panelOverlay:
			panelOpen = false;
			slidingPanel.startAnimation(slideOutAnimation);
			slidingPanel.setVisibility(View.INVISIBLE);
			break;

		// Starts the quality screen with only the page URL, without the any_video extra or the
		// guard flag that startQualitySelection uses.
		case R.id.btnDownload:
			intent = new Intent(ActivityYoutubeHomePage.this,
					ActivitySelectQuality.class);
			intent.putExtra(AppConstants.videoIdKey, webView.getUrl());
			startActivity(intent);
			break;

		case R.id.dialogLayout:
			dialogLayout.setVisibility(View.INVISIBLE);
			break;

		case R.id.refreshButton:
			webView.loadUrl(webView.getUrl());
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youtube_home);
		// From Gingerbread on, a permit-all thread policy lets the UI thread do any disk or
		// network work without StrictMode flagging it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// The order matters: initViews must look up the views before setupSiteList uses menuList.
		initViews();
		setupHomeList();
		setupSiteList();
		// Any exception from the device report is ignored, so creation still completes.
		try{
			DeviceInfoReporter.sendDataIfNeeded(this);
		} catch (Exception e) {
		}
	}

	public static void setQualityActivityOpened(ActivityYoutubeHomePage page, boolean qualityActivityOpened) {
		page.qualityActivityOpened = qualityActivityOpened;
	}

	/**
	 * Runs 500 ms after a touch-up on the WebView. If the URL has not changed since the last run,
	 * it returns false and leaves the button as it is. A null URL is not equal to "url" and passes
	 * the check; once lastUrl is null, equals throws, and the catch lets the check go on.
	 */
	@Override
	public boolean handleMessage(Message msg) {

		try {
			if (lastUrl.equals(webView.getUrl())) {
				System.out.println("Equals");
				return false;
			}
		} catch (Exception e2) {
			System.out.println("Equals Exception");
		}
		lastUrl = webView.getUrl();

		// The button appears when the extracted id is valid or, failing that, when the extracted
		// code is exactly 7 characters long. Otherwise it is removed from the layout with GONE.
		if (NetworkUtil.isValidId(NetworkUtil.extractId(webView.getUrl()))) {
			downloadButton.setVisibility(View.VISIBLE);
			downloadButton.startAnimation(downloadAnimation);
		} else {
			if (NetworkUtil.extractCode(webView.getUrl()).length() == 7) {
				downloadButton.setVisibility(View.VISIBLE);
				downloadButton.startAnimation(downloadAnimation);
			}
			else
				downloadButton.setVisibility(View.GONE);
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Finishes when the result code, not the request code, equals exitRequestCode.
		if (resultCode == AppConstants.exitRequestCode)
			this.finish();

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * While the menu is open, this returns true and consumes every touch, so the page behind it
	 * gets none. Otherwise it returns false and the WebView still handles the event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (panelOpen)
			return true;

		if (v.getId() == R.id.webView) {
			// Each lift of a finger clears the quality guard and schedules a URL check, message 1
			// with a 500 ms delay, through handleMessage.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				qualityActivityOpened = false;
				handler.sendEmptyMessageDelayed(1, 500);
			}
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_youtube_home, menu);
		return true;
	}

	/**
	 * The dialog is hidden first and the method does not return. Then the first match wins: bottom
	 * panel, sliding panel, page history (also taken while the download button is visible), and
	 * last the exit screen.
	 */
	@Override
	public void onBackPressed() {
		if (dialogLayout.getVisibility() == View.VISIBLE)
			dialogLayout.setVisibility(View.GONE);

		if (bottomPanel.getVisibility() == View.VISIBLE) {
			toggleBottomPanel();
		} else if (slidingPanel.getVisibility() == View.VISIBLE) {
			panelOpen = false;
			slidingPanel.startAnimation(slideOutAnimation);
			slidingPanel.setVisibility(View.INVISIBLE);
		} else if (downloadButton.getVisibility() == View.VISIBLE
				|| webView.canGoBack()) {
			downloadButton.setVisibility(View.GONE);
			webView.goBack();
		} else {
			Intent intent = new Intent(ActivityYoutubeHomePage.this,
					ActivityExit.class);
			startActivityForResult(intent, AppConstants.exitRequestCode);
		}

	}

	/**
	 * Looks up and wires every view this class uses and loads the start page. Most other methods
	 * need these fields, so it must run before them.
	 */
	private void initViews() {
		dialogLayout = (RelativeLayout) findViewById(R.id.dialogLayout);
		dialogLayout.setOnClickListener(this);
		refreshButton = (ImageButton) findViewById(R.id.refreshButton);
		refreshButton.setOnClickListener(this);

		downloadAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.download_visibility);

		bottomToggleButton = (LinearLayout) findViewById(R.id.btnBottomLayoutVisibilityToggle);
		bottomToggleButton.setOnClickListener(this);

		bottomPanel = (RelativeLayout) findViewById(R.id.bottomPanel);
		bottomPanel.setVisibility(View.INVISIBLE);

		menuList = (ListView) findViewById(R.id.menuList);

		urlInput = (ClearableEditText) findViewById(R.id.inputUrl);
		urlInput.setOnKeyListener(new YoutubeHomeKeyListener(this));

		webView = (WebView) findViewById(R.id.webView);
		webView.setOnTouchListener(this);

		webViewClient = new YoutubeHomeWebViewClient(this);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new YoutubeHomeChromeClient(this));
		webView.setVerticalScrollBarEnabled(false);
		
		// Below Froyo, plugins are turned on with setPluginsEnabled; from Froyo on, setPluginState
		// ON is used.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) webView.getSettings().setPluginsEnabled(true);
		else webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		//forcing to load youtube
		webView.loadUrl("http://www.youtube.com/");
		//set text of url on query text as loaded url
		urlInput.setText(webView.getUrl());
		
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);

		titleView = (TextView) findViewById(R.id.titleTextView);
		// The 20-unit title size is scaled for the screen by DensityScaler.
		titleView.setTextSize(DensityScaler.scaleByScreen(20.0F,
				getApplicationContext()));

		downloadButton = (ImageView) findViewById(R.id.btnDownload);
		downloadButton.setVisibility(View.GONE);
		downloadButton.setOnClickListener(this);

		menuButton = (LinearLayout) findViewById(R.id.btnMenu);
		menuButton.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The progress bar starts visible.
		progressBar.setVisibility(View.VISIBLE);

		slidingPanel = (RelativeLayout) findViewById(R.id.slidingPanel);
		slidingPanel.setVisibility(View.INVISIBLE);

		panelOverlay = (LinearLayout) findViewById(R.id.panelOverlay);
		panelOverlay.setVisibility(View.INVISIBLE);

		panelOverlay.setOnClickListener(this);

		fadeOutAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade_out);
		fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_in);

		slideInAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_in_left);
		slideOutAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_out_left);

		Animation.AnimationListener animationListener = new YoutubeHomeAnimationListener(
				this);
		// A listener is attached only to the slide-out animation, so only closing the menu calls
		// back into YoutubeHomeAnimationListener.
		slideOutAnimation.setAnimationListener(animationListener);

	}

	public static void triggerLoadEnteredUrl(ActivityYoutubeHomePage page) {
		page.loadEnteredUrl();
	}

	/**
	 * Loads whatever text is in the URL box as is, and hides the download button until the next
	 * touch check.
	 */
	private void loadEnteredUrl() {
		webView.loadUrl(urlInput.getText().toString());
		downloadButton.setVisibility(View.GONE);
	}

	public static void triggerToggleBottomPanel(ActivityYoutubeHomePage page) {
		page.toggleBottomPanel();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts an analytics session with AppConfig.developerId; onStop below ends it.
		FlurryAgent.onStartSession(getApplicationContext(), AppConfig.developerId);
	}

	public static void triggerQualitySelection(ActivityYoutubeHomePage page, Uri uri) {
		page.startQualitySelection(uri);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(getApplicationContext());
	}

	@Override
	protected void onResume() {
		// Shows the banner in banner_layout before calling super.onResume.
		BannerAdCallback.getInstance(ActivityYoutubeHomePage.this).showBanner(this, (RelativeLayout) findViewById(R.id.banner_layout));
		super.onResume();
	}
}
