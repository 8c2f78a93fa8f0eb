/*
 * Extends the Apache HttpClient SSLSocketFactory but creates sockets from its own TLS SSLContext,
 * set up with a DefaultTrustManager, instead of the superclass's context; layered sockets are also
 * checked with the superclass's hostname verifier.
 */
package com.welvavan.framework;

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

public final class DefaultTrustSocketFactory extends SSLSocketFactory {

	/**
	 * Field initializers run after super(keyStore) returns, so this context exists before the
	 * constructor body initialises it.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public DefaultTrustSocketFactory(KeyStore keyStore) throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(keyStore);
		TrustManager trustManager = new DefaultTrustManager(this);
		this.sslContext.init(null, new TrustManager[] { trustManager }, null);
	}

	@Override
	public final Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException {
		SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
		// The verifier throws on a host mismatch, so no socket whose certificate fails the check
		// is returned.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public final Socket createSocket() throws IOException {
		return this.sslContext.getSocketFactory().createSocket();
	}
}
