package crittercism.android;

/**
 * Stand-in for the crash-report SDK's endpoint holder: a() gives the base URL of the crash-report
 * service, which the system property crittercism.url sets (by default a name that stubs/hosts sends to this machine).
 */
public final class d {
	public static String a() {
		return System.getProperty("crittercism.url", "http://reports.standin");
	}
}
