/*
 * Starts a Derby network server from the host, port, user name and password in
 * CATSConfig.properties, unless one already answers a ping. startServer asks isRunning first, then
 * builds a NetworkServerControl, keeps it in the static field and starts it. Any failure while
 * loading, parsing or starting is logged and not thrown.
 */
package com.ixnevio.qa.cats.core.db;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.net.InetAddress;
import java.util.Properties;

import org.apache.derby.drda.NetworkServerControl;

/**
 * Starts a Derby network server on the host and port configured in
 * CATSConfig.properties, unless it is already running.
 */
public class DerbyServer {

    private static CATSLogger logger = CATSLogger.getInstance(DerbyServer.class);

    private DerbyServer() {
    }

    /**
     * Shared by startServer and isRunning. It is null until startServer has built it, so isRunning
     * reports false before the first start.
     */
    private static NetworkServerControl server;

    public static void main(final String[] args) {
        startServer();
    }

    /**
     * Both methods are static synchronized and share the class lock, so a check-then-start cannot
     * interleave with another caller.
     */
    public static synchronized void startServer() {
        if (!isRunning()) {
            try {
                Properties properties = PropertiesCache.loadProperties(
                        CATSGlobal.configFolderLocation + File.separator + "CATSConfig.properties");
                String hostname = properties.getProperty("DERBY_SERVER_HOSTNAME");
                // A missing or non-numeric port makes parseInt throw; the catch below logs it and
                // no server is built.
                int port = Integer.parseInt(properties.getProperty("DERBY_SERVER_PORT"));
                String userName = properties.getProperty("DERBY_SERVER_USERNAME");
                String password = properties.getProperty("DERBY_SERVER_PASSWORD");
                server = new NetworkServerControl(InetAddress.getByName(hostname), port, userName, password);
                server.start(null);
            } catch (Exception e) {
                logger.error("Cannot start Database Server - " + e);
                logger.debug("Exception Occured: ", e);
            }
        }
    }

    public static synchronized boolean isRunning() {
        try {
            // Throws when the field is still null or the server does not answer, and either case
            // is reported as not running.
            server.ping();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
