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
 * Runs a native insert statement and reports the affected row count as text.
 */
public class DBInsertQuery extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(DBInsertQuery.class);
	ThreadLocal<Session> session = new ThreadLocal<Session>();
	private Session newSession = null;
	
	public DBInsertQuery(ActionReportVO action){
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		String queryValue=null;
        try {
        	ActionInputVO actionInput = action.getActionInput();
    		// Both the connection file path and the raw test data must be non-empty. Otherwise the
    		// returned result has an empty actual result and no pass or fail status.
    		if (!actionInput.getServiceSource().isEmpty() && !actionInput.getRawTestData().isEmpty()) {
    			String[] jsonKeys = actionInput.getRawTestData().split(";");
    			JSONObject detailsOfDB = readFile(actionInput.getServiceSource());
    			String connectionDriverClass = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".driverClass").toString();
    			String ConnectionURL = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".url").toString();
    			String connectionUname = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".uname").toString();
    			String connectionPassword = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".pwd").toString();
    			if (null != connectionPassword && !connectionPassword.isEmpty() && connectionPassword.startsWith("$E")) {
    				// Two characters are dropped first, so "$Exyz" reaches decrypt as "xyz".
    				connectionPassword = LicenseManager2.decrypt(connectionPassword.substring(2));
    			}
    			String connectionDialect = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".dialect").toString();
    			queryValue = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[1]).toString();
    			queryValue = DataHandler.process(actionInput.getSuiteName(), queryValue);
    			int dbValues = runInsertQuery(jsonKeys[0], connectionDriverClass, ConnectionURL, connectionUname, connectionPassword, connectionDialect, queryValue);
    			String result = "";
    			// Counts of 0 and 1 use "Row" and anything from 2 up uses "Rows", e.g. "5 Rows got
    			// inserted ".
    			if (dbValues<2) {
    				result = Integer.toString(dbValues) + " Row got inserted ";
    			}
    			else {
    				result = Integer.toString(dbValues) + " Rows got inserted ";
    			}
    			actionResult.setServiceResult(result);
    			actionResult.setActualResult(result);
    			actionResult.setDonePassed();
    			// Reached only when every step above succeeded; the session was opened by
    			// runInsertQuery.
    			newSession.close();
	    		}
        }
        catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			actionResult.setServiceResult(e.getMessage());
			catsLogger.info("Exception in PerformingDBOpertaion", e);
		}
		return actionResult;
	}

	//Read JSON file
	  private static JSONObject readFile(String file) {
	      JSONParser jsonParser = new JSONParser();
	      JSONObject values = new JSONObject();
	      // A file that cannot be opened or parsed, or whose root is not an object, is logged and
	      // leaves values empty.
	      try (FileReader reader = new FileReader(file)) {
	          Object obj = jsonParser.parse(reader);
	          values = (JSONObject) obj;
	      } catch (FileNotFoundException e) {
	    	  catsLogger.info(e);
	      } catch (IOException e) {
	    	  catsLogger.info(e);
	      }catch (Exception e) {
	    	  catsLogger.info(e);
	      }
	      return values;
	  }
	  //Method to insert row into respective table
	  public int runInsertQuery(String connectionid, String connectionDriverClass, String connectionURL, String connectionUname, String connectionPassword, String connectionDialect, String queryValue)  throws Exception {
		newSession = getSessionFactory(connectionid,connectionDriverClass,connectionURL,connectionUname,connectionPassword,connectionDialect).openSession();

		Transaction trans = newSession.beginTransaction();
		// The count comes from executeUpdate and is committed in this one transaction before being
		// returned.
		int rowCount = newSession.createNativeQuery(queryValue).executeUpdate();
		trans.commit();
		return rowCount;
	  }

}
