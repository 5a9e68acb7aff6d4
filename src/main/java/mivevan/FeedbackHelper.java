package mivevan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FeedbackHelper {
	/**
	 * Opens an e-mail to write feedback about the app; the user picks the mail app and address.
	 */
	public static void sendFeedback(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " Feedback");
		context.startActivity(intent);
	}

	/**
	 * Opens this app's store page. Store mode 0 gives a complete short link; the other modes
	 * (and the QNX store) give a prefix that takes the package id.
	 */
	public static void rateApp(Context context) {
		String url = UrlConstants.contentBaseUrl;
		if (AppConfig.isQnx || AdConfig.adMode != 0) {
			url = url + context.getPackageName();
		}
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
