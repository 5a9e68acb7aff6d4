/*
 * Subtype of DownloadException named for lack of memory, built with a message only.
 */
package com.welvovia.youdownload.error;

public class NoMemoryException extends DownloadException{
	private static final long serialVersionUID = 1L;

	public NoMemoryException(String detailMessage) {
		super(detailMessage);
	}
}
