package mivevan;

import android.content.Context;

public class DownloadManager2 {
	public DownloadManager2(Context context) { }
	public boolean hasDownload(String url) { return false; }
	public void addDownload(int id, String url, String fname) { }
	public boolean isRunning() { return false; }
	public void startManager() { }
	public void stopManager() { }
	public void broadcastAll() { }
	public void deleteDownload(String url) { }
	public void cancelDownloadByUrl(String url) { }
	public void broadcastCompleted(String url) { }
	public void removeCompletedByUrl(String url) { }
}
