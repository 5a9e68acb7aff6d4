/*
 * Binder interface of the download service: a start call, then add, cancel, pause, delete and
 * resume calls that each take the download's URL. Any of them may throw RemoteException across the
 * process boundary.
 */
package mivevan;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDownloadService extends IInterface {
	void start() throws RemoteException;
	void addDownload(int id, String url, String fname) throws RemoteException;
	void cancelByUrl(String url) throws RemoteException;
	void pauseByUrl(String url) throws RemoteException;
	void deleteByUrl(String url) throws RemoteException;
	void resumeByUrl(String url) throws RemoteException;
}
