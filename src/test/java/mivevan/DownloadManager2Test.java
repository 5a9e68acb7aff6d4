package mivevan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcel;

import com.welvovia.youdownload.error.*;
import com.welvovia.youdownload.services.DownloadService;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {
	static final String ACT = "com.welvovia.youdownload.services.IDownloadService";
	static final String YT = "http://www.youtube.com/stream/youtube/ek42kLwfMHc/";
	DownloadService svc;
	DownloadManager2 m;
	IBinder binder;
	File dir;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		dir = new File(Environment.getExternalStorageDirectory(), "You Download");
		ShadowStatFs.registerStats(dir, 1000, 1000, 1000);
		svc = Robolectric.buildService(DownloadService.class).create().get();
		m = DownloadService.getManager(svc);
		binder = svc.onBind(new Intent(ACT));
	}

	void send(int type, String url, String fname, int id) {
		Intent i = new Intent(ACT).putExtra("type", type).putExtra("url", url);
		svc.onStart(i.putExtra("fname", fname).putExtra("download_id", id), 0);
	}

	void call(int code, Object... args) throws Exception {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(ACT);
		for (Object a : args) {
			if (a instanceof Integer) data.writeInt((Integer) a); else data.writeString((String) a);
		}
		binder.transact(code, data, Parcel.obtain(), 0);
	}

	Intent last(String url) {
		synchronized (m) {
			Intent found = null;
			for (Intent i : shadowOf(svc.getApplication()).getBroadcastIntents())
				if (url.equals(i.getStringExtra("url"))) found = i;
			return found;
		}
	}

	Intent ended(String url) throws Exception {
		for (int t = 0; t < 200; t++) {
			Intent i = last(url);
			if (i != null && i.getIntExtra("state", 0) >= DownloadManager2.stateCompleted) return i;
			Thread.sleep(50);
		}
		fail(url);
		return null;
	}

	byte[] whole(String fname, int size) throws Exception {
		byte[] b = new byte[size + 1];
		FileInputStream in = new FileInputStream(new File(dir, fname));
		int n = 0;
		for (int r; (r = in.read(b, n, b.length - n)) > 0;) n += r;
		in.close();
		assertEquals(size, n);
		for (int k = size - 1; k > 0; k -= 997) assertEquals(StandInServer.contentByte(k), b[k]);
		return b;
	}

	void begun(File f) throws Exception {
		for (int t = 0; t < 500 && f.length() == 0; t++) Thread.sleep(10);
		assertTrue(f.length() > 0);
	}

	int shown() {
		return shadowOf((NotificationManager) svc.getSystemService(Context.NOTIFICATION_SERVICE)).size();
	}

	@Test
	public void addedAndStartedByIntentsLandWhole() throws Exception {
		send(6, YT + "18.mp4", "a.mp4", 1);
		send(6, YT + "36.3gp", "b.3gp", 2);
		send(6, YT + "18.mp4", "dup.mp4", 3);
		send(2, null, null, 0);
		assertEquals(DownloadManager2.stateCompleted, ended(YT + "18.mp4").getIntExtra("state", 0));
		ended(YT + "36.3gp");
		whole("a.mp4", 180000);
		whole("b.3gp", 60000);
		assertFalse(new File(dir, "dup.mp4").exists());
		assertEquals(0, shown());
		send(3, YT + "36.3gp", null, 0);
		assertFalse(new File(dir, "b.3gp").exists());
	}

	@Test
	public void pauseThenResumeThroughBinderEndsWhole() throws Exception {
		File f = new File(dir, "p.mp4");
		synchronized (m) {
			call(2, 7, YT + "18.mp4", "p.mp4");
			call(1);
			begun(f);
			assertEquals(1, shown());
			call(4, YT + "18.mp4");
		}
		Thread.sleep(500);
		assertTrue(f.length() < 180000);
		assertEquals(0, shown());
		java.io.RandomAccessFile r = new java.io.RandomAccessFile(f, "rw");
		r.write(99);
		r.close();
		call(6, YT + "18.mp4");
		ended(YT + "18.mp4");
		assertEquals(99, whole("p.mp4", 180000)[0]);
	}

	@Test
	public void failuresEndTheirDownloadAlone() throws Exception {
		dir.mkdirs();
		new File(dir, "old.mp4").createNewFile();
		String gone = "http://127.0.0.6:1/x.mp4";
		send(6, YT + "22.mp4", "old.mp4", 1);
		send(6, gone, "gone.mp4", 2);
		send(6, YT + "36.3gp", "ok.3gp", 3);
		send(2, null, null, 0);
		assertTrue(ended(YT + "22.mp4").getSerializableExtra("error") instanceof FileAlreadyExistException);
		assertEquals(DownloadException.class, ended(gone).getSerializableExtra("error").getClass());
		ended(YT + "36.3gp");
		whole("ok.3gp", 60000);
		ShadowStatFs.registerStats(dir, 10, 10, 10);
		send(6, YT + "18.mp4", "big.mp4", 4);
		assertTrue(ended(YT + "18.mp4").getSerializableExtra("error") instanceof NoMemoryException);
	}

	@Test
	public void stopEndsRunningDownloads() throws Exception {
		File a = new File(dir, "s1.mp4"), b = new File(dir, "s2.mp4");
		synchronized (m) {
			send(6, YT + "18.mp4", "s1.mp4", 1);
			send(6, YT + "22.mp4", "s2.mp4", 2);
			send(2, null, null, 0);
			begun(a);
			begun(b);
			send(7, null, null, 0);
		}
		Thread.sleep(500);
		assertFalse(m.isRunning());
		assertTrue(a.length() < 180000 && b.length() < 420000);
		assertEquals(0, shown());
	}
}
