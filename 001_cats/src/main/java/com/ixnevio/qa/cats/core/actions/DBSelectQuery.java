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
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Runs a native query, reports the rows as text and hands non-empty results to DataHandler under
 * the suite name.
 */
public class DBSelectQuery extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(DBSelectQuery.class);
	ThreadLocal<Session> session = new ThreadLocal<Session>();
	private Session newSession = null;
	public DBSelectQuery(ActionReportVO action){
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
    			// jsonKeys[0] picks the connection object in the JSON file and jsonKeys[1] the
    			// query path. A missing second part throws and is reported as a failure.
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
    			List<Map<String, Object>> dbValues = runSelectQuery(jsonKeys[0], connectionDriverClass, ConnectionURL, connectionUname, connectionPassword, connectionDialect, queryValue);
				// An empty result still passes, with "no rows retrieved" as both service and
				// actual result.
				if (dbValues.size()>0) {
					// Rows are stored only when at least one came back, so an empty result leaves
					// earlier table data for this suite untouched here.
					DataHandler.setDBTableData(actionInput.getSuiteName(), actionInput.getExpectedResult(),dbValues);
					actionResult.setServiceResult(dbValues.toString());
					actionResult.setActualResult(dbValues.toString());
					actionResult.setDonePassed();
				}
				else {
					actionResult.setServiceResult("no rows retrieved");
					actionResult.setActualResult("no rows retrieved");
					actionResult.setDonePassed();
				}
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

	//Read JSON file
	  private static JSONObject readFile(String file) {
	      // Read or parse failures, or a root that is not a JSON object, are logged and yield an
	      // empty object. The later path reads then fail.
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
	  //Method to select rows from required table
	  public List<Map<String, Object>> runSelectQuery(String connectionId, String connectionDriverClass, String connectionURL, String connectionUname, String connectionPassword, String connectionDialect, String queryValue) throws Exception{
		newSession = getSessionFactory(connectionId,connectionDriverClass,connectionURL,connectionUname,connectionPassword,connectionDialect).openSession();
		// No transaction is opened for the query; the session stays open for execute to close.
		Query<Map<String, Object>> query = ((org.hibernate.query.NativeQuery)newSession.createNativeQuery(queryValue));
		// Each row becomes a map from column alias to value, so callers read columns by name
		// rather than position.
		query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return query.list();
	  }

  }
