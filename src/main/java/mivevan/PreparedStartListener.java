/*
 * Starts the activity's video view once the media player reports it is prepared, so playback waits
 * until the path set by VideoPlayHandler is ready.
 */
package mivevan;

import android.media.MediaPlayer;

import com.welvovia.youdownload.ActivityPlayVideo;

class PreparedStartListener
    implements MediaPlayer.OnPreparedListener
{

    final VideoPlayHandler handler;

    PreparedStartListener(VideoPlayHandler handler)
    {
        this.handler = handler;
    }

    public void onPrepared(MediaPlayer player)
    {
        ActivityPlayVideo.getVideoView(handler.activity).start();
    }
}
