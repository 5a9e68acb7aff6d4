package mivevan;

import android.content.DialogInterface;

class CancelFinishListener
    implements android.content.DialogInterface.OnCancelListener
{

    final UrlParseTask task;

    CancelFinishListener(UrlParseTask urlparsetask)
    {
        task = urlparsetask;
    }

    /**
     * Cancelling the parsing dialog closes the whole quality-selection activity.
     */
    public void onCancel(DialogInterface dialoginterface)
    {
        task.activity.finish();
    }
}
