/*
 * Hides the second splash image when the animation it is attached to ends. INVISIBLE keeps the
 * image's layout space, and the start and repeat callbacks do nothing.
 */
package mivevan;

import android.view.View;
import android.view.animation.Animation;

import com.welvovia.youdownload.ActivitySplashLoading;

public class SplashFadeOutListener implements Animation.AnimationListener {
	final ActivitySplashLoading activity;

	public SplashFadeOutListener(ActivitySplashLoading act) {
		this.activity = act;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ActivitySplashLoading.getSecondImage(this.activity).setVisibility(View.INVISIBLE);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
