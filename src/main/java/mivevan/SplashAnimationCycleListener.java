/*
 * Drives the splash sequence from the end of an animation, using the activity's loading step as a
 * counter. While the step is negative, each end reveals three images, starts four animations and
 * raises the step by one. Once the step reaches zero or more, the next end hides the fourth image,
 * opens ActivityYoutubeHomePage and finishes the splash so Back doesn't return to it.
 */
package mivevan;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.welvovia.youdownload.ActivitySplashLoading;
import com.welvovia.youdownload.ActivityYoutubeHomePage;

public class SplashAnimationCycleListener implements Animation.AnimationListener {
        final ActivitySplashLoading activity;
        
        public SplashAnimationCycleListener(ActivitySplashLoading act){
        	this.activity = act;
        }

		@Override
		public void onAnimationEnd(Animation animation) {
			// Starting at -1, the first end runs the intro round and sets the step to 0. The
			// following end leaves the splash.
			if(ActivitySplashLoading.getLoadingStep(this.activity) < 0){		
				ActivitySplashLoading.getFirstImage(this.activity).setVisibility(View.VISIBLE);
				ActivitySplashLoading.getSecondImage(this.activity).setVisibility(View.VISIBLE);		
				ActivitySplashLoading.getThirdImage(this.activity).setVisibility(View.VISIBLE);
				ActivitySplashLoading.getFirstImage(this.activity).startAnimation(ActivitySplashLoading.getSlideAnimation1(this.activity));
				ActivitySplashLoading.getSecondImage(this.activity).startAnimation(ActivitySplashLoading.getFadeAnimation2(this.activity));
				ActivitySplashLoading.getThirdImage(this.activity).startAnimation(ActivitySplashLoading.getFadeAnimation3(this.activity));
				ActivitySplashLoading.getFourthImage(this.activity).startAnimation(ActivitySplashLoading.getFadeAnimation4(this.activity));
	            ActivitySplashLoading.setLoadingStep(this.activity, 1+ActivitySplashLoading.getLoadingStep(this.activity));
			}else{
				ActivitySplashLoading.getFourthImage(this.activity).setVisibility(View.INVISIBLE);        
		        final Intent i = new Intent(this.activity, ActivityYoutubeHomePage.class);
				this.activity.startActivity(i);
		        this.activity.finish();
			}				
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {
			
		}        
    }
