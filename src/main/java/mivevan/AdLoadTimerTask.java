package mivevan;

import java.util.TimerTask;

class AdLoadTimerTask extends TimerTask
{

    final AdScheduler manager;

    AdLoadTimerTask(AdScheduler adscheduler)
    {
        manager = adscheduler;
    }

    /**
     * Each tick reloads using the primary pair with the flag set to true.
     */
    public void run()
    {
        manager.scheduleLoad(manager.primary, manager.secondary, true);
    }
}
