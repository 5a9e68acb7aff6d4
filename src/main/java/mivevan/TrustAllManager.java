/*
 * X509 trust manager installed in TlsSocketFactory's context. Server chains are passed to the
 * platform's default X509 trust manager, which rejects them by throwing CertificateException.
 */
package mivevan;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
        final TlsSocketFactory owner;
        TrustAllManager(TlsSocketFactory owner){
        	this.owner = owner;
        }
		
		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) {
			
		}
		
		@Override
	    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
	        // validate the server chain against the platform's trusted authorities
	        systemTrustManager().checkServerTrusted(chain, authType);
	    }

	    @Override
	    public X509Certificate[] getAcceptedIssuers() {
	        return null;
	    }

	    /**
	     * A new TrustManagerFactory is built on each call. Init with a null KeyStore loads the
	     * platform's default trusted authorities, and the first X509TrustManager offered is used.
	     * Lookup failures become CertificateException, so a server check fails rather than passes
	     * when no system manager is found.
	     */
	    private static X509TrustManager systemTrustManager() throws CertificateException {
	        try {
	            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
	            factory.init((KeyStore) null);
	            for (TrustManager manager : factory.getTrustManagers()) {
	                if (manager instanceof X509TrustManager) {
	                    return (X509TrustManager) manager;
	                }
	            }
	        } catch (GeneralSecurityException e) {
	            throw new CertificateException(e);
	        }
	        throw new CertificateException("No system X509TrustManager available");
	    }
	}
