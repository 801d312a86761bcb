package com.ixnevio.qa.cats.core.db;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.NetworkUtils;

import java.net.InetAddress;
import java.util.Arrays;

import org.apache.derby.drda.NetworkServerControl;

/**
 * Static holder for the single shared Derby network server.
 */
public class DerbyServer {

	// Create logger instance
	private static CATSLogger logger = CATSLogger.getInstance(DerbyServer.class);

	// Create Private Constructor
	@SuppressWarnings("squid:S1118")
	private DerbyServer() {
	}

	// Declare NetworkServerControl variable
	private static NetworkServerControl server;

	@SuppressWarnings("squid:S2095")
	public static void main(String[] args) {

		startServer();

	}

	/**
	 * Synchronized, so concurrent callers start at most one server. The port is resolved once and
	 * kept in GlobalUtil. The configured value has its non-digits stripped ("port 1527" gives
	 * 1527), then the first free port from there is used.
	 */
	public synchronized static NetworkServerControl startServer() {
		if (isServerAlive() == false) {

			try {
				if (GlobalUtil.data.getInstancePort() == 0) {
					int port = Integer.valueOf(PropertiesCache.get("derby.server.port").replaceAll("\\D", ""));
					GlobalUtil.data.setInstancePort(NetworkUtils.findFreePort(port));
				}
				String hostname = PropertiesCache.get("derby.server.hostname");
				int port = GlobalUtil.data.getInstancePort();
				String userName = PropertiesCache.get("derby.server.username");
				char[] password = PropertiesCache.get("derby.server.password").toCharArray();
				logger.info("Derby URL:" + hostname + ":" + port);
				server = new NetworkServerControl(InetAddress.getByName(hostname), port, userName,
						Arrays.toString(password));
				password = null;
				// A null console writer means start() writes no console output.
				server.start(null);

			} catch (Exception e) {
				logger.debug("Exception Occured: ", e);
			}
		}
		// May return null if startup failed before the server was constructed.
		return server;
	}

	public synchronized static boolean isServerAlive() {
		boolean isRunning = false;
		try {
			// A null server throws here too, so "never started" and "not answering" both read as
			// not alive.
			server.ping();
			isRunning = true;
		} catch (Exception e) {
			isRunning = false;
		}

		return isRunning;
	}

}
