package mivevan;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

/**
 * Records this app load (device model, Android version, the app's versionName) and has AppCore
 * send what is pending, off the calling thread.
 */
public class DeviceInfoReporter {
	public static void sendDataIfNeeded(Context context) throws Exception {
		JSONObject load = new JSONObject();
		load.put("device_model", Build.MODEL);
		load.put("android_version", Build.VERSION.RELEASE);
		load.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		AppCore.getInstance().getPendingAppLoads().getPendingDataVector().add(load);
		AppCore.getInstance().startSendingThreads();
	}
}
