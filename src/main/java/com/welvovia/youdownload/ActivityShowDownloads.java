/*
 * The screen's flow runs through onCreate. It reads the saved task list, may enqueue one new
 * download, binds the adapter, and then starts DownloadService. Progress updates reach the screen
 * only between onResume and onPause, because that is the only time the receiver is registered. The
 * static accessors give out the adapter, list view and scroll position through the activity
 * instance, which the scroll listener and the receiver are given.
 */
package com.welvovia.youdownload;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welvovia.youdownload.downloadservice.DownloadService;
import com.welvovia.youdownload.downloadservice.Task;

import mivevan.AppConstants;
import mivevan.AppSettingsClickListener;
import mivevan.DismissFinishListener;
import mivevan.DownloadListAdapter;
import mivevan.DownloadsReceiver;
import mivevan.DownloadsScrollListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * Lists the downloads saved in the private file "you". In download mode it first hands the
 * chosen stream to the system DownloadManager and adds it to that list. DownloadService sends the
 * list with fresh progress every second, and DownloadsReceiver shows it while this screen is open.
 */
public class ActivityShowDownloads extends Activity implements AdapterView.OnItemClickListener {
	private ListView downloadList;
	private DownloadListAdapter downloadAdapter;
	/**
	 * Starts at 0 and changes only through setScrollPosition.
	 */
	private int scrollPosition = 0;
	/**
	 * A new receiver is made on each resume. This field keeps it so that onPause unregisters that
	 * same object.
	 */
	private DownloadsReceiver downloadsReceiver;

	public static void setDownloadAdapter(ActivityShowDownloads a, DownloadListAdapter adapter) {
		a.downloadAdapter = adapter;
	}

	public static DownloadListAdapter getDownloadAdapter(ActivityShowDownloads a) {
		return a.downloadAdapter;
	}

	public static ListView getDownloadList(ActivityShowDownloads a) {
		return a.downloadList;
	}

	public static int getScrollPosition(ActivityShowDownloads a) {
		return a.scrollPosition;
	}

	public static void setScrollPosition(ActivityShowDownloads a, int position) {
		a.scrollPosition = position;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_downloads);
		downloadList = (ListView) findViewById(R.id.downloadList);
		downloadList.setOnScrollListener(new DownloadsScrollListener(this));
		downloadList.setOnItemClickListener(this);

		// The adapter has to exist before startDownload, because startDownload appends the new
		// task to the adapter's list and saves that list.
		downloadAdapter = new DownloadListAdapter(this, loadTasks());
		// The extra defaults to false, so an ordinary launch only shows the list.
		if (getIntent().getBooleanExtra(AppConstants.downloadModeKey, false)) {
			// When this is true, nothing is enqueued, but the saved list is still bound and shown
			// behind the dialog.
			if (isDownloadsAppDisabled()) {
				new AlertDialog.Builder(this)
						.setMessage("The Downloads app is disabled. Enable it to download videos.")
						.setPositiveButton("Settings", new AppSettingsClickListener(this))
						.setNegativeButton("Close", new DismissFinishListener(this))
						.show();
			} else {
				startDownload(getIntent().getStringExtra(AppConstants.downloadingUrlKey),
						getIntent().getStringExtra(AppConstants.fileNameKey),
						getIntent().getStringExtra(AppConstants.fileExtKey));
			}
		}
		// The adapter is bound after any new task has been added, so the first display already
		// includes that task.
		downloadList.setAdapter(downloadAdapter);
		// Called on every create; if the service is already running, Android delivers the start to
		// the running instance.
		startService(new Intent(this, DownloadService.class));
	}

	private boolean isDownloadsAppDisabled() {
		// Any state other than the three disabled ones counts as usable, which includes the
		// default and enabled states.
		int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
		return state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
				|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
				|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
	}

	/**
	 * Downloads into <external storage>/You Download/<title>.<ext>, where VideoPlayHandler plays
	 * from, and saves a Task with the DownloadManager id in the list.
	 */
	private void startDownload(String url, String title, String ext) {
		File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "You Download");
		folder.mkdirs();
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// For example, title "clip" and ext "mp4" give ".../You Download/clip.mp4".
		request.setDestinationUri(Uri.fromFile(new File(folder, title + "." + ext)));
		// The id returned by enqueue identifies this download in the system DownloadManager and is
		// stored on the task.
		long id = ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);

		Task task = new Task(url, -1, title, ext);
		task.setId(id);
		downloadAdapter.getTasks().add(task);
		// The list is written right after the add, so a later create reads the new task back
		// through loadTasks.
		downloadAdapter.saveTasks();
	}

	/**
	 * Reads the list saved in the private file "you"; an empty list when there is none yet.
	 */
	private ArrayList<Task> loadTasks() {
		try {
			// On the first run the file does not exist yet; the exception is caught below and
			// gives an empty list.
			FileInputStream inFile = openFileInput("you");
			ObjectInputStream objectInputStream = new ObjectInputStream(inFile);
			// The cast is unchecked; content that does not deserialize as expected throws, and is
			// caught below as well.
			ArrayList<Task> tasks = (ArrayList<Task>) objectInputStream.readObject();
			objectInputStream.close();
			return tasks;
		} catch (Exception e) {
			return new ArrayList<Task>();
		}
	}

	/**
	 * A finished row (all its bytes downloaded) plays its file in ActivityPlayVideo.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Task task = (Task) parent.getItemAtPosition(position);
		// A total of 0 means the size is not known yet. Without the > 0 test, 0 == 0 would count
		// as finished; totals of 5000000 and 5000000 do play.
		if (task.getTotalBytes() > 0 && task.getTotalBytes() == task.getTotalBytesDownloaded()) {
			Intent intent = new Intent(this, ActivityPlayVideo.class);
			// Only the file name is passed; the folder is implied.
			intent.putExtra(AppConstants.videoNameKey, task.getTitle() + "." + task.getExt());
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		downloadsReceiver = new DownloadsReceiver(this);
		registerReceiver(downloadsReceiver, new IntentFilter(AppConstants.downloadsUpdateAction));
	}

	@Override
	protected void onPause() {
		// Pairs with the registration in onResume, so each receiver is unregistered exactly once.
		unregisterReceiver(downloadsReceiver);
		super.onPause();
	}
}
