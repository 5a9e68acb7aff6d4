/*
 * Finishes the quality-selection activity when the cancelable URL-parsing progress dialog is
 * cancelled.
 */
package mivevan;

import android.content.DialogInterface;

class CancelFinishListener
    implements DialogInterface.OnCancelListener
{

    final UrlParseTask task;

    CancelFinishListener(UrlParseTask task)
    {
        this.task = task;
    }

    public void onCancel(DialogInterface dialog)
    {
        task.activity.finish();
    }
}
