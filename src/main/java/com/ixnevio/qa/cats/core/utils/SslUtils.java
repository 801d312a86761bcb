package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * SslUtils
 *
 * Sets up the SSL context used for the SOAP (HTTPS) calls.
 *
 */
public class SslUtils {

	private static CATSLogger logger = CATSLogger.getInstance(SslUtils.class);

	private SslUtils() {
	}

	/**
	 * Creates a TLS context and makes it the default for HTTPS connections. Null
	 * key managers, trust managers and random source make TLS use the JVM
	 * defaults.
	 *
	 * @return the SSL context
	 * @throws NoSuchAlgorithmException
	 * @throws KeyManagementException
	 */
	public static SSLContext createSslContext() throws NoSuchAlgorithmException, KeyManagementException {
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(null, null, null);
		SSLContext.setDefault(ctx);
		HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
		logger.debug("SSL context initialized for the SOAP service.");
		return ctx;
	}

}
