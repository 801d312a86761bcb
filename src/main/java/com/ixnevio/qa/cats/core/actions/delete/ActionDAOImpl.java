/*
 * Writes and reads ActionVO2 rows in the ACTIONS2 table through JDBC. Each method opens its own
 * connection from DerbyDAOFactory and closes it together with the statement through
 * try-with-resources. create and read map the eleven columns in one fixed order that must match
 * the setters and getters. readAll returns only action name to class name. An SQLException is
 * logged and swallowed, so callers get -1 from create, null from read or an empty map from readAll
 * instead of an exception.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionVO2;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class ActionDAOImpl implements ActionDAO2 {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ActionDAOImpl.class);
	
	/**
	 * Placeholders 1 to 11 follow this column order, and create binds them in the same order, so
	 * adding a column means changing both places.
	 */
	private static final String CREATE_QUERY = "INSERT INTO ACTIONS2 (ACTION_NAME,NAVIGATION_NAME,CLASS_NAME,CATEGORY,"
			+ "ACTIVE_VERSION,OBSOLETE_VERSION,ELEMENT_REF,TEST_DATA,EXPECTED_RESULT,APPLICABLE_TO,DESCRIPTION) VALUES (?,?,?,?,?,?,?,?,?,?,?)"; //ONE
	/**
	 * The selected column order must match the getString indexes 1 to 11 used in read.
	 */
	private static final String READ_QUERY = "SELECT ACTION_NAME,NAVIGATION_NAME,CLASS_NAME,CATEGORY,"
			+ "ACTIVE_VERSION,OBSOLETE_VERSION,ELEMENT_REF,TEST_DATA,EXPECTED_RESULT,APPLICABLE_TO,DESCRIPTION FROM ACTIONS2 WHERE ACTION_NAME = ?"; //ONE
	/**
	 * There is no WHERE clause, so every row in ACTIONS2 is returned.
	 */
	private static final String READ_ALL_QUERY = "SELECT ACTION_NAME, CLASS_NAME FROM ACTIONS2"; //MULTIPLE
	
	@Override
	public int create(ActionVO2 action) {
		// Stays -1 when the insert throws, which separates a failure from the row count returned
		// by executeUpdate, for example 1 for one inserted row.
		int result = -1;
		try(Connection conn = DerbyDAOFactory.createConnection();
				PreparedStatement preparedStatement = conn.prepareStatement(CREATE_QUERY);){
			preparedStatement.setString(1, action.getActionName());
			preparedStatement.setString(2, action.getNavigationName());
			preparedStatement.setString(3, action.getClassName());
			preparedStatement.setString(4, action.getCategory());
			preparedStatement.setString(5, action.getActiveVersion());
			preparedStatement.setString(6, action.getObsoleteVersion());
			preparedStatement.setString(7, action.getElementRef());
			preparedStatement.setString(8, action.getTestData());
			preparedStatement.setString(9, action.getExpectedResult());
			preparedStatement.setString(10, action.getApplicableTo());
			preparedStatement.setString(11, action.getDescription());
	 	    result = preparedStatement.executeUpdate();
			}
		catch(SQLException e){
			catsLogger.debug("Exception occurred: ", e);
		}
		return result;
	}

	@Override
	public ActionVO2 read(String actionName) {
		// Null is returned both when no row matches and when the query throws.
		ActionVO2 action = null;
		try (Connection conn = DerbyDAOFactory.createConnection();
			PreparedStatement preparedStatement = conn.prepareStatement(READ_QUERY);){
			preparedStatement.setString(1, actionName);
			preparedStatement.execute();
			try(ResultSet resultSet = preparedStatement.getResultSet();){
				// Only the first matching row is read; any further rows with the same name are
				// ignored.
				if(resultSet != null && resultSet.next()) {
					action = new ActionVO2();
					action.setActionName(resultSet.getString(1));
					action.setNavigationName(resultSet.getString(2));
					action.setClassName(resultSet.getString(3));
					action.setCategory(resultSet.getString(4));
					action.setActiveVersion(resultSet.getString(5));
					action.setObsoleteVersion(resultSet.getString(6));
					action.setElementRef(resultSet.getString(7));
					action.setTestData(resultSet.getString(8));
					action.setExpectedResult(resultSet.getString(9));
					action.setApplicableTo(resultSet.getString(10));
					action.setDescription(resultSet.getString(11));
				}
			}
			}
		catch(SQLException e) {
			CATSLogger.log(e);
		}
		return action;
	}

	@Override
	public boolean update(ActionVO2 action) {
		return false;
	}

	@Override
	public boolean delete(String actionName) {
		return false;
	}

	@Override
	public HashMap<String, String> readAll() {
		HashMap<String, String> actionHashMap = new HashMap<>();
		try (Connection conn = DerbyDAOFactory.createConnection();
				PreparedStatement preparedStatement = conn.prepareStatement(READ_ALL_QUERY);){
				preparedStatement.execute();
				try(ResultSet resultSet = preparedStatement.getResultSet();){
					while(resultSet != null && resultSet.next()) {
						// A later row with the same ACTION_NAME replaces the earlier class name,
						// because map keys are unique.
						actionHashMap.put(resultSet.getString(1), resultSet.getString(2));
					}
				}
				}
			catch(SQLException e) {
				catsLogger.debug("Exception occurred: ", e);
			}
		return actionHashMap;
	}

}
