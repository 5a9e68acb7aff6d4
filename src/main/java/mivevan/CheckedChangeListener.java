/*
 * Checkbox listener bound to the splash activity. Its onCheckedChanged body is empty, so toggling
 * the box does nothing through this object.
 */
package mivevan;

import android.widget.CompoundButton;

import com.welvovia.youdownload.ActivitySplashLoading;

public class CheckedChangeListener
    implements CompoundButton.OnCheckedChangeListener
{

    final ActivitySplashLoading activity;

    public CheckedChangeListener(ActivitySplashLoading activity)
    {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
    }
}
