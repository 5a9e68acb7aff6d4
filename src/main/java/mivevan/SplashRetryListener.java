/*
 * Dialog button handler that restarts the splash activity's slide animations. It does not dismiss
 * the dialog and does not read the button index.
 */
package mivevan;

import android.content.DialogInterface;

import com.welvovia.youdownload.ActivitySplashLoading;

public class SplashRetryListener
    implements DialogInterface.OnClickListener
{

    final ActivitySplashLoading activity;

    public SplashRetryListener(ActivitySplashLoading activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        activity.startSlideAnimations();
    }
}
