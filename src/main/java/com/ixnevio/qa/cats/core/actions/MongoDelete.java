/*
 * Deletes documents from a MongoDB collection as one test action. execute splits the raw test data
 * on ';' and reads a JSON file named by the service source. It takes the connection settings from
 * the entry named by the first key and the delete filter from the path named by the second, then
 * hands both to runMongoDeleteQuery. That method opens its own client for each call and deletes
 * one match or every match, depending on the entry's multi flag. It closes the client and reports
 * back as text, and execute marks the action passed only when that text contains "successfully".
 */
package com.ixnevio.qa.cats.core.actions;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;
import com.mongodb.BasicDBObject;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.result.DeleteResult;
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

public class MongoDelete extends WebAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MongoDelete.class);

	ThreadLocal<Session> session = new ThreadLocal<Session>();

	public MongoDelete(ActionReportVO action) {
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
		boolean multi = false;

		try {
			ActionInputVO actionInput = action.getActionInput();

			if (!actionInput.getServiceSource().isEmpty() && !actionInput.getRawTestData().isEmpty()) {
				// With raw test data "orders;removeOld", the connection fields are read from
				// "$.orders.database", "$.orders.url" and so on, and the filter from
				// "$.removeOld". Segments after the second are ignored. "orders;" splits to one
				// element because String.split drops trailing empty strings.
				String[] jsonKeys = actionInput.getRawTestData().split(";");
				detailsOfDB = readFile(actionInput.getServiceSource());
				// Each read throws PathNotFoundException when its key is absent, including when
				// readFile returned an empty object, so database, url, uname, pwd, collection and
				// multi must all be present in the entry.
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
				// Boolean.parseBoolean gives true only for "true" in any letter case, so values
				// such as "yes" or "1" select a single-document delete.
				multi = Boolean.parseBoolean(JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".multi").toString());
				
				if (jsonKeys.length > 1){
					queryValue = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[1]).toString();
					
					// The stored query text is passed through DataHandler.process with the suite
					// name before parsing. Malformed JSON makes BasicDBObject.parse throw
					// JsonParseException, which is handled below.
					queryValue = DataHandler.process(actionInput.getSuiteName(), queryValue);
					Bson bson = BasicDBObject.parse(queryValue);
					String dbValues = runMongoDeleteQuery(connectionDriverClass, ConnectionURL, connectionUname,
							connectionPassword, connectionDialect, bson,multi);
					// When nothing matches, the method returns "No documents matched to delete",
					// which lacks "successfully", so the action fails with the deletion failure
					// code; a "Delete failed" message fails the same way.
					if(dbValues.contains("successfully")){
						actionResult.setDonePassed();
					}else{
						actionResult.setFailed();
						actionResult.setFailureCode("Deletion Exception");	
					}					
					actionResult.setServiceResult(dbValues);
					actionResult.setActualResult(dbValues);
				}
				else{
					// Without a second key there is no filter, so nothing is deleted and the
					// action fails.
					actionResult.setServiceResult("Provide queryid which has documents for data deletion");
					actionResult.setActualResult("Provide queryid which has documents for data deletion");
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
	 * Parses the whole file as one JSON object. A missing file, a read error, a parse error or a
	 * top-level value that is not an object is logged and leaves the empty object, so the failure
	 * surfaces later as a missing path.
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
	 * connectionDialect. Errors from the delete come back as text starting "Delete failed - ",
	 * while an invalid URI makes the MongoClientURI constructor throw to the caller.
	 */
	public String runMongoDeleteQuery(String connectionDriverClass, String connectionURL, String connectionUname,
			String connectionPassword, String connectionDialect, Bson delte,boolean multi) throws UnsupportedEncodingException {
		
		// embed the credentials into the connection URL
		if (!connectionPassword.isEmpty()) {
			String encoded_pwd = URLEncoder.encode(connectionPassword, "UTF-8");
			connectionURL = connectionURL.replace("mongodb://",
					"mongodb://" + connectionUname + ":" + encoded_pwd + "@");
		}
		MongoClient mongo = new MongoClient(new MongoClientURI(connectionURL));
		try {
			MongoDatabase database = mongo.getDatabase(connectionDriverClass);
			MongoCollection<Document> collection = database.getCollection(connectionDialect);
			DeleteResult dr;
			if(multi){
				dr = collection.deleteMany(delte);
			}else{
				dr = collection.deleteOne(delte);
			}
			// deletedCount is 0 when nothing matched; with multi set, three matches give "3
			// Document/s deleted successfully".
			if(dr.getDeletedCount()<=0){
				return "No documents matched to delete";
			}else{
				return dr.getDeletedCount()+" Document/s deleted successfully";
			}
		} catch (Exception e) {
			return "Delete failed - "+e.getMessage();
		} finally{
			// Closing in finally releases the client after either return and after a caught
			// failure.
			mongo.close();
		}
	}
}
