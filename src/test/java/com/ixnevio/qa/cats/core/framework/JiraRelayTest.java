package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.fail;

import com.ixnevio.qa.cats.rest.service.JiraServiceClient;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.io.IOUtils;
import org.springframework.web.client.HttpClientErrorException;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The Jira licence lookups go through the relay on this machine (localhost:8080/jira, fixed in
 * JiraServiceClient). Its stand-in here refuses every request with HTTP 403, as every licence
 * stand-in must: a lookup then yields no licence.
 */
public class JiraRelayTest {

	private final List<String> requests = new CopyOnWriteArrayList<>();
	private HttpServer relay;

	@BeforeClass
	public void startRefusingRelay() throws IOException {
		relay = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		relay.createContext("/", exchange -> {
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
					+ IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(403, -1);
			exchange.close();
		});
		relay.start();
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		relay.stop(0);
	}

	@Test
	public void refusedRelayGivesNoLicence() {
		try {
			Object licence = JiraServiceClient.fetchLicenseJiraID("Trail", null);
			fail("a refused lookup returned " + licence);
		} catch (HttpClientErrorException refused) {
			assertEquals(refused.getRawStatusCode(), 403);
		}
		assertEquals(requests.size(), 1, requests.toString());
		assertTrue(requests.get(0).startsWith("POST /jira/post {"), requests.get(0));
		assertTrue(requests.get(0).contains("'License Type' in ('Trial')"), requests.get(0));
	}
}
