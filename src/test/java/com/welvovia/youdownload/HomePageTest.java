/*
 * Robolectric tests of the home screen's WebView browser. The fields build a fresh activity for
 * each test method. visit() types a URL and presses Enter, checks the WebView loaded it, then
 * sends a touch-up and 600 ms of looper time before reading the download button's visibility.
 * Further tests cover the menu items by position, the site list, direct video links, the exit
 * screen's buttons, and the input field's clear icon.
 */
package com.welvovia.youdownload;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
	/**
	 * JUnit makes a new instance of the class for every test, so field initializers give each test
	 * its own activity.
	 */
	ActivityYoutubeHomePage a = Robolectric.buildActivity(ActivityYoutubeHomePage.class).setup().get();
	ShadowActivity s = shadowOf(a);
	WebView web = a.findViewById(R.id.webView);
	View download = a.findViewById(R.id.btnDownload);

	int visit(String url) {
		EditText field = a.findViewById(R.id.inputUrl);
		field.setText(url);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// The touch-up and 600 ms of looper time let any delayed update of the download button run
		// before its visibility is read.
		web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		return download.getVisibility();
	}

	@Test
	public void downloadButtonShowsOnVideoPagesAndOpensQuality() {
		assertEquals(View.GONE, visit("http://www.youtube.com/"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.bottomPanel).getVisibility());
		String video = "http://m.youtube.com/watch?v=ek42kLwfMHc";
		assertEquals(View.VISIBLE, visit(video));
		download.performClick();
		Intent i = s.getNextStartedActivity();
		assertEquals(ActivitySelectQuality.class.getName(), i.getComponent().getClassName());
		// The quality screen receives the whole page URL in the video_id extra, not just the id.
		assertEquals(video, i.getStringExtra("video_id"));
		assertEquals(View.GONE, visit("http://vimeo.com/video/x7abc12"));
		// A Vimeo page hides the button, while a Dailymotion video page shows it.
		assertEquals(View.VISIBLE, visit("http://touch.dailymotion.com/video/x7abc12"));
	}

	/**
	 * Taps a menu row and returns the activity it started, or null when the item opens none.
	 */
	Intent item(int position) {
		ListView menu = a.findViewById(R.id.homeList);
		menu.performItemClick(null, position, 0);
		return s.getNextStartedActivity();
	}

	@Test
	public void menuItemsDoTheirJobs() {
		View menuButton = a.findViewById(R.id.btnMenu), panel = a.findViewById(R.id.slidingPanel);
		menuButton.performClick();
		// Item 0 starts nothing, clears the WebView cache and hides the panel. After that the
		// screen's onTouch returns false.
		assertNull(item(0));
		assertTrue(shadowOf(web).wasClearCacheCalled());
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertFalse(a.onTouch(web, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0)));
		menuButton.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		// Item 1 sends feedback. Item 2 starts nothing and leaves the bottom panel shown. Item 3
		// opens the downloads list outside download mode. Item 4 shows the in-page dialog. Item 5
		// opens the exit screen.
		assertEquals(Intent.ACTION_SEND, item(1).getAction());
		assertNull(item(2));
		assertEquals(View.VISIBLE, a.findViewById(R.id.bottomPanel).getVisibility());
		Intent list = item(3);
		assertEquals(ActivityShowDownloads.class.getName(), list.getComponent().getClassName());
		assertFalse(list.getBooleanExtra("isDownloadMode", true));
		assertNull(item(4));
		assertEquals(View.VISIBLE, a.findViewById(R.id.dialogLayout).getVisibility());
		assertEquals(ActivityExit.class.getName(), item(5).getComponent().getClassName());
	}

	@Test
	public void siteListAndVideoLinksOpenTheirPages() {
		ListView sites = a.findViewById(R.id.menuList);
		sites.performItemClick(null, 1, 0);
		// Position 1 of the site list loads the Dailymotion touch site.
		assertEquals("http://touch.dailymotion.com", shadowOf(web).getLastLoadedUrl());
		// Registers the mp4 MIME type so the file link is recognised as a video. Loading is not
		// overridden, yet the quality screen starts with any_video set.
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
		String file = "http://www.youtube.com/stream/a.mp4";
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, file));
		Intent q = s.getNextStartedActivity();
		assertEquals(file, q.getStringExtra("video_id"));
		assertTrue(q.getBooleanExtra("any_video", false));
	}

	/**
	 * The intent of the last exit screen, kept so the Exit button's result can be delivered back
	 * to the home screen.
	 */
	Intent i;

	/**
	 * Back starts ActivityExit for a result. The exit screen is built from that intent, and every
	 * one of its buttons must finish it.
	 */
	ShadowActivity exitScreen(int button) {
		a.onBackPressed();
		i = s.getNextStartedActivityForResult().intent;
		assertEquals(ActivityExit.class.getName(), i.getComponent().getClassName());
		ActivityExit e = Robolectric.buildActivity(ActivityExit.class, i).setup().get();
		e.findViewById(button).performClick();
		assertTrue(e.isFinishing());
		return shadowOf(e);
	}

	@Test
	public void backShowsExitScreenWhoseButtonsWork() {
		ShadowActivity e = exitScreen(R.id.btnFeedback);
		assertEquals(Intent.ACTION_SEND, e.getNextStartedActivity().getAction());
		e = exitScreen(R.id.btnReview);
		// Review opens the store page. The home screen keeps running until the Exit result is
		// delivered.
		assertEquals("http://tiny.cc/example-app", e.getNextStartedActivity().getDataString());
		assertFalse(a.isFinishing());
		e = exitScreen(R.id.btnExit);
		s.receiveResult(i, e.getResultCode(), null);
		assertTrue(a.isFinishing());
	}

	@Test
	public void clearIconShowsOnlyWithFocusAndText() {
		EditText field = a.findViewById(R.id.inputUrl);
		field.requestFocus();
		field.setText("");
		// Index 2 of the compound drawables is the end-side icon. It shows only while the field
		// has both focus and text.
		assertNull(field.getCompoundDrawables()[2]);
		field.setText("x");
		assertNotNull(field.getCompoundDrawables()[2]);
		field.clearFocus();
		assertNull(field.getCompoundDrawables()[2]);
	}
}
