package mivevan;

import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class DimensionUtils {
	/**
	 * HTTP on 80 through plain sockets, HTTPS on 443 through TlsSocketFactory over an empty
	 * truststore. Falls back to a default client if setup throws.
	 */
	public static HttpClient createHttpClient() {
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", new TlsSocketFactory(trustStore), 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}

	/**
	 * True when the published version is newer than the installed one, compared number by number
	 * (1.10 is newer than 1.9); a missing number counts as 0.
	 */
	public static boolean compareVersions(String published, String installed) {
		String[] p = published.split("\\.");
		String[] i = installed.split("\\.");
		for (int k = 0; k < Math.max(p.length, i.length); k++) {
			int a = k < p.length ? Integer.parseInt(p[k]) : 0;
			int b = k < i.length ? Integer.parseInt(i[k]) : 0;
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}
}
