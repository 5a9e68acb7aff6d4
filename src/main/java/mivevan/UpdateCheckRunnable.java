/*
 * Checks for a newer app release. It posts to the version URL, reads the body through the splash
 * activity, and parses out the published version. It then stores that version, and the result of
 * comparing it with the installed versionName, in preferences. Any failure, such as a network
 * error, is printed and stores nothing.
 */
package mivevan;

import com.welvovia.youdownload.ActivitySplashLoading;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class UpdateCheckRunnable
    implements Runnable
{

    final ActivitySplashLoading activity;

    public UpdateCheckRunnable(ActivitySplashLoading activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try
        {
            BasicHttpParams params = new BasicHttpParams();
            // Both values are milliseconds, so 10000 gives ten seconds to connect and ten seconds
            // of waiting between received data.
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 10000);
            HttpClient httpclient = new DefaultHttpClient(params);
            HttpPost httppost = new HttpPost(AppConstants.versionUrl);
            httppost.setHeader("Json", "Json");
            HttpEntity entity = httpclient.execute(httppost).getEntity();
            // A response without a body stores nothing.
            if (entity != null)
            {
                InputStream in = entity.getContent();
                String response = activity.readStream(in);
                String publishedVersion = activity.parseVersion(response);
                String installedVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                PopUpPreferences.setPopUpShow(activity.getApplicationContext(), "app_version", publishedVersion);
                // Arguments go published first, installed second; whatever compareVersions returns
                // is stored under is_updated_version.
                PopUpPreferences.setPopUpShow(activity.getApplicationContext(), "is_updated_version", DimensionUtils.compareVersions(publishedVersion, installedVersion));
                return;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
