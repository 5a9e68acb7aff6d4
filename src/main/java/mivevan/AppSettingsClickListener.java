/*
 * Dialog button handler that opens the system app-details settings screen for the downloads
 * provider package. If no activity handles that intent, it falls back to the general
 * manage-applications settings screen. It then finishes the downloads activity.
 */
package mivevan;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welvovia.youdownload.ActivityShowDownloads;

public class AppSettingsClickListener
    implements DialogInterface.OnClickListener
{

    final ActivityShowDownloads activity;

    public AppSettingsClickListener(ActivityShowDownloads activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
            activity.startActivity(intent);
        }
        // Runs after the normal path and after the caught fallback, so the activity closes whether
        // or not the details screen existed.
        activity.finish();
    }
}
