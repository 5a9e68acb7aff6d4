/*
 * Turns horizontal drags into the page's mode, and on release in stream mode closes the sliding
 * panel. It returns false for every event, so the touch still reaches the view's own handling.
 */
package mivevan;

import android.view.MotionEvent;
import android.view.View;

import com.welvovia.youdownload.ActivityYoutubeHomePage;

public class YoutubeHomeTouchListener implements View.OnTouchListener {
	final ActivityYoutubeHomePage page;
	
	public YoutubeHomeTouchListener(ActivityYoutubeHomePage pg){
		this.page = pg;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int x = (int) event.getX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The X position at touch-down is kept as the reference for drag distance.
				ActivityYoutubeHomePage.setTouchDownX(this.page, x);
				break;

			case MotionEvent.ACTION_UP:
				// The panel is marked closed before the slide-out starts. In download mode a
				// release leaves the panel as it is.
				if (ActivityYoutubeHomePage.getMode(this.page) == AppConstants.modeStream) {
					ActivityYoutubeHomePage.setPanelOpen(this.page, false);
					ActivityYoutubeHomePage.getSlidingPanel(this.page).startAnimation(ActivityYoutubeHomePage.getSlideOutAnimation(this.page));
					ActivityYoutubeHomePage.getSlidingPanel(this.page).setVisibility(View.INVISIBLE);
				}
				break;

			case MotionEvent.ACTION_MOVE:
				// Drags are measured in pixels from the touch-down X and must exceed 20. With
				// touch-down at 300, a move to 270 (30 left) selects download, a move to 330
				// selects stream, and any X from 280 to 320 changes nothing. Later moves can
				// switch the mode again before release.
				if (ActivityYoutubeHomePage.getTouchDownX(this.page) - x > 20) {
					ActivityYoutubeHomePage.setMode(this.page, AppConstants.modeDownload);
				}
				if (x - ActivityYoutubeHomePage.getTouchDownX(this.page) > 20) {
					ActivityYoutubeHomePage.setMode(this.page, AppConstants.modeStream);
				}
				break;
		}
		return false;
	}
}
