package com.welvovia.youdownload;

import android.app.Activity;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.io.InputStream;

public class ActivitySplashLoading extends Activity {
	public static int getLoadingStep(ActivitySplashLoading a) { return 0; }
	public static void setLoadingStep(ActivitySplashLoading a, int step) { }
	public static ImageView getFirstImage(ActivitySplashLoading a) { return null; }
	public static ImageView getSecondImage(ActivitySplashLoading a) { return null; }
	public static ImageView getThirdImage(ActivitySplashLoading a) { return null; }
	public static ImageView getFourthImage(ActivitySplashLoading a) { return null; }
	public static Animation getSlideAnimation1(ActivitySplashLoading a) { return null; }
	public static Animation getFadeAnimation2(ActivitySplashLoading a) { return null; }
	public static Animation getFadeAnimation3(ActivitySplashLoading a) { return null; }
	public static Animation getFadeAnimation4(ActivitySplashLoading a) { return null; }
	public static void showUpdateDialogFromStep(ActivitySplashLoading a) { }
	public void startSlideAnimations() { }
	public String readStream(InputStream in) { return null; }
	public String parseVersion(String s) { return null; }
}
