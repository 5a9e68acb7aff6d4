/*
 * Callable that gives the AppCore singleton's pending exceptions to a new ExceptionSender,
 * registers that sender on AppCore, and returns whether sending is done as a Boolean.
 */
package mivevan;

import java.util.Vector;
import java.util.concurrent.Callable;

final class ExceptionSendTask implements Callable
{

    final AppCore core;

    ExceptionSendTask(AppCore core)
    {
        this.core = core;
    }

    // Hands pending exceptions to a new sender; true when nothing is left to send or sending has completed.
    private static Boolean sendPendingExceptions()
    {
        // A failure while building or registering the sender is swallowed, so the completion check
        // below still runs.
        try
        {
            Vector exceptions = AppCore.getInstance().getExceptionStore().getPendingExceptions();
		   ExceptionSender sender = ExceptionSender.create();
		   sender.setExceptions(exceptions);
		    

            AppCore.getInstance().setExceptionSender(sender);
        }
        catch (Exception e)
        {
        }
        // Done is true when the pending list is empty. Otherwise it mirrors isSendComplete, which
        // is also the answer if reading the list throws.
        boolean done=false;
        try {
        	if(AppCore.getInstance().getExceptionStore().getPendingExceptions().size() == 0){
        		done=true;
        	}else{
        		done = AppCore.getInstance().isSendComplete();
        	}
		} catch (Exception e) {
			done = AppCore.getInstance().isSendComplete();
		}
        return done;
    }

    public final Object call()
    {
        return sendPendingExceptions();
    }

}
