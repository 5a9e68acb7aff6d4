package mivevan;

import android.content.DialogInterface;

import com.welvovia.youdownload.ActivityShowDownloads;

public class DismissFinishListener
    implements android.content.DialogInterface.OnClickListener
{

    final ActivityShowDownloads activity;

    public DismissFinishListener(ActivityShowDownloads activityshowdownloads)
    {
        activity = activityshowdownloads;
    }

    /**
     * The button index is ignored: any click dismisses the dialog and then closes the downloads
     * activity.
     */
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.finish();
    }
}
