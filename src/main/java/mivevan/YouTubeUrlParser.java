package mivevan;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a YouTube video's title and streams from the site's get_video_info answer.
 */
public class YouTubeUrlParser {
	/**
	 * Frame size of each itag, best first; the position is the stream's sortOrder. Itags not listed
	 * sort last with an unknown resolution.
	 */
	private static final String[][] itagSizes = { { "37", "1920x1080" }, { "22", "1280x720" }, { "45", "1280x720" }, { "35", "854x480" }, { "44", "854x480" }, { "18", "640x360" }, { "34", "640x360" }, { "43", "640x360" }, { "6", "480x270" }, { "5", "400x240" }, { "36", "320x240" }, { "17", "176x144" } };

	/**
	 * Splits a form-encoded text into its decoded fields.
	 */
	private static Map<String, String> decodeForm(String form) throws Exception {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return fields;
	}

	private static Map<String, String> fetchInfo(String id) throws Exception {
		return decodeForm(HttpUtils.fetchString("http://www.youtube.com/get_video_info?video_id=" + id));
	}

	/**
	 * The MIME type gives the format, e.g. "video/3gpp; codecs=..." gives 3GP.
	 */
	private static String formatOf(String type) {
		if (type.contains("webm")) {
			return "WEBM";
		} else if (type.contains("3gpp")) {
			return "3GP";
		} else if (type.contains("flv")) {
			return "FLV";
		}
		return "MP4";
	}

	/**
	 * Falls back to "Video" on any failure, as DailymotionHelper does.
	 */
	public static String parseTitle(String id) {
		try {
			String title = fetchInfo(id).get("title");
			if (title != null) {
				return title;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "Video";
	}

	/**
	 * Takes a watch URL. The list is empty when the video is unknown or the answer cannot be read.
	 */
	public static ArrayList<VideoInfo> parseStreams(String url) {
		ArrayList<VideoInfo> streams = new ArrayList<VideoInfo>();
		try {
			String map = fetchInfo(NetworkUtil.extractId(url)).get("url_encoded_fmt_stream_map");
			if (map != null) {
				for (String entry : map.split(",")) {
					Map<String, String> stream = decodeForm(entry);
					int order = 0;
					while (order < itagSizes.length && !itagSizes[order][0].equals(stream.get("itag"))) {
						order++;
					}
					String size = order < itagSizes.length ? itagSizes[order][1] : "Unknown Resolution";
					streams.add(new VideoInfo(formatOf(stream.get("type")), stream.get("quality") + " - " + size, stream.get("url"), order));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Collections.sort(streams, new VideoInfoComparator());
		return streams;
	}
}
