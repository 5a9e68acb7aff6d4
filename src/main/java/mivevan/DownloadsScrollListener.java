/*
 * On every scroll callback, stores the first visible row of the downloads list on the activity so
 * DownloadsReceiver can restore it after replacing the adapter. Scroll-state changes are ignored.
 */
package mivevan;

import android.widget.AbsListView;

import com.welvovia.youdownload.ActivityShowDownloads;

public class DownloadsScrollListener
    implements AbsListView.OnScrollListener
{

    final ActivityShowDownloads activity;

    public DownloadsScrollListener(ActivityShowDownloads activity)
    {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        ActivityShowDownloads.setScrollPosition(activity, firstVisibleItem);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }
}
