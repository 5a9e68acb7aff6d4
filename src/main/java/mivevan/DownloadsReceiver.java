/*
 * Receives a serialized task list in a broadcast and rebuilds the downloads list from it. A new
 * DownloadListAdapter is always stored on the activity. Only when the list is present is that
 * adapter set on the list view and the scroll position recorded by DownloadsScrollListener
 * restored.
 */
package mivevan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvovia.youdownload.ActivityShowDownloads;

import java.util.ArrayList;

public class DownloadsReceiver extends BroadcastReceiver
{

    final ActivityShowDownloads activity;

    public DownloadsReceiver(ActivityShowDownloads activity)
    {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent)
    {
        ArrayList tasks = (ArrayList)intent.getSerializableExtra(AppConstants.arrayListKey);
        // The adapter is stored before the null check, so even a broadcast without a list replaces
        // the stored adapter.
        ActivityShowDownloads.setDownloadAdapter(activity, new DownloadListAdapter(activity, tasks));
        if (tasks == null)
        {
            System.out.println("null");
            return;
        } else
        {
            System.out.println("not null");
            ActivityShowDownloads.getDownloadList(activity).setAdapter(ActivityShowDownloads.getDownloadAdapter(activity));
            // Restoring the saved first-visible index keeps each broadcast from jumping the list
            // back to the top.
            ActivityShowDownloads.getDownloadList(activity).setSelection(ActivityShowDownloads.getScrollPosition(activity));
            return;
        }
    }
}
