/*
 * Creates a MongoDB collection as a test action, reading connection details from a JSON file in
 * the same way as the document-counting action. execute takes the connection key from the first
 * semicolon-separated part of the raw test data, reads database, url, uname, pwd and collection
 * under it, and passes them to runMongoCreateCollection. That method returns a message instead of
 * throwing on driver errors. execute marks the action passed when the message contains
 * "Successfully".
 */
package com.ixnevio.qa.cats.core.actions;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Predicate;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.client.MongoDatabase;
import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.hibernate.Session;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class MongoCreateCollection extends WebAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MongoCreateCollection.class);
	ThreadLocal<Session> session = new ThreadLocal<Session>();

	public MongoCreateCollection(ActionReportVO action) {
		super(action);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();

		// This stays empty, with no status set, when the service source or raw test data is empty.
		actionResult.setActualResult("");
		try {
			final ActionInputVO actionInput = this.action.getActionInput();

			if (!actionInput.getServiceSource().isEmpty()) {
				if (!actionInput.getRawTestData().isEmpty()) {
					// Only jsonKeys[0] is used; any further parts of the raw test data are
					// ignored.
					String jsonKeys[] = actionInput.getRawTestData().split(";");
					//Read DB details from ServiceConnection file.
					JSONObject detailsOfDB = readFile(actionInput.getServiceSource());

					String connectionDriverClass = JsonPath.parse(detailsOfDB)
							.read("$." + jsonKeys[0] + ".database", new Predicate[0]).toString();
					String ConnectionURL = JsonPath.parse(detailsOfDB)
							.read("$." + jsonKeys[0] + ".url", new Predicate[0]).toString();
					String connectionUname = JsonPath.parse(detailsOfDB)
							.read("$." + jsonKeys[0] + ".uname", new Predicate[0]).toString();
					String connectionPassword = JsonPath.parse(detailsOfDB)
							.read("$." + jsonKeys[0] + ".pwd", new Predicate[0]).toString();
					// A "$E" prefix marks an encrypted password, so the marker is dropped and the
					// remainder is decrypted.
					if (null != connectionPassword && !connectionPassword.isEmpty())
						if (connectionPassword.startsWith("$E"))
							connectionPassword = CATSLicenseUtilities.decrypt(connectionPassword.substring(2));
					
					String connectionDialect = JsonPath.parse(detailsOfDB)
							.read("$." + jsonKeys[0] + ".collection", new Predicate[0]).toString();
					
					
				
					
					String dbValues = runMongoCreateCollection(connectionDriverClass, ConnectionURL, connectionUname,
							connectionPassword, connectionDialect);
					
					actionResult.setServiceResult(dbValues);
					
					actionResult.setActualResult(dbValues);
					
					// Both the created and the already-existing messages contain "Successfully",
					// so both pass; the "Error in creating Collection" message fails the action.
					if (dbValues.contains("Successfully"))
						actionResult.setDonePassed();
					else {
						actionResult.setFailed();
						actionResult.setFailureCode("Collection Exception");
					}
					
				}
			}

		} catch (Exception e) {
			// A missing path in the connection file (PathNotFoundException) or a URL rejected by
			// MongoClientURI lands here.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			actionResult.setServiceResult(e.getMessage());
			catsLogger.info("Exception in MangoDB operation ", e);
		}

		return actionResult;
	}

	

	/**
	 * Returns an empty object after logging when the file cannot be read or parsed, so a bad file
	 * shows up as a missing path in execute.
	 */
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

	

	public String runMongoCreateCollection(String connectionDriverClass, String connectionURL, String connectionUname, String connectionPassword,
			String connectionDialect) throws UnsupportedEncodingException {
		
		if (!connectionPassword.isEmpty()) {
		
			String encoded_pwd = URLEncoder.encode(connectionPassword, "UTF-8");
			connectionURL = connectionURL.replace("mongodb://", "mongodb://" + connectionUname + ":" + encoded_pwd + "@");
		 }
		  
		 // The client is created before the try so that the finally block can close it.
		 MongoClient mongo = new MongoClient(new MongoClientURI(connectionURL));
	
		try {
			MongoDatabase database = mongo.getDatabase(connectionDriverClass);

			database.createCollection(connectionDialect);
			

		} catch (Exception e) {
			// an existing collection counts as success
			if (e.getMessage().contains("already exists")){
				return "Already Collection named "+connectionDialect+" Successfully created";
			}
			else
			return "Error in creating Collection "+e.getMessage();

		} finally {
			// Closes the client on every exit, including the early returns from the catch.
			mongo.close();
		}
		// Reached only when createCollection returned without throwing.
		return "Collection "+connectionDialect + " Successfully created";
	}

}
