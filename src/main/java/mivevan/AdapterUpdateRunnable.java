/*
 * Posted to the UI thread after URL parsing. It builds a StreamAdapter over the activity's current
 * quality items and sets it on the quality list, so the list shows whatever parsing found.
 */
package mivevan;

import com.welvovia.youdownload.ActivitySelectQuality;

class AdapterUpdateRunnable
    implements Runnable
{

    final UrlParseTask task;

    AdapterUpdateRunnable(UrlParseTask task)
    {
        this.task = task;
    }

    public void run()
    {
        StreamAdapter adapter = new StreamAdapter(task.activity.getApplicationContext(), R.layout.stream_item, ActivitySelectQuality.getQualityItems(task.activity));
        ActivitySelectQuality.getQualityList(task.activity).setAdapter(adapter);
    }
}
