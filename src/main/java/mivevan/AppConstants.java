/*
 * Shared constants: string keys, an action string, a request code, a retry limit, a text size in
 * dp and two mode values. All are public static and not final, so any code can reassign them.
 */
package mivevan;

public class AppConstants {
	public static String videoIdKey = "video_id";
	public static String youtubeUrlPrefix = "http://www.youtube.com/watch?v=";
	public static String dailymotionUrlPrefix = "http://www.touch.dailymotion.com/video/";
	public static int exitRequestCode = 1;
	public static String downloadingUrlKey = "downloading_url";
	public static String fileExtKey = "file_ext";
	public static String fileNameKey = "fileName";
	public static String notificationNoKey = "notification_no";
	public static float textSizeDp = 15.0f;
	public static String notificationKey = "notification";
	public static String newUrlAddedKey = "isNewUrlAdded";
	public static String downloadModeKey = "isDownloadMode";
	public static int maxRetries = 11;
	/**
	 * YoutubeHomeTouchListener switches the page between modeDownload (1) and modeStream (0), and
	 * only modeStream makes a touch release close the sliding panel.
	 */
	public static int modeDownload = 1;
	public static int modeStream = 0;
	public static String videoNameKey = "videoName";
	public static String videoKey = "video";
	public static String arrayListKey = "aarray_list";
	public static String downloadsUpdateAction = "com.welvovia.youdownload.DOWNLOADS_UPDATE";
	public static String versionUrl = "http://10.0.2.2/srvc_loc/getVersion.php";
}
