/*
 * Inserts one or several MongoDB documents as one test action. execute splits the raw test data on
 * ';' and reads a JSON file named by the service source. It takes the connection settings from the
 * entry named by the first key and the document text from the path named by the second, then
 * passes them to runMongoInsertQuery. That method opens a legacy-API client per call and inserts
 * the parsed text as one document or, failing that, as a list. It closes the client and describes
 * the outcome as text, which execute turns into pass or fail by looking for "successfully".
 */
package com.ixnevio.qa.cats.core.actions;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.util.JSON;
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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.bson.json.JsonParseException;
import org.hibernate.Session;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class MongoInsert extends WebAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MongoInsert.class);

	ThreadLocal<Session> session = new ThreadLocal<Session>();

	public MongoInsert(ActionReportVO action) {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		JSONObject detailsOfDB;
		String connectionDriverClass;
		String ConnectionURL;
		String connectionUname;
		String connectionPassword;
		String connectionDialect;
		String queryValue = null;

		try {
			ActionInputVO actionInput = action.getActionInput();

			if (!actionInput.getServiceSource().isEmpty() && !actionInput.getRawTestData().isEmpty()) {
				// For "mongoConn;newUsers", the connection fields come from "$.mongoConn" and the
				// documents to insert from "$.newUsers". Segments after the second are ignored.
				String[] jsonKeys = actionInput.getRawTestData().split(";");
				detailsOfDB = readFile(actionInput.getServiceSource());
				// A missing database, url, uname, pwd or collection key, or an empty object from
				// readFile, throws PathNotFoundException, which is handled below.
				connectionDriverClass = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".database").toString();
				ConnectionURL = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".url").toString();
				connectionUname = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".uname").toString();
				connectionPassword = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".pwd").toString();

				// passwords prefixed with "$E" are stored encrypted
				if (null != connectionPassword && !connectionPassword.isEmpty()
						&& connectionPassword.startsWith("$E")) {
					connectionPassword = CATSLicenseUtilities.decrypt(connectionPassword.substring(2));
				}
				connectionDialect = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".collection").toString();

				if (jsonKeys.length > 1) {
					// The value found at the second key is turned into text and then passed
					// through DataHandler.process with the suite name before it is inserted.
					queryValue = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[1]).toString();					

					queryValue = DataHandler.process(actionInput.getSuiteName(), queryValue);
					String dbValues = runMongoInsertQuery(connectionDriverClass, ConnectionURL, connectionUname,
							connectionPassword, connectionDialect, queryValue);
					// Both success messages contain "successfully"; any "Insert Failed" text fails
					// the action with the insertion failure code.
					if (dbValues.contains("successfully")) {
						actionResult.setDonePassed();
					} else {
						actionResult.setFailed();
						actionResult.setFailureCode("Insertion Exception");
					}
					actionResult.setServiceResult(dbValues);
					actionResult.setActualResult(dbValues);
				} else {
					// Without a second key there is nothing to insert, so the action fails and
					// asks for the query id.
					actionResult.setServiceResult("Provide queryid which has documents for data insertion");
					actionResult.setActualResult("Provide queryid which has documents for data insertion");
					actionResult.setFailed();
					actionResult.setFailureCode("QueryId is mandatory");
				}
			}
		} catch (PathNotFoundException je) {
			actionResult.setFailed();
			actionResult.setFailureCode("PathNotFoundException");
			actionResult.setActualResult("Path/document provided for queryid is invalid --- " + je.getMessage());
			actionResult.setServiceResult("Path/document provided for queryid is invalid --- " + je.getMessage());
			catsLogger.info("Exception ", je);
		} catch (JsonParseException je) {
			actionResult.setFailed();
			actionResult.setFailureCode("JsonParseException");
			actionResult.setActualResult("Exception in parsing provided jsonQuery --- " + je.getMessage());
			actionResult.setServiceResult("Exception in parsing provided jsonQuery --- " + je.getMessage());
			catsLogger.info("Exception in Parsing jsonQuery", je);
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			actionResult.setServiceResult(e.getMessage());
			catsLogger.info("Exception in Performing Mongo Insert Opertaion ", e);
		}
		return actionResult;
	}

	/**
	 * Parses the whole file as one JSON object. Any failure, including a top-level value that is
	 * not an object, is logged and leaves the empty object, so later reads throw
	 * PathNotFoundException.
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

	/**
	 * Takes the database name in connectionDriverClass and the collection name in
	 * connectionDialect. It returns a message instead of throwing for errors raised during parsing
	 * or insertion.
	 */
	public String runMongoInsertQuery(String connectionDriverClass, String connectionURL, String connectionUname,
			String connectionPassword, String connectionDialect, String insert) throws UnsupportedEncodingException {

		// embed the credentials into the connection URL
		if (!connectionPassword.isEmpty()) {
			String encoded_pwd = URLEncoder.encode(connectionPassword, "UTF-8");
			connectionURL = connectionURL.replace("mongodb://",
					"mongodb://" + connectionUname + ":" + encoded_pwd + "@");
		}
		MongoClient mongo = new MongoClient(new MongoClientURI(connectionURL));
		DB database = mongo.getDB(connectionDriverClass);
		DBCollection collection = database.getCollection(connectionDialect);
		try {
			// A single JSON object is inserted as one document and reported as "1 Document
			// inserted successfully".
			DBObject dbObject = (DBObject) JSON.parse(insert);
			collection.insert(dbObject);
			return "1 Document inserted successfully";
		} catch (IllegalArgumentException e) {
			// the input is not a single document, try it as a list of documents
			try {
				// The text is parsed again and cast to a list. A JSON array of three objects is
				// inserted in one call and reported as "3 Documents inserted successfully". If
				// this second attempt fails, the message of the first exception is reported.
				List<DBObject> dbObject = (List<DBObject>) JSON.parse(insert);
				collection.insert(dbObject);
				return dbObject.size() + " Documents inserted successfully";
			} catch (Exception e1) {
				return "Insert Failed - " + e.getMessage();
			}
		} catch (Exception e) {
			return "Insert Failed - " + e.getMessage();
		}finally{
			// The client is closed after every outcome, including the early returns inside the try
			// and catch blocks.
			mongo.close();
		}
	}
}
