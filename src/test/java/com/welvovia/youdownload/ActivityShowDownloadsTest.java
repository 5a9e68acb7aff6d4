/*
 * Robolectric tests of the downloads screen, driven through DownloadService and the shadowed
 * system DownloadManager. Opening ActivityShowDownloads with download extras enqueues one request
 * and starts the service. tick() then runs a single ServiceTimerTask by hand and drains the main
 * looper, so the list shows the current state. Progress is faked by setting bytes on a shadow
 * request, and the DM shadow makes those bytes readable by the app.
 */
package com.welvovia.youdownload;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvovia.youdownload.downloadservice.DownloadService;

import mivevan.AppConstants;
import mivevan.ServiceTimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ActivityShowDownloadsTest.DM.class)
public class ActivityShowDownloadsTest {
	/** Robolectric's cursor gives getInt 0 for the byte columns; this one gives the request's. */
	@Implements(DownloadManager.class)
	public static class DM extends ShadowDownloadManager {
		@Implementation
		protected Cursor query(DownloadManager.Query q) {
			// Every row of the base query is copied in order, so request count and order stay as
			// Robolectric gives them. Only the two byte columns are kept, filled with the shadow
			// request's values.
			Cursor c = super.query(q);
			MatrixCursor m = new MatrixCursor(new String[] {"bytes_so_far", "total_size"});
			while (c.moveToNext())
				m.addRow(new Object[] {c.getLong(8), c.getLong(7)});
			return m;
		}
	}

	/**
	 * Package of the system downloads provider. setUp registers it, and the dialog test disables
	 * it.
	 */
	static final String DOWNLOADS = "com.android.providers.downloads";
	DownloadService service;
	DownloadManager dm;
	PackageManager pm;

	@Before
	public void setUp() {
		// Clears requests left by earlier tests, so in each test the first open gets request id 0
		// and the second gets id 1, which bytes() relies on.
		ShadowDownloadManager.reset();
		pm = RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(pm).addPackage(DOWNLOADS);
		dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService("download");
		// The service is only built, not created, so its own timer never runs here; tick() drives
		// it one step at a time instead.
		service = Robolectric.buildService(DownloadService.class).get();
	}

