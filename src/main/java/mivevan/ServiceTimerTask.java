/*
 * Runs on the timer's thread and only posts a TimerTickRunnable onto the service's handler, so the
 * tick work happens on that handler's thread.
 */
package mivevan;

import com.welvovia.youdownload.downloadservice.DownloadService;

import java.util.TimerTask;

public class ServiceTimerTask extends TimerTask {
	final DownloadService service;
	public ServiceTimerTask(DownloadService service_) {
		service = service_;
	}

	@Override
	public void run() {
		DownloadService.getHandler(service).post(new TimerTickRunnable(this));
	}
}
