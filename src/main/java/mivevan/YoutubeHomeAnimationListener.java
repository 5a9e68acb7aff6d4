/*
 * Hides the page's panel overlay once the animation it is attached to ends, leaving it invisible
 * but still in the layout. Start and repeat events are ignored.
 */
package mivevan;

import android.view.View;
import android.view.animation.Animation;

import com.welvovia.youdownload.ActivityYoutubeHomePage;

public class YoutubeHomeAnimationListener implements Animation.AnimationListener {

	final ActivityYoutubeHomePage page;

	public YoutubeHomeAnimationListener(ActivityYoutubeHomePage pg){
		this.page = pg;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		ActivityYoutubeHomePage.getPanelOverlay(this.page).setVisibility(View.INVISIBLE);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
