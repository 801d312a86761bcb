/*
 * Maps a database code to a concrete DAO factory: DERBY (1) returns a DerbyDAOFactory, and any
 * other code returns null.
 */
package com.ixnevio.qa.cats.core.actions.delete;

public abstract class DAOFactory {

	public static final int DERBY = 1;

	public abstract ActionDAO2 getActionDAO();

	public static DAOFactory getDADaoFactory(int database) {
		switch (database) {
		case DERBY:
			return new DerbyDAOFactory();

		default:
			return null;
		}
	}

}
