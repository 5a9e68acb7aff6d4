/*
 * An Apache HttpClient SSL socket factory whose overridden methods take sockets from its own TLS
 * context rather than from the truststore given to the superclass. That context uses
 * TrustAllManager with default key managers and randomness.
 */
package mivevan;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
	/**
	 * The field is initialized before the constructor body runs, so a missing TLS algorithm
	 * surfaces from the constructor as NoSuchAlgorithmException.
	 */
	SSLContext sc = SSLContext.getInstance("TLS");

	public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		TrustManager tm = new TrustAllManager(this);
		sc.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sc.getSocketFactory().createSocket(socket, host, port, autoClose);
		// A layered socket (a tunnel through a proxy) is checked against the host, as the superclass does.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	/**
	 * Returns an unconnected socket; the host is not known here, so this method makes no host name
	 * check.
	 */
	@Override
	public Socket createSocket() throws IOException {
		return sc.getSocketFactory().createSocket();
	}
}
