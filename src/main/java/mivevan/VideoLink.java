/*
 * Plain holder for a video link's URL, label, file extension and int size, all public and mutable.
 */
package mivevan;

public class VideoLink {
	public String url;
	public String label;
	public String extension;
	public int size;

	public VideoLink(String url, String label, String extension, int size) {
		this.url = url;
		this.label = label;
		this.extension = extension;
		this.size = size;
	}
}
