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
 * Runs one native statement from a JSON connection file and reports a fixed success text, whatever
 * the statement's update count.
 */
public class DBCreateQuery extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(DBCreateQuery.class);
	ThreadLocal<Session> session = new ThreadLocal<Session>();
	private Session newSession = null;
	public DBCreateQuery(ActionReportVO action){
		super(action);
	}

	/**
	 * Raw test data is "connectionKey;queryKey". The first part names the JSON object holding
	 * driverClass, url, uname, pwd and dialect; the second is the path of the query text. If
	 * either input is empty nothing runs, and the result keeps an empty actual result with neither
	 * pass nor fail set.
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		String queryValue = null;
        try {
        	ActionInputVO actionInput = action.getActionInput();
    		if (!actionInput.getServiceSource().isEmpty() && !actionInput.getRawTestData().isEmpty()) {
    			String[] jsonKeys = actionInput.getRawTestData().split(";");
    			JSONObject detailsOfDB = readFile(actionInput.getServiceSource());
    			String connectionDriverClass = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".driverClass").toString();
    			String ConnectionURL = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".url").toString();
    			String connectionUname = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".uname").toString();
    			String connectionPassword = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".pwd").toString();
    			// Only values starting with "$E" are decrypted, with those two characters dropped
    			// first; any other value is used as written.
    			if (null != connectionPassword && !connectionPassword.isEmpty() && connectionPassword.startsWith("$E")) {
    				connectionPassword = LicenseManager2.decrypt(connectionPassword.substring(2));
    			}
    			String connectionDialect = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".dialect").toString();
    			queryValue = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[1]).toString();
    			queryValue = DataHandler.process(actionInput.getSuiteName(), queryValue);
    			runCreateQuery(jsonKeys[0], connectionDriverClass, ConnectionURL, connectionUname, connectionPassword, connectionDialect, queryValue);
    			String result = "Table created successfully";
    			actionResult.setServiceResult(result);
    			actionResult.setActualResult(result);
    			actionResult.setDonePassed();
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
	      // A missing file, read or parse error, or a root that is not a JSON object is only
	      // logged. The empty object returned then makes the path reads in execute throw, so the
	      // action fails there.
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
  //Method to create table in required database
  public void runCreateQuery(String connectionId, String connectionDriverClass, String connectionURL, String connectionUname, String connectionPassword, String connectionDialect, String queryValue) throws Exception{
	newSession = getSessionFactory(connectionId,connectionDriverClass,connectionURL,connectionUname,connectionPassword,connectionDialect).openSession();
	Transaction trans = newSession.beginTransaction();
	// The statement commits in its own transaction; an exception before commit goes up to
	// execute's catch.
	newSession.createNativeQuery(queryValue).executeUpdate();
	trans.commit();
  }
 }
