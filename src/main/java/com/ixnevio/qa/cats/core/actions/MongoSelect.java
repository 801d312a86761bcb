/*
 * Queries a MongoDB collection and returns the matching documents as a JSON array string. execute
 * splits the raw test data on ';' and reads a JSON file named by the service source. It takes the
 * connection settings from the entry named by the first key and, when a second key is given, a
 * filter from that path; without one, every document in the collection is selected.
 * runMongoSelectQuery opens a client per call, streams the cursor into one text and closes both.
 * execute passes non-empty text to DataHandler with the suite name and expected result, and marks
 * the action passed whenever no exception occurs.
 */
package com.ixnevio.qa.cats.core.actions;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;
import com.mongodb.BasicDBObject;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.MongoSecurityException;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;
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
import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.bson.conversions.Bson;
import org.bson.json.JsonParseException;
import org.hibernate.Session;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class MongoSelect extends WebAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MongoSelect.class);

	ThreadLocal<Session> session = new ThreadLocal<Session>();

	public MongoSelect(ActionReportVO action) {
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
				// For "reportDb;activeUsers", the connection comes from the "$.reportDb" entry and
				// the filter from "$.activeUsers". "reportDb" alone queries the whole collection.
				String[] jsonKeys = actionInput.getRawTestData().split(";");
				detailsOfDB = readFile(actionInput.getServiceSource());
				// Each read throws PathNotFoundException when its key is missing, which also
				// happens for every key when readFile returned an empty object.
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
				// An empty filter matches every document, so it stays in force when no second key
				// is given.
				Bson bson = BasicDBObject.parse("{}");
				
				if (jsonKeys.length > 1) {
					queryValue = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[1]).toString();
					
					// The filter text goes through DataHandler.process with the suite name before
					// parsing, and malformed JSON makes the parse throw JsonParseException.
					queryValue = DataHandler.process(actionInput.getSuiteName(), queryValue);
					bson = BasicDBObject.parse(queryValue);
				}
				String dbValues = runMongoSelectQuery(connectionDriverClass, ConnectionURL, connectionUname,
						connectionPassword, connectionDialect, bson);
				if (!dbValues.isEmpty()) {
					// The array text is handed to DataHandler.setMongoDBTableData together with
					// the suite name and the action's expected result.
					DataHandler.setMongoDBTableData(actionInput.getSuiteName(), actionInput.getExpectedResult(),
							dbValues);
					actionResult.setServiceResult(dbValues);
					actionResult.setActualResult(dbValues);
				} else {
					actionResult.setServiceResult("No Documents retrieved for the given collection and query");
					actionResult.setActualResult("No Documents retrieved for the given collection and query");
				}
				// This is reached from both branches, so an empty result still passes; only
				// exceptions fail this action.
				actionResult.setDonePassed();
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
			catsLogger.info("Exception in PerformingDBOpertaion", e);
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
	 * Builds the result text "[" + each document's JSON separated by "," + "]". Two documents give
	 * "[{...},{...}]", and none gives "[]".
	 */
	public String runMongoSelectQuery(String connectionDriverClass, String connectionURL, String connectionUname,
			String connectionPassword, String connectionDialect, Bson bson) throws UnsupportedEncodingException, MongoSecurityException {

		// embed the credentials into the connection URL
		if (!connectionPassword.isEmpty()) {
			String encoded_pwd = URLEncoder.encode(connectionPassword, "UTF-8");
			connectionURL = connectionURL.replace("mongodb://",
					"mongodb://" + connectionUname + ":" + encoded_pwd + "@");
		}
		MongoClient mongo = new MongoClient(new MongoClientURI(connectionURL));
		// The database name comes from connectionDriverClass and the collection name from
		// connectionDialect.
		MongoDatabase database = mongo.getDatabase(connectionDriverClass);
		MongoCollection<Document> collection = database.getCollection(connectionDialect);
		FindIterable<Document> iterDoc = collection.find(bson);
		MongoCursor<Document> cursor = iterDoc.iterator();

		List<Document> ob = new ArrayList<Document>();
		StringBuffer jsonString = new StringBuffer();
		jsonString.append("[");
		try {
			while (cursor.hasNext()) {
				Document d = cursor.next();
				// The list grows by one for each document, so its emptiness tells whether a
				// separating comma is needed; only the first document gets none.
				if (!ob.isEmpty()) {
					jsonString.append(",");
				}
				jsonString.append(d.toJson());
				ob.add(d);
			}
			// The closing bracket is appended only when iteration completes. An exception from the
			// cursor propagates to execute after the finally block closes the cursor and the
			// client.
			jsonString.append("]");
		} finally {
			// The cursor is closed before the client it reads through.
			cursor.close();
			mongo.close();
		}
		return jsonString.toString();
	}
}
