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
			 * @return true, if the hostname matches the session's peer host
			 */
			@Override
			public boolean verify(String hostname, SSLSession session) {
			       // Accepts only when the requested hostname equals the session's peer host,
			       // ignoring case; a null peer host gives false.
			       return hostname.equalsIgnoreCase(session.getPeerHost());
			}

		}
