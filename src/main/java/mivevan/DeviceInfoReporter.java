package mivevan;

import android.content.Context;

public class DeviceInfoReporter {
	public static void sendDataIfNeeded(Context context) { }
}
