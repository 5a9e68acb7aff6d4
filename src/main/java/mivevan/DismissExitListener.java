/*
 * Dialog button handler for the splash screen that dismisses the dialog and then finishes the
 * splash activity. The button index is ignored, so every button wired to it acts the same.
 */
package mivevan;

import android.content.DialogInterface;

import com.welvovia.youdownload.ActivitySplashLoading;

public class DismissExitListener
    implements DialogInterface.OnClickListener
{

    final ActivitySplashLoading activity;

    public DismissExitListener(ActivitySplashLoading activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.finish();
    }
}
