/*
 * Fetches a URL with a plain HTTP GET and returns the response body as one string.
 */
package mivevan;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class HttpUtils {

	public static String fetchString(String url) {
		String result = null;
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);

		try {
			HttpResponse response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream instream = entity.getContent();
				BufferedReader r = new BufferedReader(new InputStreamReader(instream));
				StringBuffer total = new StringBuffer();
				String line;
				while ((line = r.readLine()) != null) {
					// Lines are joined with no separator, so line breaks in the body are dropped.
					total.append(line);
				}
				result = total.toString();
				instream.close();
			}
		} catch (Exception e) {
		}
		// Null when the response has no entity or when any exception occurs during the request or
		// read.
		return result;
	}
}
