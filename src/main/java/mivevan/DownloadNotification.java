/*
 * Shows and updates one status-bar progress notification per download, keyed by an id. show must
 * run first, since it creates the manager and notification that updateProgress and cancel reuse.
 * Both of those repost or remove under the id given to show.
 */
package mivevan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.welvovia.youdownload.ActivityShowDownloads;

public class DownloadNotification {
	private Notification notification;
	private NotificationManager notificationManager;
	private Context context;
	/**
	 * Stays 1 until show sets the caller's id.
	 */
	private int notificationId = 1;
	private PendingIntent pendingIntent;
	private CharSequence title;

	public DownloadNotification(Context context_) {
		context = context_;
	}

	public void cancel() {
		notificationManager.cancel(notificationId);
	}

	public void updateProgress(int percent) {
		String details = "" + percent + "% complete";
		// Reuses the notification built in show and reposts it under the same id, which replaces
		// the shown text.
		notification.setLatestEventInfo(context, title, details, pendingIntent);
		notificationManager.notify(notificationId, notification);
	}

	public void show(String label, int notificationId_) {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationId = notificationId_;
		long when = System.currentTimeMillis();
		notification = new Notification(android.R.drawable.stat_sys_download, "Starting Downloading", when);
		title = label;
		Intent notificationIntent = new Intent(context, ActivityShowDownloads.class);
		// The id is passed as an extra to the opened activity and is also used as the request code
		// below. Each id therefore gets its own pending intent, whose extras FLAG_UPDATE_CURRENT
		// refreshes.
		notificationIntent.putExtra(AppConstants.notificationKey, notificationId);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(context, notificationId,
				notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(context, title, "0% complete", pendingIntent);
		// The notification is also ongoing, so the user cannot swipe it away; a tap or cancel
		// removes it.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notificationManager.notify(notificationId, notification);
	}
}
