package mivevan;

/**
 * Native crashes to hand to AppCore. The app records none, so a collector holds nothing.
 */
public class NdkCrashCollector {
	public static NdkCrashCollector create() { return new NdkCrashCollector(); }
}
