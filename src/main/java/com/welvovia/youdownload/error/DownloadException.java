/*
 * Checked exception for download failures that can carry an extra string besides the message; the
 * one-argument constructor leaves that extra null.
 */
package com.welvovia.youdownload.error;

public class DownloadException extends Exception{
	private static final long serialVersionUID = 1L;
	private String mExtra;
	
	public DownloadException(String detailMessage) {
		super(detailMessage);
	}

	public DownloadException(String detailMessage, String extra) {
		super(detailMessage);
		mExtra = extra;
	}
	
	public String getExtra(){
		return mExtra;
	}
}
