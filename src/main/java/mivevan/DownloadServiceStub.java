package mivevan;

import com.welvovia.youdownload.services.DownloadService;

public class DownloadServiceStub extends DownloadServiceStub2 {
	public DownloadServiceStub(DownloadService service, Object unused) { }
	public void start() { }
	public void addDownload(int id, String url, String fname) { }
	public void cancelByUrl(String url) { }
	public void pauseByUrl(String url) { }
	public void deleteByUrl(String url) { }
	public void resumeByUrl(String url) { }
}
