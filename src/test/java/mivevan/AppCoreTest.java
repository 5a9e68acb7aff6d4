package mivevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.welvovia.youdownload.ActivityYoutubeHomePage;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {
	static final String[] KINDS = {"handle_app_loads", "handle_crashes", "ndk_crash", "handle_exceptions"};
	AppCore core = AppCore.getInstance();

	Vector[] queues() {
		return new Vector[] {core.getPendingAppLoads().getPendingDataVector(), core.getPendingCrashes().getPendingDataVector(),
				core.getPendingNdkCrashes().getPendingDataVector(), core.getPendingExceptions()};
	}

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		for (Vector q : queues()) {
			q.clear();
		}
		StandInServer.clearReports();
	}

	// A send; each callable reports its queue drained.
	void send() throws Exception {
		for (Future f : core.startSendingThreads()) {
			assertEquals(Boolean.TRUE, f.get(30, TimeUnit.SECONDS));
		}
	}

	@Test
	public void homePagePostsOneAppLoadOnce() throws Exception {
		Robolectric.buildActivity(ActivityYoutubeHomePage.class).setup();
		for (int i = 0; i < 300 && StandInServer.reports(KINDS[0]).isEmpty(); i++) {
			Thread.sleep(50);
		}
		List<String> posts = StandInServer.reports(KINDS[0]);
		send();
		assertEquals(1, posts.size());
		assertEquals(posts, StandInServer.reports(KINDS[0]));
		JSONArray loads = new JSONArray(posts.get(0));
		assertEquals(1, loads.length());
		JSONObject load = loads.getJSONObject(0);
		assertEquals(Build.MODEL, load.getString("device_model"));
		assertEquals(Build.VERSION.RELEASE, load.getString("android_version"));
		assertEquals("1.0", load.getString("app_version"));
		for (int k = 1; k < KINDS.length; k++) {
			assertTrue(StandInServer.reports(KINDS[k]).isEmpty());
		}
	}

	@Test
	public void eachQueuedKindGoesToItsEndpointOnce() throws Exception {
		Vector[] queues = queues();
		for (int k = 1; k < KINDS.length; k++) {
			queues[k].add("r" + k);
			queues[k].add("r" + k);
		}
		send();
		send();
		assertTrue(StandInServer.reports(KINDS[0]).isEmpty());
		for (int k = 1; k < KINDS.length; k++) {
			assertEquals("[\"r" + k + "\",\"r" + k + "\"]", StandInServer.reports(KINDS[k]).get(0));
			assertEquals(1, StandInServer.reports(KINDS[k]).size());
			assertTrue(queues[k].isEmpty());
		}
	}
}
