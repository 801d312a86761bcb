package com.ixnevio.qa.cats.core.services.clients;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * The Class TrustAllHostNameVerifier.
 */
public class TrustAllHostNameVerifier implements HostnameVerifier {
			
			/**
			 * Overriding HostnameVerifier :: verify.
			 *
			 * @param hostname the hostname
			 * @param session the session
			 * @return true, if the hostname matches a name in the peer's certificate
			 */
			@Override
			public boolean verify(String hostname, SSLSession session) {
			       // Accepts only when the requested hostname matches the DNS/IP names (or, without
			       // them, the CN) of the session's peer certificate; no certificate gives false.
			       return new org.apache.http.conn.ssl.DefaultHostnameVerifier().verify(hostname, session);
			}

		}