	ActivityShowDownloads open(String title) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityShowDownloads.class);
		if (title != null)
			i.putExtra(AppConstants.downloadModeKey, true).putExtra(AppConstants.downloadingUrlKey, "http://youtube.com/" + title)
					.putExtra(AppConstants.fileExtKey, "MP4").putExtra(AppConstants.fileNameKey, title);
		ActivityShowDownloads s = Robolectric.buildActivity(ActivityShowDownloads.class, i).setup().get();
		assertEquals(DownloadService.class.getName(), shadowOf(s).getNextStartedService().getComponent().getClassName());
		return s;
	}

	/**
	 * Running the task directly makes ticks deterministic. Idling then runs whatever the task
	 * posted, so the list is refreshed before the next assertion.
	 */
	void tick() {
		new ServiceTimerTask(service).run();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sets progress for request id. For example, 50 of 200 bytes shows as 25%.
	 */
	void bytes(long id, long sofar, long total) {
		ShadowRequest r = shadowOf(shadowOf(dm).getRequest(id));
		r.setBytesSoFar(sofar);
		r.setTotalSize(total);
	}

	/**
	 * getChildAt counts visible rows, so row equals the list position only while the list is
	 * scrolled to the top.
	 */
	String text(ActivityShowDownloads s, int row, int id) {
		return ((TextView) list(s).getChildAt(row).findViewById(id)).getText().toString();
	}

	ListView list(ActivityShowDownloads s) {
		return (ListView) s.findViewById(R.id.downloadList);
	}

	@Test
	public void twoDownloadsShowTitlesAndProgress() {
		open("One");
		ActivityShowDownloads s = open("Two");
		// The second open is request 1, and its file lands in the You Download folder as title
		// plus extension.
		assertTrue(shadowOf(shadowOf(dm).getRequest(1)).getDestination().getPath().endsWith("/You Download/Two.MP4"));
		tick();
		assertEquals("One", text(s, 0, R.id.tv_download_title));
		assertEquals("Two", text(s, 1, R.id.tv_download_title));
		// Before any bytes are set, the total is 0, so the row shows its size as unknown with 0
		// bytes.
		assertEquals("Size Unknown 0", text(s, 1, R.id.downloaedsize));
		bytes(1, 50, 200);
		tick();
		// 50 * 100 / 200 = 25, shown both as text and as the progress bar value.
		assertEquals("25%", text(s, 1, R.id.downloaedsize));
		assertEquals(25, ((ProgressBar) list(s).getChildAt(1).findViewById(R.id.progressBar1)).getProgress());
	}

	@Test
	public void deleteRemovesRowForGood() {
		open("One");
		ActivityShowDownloads s = open("Two");
		bytes(0, 50, 200);
		bytes(1, 200, 200);
		tick();
		// Cancelling the half-done row removes both its row and its request at once.
		list(s).getChildAt(0).findViewById(R.id.cancelDownload).performClick();
		assertEquals(1, list(s).getAdapter().getCount());
		assertNull(shadowOf(dm).getRequest(0));
		shadowOf(Looper.getMainLooper()).idle();
		// After the looper runs, row 0 is Two, which is complete at 200 of 200 bytes. Its click
		// leaves the request count at 1, so a finished file's request is kept.
		list(s).getChildAt(0).findViewById(R.id.cancelDownload).performClick();
		assertEquals(1, shadowOf(dm).getRequestCount());
		s = open("Three");
		s = open(null);
		tick();
		// A fresh screen after a tick lists only Three. Neither deleted row comes back, even
		// though Two's finished request still exists.
		assertEquals(1, list(s).getAdapter().getCount());
		assertEquals("Three", text(s, 0, R.id.tv_download_title));
		assertEquals(2, shadowOf(dm).getRequestCount());
	}

	@Test
	public void finishedRowPlaysItsFile() {
		ActivityShowDownloads s = open("One");
		bytes(0, 100, 200);
		tick();
		// A half-done row starts nothing when tapped. Only a complete one opens the player with
		// its file name.
		shadowOf(list(s)).performItemClick(0);
		assertNull(shadowOf(s).getNextStartedActivity());
		bytes(0, 200, 200);
		tick();
		shadowOf(list(s)).performItemClick(0);
		Intent play = shadowOf(s).getNextStartedActivity();
		assertEquals("One.MP4", play.getStringExtra(AppConstants.videoNameKey));
		ActivityPlayVideo p = Robolectric.buildActivity(ActivityPlayVideo.class, play).setup().get();
		assertTrue(shadowOf(ActivityPlayVideo.getVideoView(p)).getVideoPath().endsWith("/You Download/One.MP4"));
	}

	@Test
	public void disabledDownloadsAppOffersSettingsOrClosing() {
		// With the provider disabled, each open shows a dialog instead of enqueueing. The positive
		// button opens the app's settings page for that package. Both buttons finish the screen.
		pm.setApplicationEnabledSetting(DOWNLOADS, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
		for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			ActivityShowDownloads s = open("One");
			AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			d.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(s.isFinishing());
			Intent settings = shadowOf(s).getNextStartedActivity();
			assertEquals(button == AlertDialog.BUTTON_POSITIVE ? "package:" + DOWNLOADS : null,
					settings == null ? null : settings.getDataString());
		}
		assertEquals(0, shadowOf(dm).getRequestCount());
	}

	@Test
	public void stoppedServiceTicksNoMore() throws Exception {
		// create() starts the service's real timer. After destroy, 1.2 s of wall time must leave
		// nothing posted to the main looper.
		ServiceController<DownloadService> c = Robolectric.buildService(DownloadService.class).create();
		Thread.sleep(200);
		c.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(1200);
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void scrollPositionKeptOnRefresh() {
		ActivityShowDownloads s = null;
		for (int i = 0; i < 8; i++)
			s = open("V" + i);
		// Eight rows overflow the list. After scrolling, a refresh must keep the first visible
		// position rather than jumping back to the top.
		list(s).setSelection(6);
		tick();
		int first = list(s).getFirstVisiblePosition();
		assertTrue(first > 0);
		tick();
		assertEquals(first, list(s).getFirstVisiblePosition());
	}
}
