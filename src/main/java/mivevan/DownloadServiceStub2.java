/*
 * Receives binder calls for the download service interface and turns each transaction code into a
 * call on the abstract methods that subclasses implement. Codes 1 to 6 map to start, addDownload,
 * cancelByUrl, pauseByUrl, deleteByUrl and resumeByUrl. The interface query returns the
 * descriptor, and other codes go to Binder.
 */
package mivevan;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DownloadServiceStub2 extends Binder implements IDownloadService {

	private static final String DESCRIPTOR = "com.welvovia.youdownload.services.IDownloadService";

	public DownloadServiceStub2() {
		// Registering this object under the descriptor lets same-process callers get it directly
		// instead of through a proxy.
		attachInterface(this, DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {

		switch (code) {
		case 1: {
			data.enforceInterface(DESCRIPTOR);
			start();
			reply.writeNoException();
			return true;
		}
		case 2: {
			data.enforceInterface(DESCRIPTOR);
			// Arguments are read in the order the caller wrote them: an int, then two strings.
			addDownload(data.readInt(), data.readString(), data.readString());
			reply.writeNoException();
			return true;
		}
		case 3: {
			data.enforceInterface(DESCRIPTOR);
			cancelByUrl(data.readString());
			reply.writeNoException();
			return true;
		}
		case 4: {
			data.enforceInterface(DESCRIPTOR);
			pauseByUrl(data.readString());
			reply.writeNoException();
			return true;
		}
		case 5: {
			data.enforceInterface(DESCRIPTOR);
			deleteByUrl(data.readString());
			reply.writeNoException();
			return true;
		}
		case 6: {
			data.enforceInterface(DESCRIPTOR);
			resumeByUrl(data.readString());
			reply.writeNoException();
			return true;
		}
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		}
		return super.onTransact(code, data, reply, flags);
	}

}
