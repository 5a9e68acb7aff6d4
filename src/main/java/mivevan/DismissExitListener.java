package mivevan;

import android.content.DialogInterface;

import com.welvovia.youdownload.ActivitySplashLoading;

public class DismissExitListener
    implements android.content.DialogInterface.OnClickListener
{

    final ActivitySplashLoading activity;

    public DismissExitListener(ActivitySplashLoading activitysplashloading)
    {
        activity = activitysplashloading;
    }

    /**
     * Any button dismisses the dialog and then closes the splash activity.
     */
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.finish();
    }
}
