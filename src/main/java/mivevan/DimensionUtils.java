package mivevan;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class DimensionUtils {
	public static HttpClient createHttpClient() { return new DefaultHttpClient(); }
	public static boolean compareVersions(String published, String installed) { return false; }
}
