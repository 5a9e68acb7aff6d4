package mivevan;

import java.util.ArrayList;

public class YouTubeUrlParser {
	public static String parseTitle(String id) { return "Video"; }
	public static ArrayList<VideoInfo> parseStreams(String url) { return new ArrayList<VideoInfo>(); }
}
