/*
 * On message code 1, points the activity's video view at the file named by the video URL inside
 * the You Download folder on external storage. It then requests focus and attaches listeners that
 * start playback when prepared and finish the activity when done. Other codes are ignored.
 */
package mivevan;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.welvovia.youdownload.ActivityPlayVideo;

public class VideoPlayHandler extends Handler
{

    final ActivityPlayVideo activity;

    public VideoPlayHandler(ActivityPlayVideo activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message message)
    {
        if (message.what == 1)
        {
            ActivityPlayVideo.getVideoView(activity).setVideoPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "You Download" + "/" + ActivityPlayVideo.getVideoUrl(activity));
            ActivityPlayVideo.getVideoView(activity).requestFocus();
            ActivityPlayVideo.getVideoView(activity).setOnPreparedListener(new PreparedStartListener(this));
            ActivityPlayVideo.getVideoView(activity).setOnCompletionListener(new CompletionFinishListener(this));
        }
    }
}
