/*
 * A started Android service that runs a ServiceTimerTask once a second and reads back a saved list
 * of download tasks. loadTasks reads the list from the private file "you" and refreshes each
 * task's byte counts from the system DownloadManager, matching rows by task id. The static
 * accessors hand the service's handler and the refreshed list to outside callers. onCreate starts
 * the timer and onDestroy cancels it.
 */
package com.welvovia.youdownload.downloadservice;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;

import mivevan.ServiceTimerTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Timer;

public class DownloadService extends Service {
	//timer polling the global download state
	private Timer timer = null;
	/**
	 * The Handler is tied to the looper of the thread that builds the service, so work posted
	 * through getHandler runs on that thread.
	 */
	private Handler handler = new Handler();

	public static Handler getHandler(DownloadService service) {
		return service.handler;
	}

	//load the active downloading
	private ArrayList<Task> loadTasks() throws IOException {
		ArrayList<Task> tasks = new ArrayList<Task>();
		ObjectInputStream ois = null;
		InputStream fis = null;
		try {
			fis = this.getApplicationContext().openFileInput("you");
			ois = new ObjectInputStream(fis);
			tasks = (ArrayList<Task>) ois.readObject();
			//refresh the progress of each task from the download manager
			if (tasks != null) {
				// Each task's id is used as a DownloadManager id; if no row matches, both counts
				// stay -1, the same value Task uses for unknown.
				for (int i = 0; i < tasks.size(); i++) {
					int downloadedBytes = -1;
					int totalSizeBytes = -1;
					DownloadManager.Query query = new DownloadManager.Query();
					query.setFilterById(tasks.get(i).getId());
					DownloadManager dm = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
					Cursor c = dm.query(query);
					if (c.moveToFirst()) {
						// perfect... now get the extra information
						downloadedBytes = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
						totalSizeBytes = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
					}
					//set values to each task
					c.close();
					tasks.get(i).setTotalBytes(totalSizeBytes);
					tasks.get(i).setTotalBytesDownloaded(downloadedBytes);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			// Closing the ObjectInputStream also closes the file stream beneath it; an IOException
			// from either close is thrown to the caller.
			if (ois != null)
				ois.close();
			if (fis != null)
				fis.close();
		}
		return tasks;
	}

	//public accessors
	public static ArrayList getTasks(DownloadService service) throws IOException {
		return service.loadTasks();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		// The zero delay makes the first run happen at once, and the fixed rate keeps later runs
		// on a 1000 ms schedule.
		if (timer != null) {
			timer.cancel();
		} else {
			timer = new Timer();
		}
		//every second
		timer.scheduleAtFixedRate(new ServiceTimerTask(this), 0, 1000);
	}

	@Override
	public void onDestroy() {
		System.out.println("Stop Service");
		//called when service killed
		timer.cancel();
		// The timer is cancelled before the superclass teardown so that no new run starts after
		// the service is destroyed.
		super.onDestroy();
	}

}
