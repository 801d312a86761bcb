/*
 * Runs one native SQL update against a database described in a JSON file and reports how many rows
 * changed. execute takes the file path from the service source and splits the raw test data on ";"
 * into a connection key and a query key. It reads the connection settings and the query from the
 * JSON, resolves them through DataHandler, and passes them to runUpdateQuery. runUpdateQuery opens
 * a session and runs the query inside a transaction, while execute closes the session after a
 * success and turns any exception into a failed result.
 */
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

public class DBUpdateQuery extends WebAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(DBUpdateQuery.class);
	
	ThreadLocal<Session> session = new ThreadLocal<>();
	private Session newSession = null;
	
	public DBUpdateQuery(ActionReportVO action) {
		super(action); 
	}	

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		// If either input is empty, the result goes back with this empty actual result and with no
		// passed or failed status set.
		actionResult.setActualResult("");
		String queryValue = null;
		try {
			ActionInputVO actionInput = action.getActionInput();
			if (!actionInput.getServiceSource().isEmpty() && !actionInput.getRawTestData().isEmpty() )
			{
				// For raw test data "orders;updateStatus", the reads below use $.orders.url and
				// similar paths, and the query comes from $.updateStatus. With only one element,
				// jsonKeys[1] throws, and the catch below records that as a failure.
				String[] jsonKeys = actionInput.getRawTestData().split(";");
				JSONObject detailsOfDB = readFile(actionInput.getServiceSource());
				
				String connectionDriverClass    = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] +".driverClass").toString();
				String ConnectionURL = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] +".url").toString();
				String connectionUname = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] +".uname").toString();
				String connectionPassword = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] +".pwd").toString();
				
				// The "$E" check runs on the value that DataHandler returns, so a placeholder
				// resolved from suite data can also carry the encrypted prefix, which is stripped
				// before decryption.
				connectionPassword = DataHandler.process(actionInput.getSuiteName(), connectionPassword);
				if (null != connectionPassword && !(connectionPassword.isEmpty()) && connectionPassword.startsWith("$E")) {
					connectionPassword = CATSLicenseUtilities.decrypt(connectionPassword.substring(2));
				}
				String connectionDialect = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] +".dialect").toString();
				// The query key is a top-level path and is not nested under the connection key.
				queryValue =  JsonPath.parse(detailsOfDB).read("$." + jsonKeys[1]).toString();
				queryValue = DataHandler.process(actionInput.getSuiteName(), queryValue);
				
				int dbValues = runUpdateQuery(jsonKeys[0],connectionDriverClass,ConnectionURL,connectionUname,connectionPassword,connectionDialect,queryValue);
				String result="";
				// Zero and one both use the singular, so 1 gives "1 Row got updated " and 3 gives
				// "3 Rows got updated ".
				if(dbValues < 2)
				{
					result= Integer.toString(dbValues) + " Row got updated ";
				}
				else
				{
					result= Integer.toString(dbValues) + " Rows got updated ";
				}
				actionResult.setServiceResult(result);
				actionResult.setDonePassed();
				newSession.close();
			}
		}catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			actionResult.setServiceResult(e.getMessage());
			catsLogger.info("Exception in PerformingDBOpertaion", e);
		}
		return actionResult;
	}
	
	/**
	 * A missing file, a read or parse error, or JSON that is not an object is only logged, and an
	 * empty object is returned. The path reads in execute then fail inside its own try block.
	 */
	private static JSONObject readFile(String file) {
        JSONParser jsonParser = new JSONParser();
        JSONObject values = new JSONObject();
        try (FileReader reader = new FileReader(file))
        {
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
	 * The session is kept in a field so execute can close it. If executeUpdate throws, commit is
	 * never reached, the transaction is rolled back, the session is closed here and the exception
	 * propagates to execute.
	 */
	public int runUpdateQuery(String connectionid, String connectionDriverClass, String connectionURL, String connectionUname, String connectionPassword, String connectionDialect, String queryValue) {
		newSession = getSessionFactory(connectionid,connectionDriverClass, connectionURL,connectionUname, connectionPassword, connectionDialect).openSession();		
		Transaction trans = null;
		try {
			trans =  newSession.beginTransaction();
			// executeUpdate returns the number of rows the statement affected, and that count is
			// returned only after commit succeeds.
			int rowCount = newSession.createNativeQuery(queryValue).executeUpdate();
			trans.commit();
			return  rowCount;
		} catch (RuntimeException e) {
			try {
				if (trans != null && trans.isActive()) {
					trans.rollback();
				}
			} finally {
				newSession.close();
			}
			throw e;
		}
	}
}
