/*
 * Dialog button handler that dismisses the dialog before finishing the downloads activity. The
 * button index is ignored, so every button wired to it acts the same.
 */
package mivevan;

import android.content.DialogInterface;

import com.welvovia.youdownload.ActivityShowDownloads;

public class DismissFinishListener
    implements DialogInterface.OnClickListener
{

    final ActivityShowDownloads activity;

    public DismissFinishListener(ActivityShowDownloads activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.finish();
    }
}
