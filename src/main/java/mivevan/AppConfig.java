/*
 * Static settings derived once at class load from the os.name property and AdConfig, plus two
 * lookups that turn an adMode number into a URL string. The two static blocks run in source order,
 * so isQnx is set before the second block reads it. AppConfig and UrlConstants read each other's
 * static fields while they initialize, so whichever is touched first starts the chain.
 */
package mivevan;

public class AppConfig {
	public static boolean isQnx = false;
	public static boolean isDebug = false;
	public static boolean storeUrl = false;
	public static final String osName;
	public static final boolean isMarketStore;
	public static final String developerId;
	static {
		// isQnx compares the trimmed name ignoring case, while osName keeps the raw property
		// value.
		isQnx = System.getProperty("os.name").trim().equalsIgnoreCase("qnx");
		storeUrl = AdConfig.adsEnabled;
		osName = System.getProperty("os.name");
		isMarketStore = AdConfig.adMode == 1;
		developerId = AdConfig.apiKey;
	}	
	static int developerMode;
	static int storeMode;
	public static String defaultStoreUrl;
	
	static{	
		developerMode = 1;
		storeMode = 0;
		defaultStoreUrl = AppConfig.isQnx ? "http://appworld.blackberry.com/webstore/vendor/10000" : UrlConstants.developerBaseUrl;
	}
	
	/**
	 * Values 0, 1 and 2 each pick their own string and any other value falls to the default; with
	 * adMode 0, UrlConstants.storeBaseUrl gets the case 0 string. Case 1 and the default end with
	 * an open query parameter for the caller to append to.
	 */
	static String getStoreUrl(int store) {
		String storesUrlPackageString;
		switch (store) {
		case 0:
			storesUrlPackageString = "http://tiny.cc/example-app";
			break;
		case 1:
			storesUrlPackageString = "http://www.amazon.com/gp/mas/dl/android?p=";			
			break;
		case 2:
			storesUrlPackageString = "";
			break;
		default:
			storesUrlPackageString = "market://details?id=";
		}
		return storesUrlPackageString;
	}
	
	/**
	 * Any value other than 1 or 2 yields the same string as 0.
	 */
	static String getDeveloperUrl(int store) {
		String storesUrlPackageString;
		switch (store) {
		case 0:
			storesUrlPackageString = "https://play.google.com/store/apps/developer?id=Example+Studio";
			break;
		case 1:
			storesUrlPackageString = "http://www.amazon.com/gp/mas/dl/android?s=Example+Studio";
			break;
		case 2:
			storesUrlPackageString = "";
			break;
		default:
			storesUrlPackageString = "https://play.google.com/store/apps/developer?id=Example+Studio";
		}
		return storesUrlPackageString;
	}
}
