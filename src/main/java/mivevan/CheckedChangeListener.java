package mivevan;

import android.widget.CompoundButton;

import com.welvovia.youdownload.ActivitySplashLoading;

public class CheckedChangeListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final ActivitySplashLoading activity;

    public CheckedChangeListener(ActivitySplashLoading activitysplashloading)
    {
        activity = activitysplashloading;
    }

    /**
     * Ignores check changes; this listener keeps no state.
     */
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
    }
}
