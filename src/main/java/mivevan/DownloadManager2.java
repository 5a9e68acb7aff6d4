/*
 * All public methods and the worker callbacks synchronize on the manager. A worker thread keeps
 * running only while it is its download's worker, so clearing worker is how pause, stop, cancel
 * and delete end a thread: its next chunk sees progress return false. The running flag decides
 * whether an added or resumed download starts at once or waits for startManager.
 */
package mivevan;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;

import com.welvovia.youdownload.error.DownloadException;
import com.welvovia.youdownload.error.FileAlreadyExistException;
import com.welvovia.youdownload.error.NoMemoryException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads of the generic download service, keyed by URL, each over HTTP on its own thread into
 * <external storage>/You Download/<fname>. Every change of a download's state is broadcast with
 * action stateAction and the extras url, fname, download_id, state, progress (percent) and, for a
 * failed one, error (the DownloadException).
 */
public class DownloadManager2 {
	public static final String stateAction = "com.welvovia.youdownload.services.DOWNLOAD_STATE";
	/**
	 * These are the values of the state extra. A download begins waiting, and only start sets it
	 * running.
	 */
	public static final int stateWaiting = 0;
	public static final int stateRunning = 1;
	public static final int statePaused = 2;
	public static final int stateCompleted = 3;
	public static final int stateFailed = 4;

	private Context context;
	private ArrayList<Download> downloads = new ArrayList<Download>();
	/**
	 * Stays false until startManager is called, so downloads added or resumed before then stay
	 * waiting.
	 */
	private boolean running = false;

	public DownloadManager2(Context context_) {
		context = context_;
	}

	/**
	 * addDownload does not check for an existing URL; if two entries share one URL, every lookup
	 * finds the earlier one.
	 */
	public synchronized boolean hasDownload(String url) {
		return find(url) != null;
	}

	public synchronized void addDownload(int id, String url, String fname) {
		Download d = new Download(id, url, fname);
		downloads.add(d);
		if (running) {
			start(d);
		}
	}

	public synchronized boolean isRunning() {
		return running;
	}

	public synchronized void startManager() {
		running = true;
		for (Download d : downloads) {
			// Only waiting downloads start; paused, completed and failed ones stay as they are.
			if (d.state == stateWaiting) {
				start(d);
			}
		}
	}

	/**
	 * Ends the running downloads; they keep their partial files and continue on the next start.
	 */
	public synchronized void stopManager() {
		running = false;
		for (Download d : downloads) {
			if (d.state == stateRunning) {
				// begun stays true, so the next start accepts the partial file and resumes it with
				// a Range request.
				d.worker = null;
				d.state = stateWaiting;
				broadcast(d);
			}
		}
	}

	public synchronized void broadcastAll() {
		for (Download d : downloads) {
			broadcast(d);
		}
	}

	public synchronized void pauseDownloadByUrl(String url) {
		Download d = find(url);
		// A waiting download can be paused too, so that startManager skips it.
		if (d != null && (d.state == stateRunning || d.state == stateWaiting)) {
			d.worker = null;
			d.state = statePaused;
			broadcast(d);
		}
	}

	public synchronized void resumeDownloadByUrl(String url) {
		Download d = find(url);
		if (d != null && d.state == statePaused) {
			d.state = stateWaiting;
			if (running) {
				start(d);
			} else {
				broadcast(d);
			}
		}
	}

	/**
	 * Stops and forgets the download, and removes its file.
	 */
	public synchronized void deleteDownload(String url) {
		Download d = find(url);
		if (d != null) {
			d.deleted = true;
			// The download leaves the list at once. The worker may still write one more chunk, so
			// its finally block deletes the file again because deleted is set.
			cancel(d);
			d.file.delete();
		}
	}

	/**
	 * Stops and forgets the download; its file stays.
	 */
	public synchronized void cancelDownloadByUrl(String url) {
		Download d = find(url);
		if (d != null) {
			cancel(d);
		}
	}

	public synchronized void broadcastCompleted(String url) {
		Download d = find(url);
		if (d != null && d.state == stateCompleted) {
			broadcast(d);
		}
	}

	public synchronized void removeCompletedByUrl(String url) {
		Download d = find(url);
		if (d != null && d.state == stateCompleted) {
			downloads.remove(d);
		}
	}

	private Download find(String url) {
		for (Download d : downloads) {
			if (d.url.equals(url)) {
				return d;
			}
		}
		return null;
	}

	private void cancel(Download d) {
		d.worker = null;
		// No broadcast is sent, so listeners hear nothing about a cancelled download.
		downloads.remove(d);
	}

