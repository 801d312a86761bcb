package com.ixnevio.qa.cats.core.actions.services;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.testng.annotations.Test;

/**
 * MongoDB keywords against an in-JVM MongoDB wire-protocol server (mongo-java-server, memory
 * backend): the service source is the connection JSON file, the test data "connection;query" keys.
 * The server runs in a class loader of its own with the netty 4.1 jars, because browsermob-core's
 * netty-all 4.0 comes first on the shared class path.
 */
public class MongoKeywordsTest {

	@Test
	public void documentsAreInsertedChangedCountedAndSelected() throws Exception {
		List<URL> jars = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (entry.contains("mongo-java-server") || entry.contains("slf4j-api")
					|| entry.matches(".*netty-(buffer|codec|common|handler|resolver|transport|transport-native-unix-common)-4\\.1\\..*")) {
				jars.add(Paths.get(entry).toUri().toURL());
			}
		}
		ClassLoader loader = new URLClassLoader(jars.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
		Object server = loader.loadClass("de.bwaldvogel.mongo.MongoServer")
				.getConstructor(loader.loadClass("de.bwaldvogel.mongo.MongoBackend"))
				.newInstance(loader.loadClass("de.bwaldvogel.mongo.backend.memory.MemoryBackend").getConstructor().newInstance());
		InetSocketAddress address = (InetSocketAddress) server.getClass().getMethod("bind").invoke(server);
		try {
			String db = ServiceStep.file("mongo.json", "{\"shop\":{\"database\":\"shop\",\"url\":\"mongodb://127.0.0.1:"
					+ address.getPort() + "\",\"uname\":\"\",\"pwd\":\"\",\"collection\":\"orders\","
					+ "\"upsert\":false,\"multi\":true},"
					+ "\"docs\":[{\"id\":\"A1\",\"state\":\"new\"},{\"id\":\"A2\",\"state\":\"new\"}],"
					+ "\"a1\":{\"id\":\"A1\"},\"paid\":{\"$set\":{\"state\":\"paid\"}},"
					+ "\"isPaid\":{\"state\":\"paid\"},\"a2\":{\"id\":\"A2\"},\"broken\":\"{id:\"}").toString();
			assertEquals(ServiceStep.run("MONGOCREATECOLLECTION", "shop", "", "", db).getStatus(),
					StepStatus.DONE_SUCCESS);
			assertEquals(ServiceStep.run("MONGOINSERT", "shop;docs", "", "", db).getActualResult(),
					"2 Documents inserted successfully");
			assertEquals(ServiceStep.run("MONGOUPDATE", "shop;a1;paid", "", "", db).getStatus(),
					StepStatus.DONE_SUCCESS);
			assertEquals(ServiceStep.run("MONGODELETE", "shop;a2", "", "", db).getStatus(), StepStatus.DONE_SUCCESS);
			assertEquals(ServiceStep.run("MONGOCOUNTDOCUMENTS", "shop", "", "", db).getActualResult(), "1");
			ActionResultVO result = ServiceStep.run("MONGOSELECT", "shop;isPaid", "PAIDORDERS", "", db);
			assertEquals(result.getStatus(), StepStatus.DONE_SUCCESS);
			assertTrue(result.getActualResult().contains("\"id\": \"A1\""), result.getActualResult());

			// a query that is not JSON fails the step
			result = ServiceStep.run("MONGOSELECT", "shop;broken", "NONE", "", db);
			assertEquals(result.getStatus(), StepStatus.FAILED);
			assertEquals(result.getFailureCode(), "JsonParseException");
		} finally {
			server.getClass().getMethod("shutdownNow").invoke(server);
		}
	}
}
