package mivevan;

import android.widget.AbsListView;

import com.welvovia.youdownload.ActivityShowDownloads;

public class DownloadsScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final ActivityShowDownloads activity;

    public DownloadsScrollListener(ActivityShowDownloads activityshowdownloads)
    {
        activity = activityshowdownloads;
    }

    /**
     * Records the first visible row on every scroll, so a refreshed list can reselect it in
     * DownloadsReceiver.
     */
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        ActivityShowDownloads.setScrollPosition(activity, i);
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }
}
