/*
 * Plays a video page full-screen in landscape inside a WebView. onCreate takes the address from
 * the intent, turns on plugins and JavaScript, attaches a VideoChromeClient bound to this activity
 * and loads the page.
 */
package com.welvovia.youdownload;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;

import mivevan.AppConstants;
import mivevan.VideoChromeClient;

public class ActivityLandVideo extends Activity{
    WebView webView;
    String videoUrl="";

    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		setContentView(R.layout.activity_land_video);
		// "?fs=1" is appended as a whole new query string. A missing extra yields the literal
		// "null?fs=1".
		videoUrl=getIntent().getStringExtra(AppConstants.videoKey)+"?fs=1";
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		 webView=(WebView)findViewById(R.id.webView1);
		
		 
		 // Before FROYO only the boolean plugin switch exists, and from FROYO onward the
		 // PluginState setting is used instead.
		 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
		 webView.getSettings().setPluginsEnabled(true);
		    } else {
		        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		    }
		 
		 webView.getSettings().setJavaScriptEnabled(true);
		 // The chrome client receives this activity so that it can act on the window.
		 webView.setWebChromeClient(new VideoChromeClient(ActivityLandVideo.this));
		 webView.loadUrl(videoUrl);
		 
	
		}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_land_video, menu);
		return true;
	}

}
