package com.ixnevio.qa.cats.core.actions;

import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/***
 * Database Insert Query action
 * 
 * Service Input: json file
 * 
 * RawTestData: ';'-separated keys into the JSON file [connection key;query key]
 * 
 * Execute Action <br/>
 */
public class DBInsertQuery extends WebAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(DBInsertQuery.class);

	ThreadLocal<Session> session = new ThreadLocal<Session>();
	/**
	 * Set by runInsertQuery and closed by execute after the query succeeds, or by runInsertQuery when it fails.
	 */
	private Session newSession = null;

	public DBInsertQuery(ActionReportVO action) {
		super(action);
	}

	/**
	 * This method runs the insert query read from the JSON file and reports the
	 * number of inserted rows
	 * 
	 * @returns result
	 * 
	 */
	@SuppressWarnings("unused")
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		String queryValue = null;
		int dbValues;

		try {
			// When either the service source or the raw test data is empty, no query runs and the
			// result comes back with only its empty actual result.
			ActionInputVO actionInput = action.getActionInput();
//		   Check if JSON Source & Path values passed correctly
			if (!actionInput.getServiceSource().isEmpty() && !actionInput.getRawTestData().isEmpty()) {

				// Key 0 names the connection object in the JSON and key 1 is the path of the
				// query. Fewer than two keys throws an index error, which the catch reports as a
				// failure.
				String[] jsonKeys = actionInput.getRawTestData().split(";");
//			    Read the service source file and convert it into a Json Object
				JSONObject detailsOfDB = readFile(actionInput.getServiceSource());
//				Build DB connection String using values from JSON File
				String connectionDriverClass = JsonPath.parse(detailsOfDB)
						.read(("$." + jsonKeys[0] + ".driverClass")).toString();
				String connectionURL = JsonPath.parse(detailsOfDB).read(("$." + jsonKeys[0] + ".url")).toString();
				String connectionUname = JsonPath.parse(detailsOfDB).read(("$." + jsonKeys[0] + ".uname")).toString();
				String connectionPassword = JsonPath.parse(detailsOfDB).read(("$." + jsonKeys[0] + ".pwd")).toString();
//				Resolve the password and decrypt it if it is encrypted
				connectionPassword = DataHandler.process(actionInput.getSuiteName(), connectionPassword);
				// The value was already resolved through DataHandler, so one that resolves to an
				// encrypted string is still decrypted. The two "$E" marker characters are stripped
				// first.
				if (null != connectionPassword && !connectionPassword.isEmpty()
						&& connectionPassword.startsWith("$E")) {
					connectionPassword = CATSLicenseUtilities.decrypt(connectionPassword.substring(2));
				}
				String connectionDialect = JsonPath.parse(detailsOfDB).read(("$." + jsonKeys[0] + ".dialect"))
						.toString();
				queryValue = JsonPath.parse(detailsOfDB).read(("$." + jsonKeys[1])).toString();
				// The query text is resolved the same way before it runs.
				queryValue = DataHandler.process(actionInput.getSuiteName(), queryValue);

//				dbValues holds the number of inserted rows
				dbValues = runInsertQuery(jsonKeys[0], connectionDriverClass, connectionURL, connectionUname,
						connectionPassword, connectionDialect, queryValue);
				String result = "";
				// Counts of 0 and 1 use the singular: 1 gives "1 Row got inserted " and 2 gives "2
				// Rows got inserted ".
				if(dbValues < 2){
					result = Integer.toString(dbValues) + " Row got inserted ";
				}else {
					result = Integer.toString(dbValues) + " Rows got inserted ";
				}
				actionResult.setServiceResult(result);
				actionResult.setActualResult(result);
				actionResult.setDonePassed();
				
//				Close the session.
				newSession.close();
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// On failure only the service result carries the message, and the actual result stays
			// empty.
			actionResult.setServiceResult(e.getMessage());
			catsLogger.info("Exception in PerformingDBOpertaion", e);
		}

		return actionResult;
	}

	/**
	 * This method is to read the JSON file and parse it
	 * 
	 * @param file JSON file path
	 * @return JSON object
	 */
	@SuppressWarnings("rawtypes")
	private static JSONObject readFile(String file) {

		JSONParser jsonParser = new JSONParser();
		// Starts empty, so an unreadable or unparsable file returns an empty object and the first
		// path read in execute fails.
		JSONObject values = new JSONObject();
		try (FileReader reader = new FileReader(file)) {
//			Read JSON file
			Object obj = jsonParser.parse(reader);
			values = (JSONObject) obj;

		} catch (FileNotFoundException e) {
			catsLogger.info(e);
		} catch (IOException e) {
			catsLogger.info(e);
		} catch (Exception e) {
			catsLogger.info(e);
		}
		return values;
	}

	/**
	 * Runs the insert query in its own transaction and returns the affected row count
	 */
	@SuppressWarnings("deprecation")
	public int runInsertQuery(String connectionId, String connectionDriverClass, String connectionURL,
			String connectionUname, String connectionPassword, String connectionDialect, String queryValue) {

		// open a session from the session factory
		newSession = getSessionFactory(connectionId, connectionDriverClass, connectionURL, connectionUname,
				connectionPassword, connectionDialect).openSession();

		// begin a transaction
		Transaction trans = newSession.beginTransaction();

		int dbValues;

		// executeUpdate returns the number of affected rows, and that count is reported once the
		// commit succeeds.
		try {
			dbValues = newSession.createNativeQuery(queryValue).executeUpdate();

			// commit transaction
			trans.commit();
		} catch (RuntimeException e) {
			try {
				if (trans.isActive()) {
					trans.rollback();
				}
			} finally {
				newSession.close();
			}
			throw e;
		}

		return dbValues;
	}

}
