package mivevan;

import android.view.animation.Animation;

import com.welvovia.youdownload.ActivitySelectQuality;

public class QualityAnimationListener implements Animation.AnimationListener {
	public QualityAnimationListener(ActivitySelectQuality activity) { }
	public void onAnimationStart(Animation animation) { }
	public void onAnimationEnd(Animation animation) { }
	public void onAnimationRepeat(Animation animation) { }
}
