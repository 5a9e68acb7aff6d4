/*
 * Turns a video page address into a list of downloadable qualities and hands the chosen one to the
 * download screen. onCreate reads the intent and rewrites the address with resolveVideoUrl, which
 * also sets the title. It then calls initViews, which starts a UrlParseTask on that address, and
 * counts visits to decide when to show an interstitial. The list contents arrive through the
 * static accessors, which take the instance as an argument. A tap on a row with a non-null URL
 * then forwards the URL, format and title to ActivityShowDownloads.
 */
package com.welvovia.youdownload;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import mivevan.AppConfig;
import mivevan.AppConstants;
import mivevan.BannerAdCallback;
import mivevan.DailymotionHelper;
import mivevan.InterstitialAdManager;
import mivevan.NetworkUtil;
import mivevan.PopUpPreferences;
import mivevan.QualityAnimationListener;
import mivevan.UrlParseTask;
import mivevan.VideoInfo;
import mivevan.YouTubeUrlParser;

import java.util.ArrayList;

public class ActivitySelectQuality extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private RelativeLayout backLayout;
	private LinearLayout progressLayout;
	private ListView qualityList;
	private TextView titleText;
	private TextView statusText;
	private Animation showAnimation;
	private Animation hideAnimation;
	private RelativeLayout contentLayout;
	private String sourceUrl;
	private String fallbackName;
	private String title = "Video Title";
	private boolean isReady = false;

	private String videoUrl;
	/**
	 * Starts true. The only writes and reads go through setRetryParsing and getRetryParsing below.
	 */
	private boolean retryParsing = true;
	/**
	 * Comes from the "any_video" extra. When true, the YouTube and Dailymotion rewriting is
	 * skipped.
	 */
	private boolean anyVideoMode = false;


	/**
	 * Builds the URL to parse from the source URL and sets the video title.
	 */
	private String resolveVideoUrl(String url) {

		// Matching is a substring test on the whole address, and the id is taken from sourceUrl
		// rather than from the parameter. When an address contains both "youtube" and
		// "dailymotion", the YouTube branch wins because it is checked first.
		if (url.contains("youtube") && !this.anyVideoMode) {
		this.title=	YouTubeUrlParser.parseTitle(NetworkUtil.extractId(sourceUrl));
			url = AppConstants.youtubeUrlPrefix + NetworkUtil.extractId(sourceUrl);
		} else if (url.contains("dailymotion")
				&& !this.anyVideoMode) {
			this.title=DailymotionHelper.fetchVideoTitle(sourceUrl);
			url = AppConstants.dailymotionUrlPrefix + DailymotionHelper.extractVideoId(sourceUrl);
		} else {
			this.title=generateTitle(fallbackName);
		}
		return url;
	}
	/**
	 * Starts empty. setQualityItems replaces the whole list, and onItemClick indexes into
	 * whichever list is current.
	 */
	private ArrayList<VideoInfo> qualityItems=new ArrayList<VideoInfo>();
	private Intent intent;
	
	/**
	 * Initializing UI Components.
	 */
	private void initViews() {
		
		contentLayout=(RelativeLayout) findViewById(R.id.contentLayout1);
		titleText=(TextView)findViewById(R.id.textAppName);
		backLayout=(RelativeLayout)findViewById(R.id.linearLayout1);
		backLayout.setOnClickListener(this);
		statusText=(TextView) findViewById(R.id.statusTextView);
		progressLayout=(LinearLayout) findViewById(R.id.videoDetailsProgressLayout);
		progressLayout.setVisibility(View.INVISIBLE);
		qualityList=(ListView)findViewById(R.id.qualityList);
		qualityList.setOnItemClickListener(ActivitySelectQuality.this);
		
		showAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
		// Only the zoom-in animation gets a listener. The zoom-out animation is loaded without
		// one.
		showAnimation.setAnimationListener(new QualityAnimationListener(ActivitySelectQuality.this));
		hideAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
		
		
		
			UrlParseTask urlParseTask=	new UrlParseTask(ActivitySelectQuality.this,null);
			System.out.println("ActivitySelectQuality.initView()"+Build.VERSION.SDK_INT);
		// From HONEYCOMB, plain execute() runs tasks one after another on a single thread. The
		// thread pool lets this parse run without waiting behind other AsyncTasks.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			  urlParseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, videoUrl);
			}
			else{
				  urlParseTask.execute(videoUrl);
			}
			
	
	}

	/**
	 * Implementing the OnclickListener Methods.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.linearLayout1:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_quality);
		// Step order matters here. videoUrl must be resolved before initViews, because initViews
		// hands it to the parse task. A missing source extra makes resolveVideoUrl throw on
		// url.contains.
		this.intent=getIntent();
		this.anyVideoMode=this.intent.getBooleanExtra("any_video", false);
		this.sourceUrl=this.intent.getStringExtra(AppConstants.videoIdKey);
		this.fallbackName=this.intent.getStringExtra("YouDownload");
		this.videoUrl=resolveVideoUrl(this.sourceUrl);
		 System.out.println("URL Video : "+this.videoUrl);
		
		initViews();
		// The counter is stored in preferences under "ads_counte", so it survives restarts. After
		// increments to 1, 2, 3 and 4, only 4 shows the ad, then 8, 12 and so on.
		int showCount=PopUpPreferences.getPopUpShow(getApplicationContext(), "ads_counte");
		showCount++;
		PopUpPreferences.setPopUpShow(getApplicationContext(), "ads_counte", showCount);
		if (showCount%4==0) {
			InterstitialAdManager.getInstance(ActivitySelectQuality.this).showAd();
		}

	}
	
	private String generateTitle(String fallbackName) {
		// The argument is ignored. The title is "YouVideo" followed by the current millisecond
		// count, so two calls in different milliseconds give different names.
		return "YouVideo" + System.currentTimeMillis();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_select_quality, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Rows whose item has a null URL ignore taps.
		if(qualityItems.get(position).getUrl()!=null){
		startDownload(position);
		}
	}

	/**
	 * downloadModeKey is set to true, and this screen finishes, so Back from the downloads screen
	 * does not return here.
	 */
	public void startDownload( int position) {
		Intent intent=new Intent(ActivitySelectQuality.this, ActivityShowDownloads.class);
		intent.putExtra(AppConstants.downloadingUrlKey, qualityItems.get(position).getUrl());
		intent.putExtra(AppConstants.fileExtKey, qualityItems.get(position).getFormat());
		intent.putExtra(AppConstants.fileNameKey, this.title);
		intent.putExtra(AppConstants.downloadModeKey, true);
		startActivity(intent);
		finish();
	}

	
	@Override
	protected void onResume() {
		BannerAdCallback.getInstance(ActivitySelectQuality.this).showBanner(ActivitySelectQuality.this, (RelativeLayout) findViewById(R.id.banner_layout_container_account));
		super.onResume();
	}

	public static LinearLayout getProgressLayout(
			ActivitySelectQuality activitySelectQuality) {
		return activitySelectQuality.progressLayout;
	}

	public static ListView getQualityList(
			ActivitySelectQuality activitySelectQuality) {
		return activitySelectQuality.qualityList;
	}

	public static RelativeLayout getContentLayout(
			ActivitySelectQuality activitySelectQuality) {
		return activitySelectQuality.contentLayout;
	}

	public static TextView getStatusText(ActivitySelectQuality activitySelectQuality) {
		return activitySelectQuality.statusText;
	}

	public static String getFallbackName(ActivitySelectQuality activitySelectQuality) {
		return activitySelectQuality.fallbackName;
	}

	/**
	 * The raw ArrayList types let any list be stored here. onItemClick later casts each element to
	 * VideoInfo.
	 */
	public static ArrayList getQualityItems(ActivitySelectQuality activitySelectQuality) {
		return activitySelectQuality.qualityItems;
	}

	public static void setQualityItems(ActivitySelectQuality activitySelectQuality,
			ArrayList qualityItems) {
		activitySelectQuality.qualityItems=qualityItems;
	}

	public static void setRetryParsing(ActivitySelectQuality activitySelectQuality,
			boolean retryParsing) {
		activitySelectQuality.retryParsing=retryParsing;
	}

	public static boolean getRetryParsing(ActivitySelectQuality activitySelectQuality) {
		return activitySelectQuality.retryParsing;
	}

	public static TextView getTitleText(ActivitySelectQuality activitySelectQuality) {
		return activitySelectQuality.titleText;
	}

	public static String getVideoTitle(ActivitySelectQuality activitySelectQuality) {
		return activitySelectQuality.title;
	}

	public static boolean isAnyVideoMode(ActivitySelectQuality activitySelectQuality) {
		return activitySelectQuality.anyVideoMode;
	}

	public static String getVideoUrl(ActivitySelectQuality activitySelectQuality) {
		return activitySelectQuality.videoUrl;
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(getApplicationContext(), AppConfig.developerId);
	}

	/**
	 * Closes the Flurry session opened in onStart.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(getApplicationContext());
	}

	/**
	 * The view argument is unused, and every call simply closes the screen.
	 */
	public void setVisibility(View view) {
		
		finish();
	}

	
}
