/*
 * Serializable record of one download: URL, title, extension, DownloadManager id and byte counts.
 * A list of these is read back with readObject by the timer-driven DownloadService, which
 * overwrites the byte counts on each load.
 */
package com.welvovia.youdownload.downloadservice;

import java.io.Serializable;

/*
 * simple storage for a download: url, size in bytes
 * and total bytes downloaded so far
 */
public class Task implements Serializable {
	/**
	 * A fixed serialVersionUID keeps saved lists readable after recompiling, as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String url;
	/**
	 * -1 means the size is unknown.
	 */
	private int totalBytes = -1;
	private int totalBytesDownloaded = -1;
	/**
	 * Stays 0 until setId is called.
	 */
	private long id;
	private String titlel;
	private String ext;

	public Task(String url, int totalBytes, String title, String ext) {
		this.url = url;
		this.totalBytes = totalBytes;
		this.titlel = title;
		this.ext = ext;
	}

	public String getExt() {
		return ext;

	}

	public long getId() {
		return this.id;
	}

	public String getTitle() {
		return titlel;
	}

	public int getTotalBytes() {
		return totalBytes;
	}

	public int getTotalBytesDownloaded() {
		return totalBytesDownloaded;
	}

	public String getUrl() {
		return url;
	}

	public void setId(long id) {
		this.id = id;

	}

	public void setTitle(String title) {
		this.titlel = title;

	}

	public void setTotalBytes(int totalBytes) {
		this.totalBytes = totalBytes;
	}

	public void setTotalBytesDownloaded(int totalBytesDownloaded) {
		this.totalBytesDownloaded = totalBytesDownloaded;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
