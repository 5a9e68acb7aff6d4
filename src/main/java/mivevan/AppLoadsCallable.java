/*
 * Callable job that moves the pending app loads held by AppCore into a fresh AppLoadContainer and
 * hands it to addAppLoads, reporting completion as a Boolean. Exceptions from the transfer are
 * swallowed. The result is true when the pending vector is then empty; otherwise it is whatever
 * isAppLoadQueueDrained returns, and a failure reading the vector falls through to that same
 * check.
 */
package mivevan;

import java.util.Vector;
import java.util.concurrent.Callable;

final class AppLoadsCallable implements Callable {
	final AppCore crashManager;
	
	AppLoadsCallable(AppCore manager){
		crashManager = manager;
	}
public final Object call() {
    return processAppLoads();
}

private static Boolean processAppLoads()
{    
    try
    {
        Vector allAppLoadsVector = AppCore.getInstance().getPendingAppLoads().getPendingDataVector();
        AppLoadContainer allAppLoads = AppLoadContainer.create();
        allAppLoads.setPendingDataVector(allAppLoadsVector);
        AppCore.getInstance().addAppLoads(allAppLoads);
    }
    catch(Exception e)
    {
    }
    try {
		if(AppCore.getInstance().getPendingAppLoads().getPendingDataVector().size() == 0)
		{
		    return true;
		}
	} catch(Exception e) {}
    return AppCore.getInstance().isAppLoadQueueDrained();

}

}
