/*
 * Counts the documents in a MongoDB collection as a test action and records the count as the
 * action's result. execute splits the raw test data on semicolons. The first part names an entry
 * in the JSON connection file loaded by readFile, which supplies the database, url, uname, pwd and
 * collection. An optional second part is a path to a query filter. runMongoCountQuery opens a
 * client, counts and closes it, and returns either the count or a "Failed - " message, which
 * execute turns into a pass or a fail.
 */
package com.ixnevio.qa.cats.core.actions;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;
import com.jayway.jsonpath.Predicate;
import com.mongodb.BasicDBObject;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.client.MongoCollection;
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

import org.bson.Document;
import org.bson.conversions.Bson;
import org.bson.json.JsonParseException;
import org.hibernate.Session;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class MongoCountDocuments extends WebAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MongoCountDocuments.class);
	ThreadLocal<Session> session = new ThreadLocal<Session>();

	public MongoCountDocuments(ActionReportVO action) {
		super(action);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		// The actual result starts empty so that, when the service source or raw test data is
		// empty and nothing below runs, the action returns an empty actual result with no status
		// set.
		actionResult.setActualResult("");
		String queryValue = null;
		try {
			final ActionInputVO actionInput = this.action.getActionInput();

			if (!actionInput.getServiceSource().isEmpty()) {
				if (!actionInput.getRawTestData().isEmpty()) {
					// The raw test data holds a connection key and an optional query key; for
					// example, "orders;countQuery" gives jsonKeys {"orders", "countQuery"}.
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
				// A password starting with "$E" is stored encrypted, so the two-character marker
				// is dropped and the rest is decrypted; other passwords are used as written.
				if (null != connectionPassword && !connectionPassword.isEmpty())
					if (connectionPassword.startsWith("$E"))
						connectionPassword = CATSLicenseUtilities.decrypt(connectionPassword.substring(2));
					
					String connectionDialect = JsonPath.parse(detailsOfDB)
							.read("$." + jsonKeys[0] + ".collection", new Predicate[0]).toString();
					
					// An empty filter matches every document, so with only one key the whole
					// collection is counted.
					Bson Doc = BasicDBObject.parse("{}");
					
					//check whether query is present or not. if present then count using query else count all doc in collection
					
					if(jsonKeys.length>1){
					// The second key is a JSON path into the same connection file whose value is
					// the query text; it passes through DataHandler.process with the suite name,
					// and malformed JSON then raises JsonParseException.
					queryValue = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[1], new Predicate[0]).toString();
					queryValue = DataHandler.process(actionInput.getSuiteName(), queryValue);
					
					Doc = BasicDBObject.parse(queryValue);
					}

					String dbValues = runMongoCountQuery(connectionDriverClass, ConnectionURL, connectionUname,
							connectionPassword, connectionDialect,Doc);

					// validate status
					if (dbValues.contains("Failed")) {
						actionResult.setFailed();
						actionResult.setFailureCode("MongoDB Exception");
					} else {
						actionResult.setDonePassed();
					}

					actionResult.setServiceResult(dbValues);

					actionResult.setActualResult(dbValues);

				}
			}

		} catch (PathNotFoundException je) {
			// Reached when a connection field or the query key is absent, including when readFile
			// returned an empty object.
			actionResult.setFailed();
			actionResult.setFailureCode("PathNotFoundException");
			actionResult.setActualResult("Path/document provided for queryid is invalid --- " + je.getMessage());
			actionResult.setServiceResult("Path/document provided for queryid is invalid --- " + je.getMessage());
			catsLogger.info("Exception ", je);
		}

		catch (JsonParseException je) {
			actionResult.setFailed();
			actionResult.setFailureCode("JsonParseException");
			actionResult.setActualResult("Exception in parsing provided jsonQuery --- " + je.getMessage());
			actionResult.setServiceResult("Exception in parsing provided jsonQuery --- " + je.getMessage());
			catsLogger.info("Exception in Parsing jsonQuery", je);
		} catch (Exception e) {
			// Also catches an invalid connection URL, because runMongoCountQuery builds the
			// MongoClientURI outside its own try.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			actionResult.setServiceResult(e.getMessage());
			catsLogger.info("Exception in MongoDB Opertaion", e);
		}

		return actionResult;
	}

	

	/**
	 * Any read or parse failure, or a root that is not an object, is logged and an empty object is
	 * returned, so the problem surfaces later as a PathNotFoundException in execute.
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
	 * Method to count the documents of a MongoDB collection matching the given filter
	 * 
	 * @param connectionDriverClass database name
	 * @param connectionURL
	 * @param connectionUname
	 * @param connectionPassword
	 * @param connectionDialect collection name
	 * @param Doc filter for the documents to count
	 * @return number of matching documents, or a "Failed - " message
	 * @throws UnsupportedEncodingException 
	 */
	public String runMongoCountQuery(String connectionDriverClass, String connectionURL, String connectionUname, String connectionPassword,
			String connectionDialect,Bson Doc) throws UnsupportedEncodingException {
		
		if (!connectionPassword.isEmpty()) {
		
			String encoded_pwd = URLEncoder.encode(connectionPassword, "UTF-8");
			connectionURL = connectionURL.replace("mongodb://", "mongodb://" + connectionUname + ":" + encoded_pwd + "@");
		 }
		  
		 MongoClient mongo = new MongoClient(new MongoClientURI(connectionURL));
	
		try {
			MongoDatabase database = mongo.getDatabase(connectionDriverClass);

			MongoCollection<Document> collection = database.getCollection(connectionDialect);
			CATSLogger.log("Collection myCollection selected successfully");

			long noOfDocs = collection.countDocuments(Doc);

			return String.valueOf(noOfDocs);

		} catch (Exception e) {
			catsLogger.info(e.getMessage());
			return "Failed - " + e.getMessage();

		} finally {
			// Runs after either return, so the client is closed whether the count succeeded or
			// failed.
			mongo.close();
		}

	}

}
