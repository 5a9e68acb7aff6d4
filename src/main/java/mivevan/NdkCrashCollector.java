package mivevan;

public class NdkCrashCollector {
	public static NdkCrashCollector create() { return new NdkCrashCollector(); }
}