	private void start(Download d) {
		// Each start makes a new thread; any earlier thread has already had its worker cleared and
		// will stop.
		d.state = stateRunning;
		d.worker = new Thread(d);
		d.worker.start();
		broadcast(d);
	}

	private void broadcast(Download d) {
		Intent intent = new Intent(stateAction);
		intent.putExtra("url", d.url);
		intent.putExtra("fname", d.fname);
		intent.putExtra("download_id", d.id);
		intent.putExtra("state", d.state);
		intent.putExtra("progress", d.percent());
		if (d.error != null) {
			intent.putExtra("error", d.error);
		}
		context.sendBroadcast(intent);
	}

	/**
	 * Records the bytes written so far; false tells the worker to end, since its download was
	 * paused, stopped, cancelled or deleted.
	 */
	private synchronized boolean progress(Download d, long done) {
		// A thread that is no longer the worker has been superseded; it stops, and its bytes are
		// not counted.
		if (d.worker != Thread.currentThread()) {
			return false;
		}
		d.done = done;
		return true;
	}

	private synchronized void finished(Download d, DownloadException error) {
		if (d.worker != Thread.currentThread()) {
			return;
		}
		d.worker = null;
		d.error = error;
		d.state = error == null ? stateCompleted : stateFailed;
		broadcast(d);
	}

	private class Download implements Runnable {
		int id;
		String url;
		String fname;
		File file;
		int state = stateWaiting;
		Thread worker;
		boolean begun = false;
		boolean deleted = false;
		long done = 0;
		long total = -1;
		DownloadException error;

		Download(int id_, String url_, String fname_) {
			id = id_;
			url = url_;
			fname = fname_;
			file = new File(Environment.getExternalStorageDirectory(), "You Download/" + fname);
		}

		/**
		 * For example, done 2500 of total 10000 gives 25. An unknown total of -1 gives 0.
		 */
		int percent() {
			return total > 0 ? (int) (done * 100 / total) : 0;
		}

		@Override
		public void run() {
			DownloadNotification notification = null;
			HttpGet get = null;
			FileOutputStream out = null;
			try {
				// A file already there is refused, unless this download wrote it before a pause
				// or stop.
				if (!begun && file.exists()) {
					throw new FileAlreadyExistException(file.getPath() + " already exists");
				}
				begun = true;
				// Continues from what an earlier run of this download left in the file.
				long from = file.length();
				get = new HttpGet(url);
				if (from > 0) {
					// For example, 1048576 bytes on disk give "bytes=1048576-".
					get.setHeader("Range", "bytes=" + from + "-");
				}
				HttpResponse response = new DefaultHttpClient().execute(get);
				int status = response.getStatusLine().getStatusCode();
				if (status != HttpStatus.SC_OK && status != HttpStatus.SC_PARTIAL_CONTENT) {
					throw new DownloadException("HTTP " + status + " for " + url);
				}
				if (status == HttpStatus.SC_OK) {
					// A 200 means the server sent the whole body rather than the range, so the
					// write restarts at 0 and the file is opened without append, which overwrites
					// it.
					from = 0;
				}
				HttpEntity entity = response.getEntity();
				long length = entity.getContentLength();
				file.getParentFile().mkdirs();
				StatFs stat = new StatFs(file.getParent());
				// An unknown content length of -1 always passes this check.
				if (length > (long) stat.getAvailableBlocks() * stat.getBlockSize()) {
					throw new NoMemoryException("Not enough space for " + length + " bytes");
				}
				// For example, from 1048576 plus length 3145728 gives a total of 4194304.
				total = length < 0 ? -1 : from + length;
				InputStream in = entity.getContent();
				out = new FileOutputStream(file, from > 0);
				notification = new DownloadNotification(context);
				notification.show(fname, id);
				int shown = 0;
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					from += n;
					if (!progress(this, from)) {
						// Nothing is broadcast here; whoever cleared worker has already set and
						// broadcast the state. The finally block still cleans up.
						return;
					}
					// The notification changes only when the whole percent changes, not on every
					// 4096-byte chunk.
					if (percent() != shown) {
						shown = percent();
						notification.updateProgress(shown);
					}
				}
				finished(this, null);
			} catch (DownloadException e) {
				finished(this, e);
			} catch (Exception e) {
				// Other failures, such as I/O errors, are wrapped so that the broadcast error is
				// always a DownloadException.
				finished(this, new DownloadException(e.toString()));
			} finally {
				if (get != null) {
					// Aborting releases the connection on every path, including a body left partly
					// read after a pause.
					get.abort();
				}
				try {
					if (out != null) {
						out.close();
					}
				} catch (Exception e) {
				}
				if (notification != null) {
					notification.cancel();
				}
				if (deleted) {
					file.delete();
				}
			}
		}
	}
}
