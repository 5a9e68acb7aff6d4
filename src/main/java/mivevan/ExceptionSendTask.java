package mivevan;

import java.util.Vector;
import java.util.concurrent.Callable;

/**
 * Callable that publishes a sender for the stored pending exceptions and reports whether sending
 * has finished.
 */
final class ExceptionSendTask implements Callable
{

    final AppCore core;

    ExceptionSendTask(AppCore appcore)
    {
        core = appcore;
    }

    // Hands pending exceptions to a new sender; true when nothing is left to send or sending has completed.
    private static Boolean sendPendingExceptions()
    {
        try
        {
            Vector vector = AppCore.getInstance().getExceptionStore().getPendingExceptions();
		   ExceptionSender sender = ExceptionSender.create();
		   sender.setExceptions(vector);
		    

            AppCore.getInstance().setExceptionSender(sender);
        }
        catch (Exception ioexception)
        {
        }
        // The result is read from the store again after the hand-off, so an empty store counts as
        // done even if setting up the sender threw.
        boolean flag=false;
        try {
        	if(AppCore.getInstance().getExceptionStore().getPendingExceptions().size() == 0){
        		flag=true;
        	}else{
        		flag = AppCore.getInstance().isSendComplete();
        	}
		} catch (Exception e) {
			flag = AppCore.getInstance().isSendComplete();
		}
        return flag;
    }

    public final Object call()
    {
        return sendPendingExceptions();
    }

}
