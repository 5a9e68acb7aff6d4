/*
 * Deletes one download row when its button is tapped, then cancels the system download if the task
 * is unfinished.
 */
package mivevan;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.welvovia.youdownload.downloadservice.Task;

class DeleteClickListener implements OnClickListener {
	private final Task task;
	final DownloadListAdapter adapter;

	DeleteClickListener(DownloadListAdapter downloadListAdapter, Task task) {
		adapter = downloadListAdapter;
		this.task = task;
	}

	public void onClick(View view) {
		adapter.removeTask(task.getId());
		// Unequal byte counts mean the task is unfinished, and the task id is passed to the
		// download manager as its download id.
		if (task.getTotalBytes() != task.getTotalBytesDownloaded()) {
			((DownloadManager) adapter.context.getSystemService(Context.DOWNLOAD_SERVICE)).remove(task.getId());
		}
	}

}
