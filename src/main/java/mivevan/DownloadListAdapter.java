/*
 * Binds a list of download tasks to list-view rows and keeps that list stored on disk. Each row
 * shows a title, a percent or raw byte count and a progress bar. Its delete button goes back
 * through removeTask, which edits the shared list, rewrites the file and refreshes the view.
 */
package mivevan;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvovia.youdownload.R;
import com.welvovia.youdownload.downloadservice.DownloadService;
import com.welvovia.youdownload.downloadservice.Task;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class DownloadListAdapter extends BaseAdapter {
	/**
	 * Scratch copies of the task being bound; getView overwrites them for each row, so they only
	 * hold the last bound task.
	 */
	private String title = "";
	private int totalBytes = 0;
	private int downloadedBytes;
	private String url = "";

	Context context;
	private ArrayList<Task> tasks;

	private TextView titleView;
	private ProgressBar progressBar;
	private TextView sizeView;
	private Button deleteButton;

	public DownloadListAdapter(Context context, ArrayList<Task> tasks) {
		this.context = context;
		this.tasks = tasks;
	}

	/**
	 * Serializes the whole list to the app-private file "you", replacing its contents, so every
	 * Task must be serializable; write errors are printed and otherwise ignored.
	 */
	public void saveTasks() {
		try {
			FileOutputStream outFile = context.openFileOutput("you", Context.MODE_PRIVATE);
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(outFile);
			objectOutputStream.writeObject(tasks);
			objectOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<Task> getTasks() {
		return tasks;
	}

	public void removeTask(Long id) {
		// Stops the download service on every call, even when no task matches the id.
		context.stopService(new Intent(context, DownloadService.class));

		for (int i = 0; i < tasks.size(); i++) {
			// Compares by value through longValue, so a null id fails here; each match saves the
			// list and refreshes the rows.
			if (tasks.get(i).getId() == id.longValue()) {
				tasks.remove(i);
				saveTasks();
				notifyDataSetChanged();
			}
		}
	}

	public int getCount() {
		return tasks.size();
	}

	public Object getItem(int position) {
		return tasks.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup viewgroup) {
		View viewOfDownloadList = view;
		// A recycled row view is reused as is; only a null one is inflated.
		if (null == view)
			viewOfDownloadList = LayoutInflater.from(context).inflate(R.layout.media_manager_list, null);
		final Task task = tasks.get(position);
		deleteButton = (Button) viewOfDownloadList.findViewById(R.id.cancelDownload);
		deleteButton.setOnClickListener(new DeleteClickListener(this, task));
		url = task.getUrl();
		title = task.getTitle();
		totalBytes = task.getTotalBytes();
		downloadedBytes = task.getTotalBytesDownloaded();

		progressBar = (ProgressBar) viewOfDownloadList.findViewById(R.id.progressBar1);
		titleView = (TextView) viewOfDownloadList.findViewById(R.id.tv_download_title);
		titleView.setText(title);
		sizeView = (TextView) viewOfDownloadList.findViewById(R.id.downloaedsize);

		// A zero or negative total means the size is unknown, so the bar stays empty and the raw
		// downloaded byte count is shown.
		if (totalBytes <= 0) {
			progressBar.setProgress(0);
			sizeView.setText("Size Unknown " + downloadedBytes);
		} else {
			// Multiplying by 100L keeps the product in long so large files do not overflow int;
			// for example 512 of 2048 bytes gives 51200 / 2048 = 25, shown as 25%.
			sizeView.setText((downloadedBytes * 100L) / totalBytes + "%");
			progressBar.setProgress((int) ((downloadedBytes * 100L) / totalBytes));
		}
		return viewOfDownloadList;
	}

}
