/*
 * Routes WebView navigation for the home page. Media URLs go to the page's quality selection,
 * other URLs load in the same WebView, any certificate error cancels the load, and a finished page
 * hides the progress bar.
 */
package mivevan;

import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvovia.youdownload.ActivityYoutubeHomePage;

public class YoutubeHomeWebViewClient extends WebViewClient {
    final ActivityYoutubeHomePage page;
	
    public YoutubeHomeWebViewClient(ActivityYoutubeHomePage pg){
    	this.page = pg;
    }
	@Override
	public void onPageFinished(WebView view, String url) {
		ActivityYoutubeHomePage.getProgressBar(this.page).setVisibility(View.GONE);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
		System.out.println("ActivityYoutubeHomePage.initView().new Web Loading Error : " + error);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Each navigation first sends message 2 to the page's handler.
		ActivityYoutubeHomePage.getHandler(this.page).sendEmptyMessage(2);
		boolean ret = true;
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
		if (extension != null) {
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
			if (mimeType != null) {
				// mp3 maps to an audio type, so the extension test is what catches it. For
				// example, clip.mp4 gives video/mp4 and returns false, so quality selection starts
				// and the WebView continues that load itself.
				if ((mimeType.toLowerCase().contains("video")) || (extension.toLowerCase().contains("mov")) || (extension.toLowerCase().contains("mp3"))) {
					ret = false;
					System.out.println("Video Url : " + url);
					ActivityYoutubeHomePage.triggerQualitySelection(this.page, Uri.parse(url));
				}
			} else if(url.contains("youtube") || url.contains("dailymotion")) {
				System.out.println("url : " + url);
			}
			if(ret){
				// Other URLs, including ones with no recognised type, are loaded here, and
				// returning true stops the WebView's default handling so only this load happens. A
				// null extension returns true with nothing loaded.
				view.loadUrl(url);
			}
		}
		return ret;
	}
}
