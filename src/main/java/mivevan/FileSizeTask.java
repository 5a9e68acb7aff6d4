/*
 * Runs one size request on a pool thread. It checks staleness before the network call to skip
 * unwanted work, and again after it because the view may have been reassigned meanwhile. Only a
 * current result is posted to the Handler.
 */
package mivevan;

class FileSizeTask implements Runnable {
	final FileSizeLoader owner;
	SizeRequest request;

	FileSizeTask(FileSizeLoader owner, SizeRequest sizeRequest) {
		this.owner = owner;
		this.request = sizeRequest;
	}

	@Override
	public void run() {
		String fileSize;
		try {
			if (!owner.isStale(this.request)) {
				fileSize = this.owner.fetchContentLength(this.request.url);
				if (!owner.isStale(this.request)) {
					this.owner.handler.post(new SizeDisplayTask(this.owner, fileSize, this.request));
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
