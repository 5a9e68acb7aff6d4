/*
 * Plays a video file in a VideoView with media controls, showing an interstitial on creation and a
 * banner on each resume. onCreate reads the file location from the intent and attaches the
 * controller. It then sends message 1 to a VideoPlayHandler, which reaches the private view and
 * URL through the static getters below.
 */
package com.welvovia.youdownload;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import mivevan.AppConstants;
import mivevan.BannerAdCallback;
import mivevan.InterstitialAdManager;
import mivevan.VideoPlayHandler;

public class ActivityPlayVideo extends Activity {
	private VideoView videoView;
	private String videoUrl;
	
	/**
	 * The handler is built at field initialisation and keeps a reference to this activity for as
	 * long as it holds queued messages.
	 */
	Handler handler = new VideoPlayHandler(ActivityPlayVideo.this);
	

	/**
	 * These static getters take the instance as an argument, giving code outside this class read
	 * access to the private fields.
	 */
	public static VideoView getVideoView(ActivityPlayVideo activityPlayVideo) {
		return activityPlayVideo.videoView;
	}

	public static String getVideoUrl(ActivityPlayVideo activityPlayVideo) {
		return activityPlayVideo.videoUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_video);
		videoView=(VideoView) findViewById(R.id.videoView);
		// getExtras() returns null when the intent carries no extras, and this line would then
		// throw.
		videoUrl=getIntent().getExtras().getString(AppConstants.videoNameKey);
		
		final MediaController mediaController =new MediaController(ActivityPlayVideo.this);
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(new MediaController(this));
		
		// sendEmptyMessage only queues the message, so the handler runs after onCreate returns, by
		// which point videoView and videoUrl are set.
		handler.sendEmptyMessage(1);
		InterstitialAdManager.getInstance(ActivityPlayVideo.this).showAd();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_play_video, menu);
		return true;
	}

	@Override
	protected void onResume() {
		// The banner is placed in the layout's container on every resume, before the superclass
		// call.
		BannerAdCallback.getInstance(ActivityPlayVideo.this).showBanner(ActivityPlayVideo.this, (RelativeLayout) findViewById(R.id.banner_layout_container_account));
		super.onResume();
	}

}
