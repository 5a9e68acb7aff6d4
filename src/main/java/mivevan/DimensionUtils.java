package mivevan;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class DimensionUtils {
	public static HttpClient createHttpClient() { return new DefaultHttpClient(); }
	/**
	 * True when the published version is newer than the installed one, compared number by number
	 * (1.10 is newer than 1.9); a missing number counts as 0.
	 */
	public static boolean compareVersions(String published, String installed) {
		String[] p = published.split("\\.");
		String[] i = installed.split("\\.");
		for (int k = 0; k < Math.max(p.length, i.length); k++) {
			int a = k < p.length ? Integer.parseInt(p[k]) : 0;
			int b = k < i.length ? Integer.parseInt(i[k]) : 0;
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}
}
