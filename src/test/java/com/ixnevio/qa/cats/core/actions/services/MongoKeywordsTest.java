package com.ixnevio.qa.cats.core.actions.services;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.framework.ExampleSupport;
import com.ixnevio.qa.cats.core.framework.LaunchAll;
import com.mongodb.MongoClient;
import com.mongodb.client.model.Projections;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.testng.annotations.Test;

import stubs.MongoServerMain;

/**
 * MongoDB keywords as steps of a workbook suite of the example, against the MongoDB stand-in
 * (stubs.MongoServerMain): the service source is the connection JSON file, the test data
 * "connection;query" keys.
 */
public class MongoKeywordsTest {

	@Test
	public void documentsAreInsertedChangedCountedAndSelected() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Object server = MongoServerMain.start(port);
		Path example = ExampleSupport.copyExample();
		try {
			Files.write(example.resolve("DataFiles/mongo.json"), ("{\"shop\":{\"database\":\"shop\",\"url\":\"mongodb://localhost:"
					+ port + "\",\"uname\":\"\",\"pwd\":\"\",\"collection\":\"orders\",\"upsert\":false,\"multi\":true},"
					+ "\"docs\":[{\"id\":\"A1\",\"state\":\"new\"},{\"id\":\"A2\",\"state\":\"new\"}],"
					+ "\"a1\":{\"id\":\"A1\"},\"paid\":{\"$set\":{\"state\":\"paid\"}},"
					+ "\"isPaid\":{\"state\":\"paid\"},\"a2\":{\"id\":\"A2\"},\"broken\":\"{id:\"}")
					.getBytes(StandardCharsets.UTF_8));
			String db = "../DataFiles/mongo.json";
			ExampleSupport.oneSuite(example, "Store", new String[] { "ID", "api", "NAME", "MongoDB", "CHANNEL", "Service" },
					new String[] { "Service", "", "", "MONGOCREATECOLLECTION", "shop", "", "", db },
					new String[] { "Service", "", "", "MONGOINSERT", "shop;docs", "", "", db },
					new String[] { "Service", "", "", "MONGOUPDATE", "shop;a1;paid", "", "", db },
					new String[] { "Service", "", "", "MONGODELETE", "shop;a2", "", "", db },
					new String[] { "Service", "", "", "MONGOCOUNTDOCUMENTS", "shop", "", "", db },
					new String[] { "Service", "", "", "MONGOSELECT", "shop;isPaid", "PAIDORDERS", "", db },
					new String[] { "Service", "", "", "MONGOSELECT", "shop;broken", "NONE", "", db });
			LaunchAll.Result run = ExampleSupport.runSuites(example);
			Path detailed = example.resolve("output/default/HTML/Store-exec-report.html");
			assertTrue(Files.exists(detailed), run.output);
			// each step's row: keyword, description, test data, expected, actual result, status
			String report = new String(Files.readAllBytes(detailed), StandardCharsets.UTF_8).replaceAll("<[^>]+>", " ")
					.replaceAll("&quot;", "\"").replaceAll("\\s+", " ");
			assertTrue(report.contains("shop;docs 2 Documents inserted successfully DONE"), report);
			assertTrue(report.contains("MONGOCOUNTDOCUMENTS shop 1 DONE"), report);
			assertTrue(report.contains("PAIDORDERS [{\"_id\"") && report.contains("\"id\": \"A1\", \"state\": \"paid\"}"), report);
			// a query that is not JSON fails the step
			assertTrue(report.contains("Exception in parsing provided jsonQuery --- Trying to read past EOF. FAILED"), report);

			// the stand-in holds what the steps left
			try (MongoClient client = new MongoClient("localhost", port)) {
				assertEquals(client.getDatabase("shop").getCollection("orders").find()
						.projection(Projections.excludeId()).into(new ArrayList<>()).toString(),
						"[Document{{id=A1, state=paid}}]");
			}
		} finally {
			server.getClass().getMethod("shutdownNow").invoke(server);
			ExampleSupport.delete(example);
		}
	}
}
