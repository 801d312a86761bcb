package com.ixnevio.qa.cats.core.actions;

import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;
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

/**
 * Runs one native SQL update read from a JSON file. The service source is the file path. Raw test
 * data is "connectionKey;queryPath": the key selects an object holding driverClass, url, uname,
 * pwd and dialect, and the path points at the SQL text.
 */
@SuppressWarnings({ "unchecked", "unused" })
public class DBUpdateQuery extends Action {

	/***
	 * Initialising CATSLogger to enable logs
	 * **/

	private static CATSLogger catsLogger =  CATSLogger.getInstance(DBUpdateQuery.class);
	
	ThreadLocal<org.hibernate.Session>  session = new ThreadLocal<Session>();
	
	private Session newSession = null;
	
	public DBUpdateQuery(ActionReportVO action) {
		super(action);
	}

	@SuppressWarnings({ "resource", "rawtypes" })
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		String queryValue = null;
		try {
			ActionInputVO actionInput = action.getActionInput();
			// With either input empty nothing runs, so the result keeps an empty actual result and
			// this method sets no pass or fail status.
			if (!actionInput.getServiceSource().isEmpty() && !actionInput.getRawTestData().isEmpty()) {
				String[] jsonKeys = actionInput.getRawTestData().split(";");
				JSONObject detailsOfDB = readFile(actionInput.getServiceSource());
				String connectionDriverClass = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".driverClass").toString();
				String ConnectionURL = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".url").toString();
				String connectionUname = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".uname").toString();
				String connectionPassword = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".pwd").toString();
				if(null != connectionPassword && !connectionPassword.isEmpty()) {
					// A password written as "$E" followed by cipher text is decrypted after the
					// two-character prefix is removed; any other value is used as written.
					if(connectionPassword.startsWith("$E")) {
						connectionPassword = LicenseManager2.decrypt(connectionPassword.substring(2));
					}
				}
				String connectionDialect = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".dialect").toString(); 
				queryValue = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[1]).toString();
				queryValue = DataHandler.process(actionInput.getSuiteName(),queryValue);
				int dbValues = runUpdateQuery(jsonKeys[0],connectionDriverClass,ConnectionURL,connectionUname,connectionPassword, connectionDialect, queryValue);
				String result = "";
				// Counts 0 and 1 both take the singular wording, e.g. "0 Row got updated ".
				if(dbValues < 2) {
					result = Integer.toString(dbValues)+" Row got updated ";
				}else {
					result = Integer.toString(dbValues)+" Rows got updated ";
				}
				actionResult.setServiceResult(result);
				actionResult.setActualResult(result);
				actionResult.setDonePassed();
				newSession.close();
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			actionResult.setServiceResult(e.getMessage());

			catsLogger.info("Exception in PerformingDBOpertaion", e);
		}
		return actionResult;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static JSONObject readFile(String file) {
		JSONParser jsonParser = new JSONParser();
		JSONObject values = new JSONObject();
		try (FileReader reader = new FileReader(file)) {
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

	// Keeps the opened session in newSession so execute can close it. The update runs inside one
	// transaction that is committed before the row count is returned.
	public int runUpdateQuery(String connectionid, String connectionDriverClass, String connectionURL, String connectionUname,
			String connectionPassword, String connectionDialect, String queryValue) throws Exception {
		// connect database and execute updateQUery
		    newSession = getSessionFactory(connectionid, connectionDriverClass, connectionURL, connectionUname,
					connectionPassword, connectionDialect).openSession();
			Transaction trans = newSession.beginTransaction();
			int rowCount = 0;
			rowCount = newSession.createNativeQuery(queryValue).executeUpdate();
			trans.commit();
			return rowCount;
	}
}
