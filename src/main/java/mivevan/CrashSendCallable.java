/*
 * Callable job that wraps AppCore's pending crash vector in a new CrashContainer and passes it to
 * addCrashes, ignoring any exception on the way. It then answers true if the pending crash vector
 * is empty; otherwise, or if reading it throws, it returns isCrashQueueDrained.
 */
package mivevan;

import java.util.Vector;
import java.util.concurrent.Callable;

final class CrashSendCallable implements Callable
{
    final AppCore crashManager;
	CrashSendCallable(AppCore manager)
	{
	    crashManager = manager;
	}
    public final Object call()
    {
        return processCrashes();
    }
    
    private static Boolean processCrashes()
    {    	try
        {
            Vector allCrashVector = AppCore.getInstance().getPendingCrashes().getPendingDataVector();
            CrashContainer allCrashes = CrashContainer.create();
            allCrashes.setPendingDataVector(allCrashVector);
            AppCore.getInstance().addCrashes(allCrashes);
        }
        catch(Exception e)
        {
        }
    	try {
			if (AppCore.getInstance().getPendingCrashes().getPendingDataVector().size() == 0) {
				return true;
			}
		} catch(Exception e){}
        return AppCore.getInstance().isCrashQueueDrained();
    }
}
