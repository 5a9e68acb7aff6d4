/*
 * Subtype of DownloadException for a file that already exists, built with a message only.
 */
package com.welvovia.youdownload.error;

public class FileAlreadyExistException extends DownloadException{
	private static final long serialVersionUID = 1L;

	public FileAlreadyExistException(String detailMessage) {
		super(detailMessage);
	}
}
