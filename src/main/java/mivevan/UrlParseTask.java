/*
 * AsyncTask that resolves downloadable streams for a URL and stores them as the quality-selection
 * activity's quality items. onPreExecute shows a cancelable progress dialog whose cancel finishes
 * the activity. doInBackground runs resolveStreams, which calls parseUrl repeatedly to fill the
 * items. onPostExecute calls showResult, which sets layouts and text, dismisses the dialog and
 * posts AdapterUpdateRunnable to refresh the list. All shared state lives on the activity and goes
 * through its static accessors.
 */
package mivevan;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.welvovia.youdownload.ActivitySelectQuality;

public class UrlParseTask extends AsyncTask
{

    final ActivitySelectQuality activity;
    ProgressDialog progressDialog;

    private UrlParseTask(ActivitySelectQuality activity)
    {
        this.activity = activity;
    }

    /**
     * The second argument is ignored; this only delegates to the private constructor.
     */
    public UrlParseTask(ActivitySelectQuality activity, UrlParseTask task)
    {
        this(activity);
    }

    private void parseUrl(String url)
    {
        // URLs containing youtube or dailymotion use their own parsers unless the activity is in
        // any-video mode. Every other URL goes to the generic resolver, which also starts
        // downloading item 0 at once.
        if (url.contains("youtube") && !ActivitySelectQuality.isAnyVideoMode(activity))
        {
            ActivitySelectQuality.setQualityItems(activity, YouTubeUrlParser.parseStreams(url));
            return;
        }
        if (url.contains("dailymotion") && !ActivitySelectQuality.isAnyVideoMode(activity))
        {
            ActivitySelectQuality.setQualityItems(activity, DailymotionHelper.fetchVideoLinks(url));
            return;
        } else
        {
            ActivitySelectQuality.setQualityItems(activity, VideoLinkResolver.getVideoLinks(ActivitySelectQuality.getFallbackName(activity), url));
            activity.startDownload(0);
            // Clearing retryParsing makes resolveStreams stop retrying after this pass.
            ActivitySelectQuality.setRetryParsing(activity, false);
            return;
        }
    }

    protected String resolveStreams(String urls[])
    {
        String url = urls[0];
        try
        {
            // Up to three parse attempts while at most one quality item has been found.
            int attempt = 0;
            do
            {
                // Example: attempt 0 parses; if that leaves zero or one item and retry is still
                // on, attempts 1 and 2 follow, and attempt 3 exits. Two or more items, or the
                // generic branch clearing the retry flag, exit earlier.
                if (attempt >= 3 || ActivitySelectQuality.getQualityItems(activity).size() > 1 || !ActivitySelectQuality.getRetryParsing(activity))
                {
                    break;
                }
                parseUrl(url);
                ActivitySelectQuality.getQualityList(activity).setEnabled(true);
                System.out.println("ActivitySelectQuality.YouTubePageStreamUriGetter.doInBackground()" + attempt);
                attempt++;
            } while (true);
        }
        catch (Exception exception)
        {
        }
        // Also reached when an exception ends the loop early, so an empty result always leaves the
        // list disabled.
        if (ActivitySelectQuality.getQualityItems(activity).size() == 0)
        {
            ActivitySelectQuality.getQualityList(activity).setEnabled(false);
        }
        System.out.println("Download Size : " + ActivitySelectQuality.getQualityItems(activity).size());
        // Logged on every run, whatever was found; the method always returns null, so the result
        // passed on carries no data.
        Log.w("Couldn't get stream URI for " + url, "");
        return null;
    }

    protected void showResult(String result)
    {
        // With no items the content layout is shown and the list disabled. With items outside
        // any-video mode the progress layout is shown. With items in any-video mode neither layout
        // changes.
        if (ActivitySelectQuality.getQualityItems(activity).size() == 0)
        {
            ActivitySelectQuality.getContentLayout(activity).setVisibility(View.VISIBLE);
            ActivitySelectQuality.getQualityList(activity).setEnabled(false);
        } else
        if (!ActivitySelectQuality.isAnyVideoMode(activity))
        {
            ActivitySelectQuality.getProgressLayout(activity).setVisibility(View.VISIBLE);
        }
        // progressDialog is assigned only in onPreExecute, so this covers the case where it was
        // never created.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        ActivitySelectQuality.getStatusText(activity).setText(ActivitySelectQuality.getVideoTitle(activity));
        // Sizes pass through DensityScaler: 16 for the status line, 12 for the title line.
        ActivitySelectQuality.getStatusText(activity).setTextSize(DensityScaler.scaleByScreen(16F, activity.getApplicationContext()));
        ActivitySelectQuality.getStatusText(activity).setSelected(true);
        ActivitySelectQuality.getTitleText(activity).setText(ActivitySelectQuality.getVideoUrl(activity));
        ActivitySelectQuality.getTitleText(activity).setTextSize(DensityScaler.scaleByScreen(12F, activity.getApplicationContext()));
        // Rebuilding the adapter after the text updates lets it show the final item list.
        activity.runOnUiThread(new AdapterUpdateRunnable(this));
        super.onPostExecute(result);
    }

    protected Object doInBackground(Object params[])
    {
        // Only the first parameter is used and cast to String; a non-String argument throws
        // ClassCastException here.
        return resolveStreams(new String[] { (String) params[0] });
    }

    protected void onPostExecute(Object result)
    {
        showResult((String)result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        // ProgressDialog.show already displays the dialog; the following calls make it cancelable
        // and route cancel to CancelFinishListener.
        progressDialog = ProgressDialog.show(activity, "", "URL Parsing ...", true);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new CancelFinishListener(this));
        progressDialog.show();
    }
}
