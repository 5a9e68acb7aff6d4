package mivevan;

import java.util.TimerTask;

class AdLoadTimerTask extends TimerTask
{

    final AdScheduler manager;

    AdLoadTimerTask(AdScheduler scheduler)
    {
        manager = scheduler;
    }

    /**
     * Each tick reloads using the primary pair with showFirst set to true.
     */
    public void run()
    {
        manager.scheduleLoad(manager.primary, manager.secondary, true);
    }
}
