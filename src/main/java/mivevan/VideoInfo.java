/*
 * Holds one candidate video link: format, quality label, URL, byte size and a sort key used by
 * VideoInfoComparator.
 */
package mivevan;

public class VideoInfo {
	public String format = "";
	public String quality = "";
	public String url = "";
	/**
	 * Set only from the server's reported content length.
	 */
	private long size = 0;
	public int sortOrder = 0;

	public VideoInfo(String format, String quality, String url, int sortOrder) {
		this.format = format;
		this.quality = quality;
		this.url = url;
		this.sortOrder = sortOrder;
	}

	public String getFormat() {
		return format;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getQuality() {
		return quality;
	}

	public String getUrl() {
		return url;
	}

}
