package com.welvovia.youdownload;

import android.app.Activity;
import android.widget.ListView;

import mivevan.DownloadListAdapter;

public class ActivityShowDownloads extends Activity {
	public static void setDownloadAdapter(ActivityShowDownloads a, DownloadListAdapter adapter) { }
	public static DownloadListAdapter getDownloadAdapter(ActivityShowDownloads a) { return null; }
	public static ListView getDownloadList(ActivityShowDownloads a) { return null; }
	public static int getScrollPosition(ActivityShowDownloads a) { return 0; }
	public static void setScrollPosition(ActivityShowDownloads a, int position) { }
}
