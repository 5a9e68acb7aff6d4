/*
 * Callable job that collects native crash data with NdkCrashCollector.create and adds it to
 * AppCore, printing any failure. It returns true when AppCore's pending native crash vector is
 * empty, and otherwise the result of isNdkQueueDrained.
 */
package mivevan;

import java.util.concurrent.Callable;

final class NdkSendCallable implements Callable
{
    final AppCore crashManager;
	NdkSendCallable(AppCore manager)
	{
	    crashManager = manager;
	}
    public final Object call()
    {
        return isNdkQueueEmpty();
    }
    
    private static Boolean isNdkQueueEmpty()
    {
        try
        {
            AppCore.getInstance().addNdkCrashes(NdkCrashCollector.create());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        try {
			if (AppCore.getInstance().getPendingNdkCrashes().getPendingDataVector().size() == 0) {
				return true;
			}
		} catch(Exception e){}
        return AppCore.getInstance().isNdkQueueDrained();
    	
        
    }
}
