/*
 * Runs a MongoDB update described by a JSON settings file and reports the outcome as an action
 * result. execute splits the raw test data into keys, reads connection settings and two query
 * documents from the file named by the service source, and passes them to runMongoUpdateQuery.
 * That method opens a client, runs updateOne or updateMany, closes the client and returns a status
 * message. execute then marks the action passed or failed by looking for "successfully" in that
 * message, and turns caught exceptions into failures.
 */
package com.ixnevio.qa.cats.core.actions;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;
import com.mongodb.BasicDBObject;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.UpdateOptions;
import com.mongodb.client.result.UpdateResult;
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

public class MongoUpdate extends WebAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MongoUpdate.class);
	// Declare Session thread local
	ThreadLocal<Session> session = new ThreadLocal<>();

	/**
	 * Constructor
	 * 
	 * @param action
	 */
	public MongoUpdate(ActionReportVO action) {
		super(action);
	}

	/**
	 * Method used to execute the Mongo update action
	 * 
	 * @return ActionResultVO containing the result and evidence of the action
	 *         execution
	 */

	@Override
	public ActionResultVO execute() throws Exception {

		// When either the service source or the raw test data is empty, the result is returned
		// with this empty actual result and no status set.
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		String queryValueToReplace = null;
		boolean multi = false, upsert = false;
		try {
			ActionInputVO actionInput = action.getActionInput();

			if (!actionInput.getServiceSource().isEmpty() && !actionInput.getRawTestData().isEmpty()) {

				// Keys are split on semicolons: the first names the connection block, the second
				// and third are JSON paths to the filter and update documents; "dev;q1;u1" reads
				// $.dev.url and so on, then $.q1 and $.u1.
				String[] jsonKeys = actionInput.getRawTestData().split(";");
				// If the file cannot be read, readFile returns an empty object, so the next read
				// throws PathNotFoundException and the first catch reports it.
				JSONObject detailsOfDB = readFile(actionInput.getServiceSource());
				// The block's "database" value becomes the database name and its "collection"
				// value the collection name in runMongoUpdateQuery.
				String connectionDriverClass = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".database").toString();
				String ConnectionURL = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".url").toString();
				String connectionUname = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".uname").toString();
				String connectionPassword = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".pwd").toString();
				// Decrypting the password when it is marked as encrypted
				if (null != connectionPassword && !connectionPassword.isEmpty() && connectionPassword.startsWith("$E")) {
					// Only the text after the two-character prefix is decrypted; a password
					// without the prefix is used as written.
					connectionPassword = CATSLicenseUtilities.decrypt(connectionPassword.substring(2));

				}
				String connectionDialect = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".collection").toString();
				// Upsert and multi
				upsert = Boolean.parseBoolean(JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".upsert").toString());
				multi = Boolean.parseBoolean(JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".multi").toString());
				// At least three keys are required; with fewer, the action fails without
				// connecting.
				if (jsonKeys.length > 2) {
					String queryItemToReplace = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[1]).toString();
					queryItemToReplace = DataHandler.process(actionInput.getSuiteName(), queryItemToReplace);

					queryValueToReplace = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[2]).toString();
					queryValueToReplace = DataHandler.process(actionInput.getSuiteName(), queryValueToReplace);
					// Malformed JSON here throws JsonParseException, handled by the second catch.
					Bson bson1 = BasicDBObject.parse(queryItemToReplace);
					Bson bson2 = BasicDBObject.parse(queryValueToReplace);
					String dbValues = runMongoUpdateQuery(connectionDriverClass, ConnectionURL, connectionUname,
							connectionPassword, connectionDialect, bson1, bson2, upsert, multi);
					// Only runMongoUpdateQuery's two success messages contain "successfully"; "No
					// documents affected" and "Update Failed - ..." both fail.
					if (dbValues.contains("successfully")) {

						actionResult.setDonePassed();
					} else {
						actionResult.setFailed();
						actionResult.setFailureCode("Update Exception");
					}
					actionResult.setServiceResult(dbValues);
					actionResult.setActualResult(dbValues);

				} else {
					actionResult.setServiceResult("Provide 2 queryids for update operation");
					actionResult.setActualResult("Provide 2 queryids for update operation");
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
			catsLogger.info("Exception in Performing Mongo Update Opertaion ", e);

		}
		return actionResult;
	}

	/**
	 * Reading data from the given JSON file
	 * 
	 */

	@SuppressWarnings("resource")
	private static JSONObject readFile(String file) {

		JSONParser jsonParser = new JSONParser();
		JSONObject values = new JSONObject();

		try (FileReader reader = new FileReader(file)) {

			// Read JSON file
			Object obj = jsonParser.parse(reader);

			// A top-level JSON array fails this cast; the last handler catches it and the empty
			// object is returned.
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
	 * Establishing connectivity with DB and executing query
	 * 
	 * @throws UnsupportedEncodingException
	 */

	public String runMongoUpdateQuery(String connectionDriverClass, String connectionURL, String connectionUname,
			String connectionPassword, String connectionDialect, Bson item, Bson value, boolean upsert, boolean multi)
					throws UnsupportedEncodingException {
		if (!connectionPassword.isEmpty()) {
			String encoded_pwd = URLEncoder.encode(connectionPassword, "UTF-8");
			connectionURL = connectionURL.replace("mongodb://", "mongodb://" + connectionUname + ":" + encoded_pwd + "@");
		}
		// Each call builds its own client, and the finally block closes it.
		MongoClient mongo = new MongoClient(new MongoClientURI(connectionURL));
		try {
			MongoDatabase database = mongo.getDatabase(connectionDriverClass);
			CATSLogger.log("Connected to the database successfully");

			MongoCollection<Document> collection = database.getCollection(connectionDialect);

			UpdateResult ur;

			// Upsert and multi
			if (multi) {
				// multi updates every match, otherwise only the first; upsert inserts a document
				// when nothing matches.
				ur = collection.updateMany(item, value, new UpdateOptions().upsert(upsert));
			} else {
				ur = collection.updateOne(item, value,
						new UpdateOptions().upsert(upsert));
			}

			// Documents that matched but already held the new values are not counted as modified.
			long itemsModified = ur.getModifiedCount();
			if (itemsModified > 0) {
				return itemsModified + " Document/s updated successfully";
			} else {
				if (null == ur.getUpsertedId()) {
					return "No documents affected";
				}
				return "Document/s upserted successfully";
			}

		} catch (Exception e) {
			// Driver errors come back as a message, so execute fails with code "Update Exception".
			return "Update Failed - " + e.getMessage();

		} finally {
			mongo.close();
		}
	}
}
