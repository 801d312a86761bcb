/*
 * Derby variant of the DAO factory: it hands out ActionDAOImpl instances, and its static
 * createConnection opens a JDBC connection from the URL held under the derby.configdb.path
 * property.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DerbyDAOFactory extends DAOFactory {
	private static CATSLogger catsLogger = CATSLogger.getInstance(DerbyDAOFactory.class);

	public static Connection createConnection() throws SQLException {
		Connection conn = null;

		// Each call opens a new connection that the caller must close.
		conn = DriverManager.getConnection(PropertiesCache.get("derby.configdb.path"));

		if (conn != null) {
			catsLogger.debug("Connected to database...");
		}

		return conn;
	}

	@Override
	public ActionDAO2 getActionDAO() {
		return new ActionDAOImpl();
	}

}
