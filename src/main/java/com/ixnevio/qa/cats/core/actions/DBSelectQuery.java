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
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/***
 * Database Select Query action
 * 
 * Service Input: json file
 * 
 * RawTestData: ';'-separated keys into the JSON file [connection key;query key]
 * 
 * Execute Action <br/>
 */
public class DBSelectQuery extends WebAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(DBSelectQuery.class);

	ThreadLocal<Session> session = new ThreadLocal<Session>();
	/**
	 * Set by runSelectQuery and closed by execute once the action ends, whether it passes or fails.
	 */
	private Session newSession = null;

	public DBSelectQuery(ActionReportVO action) {
		super(action);
	}

	/**
	 * This method runs the select query read from the JSON file and stores the
	 * retrieved rows as table data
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

				// An unreadable or unparsable file yields an empty object, so the first path read
				// below fails instead.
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

//				dbValues holds the output of the SQL query
				List<Map<String, Object>> dbValues = runSelectQuery(jsonKeys[0], connectionDriverClass, connectionURL,
						connectionUname, connectionPassword, connectionDialect, queryValue);

//				Store the rows as table data under the expected result name
				DataHandler.setDBTableData(actionInput.getSuiteName(), actionInput.getExpectedResult(), dbValues);
				// The rows are stored under the expected result name even when the list is empty.
				// In that case only the report text changes, to "no rows retrieved".
				String result = dbValues.size() > 0 ? dbValues.toString() : "no rows retrieved";
				actionResult.setServiceResult(result);
				actionResult.setDonePassed();

//				Close the session.
				newSession.close();

			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			actionResult.setServiceResult(e.getMessage());
			catsLogger.info("Exception in PerformingDBOpertaion", e);
		} finally {
			if (newSession != null && newSession.isOpen()) {
				newSession.close();
			}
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
		// Starts empty, so every failure path returns an empty object and never null.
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
	 * Runs the select query and returns each row as a map of column alias to value
	 */
	@SuppressWarnings("deprecation")
	public List<Map<String, Object>> runSelectQuery(String connectionId, String connectionDriverClass,
			String connectionURL, String connectionUname, String connectionPassword, String connectionDialect,
			String queryValue) {

		// open a session from the session factory
		newSession = getSessionFactory(connectionId, connectionDriverClass, connectionURL, connectionUname,
				connectionPassword, connectionDialect).openSession();
		@SuppressWarnings("rawtypes")
		Query query = newSession.createNativeQuery(queryValue);
		// Each row comes back as a map keyed by column alias, which is the shape stored as table
		// data.
		query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		// No transaction is opened here because the query only reads.
		return query.list();
	}
}
