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
 * Runs a native delete statement and reports the affected row count as text.
 */
public class DBDeleteQuery extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(DBDeleteQuery.class);
	ThreadLocal<Session> session = new ThreadLocal<Session>();
	private Session newSession = null;
	public DBDeleteQuery(ActionReportVO action){
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		String queryValue = null;
        try {
        	ActionInputVO actionInput = action.getActionInput();
    		if (!actionInput.getServiceSource().isEmpty() && !actionInput.getRawTestData().isEmpty()) {
    			// Without a ";" this array has one element, so jsonKeys[1] throws
    			// ArrayIndexOutOfBoundsException and the catch marks the action failed.
    			String[] jsonKeys = actionInput.getRawTestData().split(";");
    			JSONObject detailsOfDB = readFile(actionInput.getServiceSource());
    			String connectionDriverClass = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".driverClass").toString();
    			String ConnectionURL = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".url").toString();
    			String connectionUname = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".uname").toString();
    			String connectionPassword = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".pwd").toString();
    			if (null != connectionPassword && !connectionPassword.isEmpty() && connectionPassword.startsWith("$E")) {
    				connectionPassword = LicenseManager2.decrypt(connectionPassword.substring(2));
    			}
    			String connectionDialect = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".dialect").toString();
    			queryValue = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[1]).toString();
    			queryValue = DataHandler.process(actionInput.getSuiteName(), queryValue);
    			int dbValues = runDeleteQuery(jsonKeys[0], connectionDriverClass, ConnectionURL, connectionUname, connectionPassword, connectionDialect, queryValue);
    			String result = "";
			// Singular wording below 2: 0 gives "0 Row got deleted ", 1 gives "1 Row got deleted
			// ", 3 gives "3 Rows got deleted ".
			if (dbValues<2) {
				result = Integer.toString(dbValues) + " Row got deleted ";
			}
			else {
				result = Integer.toString(dbValues) + " Rows got deleted ";
			}
    			actionResult.setServiceResult(result);
    			actionResult.setActualResult(result);
    			actionResult.setDonePassed();
    			newSession.close();
	    		}
        }
        catch (Exception e) {
			// The failure code is the exception's simple class name, for example
			// "ArrayIndexOutOfBoundsException". Both result fields carry its message.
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
	      // Every read or parse failure ends in an empty object rather than an exception. The
	      // caller finds out only when its path reads fail.
	      JSONParser jsonParser = new JSONParser();
	      JSONObject values = new JSONObject();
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
  //Method to delete row from the required table
  public int runDeleteQuery(String connectionId, String connectionDriverClass, String connectionURL, String connectionUname, String connectionPassword, String connectionDialect, String queryValue) throws Exception{
		// The session is kept in the field so execute can close it after the result is recorded.
		newSession = getSessionFactory(connectionId,connectionDriverClass,connectionURL,connectionUname,connectionPassword,connectionDialect).openSession();
		Transaction trans = newSession.beginTransaction();
		// executeUpdate returns the number of rows the statement affected, committed just after.
		int rowCount = newSession.createNativeQuery(queryValue).executeUpdate();
		trans.commit();
		return rowCount;
  }
}
