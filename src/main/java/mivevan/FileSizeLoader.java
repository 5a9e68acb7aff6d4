/*
 * Shows a download size in a TextView without blocking the caller. setSizeLabel records which URL
 * each view should show, five pool threads run FileSizeTask to fetch the Content-Length, and
 * SizeDisplayTask posts the text back through the Handler. isStale compares a request with
 * pendingLabels, so a view reassigned to another URL skips older results.
 */
package mivevan;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import java.math.BigDecimal;
import java.net.URI;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class FileSizeLoader {
	private Map<TextView, String> pendingLabels;
	Handler handler;
	ExecutorService executor;
	final String calculatingText = "calculating size";

	public FileSizeLoader(Context context) {
		// Weak keys let views be reclaimed. The synchronized wrapper covers reads from pool
		// threads and writes from the caller.
		this.pendingLabels = Collections.synchronizedMap(new WeakHashMap<TextView, String>());
		// Posts run on the thread that builds the loader, and that thread must have a Looper.
		this.handler = new Handler();
		this.executor = Executors.newFixedThreadPool(5);
	}

	private String formatSize(long size) {
		String result;

		// Under 1024 KB the size is shown in whole KB: 512000 bytes gives 500 KB. Larger sizes are
		// shown in MB rounded to three decimals: 5242880 bytes gives 5.0 MB. An unknown length of
		// -1 gives 0 KB.
		if (size / 1024 < 1024) {
			result = size / 1024 + " KB";
		} else {
			result = "" + new BigDecimal(size / (float) (1024 * 1024)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue() + " MB";
		}

		return result;
	}

	String fetchContentLength(String urlToFetch) {
		HttpClient httpClient = DimensionUtils.createHttpClient();
		try {
			URI uri = new URI(urlToFetch);
			HttpGet get = new HttpGet(uri);
			get.setHeader("Content-Type:", "video/mp4");
			System.out.println("Test URL : " + uri);
			HttpResponse response = httpClient.execute(get);
			long size = response.getEntity().getContentLength();
			return formatSize(size);
		} catch (Throwable error) {
			error.printStackTrace();
			if (error instanceof OutOfMemoryError) {
			}
		} finally {
			// Only the length is read: closing the client's connections drops the unread body.
			httpClient.getConnectionManager().shutdown();
		}
		// Returns null after any failure; SizeDisplayTask then shows calculatingText again.
		return null;
	}

	private void submitSizeTask(String url, TextView view) {
		SizeRequest request = new SizeRequest(this, url, view);
		this.executor.submit(new FileSizeTask(this, request));
	}

	public void setSizeLabel(String url, TextView view) {
		// The map entry must be in place before the task runs, or its first isStale check would
		// drop the request.
		this.pendingLabels.put(view, url);
		submitSizeTask(url, view);
		view.setText(this.calculatingText);
	}

	boolean isStale(SizeRequest request) {
		String intendedUrl = this.pendingLabels.get(request.view);
		return intendedUrl == null || !intendedUrl.equals(request.url);
	}
}
