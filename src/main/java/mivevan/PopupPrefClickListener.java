package mivevan;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.welvovia.youdownload.ActivitySplashLoading;

public class PopupPrefClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final ActivitySplashLoading activity;
    private final CheckBox checkBox;

    public PopupPrefClickListener(ActivitySplashLoading activitysplashloading, CheckBox checkbox)
    {
        activity = activitysplashloading;
        checkBox = checkbox;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The update dialog is shown before the preference is written.
        ActivitySplashLoading.showUpdateDialogFromStep(activity);
        // Only a checked box is saved, so leaving it unchecked never resets a stored "show_popup"
        // value.
        if (checkBox.isChecked())
        {
            PopUpPreferences.setPopUpShow(activity.getApplicationContext(), "show_popup", checkBox.isChecked());
        }
    }
}
