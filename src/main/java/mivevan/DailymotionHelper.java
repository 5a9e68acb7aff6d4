/*
 * Turns a video page URL into direct stream links and a title. extractVideoId pulls an ID from the
 * URL; fetchVideoLinks requests JSON for five stream fields and wraps each usable one through
 * buildLink; fetchVideoTitle requests the title. Failures are printed, never thrown, so callers
 * get an empty or partial list, or the title "Video".
 */
package mivevan;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DailymotionHelper {
	private static long lastSize;
	/**
	 * The patterns are tried in order with matches(), which must cover the whole string. For
	 * example, ".../video/x1abc_some-title" yields x1abc, stopping at the first _ or &. The second
	 * pattern needs the string itself to start with /swf/.
	 */
	private static final Pattern[] videoPatterns = { Pattern.compile(".*/video/([^_&]+).*"), Pattern.compile("/swf/([^&]+).*") };

	/**
	 * Backslashes are stripped from the JSON value, and a value reading null yields no link. Each
	 * link gets the size held in lastSize.
	 */
	private static VideoInfo buildLink(String url, String quality) {
		VideoInfo link = null;
		url = url.replace("\\", "");
		if (!url.equals("null")) {
			link = new VideoInfo("MP4", quality, url, 0);
			link.setSize(lastSize);
			System.out.println("Size : " + lastSize);
		}
		return link;
	}

	public static String extractVideoId(String url) {
		for (Pattern pattern : videoPatterns) {
			Matcher matcher = pattern.matcher(url);
			if (matcher.matches()) {
				return matcher.group(1);
			}
		}
		// Returns null when neither pattern matches.
		return null;
	}

	public static ArrayList<VideoInfo> fetchVideoLinks(String url) {
		ArrayList<VideoInfo> links = new ArrayList<VideoInfo>();
		try {
			String jsonUrl = "http://www.dailymotion.com/json/video/" + extractVideoId(url) + "?fields=stream_h264_url,stream_h264_ld_url,stream_h264_hq_url,stream_h264_hd_url,stream_h264_hd1080_url";
			// getString throws on a missing field, so the first absent field ends the sequence.
			// Links already added are still returned.
			try {
				JSONObject json = new JSONObject(HttpUtils.fetchString(jsonUrl));
				String streamUrl = json.getString("stream_h264_url");
				VideoInfo videoLink = buildLink(streamUrl, "Normal Quality - " + "512x384");
				if (videoLink != null) {
					links.add(videoLink);
				}
				streamUrl = json.getString("stream_h264_ld_url");
				videoLink = buildLink(streamUrl, "Low Quality - " + "320x240");
				if (videoLink != null) {
					links.add(videoLink);
				}
				streamUrl = json.getString("stream_h264_hq_url");
				videoLink = buildLink(streamUrl, "High Quality - " + "848x480");
				if (videoLink != null) {
					links.add(videoLink);
				}
				streamUrl = json.getString("stream_h264_hd_url");
				videoLink = buildLink(streamUrl, "HD Quality - " + "1280x720");
				if (videoLink != null) {
					links.add(videoLink);
				}
				streamUrl = json.getString("stream_h264_hd1080_url");
				videoLink = buildLink(streamUrl, "HD Quality - " + "1920x1080");
				if (videoLink != null) {
					links.add(videoLink);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return links;
	}

	public static String fetchVideoTitle(String videoPageUrl) {
		if (videoPageUrl != null) {
			try {
				String url = "http://www.dailymotion.com/json/video/" + extractVideoId(videoPageUrl);
				JSONObject json = new JSONObject(HttpUtils.fetchString(url));
				return json.getString("title");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returned for a null URL or for any failure fetching or parsing the title.
		return "Video";
	}
}
