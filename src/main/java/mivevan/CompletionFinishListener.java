package mivevan;

import android.media.MediaPlayer;

class CompletionFinishListener
    implements android.media.MediaPlayer.OnCompletionListener
{

    final VideoPlayHandler handler;

    CompletionFinishListener(VideoPlayHandler videoplayhandler)
    {
        handler = videoplayhandler;
    }

    /**
     * Closes the playing activity when the video reaches its end.
     */
    public void onCompletion(MediaPlayer mediaplayer)
    {
        handler.activity.finish();
    }
}
