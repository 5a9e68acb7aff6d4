/*
 * Swaps between two ad layouts held by an AdScheduler. The current side is the primary if it
 * exists and has a parent, otherwise the secondary. If the other holder is ready, it is passed to
 * prepareAd, the current one is marked not ready, passed to AdScheduler.attachAd, the scheduler's
 * callback is told which side was shown, and the current layout starts a fresh load. Otherwise the
 * scheduler is asked to request an ad for the current layout.
 */
package mivevan;

import com.amazon.device.ads.AdTargetingOptions;

class AdDisplayRunnable
    implements Runnable
{

    final AdScheduler manager;
    private final AdLayoutHolder primary;
    private final AdLayoutHolder secondary;
    /**
     * Only chooses which callback fires, onPrimaryShown or onSecondaryShown; it does not change
     * which layout is swapped.
     */
    private final boolean showFirst;

    AdDisplayRunnable(AdScheduler scheduler, AdLayoutHolder first, AdLayoutHolder second, boolean showFirst)
    {
        manager = scheduler;
        primary = first;
        secondary = second;
        this.showFirst = showFirst;
    }

    public void run()
    {
        try
        {
        	// Swap in whichever layout is ready and reload the one that was showing.
        	if(primary!= null && primary.getLayout().getParent()!=null){

        		System.out.println("adData1: width: "+primary.getLayout().getWidth());
        		if (secondary.isReady())
        		{
        			manager.prepareAd(secondary.getLayout());
        			// Clearing the flag keeps the next run from treating this layout as the ready
        			// one until something sets it ready again.
        			primary.setReady(false);
        			AdScheduler.attachAd(manager, primary.getLayout());
        			if (showFirst)
        			{
        				manager.adCallback.onPrimaryShown();
        			} else
        			{
        				manager.adCallback.onSecondaryShown();
        			}
        			primary.getLayout().loadAd(new AdTargetingOptions());
        		}else{
        			manager.requestAd(primary.getLayout());
        		}
        	}else{
        		System.out.println("adData2: width: "+secondary.getLayout().getWidth());
        		if (primary.isReady())
        		{
        			manager.prepareAd(primary.getLayout());
        			secondary.setReady(false);
        			AdScheduler.attachAd(manager, secondary.getLayout());
        			if (showFirst)
        			{
        				manager.adCallback.onPrimaryShown();
        			} else
        			{
        				manager.adCallback.onSecondaryShown();
        			}
        			secondary.getLayout().loadAd(new AdTargetingOptions());
        		}else{
        			manager.requestAd(secondary.getLayout());
        		}
        	}
		} catch (Exception e) {
		}
    }
}
