/*
 * Pairs a URL with the TextView meant to show its size, for FileSizeLoader.isStale to check.
 */
package mivevan;

import android.widget.TextView;

class SizeRequest {
	final FileSizeLoader owner;
	public String url;
	public TextView view;

	public SizeRequest(FileSizeLoader owner, String url, TextView view){
		this.owner = owner;
		this.url = url;
		this.view = view;
	}
}
