package mivevan;

import java.util.Vector;

public class AppCore {
	private static final AppCore instance = new AppCore();
	public static AppCore getInstance() { return instance; }
	public AppLoadContainer getPendingAppLoads() { return AppLoadContainer.create(); }
	public void addAppLoads(AppLoadContainer c) { }
	public boolean isAppLoadQueueDrained() { return true; }
	public CrashContainer getPendingCrashes() { return CrashContainer.create(); }
	public void addCrashes(CrashContainer c) { }
	public boolean isCrashQueueDrained() { return true; }
	public void addNdkCrashes(NdkCrashCollector c) { }
	public CrashContainer getPendingNdkCrashes() { return CrashContainer.create(); }
	public boolean isNdkQueueDrained() { return true; }
	public AppCore getExceptionStore() { return this; }
	public Vector getPendingExceptions() { return new Vector(); }
	public void setExceptionSender(ExceptionSender s) { }
	public boolean isSendComplete() { return true; }
}
