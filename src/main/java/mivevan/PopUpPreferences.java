/*
 * Reads and writes one key, "pop_up_show", in a private preferences file named by the caller, as
 * an int, string or boolean. Reading it back with a type other than the one last written throws a
 * ClassCastException, so callers must keep to one type per file.
 */
package mivevan;

import android.content.Context;
import android.content.SharedPreferences;

public class PopUpPreferences {
	private static SharedPreferences preferences;
	private static String popUpKey = "pop_up_show";

	public static int getPopUpShow(Context context, String prefsName) {
		preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Returns 0 when the key is absent.
		return preferences.getInt(popUpKey, 0);
	}

	public static void setPopUpShow(Context context, String prefsName, int value) {
		preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		preferences.edit().putInt(popUpKey, value).commit();
	}

	public static void setPopUpShow(Context context, String prefsName, String value) {
		preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		preferences.edit().putString(popUpKey, value).commit();
	}

	public static void setPopUpShow(Context context, String prefsName, boolean value) {
		preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		preferences.edit().putBoolean(popUpKey, value).commit();
	}

	public static boolean isPopUpShow(Context context, String prefsName) {
		preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Returns false when the key is absent.
		return preferences.getBoolean(popUpKey, false);
	}

}
