/*
 * Interface constants computed once from AdConfig.adMode through AppConfig's lookups.
 * contentBaseUrl uses a fixed store page on QNX and storeBaseUrl elsewhere, and computeBuildId
 * returns 49033888.
 */
package mivevan;

public interface UrlConstants {
	public static final String storeBaseUrl = AppConfig.getStoreUrl(AdConfig.adMode);
	public static final String developerBaseUrl = AppConfig.getDeveloperUrl(AdConfig.adMode);
	
	public static final String contentBaseUrl =  AppConfig.isQnx ? "http://appworld.blackberry.com/webstore/content/" : storeBaseUrl;

	public static final int buildId = computeBuildId();
	
	static int computeBuildId() {
		if (AdConfig.adsEnabled) {
		}
		return 80000001 - 30966113;
	}
}
