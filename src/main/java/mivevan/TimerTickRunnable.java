package mivevan;

import android.content.Intent;

import com.welvovia.youdownload.downloadservice.DownloadService;

import java.io.IOException;
import java.util.ArrayList;

/**
 * One tick of DownloadService: broadcasts the saved list with fresh progress to the downloads
 * screen.
 */
class TimerTickRunnable implements Runnable {
	final ServiceTimerTask task;

	TimerTickRunnable(ServiceTimerTask task) {
		this.task = task;
	}

	public void run() {
		try {
			ArrayList tasks = DownloadService.getTasks(task.service);
			Intent intent = new Intent(AppConstants.downloadsUpdateAction);
			intent.putExtra(AppConstants.arrayListKey, tasks);
			task.service.sendBroadcast(intent);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
