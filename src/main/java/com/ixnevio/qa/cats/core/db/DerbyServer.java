/*
 * Starts, checks and stops one Derby network server held in a static field, so the whole program
 * shares a single instance. start reads host, credentials and port from PropertiesCache. It
 * settles the port once and stores it in GlobalUtil.data, then waits up to ten seconds for the
 * server to answer ping. isStarted treats a successful ping as the sign of a running server, and
 * main keeps the process alive while that holds.
 */
package com.ixnevio.qa.cats.core.db;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSSystemUtils;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;

import java.net.InetAddress;
import java.util.Arrays;

import org.apache.derby.drda.NetworkServerControl;

public class DerbyServer {
	private static CATSLogger catsLogger = CATSLogger.getInstance(DerbyServer.class);
	private static NetworkServerControl networkServerControl;


	private DerbyServer() {
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		// The server runs in daemon threads: main stays while it answers.
		while (isStarted()) {
			Thread.sleep(1000);
		}
	}

	public static synchronized NetworkServerControl start() {
		String derbyHost, userName;
		char[] password;
		int port;

		if (!isStarted()) {
			try {
				// The port is chosen only while the stored one is 0, so later starts reuse the
				// same port.
				if(GlobalUtil.data.getInstancePort() == 0){
					// Non-digits are stripped before parsing, e.g. "port 1527" becomes 1527; a
					// value with no digits makes valueOf throw, which the catch below logs.
					port = Integer.valueOf(PropertiesCache.get("derby.server.port").replaceAll("\\D", ""));
					GlobalUtil.data.setInstancePort(CATSSystemUtils.fetchAvailablePort(port));
				}

				derbyHost = PropertiesCache.get("derby.server.hostname");
				port = GlobalUtil.data.getInstancePort();
				userName = PropertiesCache.get("derby.server.username");
				password = PropertiesCache.get("derby.server.password").toCharArray();

				catsLogger.info("Derby URL:" + derbyHost + ":" + port);
				networkServerControl = new NetworkServerControl(InetAddress.getByName(derbyHost), port, userName, new String(password));
				networkServerControl.start(null);
				// The server comes up in the background; callers use it right away.
				for (int i = 0; i < 100 && !isStarted(); i++) {
					Thread.sleep(100);
				}
			} catch (Exception e) {
				// Failures are only logged at debug level; the held server object is still
				// returned, which may be null or not running.
				catsLogger.debug("Exception Occured: ", e);
			}
		}
		return networkServerControl;
	}

	/**
	 * Any exception from ping gives false, including the NullPointerException thrown before any
	 * server object exists.
	 */
	public static synchronized boolean isStarted() {
		try {
			networkServerControl.ping();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Needs a prior start; with no server created the field is null and this call throws.
	 */
	public static synchronized void stop() throws Exception {
		networkServerControl.shutdown();

	}

}
