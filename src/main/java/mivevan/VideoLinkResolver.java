/*
 * Checks that a direct video URL answers with a known size and wraps it as an MP4 VideoInfo.
 * getVideoLinks calls resolveVideo, which builds a client from createHttpClient, issues a GET,
 * follows one temporary redirect itself and reads the content length. The request, response and
 * size live in static fields shared by all calls.
 */
package mivevan;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class VideoLinkResolver {
	private static HttpGet req;
	private static HttpResponse res;
	private static long fileSize;

	/**
	 * Returns null for the literal string "null", when a request fails, or when the server reports
	 * no positive length.
	 */
	private static VideoInfo resolveVideo(String quality, String url) {
		if (!url.equals("null")) {

			// The format, sort order 0 and the caller's quality label are fixed here; only the
			// size is filled in later.
			VideoInfo vi = new VideoInfo("MP4", quality, url, 0);

			HttpClient httpClient = createHttpClient();

			req = new HttpGet(url);
			req.setHeader("Content-Type:", "video/mp4");
			try {
				res = httpClient.execute(req);
				// Only a single 302 is followed, and a missing Location header throws here, which
				// getVideoLinks catches.
				if (res.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY) {
					Header location = res.getFirstHeader("Location");
					url = location.getValue();
					HttpGet redirect = new HttpGet(url);
					res = httpClient.execute(redirect);
				}

			} catch (ClientProtocolException e) {

				e.printStackTrace();
				return null;
			} catch (IOException e) {

				e.printStackTrace();
				return null;
			}

			// getContentLength returns a negative value when the length is unknown, which yields
			// null below.
			fileSize = res.getEntity().getContentLength();
			if (fileSize > 0) {
				vi.setSize(fileSize);
				System.out.println("Size : " + fileSize);
				return vi;
			} else {
				return null;
			}

		} else {
			return null;
		}
	}

	/**
	 * pageUrl is not read; videoUrl is the direct link. The list holds the resolved link, or is empty
	 * when it cannot be resolved.
	 */
	public static ArrayList<VideoInfo> getVideoLinks(String pageUrl, String videoUrl) {

		ArrayList<VideoInfo> list = new ArrayList<VideoInfo>();
		try {
			VideoInfo mp4Quality = resolveVideo("Nomal Quality - Unknown Resolution ", videoUrl);

			if (mp4Quality != null) {
				list.add(mp4Quality);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return list;
		}

	}

	/**
	 * Builds a client for HTTP/1.1 with UTF-8 content charset, plain sockets on port 80 and the
	 * default SSL factory on 443, behind a thread-safe connection manager.
	 */
	private static HttpClient createHttpClient() {
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			// Any failure while building falls back to a default client.
			return new DefaultHttpClient();
		}
	}
}
