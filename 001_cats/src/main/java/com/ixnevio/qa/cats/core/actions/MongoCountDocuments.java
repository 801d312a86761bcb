/*
 * Counts the documents in a MongoDB collection that match an optional filter, with the connection
 * details and the filter read from a JSON file. execute splits the raw test data on ';'. The first
 * key selects an entry holding database, url, uname, pwd and collection, and an optional second
 * key names a top-level query. readFile loads the file, execute resolves the values with JsonPath,
 * and runMongoCountQuery opens a client, counts and closes it. The count or a "Failed - " message
 * becomes both the service result and the actual result.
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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.bson.Document;
import org.bson.conversions.Bson;
import org.bson.json.JsonParseException;
import org.hibernate.Session;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * <h1>MongoCountDocuments</h1>
 * <b>Description:</b>
 * <p>
 * This class represents the constructor and behavior for the Action that
 * counts the documents of a MongoDB collection matching an optional query.<br>
 * The connection details and the query are read from the JSON file given as
 * service source. The count is stored in actionresult's servicesResult
 * variable, o/w a failure code is set.
 */

public class MongoCountDocuments extends Action {

    /**
     * Logger used for logging messages
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(MongoCountDocuments.class);
    ThreadLocal<Session> session = new ThreadLocal<>();

    /**
     * Constructor for MongoCountDocuments
     * 
     * @param action
     */
    public MongoCountDocuments(ActionReportVO action) {
        super(action);
    }

    /**
     * This method is used to override the execute method and call the jayway API
     * to parse jsonquery parameters and retrieving the result
     * @return actionResult
     */
    @SuppressWarnings("static-access")
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        String queryValue = null;
        try {
            ActionInputVO actionInput = action.getActionInput();
            // If either value is empty, nothing runs and the result keeps its empty actual result
            // with no pass or fail set; a null value throws and lands in the generic catch.
            if (!actionInput.getServiceSource().isEmpty() && !actionInput.getRawTestData().isEmpty()) {
                // For "orders;activeQuery", jsonKeys[0] is "orders" and jsonKeys[1] is
                // "activeQuery"; String.split drops trailing empty parts, so "orders;" yields one
                // key and no filter.
                String[] jsonKeys = actionInput.getRawTestData().split(";");
                // readFile returns an empty object on any read or parse error, so a bad file
                // surfaces on the next line as a PathNotFoundException.
                JSONObject detailsOfDB = readFile(actionInput.getServiceSource());
                String connectionDriverClass = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".database", new Predicate[0])
                        .toString();
                String ConnectionURL = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".url", new Predicate[0]).toString();
                String connectionUname = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".uname", new Predicate[0]).toString();

                String connectionPassword = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[0] + ".pwd", new Predicate[0]).toString();
                // A value prefixed with "$E" is passed to LicenseManager2.decrypt without those
                // two characters; any other value is used as written.
                if (null != connectionPassword && !connectionPassword.isEmpty()
                        && connectionPassword.startsWith("$E")) {
                    connectionPassword = LicenseManager2.decrypt(connectionPassword.substring(2));
                }
                String connectionDialect =  JsonPath.parse(detailsOfDB)
                        .read("$." + jsonKeys[0] + ".collection", new Predicate[0]).toString();

                // The empty filter makes the count cover every document when no query key is
                // given.
                Bson bson = BasicDBObject.parse("{}");
                if (jsonKeys.length > 1) {
                    // The query is read from the file's top level, not from inside the connection
                    // entry, and its text goes through DataHandler.process with the suite name
                    // before BasicDBObject parses it; invalid JSON raises the JsonParseException
                    // handled below.
                    queryValue = JsonPath.parse(detailsOfDB).read("$." + jsonKeys[1], new Predicate[0]).toString();
                    queryValue = DataHandler.process(actionInput.getSuiteName(), queryValue);
                    bson = BasicDBObject.parse(queryValue);
                }
                String dbValues = runMongoCountQuery(connectionDriverClass, ConnectionURL, connectionUname,
                        connectionPassword, connectionDialect, bson);

                // A successful count is only digits, so "Failed" appears only in the error string
                // from runMongoCountQuery: "17" gives a done-pass, while "Failed - timed out"
                // gives failure code "MongoDB Exception".
                if (dbValues.contains("Failed")) {
                    actionResult.setFailed();
                    actionResult.setFailureCode("MongoDB Exception");
                } else {
                    actionResult.setDonePassed();
                }

                actionResult.setServiceResult(dbValues);
                actionResult.setActualResult(dbValues);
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
            catsLogger.info("Exception in MongoDB Opertaion", e);
        }

        return actionResult;
    }
    /**
     * A top-level JSON array fails the cast to JSONObject and is handled by the last catch, so it
     * also yields the empty object.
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
     * connectionDriverClass carries the database name and connectionDialect the collection name.
     * Errors while counting come back as a "Failed - " string, while an invalid URI throws before
     * the try and out to the caller.
     */
    public String runMongoCountQuery(String connectionDriverClass, String connectionURL, String connectionUname,
            String connectionPassword, String connectionDialect, Bson bson)
            throws UnsupportedEncodingException {
        String encoded_pwd = "";
       
        MongoClient mongo = null;
        MongoDatabase database=null;
        if (!connectionPassword.isEmpty()) {
        	encoded_pwd = URLEncoder.encode(connectionPassword, "UTF-8");
            connectionURL = connectionURL.replace("mongodb://", "mongodb://" + connectionUname + ":" + encoded_pwd+"@");
        }
        mongo = new MongoClient(new MongoClientURI(connectionURL));
        try {
              database = mongo.getDatabase(connectionDriverClass);
            // Selecting the collection
              MongoCollection<Document> collection = database.getCollection(connectionDialect);
            System.out.println("Collection myCollection selected successfully");
            
            long noOfDocs = collection.countDocuments(bson);

            return String.valueOf(noOfDocs);

        } catch (Exception e) {
            catsLogger.info(e.getMessage());
            return "Failed - " + e.getMessage();
        }finally{
            // Closes the client on both the success path and the failure path.
            mongo.close();
        }
    }
}
