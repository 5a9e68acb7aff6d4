/*
 * Dialog button handler on the splash screen that moves on to the update-dialog step. Only if the
 * checkbox is ticked does it save true under the show_popup preference key.
 */
package mivevan;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.welvovia.youdownload.ActivitySplashLoading;

public class PopupPrefClickListener
    implements DialogInterface.OnClickListener
{

    final ActivitySplashLoading activity;
    private final CheckBox checkBox;

    public PopupPrefClickListener(ActivitySplashLoading activity, CheckBox checkBox)
    {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        ActivitySplashLoading.showUpdateDialogFromStep(activity);
        // An unticked box writes nothing, so any earlier stored value stays.
        if (checkBox.isChecked())
        {
            PopUpPreferences.setPopUpShow(activity.getApplicationContext(), "show_popup", checkBox.isChecked());
        }
    }
}
