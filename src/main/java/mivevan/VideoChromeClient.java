/*
 * Chrome client for the landscape video web view. When the page asks to show a custom view, such
 * as full-screen video, it finishes the activity instead of showing that view.
 */
package mivevan;

import android.view.View;
import android.webkit.WebChromeClient;

import com.welvovia.youdownload.ActivityLandVideo;

public class VideoChromeClient extends WebChromeClient
{

    final ActivityLandVideo activity;

    public VideoChromeClient(ActivityLandVideo activity)
    {
        this.activity = activity;
    }

    public void onShowCustomView(View view, CustomViewCallback callback)
    {
        activity.finish();
    }
}
