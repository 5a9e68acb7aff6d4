/*
 * Finishes the video activity reached through the given VideoPlayHandler as soon as the media
 * player reports playback complete.
 */
package mivevan;

import android.media.MediaPlayer;

class CompletionFinishListener
    implements MediaPlayer.OnCompletionListener
{

    final VideoPlayHandler handler;

    CompletionFinishListener(VideoPlayHandler handler)
    {
        this.handler = handler;
    }

    public void onCompletion(MediaPlayer player)
    {
        handler.activity.finish();
    }
}
