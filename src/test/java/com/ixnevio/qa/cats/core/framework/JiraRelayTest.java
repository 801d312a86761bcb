package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.fail;

import com.ixnevio.qa.cats.rest.service.JiraServiceClient;

import java.io.IOException;

import org.springframework.web.client.HttpClientErrorException;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import stubs.LicenceServer;

/**
 * The Jira licence lookups go through the relay on this machine (localhost:8080/jira, fixed in
 * JiraServiceClient). Its stand-in (stubs.LicenceServer) refuses every request with HTTP 403, as
 * every licence stand-in must: a lookup then yields no licence.
 */
public class JiraRelayTest {

	private final LicenceServer relay = new LicenceServer();

	@BeforeClass
	public void startRefusingRelay() throws IOException {
		relay.listen(8080);
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		relay.stop();
	}

	@Test
	public void refusedRelayGivesNoLicence() {
		try {
			Object licence = JiraServiceClient.fetchLicenseJiraID("Trail", null);
			fail("a refused lookup returned " + licence);
		} catch (HttpClientErrorException refused) {
			assertEquals(refused.getRawStatusCode(), 403);
		}
		assertEquals(relay.received.size(), 1, relay.received.toString());
		assertTrue(relay.received.get(0).startsWith("POST /jira/post {"), relay.received.get(0));
		assertTrue(relay.received.get(0).contains("'License Type' in ('Trial')"), relay.received.get(0));
	}
}
