package mivevan;

import android.view.animation.Animation;

import com.welvovia.youdownload.ActivitySelectQuality;

/**
 * Set on the quality screen's show animation, which the screen never starts; every event is
 * ignored.
 */
public class QualityAnimationListener implements Animation.AnimationListener {

	public QualityAnimationListener(ActivitySelectQuality activity) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
