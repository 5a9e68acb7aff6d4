/*
 * Mutable static ad settings; AppConfig and UrlConstants copy adsEnabled, adMode and apiKey when
 * they initialize, so later changes here don't reach those copies.
 */
package mivevan;

public class AdConfig {
	public static boolean adsEnabled = true;

	public static int adMode = 0;

	public static String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
	public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/1111111111";
	
	//Ads Tracking constants
	public static String trackingId = "ExampleStudio_google";
	
	//SDK KEY
	public static String apiKey = "YOUR_SDK_KEY"; 
}
