package mivevan;

import android.text.TextUtils;

import com.welvovia.youdownload.services.DownloadService;

/**
 * The binder that DownloadService hands out; each call acts on the service's manager.
 */
public class DownloadServiceStub extends DownloadServiceStub2 {
	private DownloadService service;

	public DownloadServiceStub(DownloadService service_, Object unused) {
		service = service_;
	}

	public void start() {
		DownloadService.getManager(service).startManager();
	}

	public void addDownload(int id, String url, String fname) {
		DownloadManager2 manager = DownloadService.getManager(service);
		// The URL is the duplicate key, as for the service's add request.
		if (!TextUtils.isEmpty(url) && !manager.hasDownload(url)) {
			manager.addDownload(id, url, fname);
		}
	}

	public void cancelByUrl(String url) {
		DownloadService.getManager(service).cancelDownloadByUrl(url);
	}

	public void pauseByUrl(String url) {
		DownloadService.getManager(service).pauseDownloadByUrl(url);
	}

	public void deleteByUrl(String url) {
		DownloadService.getManager(service).deleteDownload(url);
	}

	public void resumeByUrl(String url) {
		DownloadService.getManager(service).resumeDownloadByUrl(url);
	}
}
