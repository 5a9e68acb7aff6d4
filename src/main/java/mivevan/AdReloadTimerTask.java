package mivevan;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdTargetingOptions;

import java.util.TimerTask;

class AdReloadTimerTask extends TimerTask
{

    final AdScheduler manager;
    private final AdLayout layout;

    AdReloadTimerTask(AdScheduler adscheduler, AdLayout adlayout)
    {
        manager = adscheduler;
        layout = adlayout;
    }

    /**
     * Requests a new ad with default targeting into the same layout on every tick.
     */
    public void run()
    {
        layout.loadAd(new AdTargetingOptions());
    }
}
