package mivevan;

import java.util.concurrent.Callable;

/**
 * Queues collected NDK crashes on AppCore. Returns true when none are pending, otherwise the
 * result of isNdkQueueDrained.
 */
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
            // Failures here are logged and do not stop the emptiness check below.
            AppCore.getInstance().addNdkCrashes(NdkCrashCollector.create());
            String s = (new StringBuilder("pendingNdkCrashes.getPendingDataVector().size = ")).append(AppCore.getInstance().getPendingNdkCrashes().getPendingDataVector().size()).toString();
        }
        catch(Exception e)
        {
            String s1 = (new StringBuilder("Exception in startNdkSendingThreads boolean callable: ")).append(e.getClass().getName()).toString();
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
