package mivevan;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;

/**
 * Holds the pending reports of each kind and sends them to their ApiEndpoints URL. The callables
 * run one after another on a single thread, so a batch is never posted twice at once; a batch
 * leaves its queue only once the service has taken it.
 */
public class AppCore {
	private static final AppCore instance = new AppCore();
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final AppLoadContainer pendingAppLoads = AppLoadContainer.create();
	private final CrashContainer pendingCrashes = CrashContainer.create();
	private final CrashContainer pendingNdkCrashes = CrashContainer.create();
	private final Vector pendingExceptions = new Vector();

	public static AppCore getInstance() { return instance; }

	// Runs the four callables off the calling thread; each future gives true once its queue is drained.
	public List<Future> startSendingThreads() {
		List<Future> futures = new ArrayList<Future>();
		futures.add(executor.submit(new AppLoadsCallable(this)));
		futures.add(executor.submit(new CrashSendCallable(this)));
		futures.add(executor.submit(new NdkSendCallable(this)));
		futures.add(executor.submit(new ExceptionSendTask(this)));
		return futures;
	}

	public AppLoadContainer getPendingAppLoads() { return pendingAppLoads; }
	public void addAppLoads(AppLoadContainer c) { send(ApiEndpoints.loadAppsUrl, c.getPendingDataVector()); }
	public boolean isAppLoadQueueDrained() { return pendingAppLoads.getPendingDataVector().isEmpty(); }

	public CrashContainer getPendingCrashes() { return pendingCrashes; }
	public void addCrashes(CrashContainer c) { send(ApiEndpoints.crashesUrl, c.getPendingDataVector()); }
	public boolean isCrashQueueDrained() { return pendingCrashes.getPendingDataVector().isEmpty(); }

	// The collector gathers nothing (the app records no native crashes); what is queued is sent.
	public void addNdkCrashes(NdkCrashCollector c) { send(ApiEndpoints.ndkCrashUrl, pendingNdkCrashes.getPendingDataVector()); }
	public CrashContainer getPendingNdkCrashes() { return pendingNdkCrashes; }
	public boolean isNdkQueueDrained() { return pendingNdkCrashes.getPendingDataVector().isEmpty(); }

	public AppCore getExceptionStore() { return this; }
	public Vector getPendingExceptions() { return pendingExceptions; }
	public void setExceptionSender(ExceptionSender s) { s.run(); }
	public boolean isSendComplete() { return pendingExceptions.isEmpty(); }

	/**
	 * Posts the entries of the queue as one JSON array; nothing is posted when it is empty. On a 2xx
	 * answer the posted entries leave the queue (new ones are only appended after them); otherwise
	 * they stay for the next send.
	 */
	static void send(String url, Vector queue) {
		Vector batch = new Vector(queue);
		if (batch.isEmpty()) {
			return;
		}
		try {
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 10000);
			HttpConnectionParams.setSoTimeout(params, 10000);
			HttpClient httpclient = new DefaultHttpClient(params);
			HttpPost httppost = new HttpPost(url);
			StringEntity entity = new StringEntity(new JSONArray(batch).toString(), "UTF-8");
			entity.setContentType("application/json");
			httppost.setEntity(entity);
			HttpResponse response = httpclient.execute(httppost);
			int status = response.getStatusLine().getStatusCode();
			if (status / 100 == 2) {
				queue.subList(0, batch.size()).clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
