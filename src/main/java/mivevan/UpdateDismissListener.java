/*
 * Dialog button handler that dismisses the dialog, finishes the splash activity, then shows a long
 * toast reading Update. The toast uses the application context, which outlives the finished
 * activity.
 */
package mivevan;

import android.content.DialogInterface;
import android.widget.Toast;

import com.welvovia.youdownload.ActivitySplashLoading;

public class UpdateDismissListener
    implements DialogInterface.OnClickListener
{

    final ActivitySplashLoading activity;

    public UpdateDismissListener(ActivitySplashLoading activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.finish();
        Toast.makeText(activity.getApplicationContext(), "Update", Toast.LENGTH_LONG).show();
    }
}
