package mivevan;

import android.content.Context;

public class NetworkUtil {
	public static boolean isValidId(String id) { return false; }
	public static String extractId(String url) { return ""; }
	public static String extractCode(String url) { return ""; }
	public static float dpToPx(float dp, Context context) { return dp; }
}
