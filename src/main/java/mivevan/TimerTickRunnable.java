package mivevan;

class TimerTickRunnable implements Runnable {
	TimerTickRunnable(ServiceTimerTask task) { }
	public void run() { }
}
