package crittercism.android;

/**
 * Stand-in for the crash-report SDK's endpoint holder: a() gives the base URL of the crash-report
 * service, which the system property crittercism.url sets (this machine by default).
 */
public final class d {
	public static String a() {
		return System.getProperty("crittercism.url", "http://127.0.0.1");
	}
}
