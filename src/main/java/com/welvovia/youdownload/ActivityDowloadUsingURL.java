/*
 * Collects a video page address from the user and passes it on to the quality-selection screen.
 * onCreate finds the views, registers this activity as the click listener for the close area, the
 * cancel button and the download button, and shows an interstitial ad. onClick tells the views
 * apart by their ids. Each of the three handled ids ends with finish(); only the download button
 * first starts ActivitySelectQuality with the typed text.
 */
package com.welvovia.youdownload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import mivevan.AppConstants;
import mivevan.InterstitialAdManager;

public class ActivityDowloadUsingURL extends Activity implements View.OnClickListener {

	private RelativeLayout closeLayout;
	private EditText urlInput;
	private Button cancelButton;
	private Button downloadButton;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The surrounding close area has the same effect as the cancel button.
		case R.id.linearLayout1:
            finish();
			break;
		case R.id.startSearch:
			Intent intent =new Intent(this, ActivitySelectQuality.class);
			// ActivitySelectQuality reads this extra as its source URL, so it carries the typed address.
			intent.putExtra(AppConstants.videoIdKey, urlInput.getText().toString());
			startActivity(intent);
			// Finishing here takes this form off the back stack, so Back from the quality screen
			// skips it.
			finish();
			break;
		case R.id.cancelButton :
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dowload_using_url);

		closeLayout= (RelativeLayout) findViewById(R.id.linearLayout1);

		closeLayout.setOnClickListener(this);
        urlInput=(EditText) findViewById(R.id.videoUrl1);
        // The field starts out holding a preset YouTube watch address, so the download button
        // works without any typing.
        urlInput.setText("https://www.youtube.com/watch?v=ek42kLwfMHc");
        cancelButton=(Button) findViewById(R.id.cancelButton);
        
        cancelButton.setOnClickListener(this);
        downloadButton=(Button) findViewById(R.id.startSearch);
        downloadButton.setOnClickListener(this);
        
       // The interstitial is requested on every creation of this screen, including recreation
       // after a rotation.
       InterstitialAdManager.getInstance(ActivityDowloadUsingURL.this).showAd();
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_dowload_using_url, menu);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
