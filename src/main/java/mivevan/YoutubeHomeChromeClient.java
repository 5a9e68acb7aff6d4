/*
 * Watches the WebView's full-screen video requests to pull out the stream URI. onShowCustomView
 * keeps the callback on the page, then reads a private mUri field through reflection, either from
 * a VideoView child or from the enclosing object of the platform's HTML5 surface view. Only the
 * surface-view path acts on the URI: it starts quality selection on the page and then leaves full
 * screen through onHideCustomView.
 */
package mivevan;

import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.welvovia.youdownload.ActivityYoutubeHomePage;

import java.lang.reflect.Field;

public class YoutubeHomeChromeClient extends WebChromeClient {
    private Uri videoUri;
    final ActivityYoutubeHomePage page;
    
    public YoutubeHomeChromeClient(ActivityYoutubeHomePage pg){
    	this.page = pg;
    }
	@Override
	public void onHideCustomView() {
	    // onCustomViewHidden is skipped for callbacks whose class name contains .chromium. Either
	    // way the stored callback is cleared, so a repeat call finds nothing to notify.
	    if (ActivityYoutubeHomePage.getCustomViewCallback(this.page) != null && !ActivityYoutubeHomePage.getCustomViewCallback(this.page).getClass().getName().contains(".chromium.")) {
	    	ActivityYoutubeHomePage.getCustomViewCallback(this.page).onCustomViewHidden();
	    }
	    ActivityYoutubeHomePage.setCustomViewCallback(this.page, null);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		ActivityYoutubeHomePage.setCustomViewCallback(this.page, callback);
		if (view instanceof FrameLayout) {
			FrameLayout frame = (FrameLayout) view;
			View focusedChild = frame.getFocusedChild();
			if (focusedChild instanceof VideoView) {
				try {
					// The page's quality-activity flag is reset before each read, whether or not
					// the read succeeds.
					ActivityYoutubeHomePage.setQualityActivityOpened(this.page, false);
					// Reads VideoView's private mUri field. If that fails, the exception is logged.
					// This branch only logs the URI.
					Field uriField = VideoView.class.getDeclaredField("mUri");
					uriField.setAccessible(true);
					videoUri = (Uri) uriField.get(focusedChild);
					System.out.println("Video Url : " + videoUri.toString());
				} catch (Exception ex) {
					System.out.println("Ex : " + ex);
				}
			} else if (focusedChild instanceof SurfaceView) {
				// read the stream uri out of the platform's private HTML5 video classes
				videoUri = null;
				try {
					ActivityYoutubeHomePage.setQualityActivityOpened(this.page, false);
					Class<?> surfaceViewClass = Class.forName("android.webkit.HTML5VideoFullScreen$VideoSurfaceView");
					Field outerField = surfaceViewClass.getDeclaredField("this$0");
					outerField.setAccessible(true);
					// this$0 holds the surface view's enclosing full-screen object. mUri is
					// declared on that object's superclass, so the field is looked up there and
					// read from the enclosing object.
					Object fullScreen = outerField.get(frame.getFocusedChild());
					Class<?> videoViewClass = outerField.getType().getSuperclass();
					Field uriField = videoViewClass.getDeclaredField("mUri");
					uriField.setAccessible(true);
					videoUri = (Uri) uriField.get(fullScreen);
				} catch (Exception ex) {
					System.out.println("Error : " + ex);
				}
				// Cleared above, so a URI from an earlier video never passes when reflection fails.
				if (videoUri != null) {
					System.out.println("Video Url : " + videoUri.toString());
					ActivityYoutubeHomePage.triggerQualitySelection(this.page, videoUri);
					// Called after quality selection so the callback stored above is notified and
					// cleared.
					onHideCustomView();
				}
			}
		}
	}
}
