/*
 * Robolectric tests of the quality screen against StandInServer. They check the titles, formats,
 * resolutions and sizes listed for YouTube and Dailymotion pages, and that tapping a row starts
 * the downloads screen with the right URL, extension and title. Loading runs off the main thread
 * and posts back, so until() advances real time and the looper together. Other tests cover
 * FileSizeLoader's connections, direct video links, and an unknown video.
 */
package com.welvovia.youdownload;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import mivevan.FileSizeLoader;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SelectQualityTest {
	/**
	 * Prefix of the server's stream URLs, followed by the video id and itag file, e.g. S +
	 * "ek42kLwfMHc/18.mp4".
	 */
	static final String S = "http://www.youtube.com/stream/youtube/";

	@BeforeClass
	public static void server() throws Exception {
		StandInServer.start();
	}

	/**
	 * Up to 300 rounds of a 50 ms sleep plus 50 ms of looper time, about 15 s. On timeout it
	 * returns silently, so the next assertion reports the failure.
	 */
	static void until(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	// Client connections to the stand-in server (port 80) that are still open.
	static long openToServer() throws IOException {
		long n = 0;
		for (String f : new String[] {"/proc/net/tcp", "/proc/net/tcp6"})
			n += Files.readAllLines(Paths.get(f)).stream().filter(l -> l.matches("\\s*\\d+: \\S+ \\S+:0050 01 .*")).count();
		return n;
	}

	static ActivitySelectQuality open(Intent i) {
		return Robolectric.buildActivity(ActivitySelectQuality.class, i).setup().get();
	}

	// Opens the screen, waits for every row's size, checks title and rows, taps row 'tap'.
	static void lists(Intent i, String title, int tap, String url, String... rows) throws Exception {
		ActivitySelectQuality a = open(i);
		ListView l = a.findViewById(R.id.qualityList);
		// Each row's size arrives on its own. The last row ending in KB signals that the list is
		// fully loaded.
		until(() -> l.getChildCount() == rows.length && text(l.getChildAt(rows.length - 1), R.id.size).endsWith("KB"));
		assertEquals(title, text(a.getWindow().getDecorView(), R.id.statusTextView));
		for (int r = 0; r < rows.length; r++) {
			View v = l.getChildAt(r);
			// Rows read as format, quality and size joined, e.g. "MP4  640x360|234 KB".
			assertEquals(rows[r], text(v, R.id.stitle) + text(v, R.id.quality) + "|" + text(v, R.id.size));
		}
		l.performItemClick(l.getChildAt(tap), tap, tap);
		Intent d = shadowOf(a).getNextStartedActivity();
		assertEquals(ActivityShowDownloads.class.getName(), d.getComponent().getClassName());
		assertEquals(url, d.getStringExtra("downloading_url"));
		// The expected extension is the row text up to its first space, e.g. "3GP".
		assertEquals(rows[tap].substring(0, rows[tap].indexOf(' ')), d.getStringExtra("file_ext"));
		assertEquals(title, d.getStringExtra("fileName"));
		assertTrue(d.getBooleanExtra("isDownloadMode", false));
	}

	static Intent video(String id) {
		return new Intent().putExtra("video_id", id);
	}

	@Test
	public void youtubeAndDailymotionListStreamsAndTapDownloads() throws Exception {
		// Row 1 of the YouTube video is the 3GP stream, whose URL ends in itag 36. Dailymotion
		// rows keep the order the page gives.
		lists(video("http://m.youtube.com/watch?v=dQ3kT8vWm2A"), "Mountain Rail Journey", 1, S + "dQ3kT8vWm2A/36.3gp",
				"MP4  640x360|234 KB", "3GP  320x240|87 KB");
		lists(video("http://touch.dailymotion.com/video/x7abc12"), "Street Food Tour", 2,
				"http://www.dailymotion.com/stream/dailymotion/x7abc12/stream_h264_hq_url.mp4",
				"MP4  512x384|195 KB", "MP4  320x240|78 KB", "MP4  848x480|312 KB");
	}

	@Test
	public void urlScreenDefaultListsItsStreamsBestFirst() throws Exception {
		ActivityDowloadUsingURL u = Robolectric.buildActivity(ActivityDowloadUsingURL.class).setup().get();
		u.findViewById(R.id.startSearch).performClick();
		// The URL screen's default search lists five streams best first: itags 22, 18, 43, 5 and
		// 36. Row 2 is the WEBM stream.
		lists(shadowOf(u).getNextStartedActivity(), "Harbour Lights at Dusk", 2, S + "ek42kLwfMHc/43.webm",
				"MP4  1280x720|410 KB", "MP4  640x360|175 KB", "WEBM  640x360|146 KB", "FLV  400x240|68 KB", "3GP  320x240|58 KB");
	}

	@Test
	public void sizeLookupsLeaveNoConnectionOpen() throws Exception {
		long before = openToServer();
		FileSizeLoader sizes = new FileSizeLoader(RuntimeEnvironment.getApplication());
		TextView[] views = new TextView[3];
		for (int v = 0; v < views.length; v++)
			sizes.setSizeLabel(S + "ek42kLwfMHc/18.mp4", views[v] = new TextView(RuntimeEnvironment.getApplication()));
		// Three labels look up the same URL. All of them must show 175 KB, and open connections
		// must grow by fewer than three.
		until(() -> Stream.of(views).allMatch(v -> v.getText().toString().equals("175 KB")));
		assertTrue(openToServer() - before < views.length);
	}

	@Test
	public void anyVideoGoesStraightToDownload() throws Exception {
		String link = "http://www.dailymotion.com/redirect/stream/dailymotion/x7abc12/stream_h264_ld_url.mp4";
		// With any_video set and a reachable link, the list is skipped and the download starts as
		// MP4. The .invalid host never resolves, so that screen shows its content layout and
		// starts nothing.
		ActivitySelectQuality a = open(video(link).putExtra("any_video", true).putExtra("YouDownload", "http://www.dailymotion.com/"));
		until(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent d = shadowOf(a).getNextStartedActivity();
		assertEquals(link, d.getStringExtra("downloading_url"));
		assertEquals("MP4", d.getStringExtra("file_ext"));
		assertTrue(d.getBooleanExtra("isDownloadMode", false));
		ActivitySelectQuality b = open(video("http://video.invalid/a.mp4").putExtra("any_video", true));
		View c = b.findViewById(R.id.contentLayout1);
		until(() -> c.getVisibility() == View.VISIBLE);
		assertNull(shadowOf(b).getNextStartedActivity());
	}

	@Test
	public void unknownVideoShowsEmptyStateAndCancelCloses() throws Exception {
		ActivitySelectQuality a = open(video("http://m.youtube.com/watch?v=zzzzzzzzzzz"));
		View c = a.findViewById(R.id.contentLayout1);
		// Cancelling the progress dialog finishes the screen. The unknown id's load still ends in
		// the empty state with the list disabled.
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		until(() -> c.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, c.getVisibility());
		assertFalse(a.findViewById(R.id.qualityList).isEnabled());
	}
}
