package mivevan;

import java.util.TimerTask;

class AdRetryTimerTask extends TimerTask
{

    final AdScheduler manager;

    AdRetryTimerTask(AdScheduler adscheduler)
    {
        manager = adscheduler;
    }

    /**
     * Each tick retries using the retry pair with the flag set to false.
     */
    public void run()
    {
        manager.scheduleLoad(manager.retryPrimary, manager.retrySecondary, false);
    }
}
