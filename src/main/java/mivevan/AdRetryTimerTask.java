package mivevan;

import java.util.TimerTask;

class AdRetryTimerTask extends TimerTask
{

    final AdScheduler manager;

    AdRetryTimerTask(AdScheduler scheduler)
    {
        manager = scheduler;
    }

    /**
     * Each tick retries using the retry pair with showFirst set to false.
     */
    public void run()
    {
        manager.scheduleLoad(manager.retryPrimary, manager.retrySecondary, false);
    }
}
