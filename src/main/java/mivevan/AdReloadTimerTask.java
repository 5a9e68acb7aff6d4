/*
 * Timer task that, on each run, starts a new ad load on the layout given at construction, using
 * empty targeting options.
 */
package mivevan;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdTargetingOptions;

import java.util.TimerTask;

class AdReloadTimerTask extends TimerTask
{

    final AdScheduler manager;
    private final AdLayout layout;

    AdReloadTimerTask(AdScheduler scheduler, AdLayout layout)
    {
        manager = scheduler;
        this.layout = layout;
    }

    public void run()
    {
        layout.loadAd(new AdTargetingOptions());
    }
}
