package mivevan;

import android.content.Context;

public class FeedbackHelper {
	public static void sendFeedback(Context context) { }
	public static void rateApp(Context context) { }
}
