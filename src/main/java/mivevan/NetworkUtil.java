package mivevan;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtil {
	/**
	 * Group 1 is the 11-character id of a YouTube address: a v= parameter (watch?v=, #/watch?v=,
	 * &v=), youtu.be/<id>, /embed/<id> or /v/<id>.
	 */
	private static final Pattern youtubeIdPattern = Pattern.compile("^https?://(?:[\\w-]+\\.)?(?:youtube\\.com/.*[?&]v=|youtu\\.be/|youtube\\.com/(?:embed|v)/)([\\w-]{11})(?![\\w-]).*");

	public static boolean isValidId(String id) {
		return id != null && id.matches("[\\w-]{11}");
	}

	/**
	 * Returns the YouTube video id of the address, or "" for null or an address without one.
	 */
	public static String extractId(String url) {
		if (url == null) {
			return "";
		}
		Matcher matcher = youtubeIdPattern.matcher(url);
		return matcher.matches() ? matcher.group(1) : "";
	}

	/**
	 * Returns the Dailymotion video code of the address, or "" for null or an address that is not
	 * a Dailymotion video page.
	 */
	public static String extractCode(String url) {
		if (url == null || !url.contains("dailymotion")) {
			return "";
		}
		String code = DailymotionHelper.extractVideoId(url);
		return code == null ? "" : code;
	}

	public static float dpToPx(float dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
