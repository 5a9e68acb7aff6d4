package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics SDK, which no registry here serves. It keeps the events and
 * sessions it is given in memory and sends nothing.
 */
public final class FlurryAgent {
	private static final java.util.List<String> events = new java.util.ArrayList<String>();
	private static int openSessions;

	public static synchronized void onStartSession(Context context, String apiKey) {
		openSessions++;
	}

	public static synchronized void onEndSession(Context context) {
		if (openSessions > 0) {
			openSessions--;
		}
	}

	public static synchronized void logEvent(String eventId) {
		events.add(eventId);
	}
}
