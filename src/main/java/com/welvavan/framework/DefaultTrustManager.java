/*
 * Implements X509TrustManager by forwarding every check to the first X509 trust manager that the
 * platform's default TrustManagerFactory yields, so it accepts and rejects exactly the chains that
 * delegate does. The delegate is looked up once in the constructor, and a failed lookup aborts
 * construction.
 */
package com.welvavan.framework;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class DefaultTrustManager implements X509TrustManager {

	final DefaultTrustSocketFactory factory;
	// platform trust manager that performs the actual certificate checks
	private final X509TrustManager systemTrustManager;

	DefaultTrustManager(DefaultTrustSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException {
		this.factory = factory;
		this.systemTrustManager = findSystemTrustManager();
	}

	private static X509TrustManager findSystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
		TrustManagerFactory trustManagerFactory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the platform's default trusted certificates; the
		// first X509TrustManager in the returned array wins, and finding none raises
		// NoSuchAlgorithmException.
		trustManagerFactory.init((KeyStore) null);
		for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
			if (trustManager instanceof X509TrustManager) {
				return (X509TrustManager) trustManager;
			}
		}
		throw new NoSuchAlgorithmException("No X509TrustManager available");
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return this.systemTrustManager.getAcceptedIssuers();
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		this.systemTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// A CertificateException from the delegate propagates unchanged, which is how an untrusted
		// server chain fails the handshake.
		this.systemTrustManager.checkServerTrusted(chain, authType);
	}
}
