package com.ixnevio.qa.cats.core.actions.services;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.services.clients.TrustAllHostNameVerifier;
import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLSession;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * REST keywords against a loopback HTTP server: each verb sends the config's query parameters,
 * headers and basic credentials (and the service source as body), the status is checked against
 * the config's status codes, and the response lands in the suite's variables and in a file.
 */
public class RestKeywordsTest {

	private HttpServer server;
	private final List<String> requests = new ArrayList<>();
	private final List<String> contentTypes = new ArrayList<>();
	private String url;

	@BeforeClass
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String seen = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ exchange.getRequestHeaders().getFirst("X-Trace") + " "
					+ exchange.getRequestHeaders().getFirst("Authorization") + " " + body;
			requests.add(seen);
			contentTypes.add(exchange.getRequestHeaders().getFirst("Content-Type"));
			byte[] reply = ("{\"seen\":\"" + exchange.getRequestMethod() + "\"}").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("/missing") ? 404 : 200,
					reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/items";
		// response files go under target/ instead of ../output
		Files.createDirectories(Paths.get("target/hsvc-reports"));
		PropertiesCache.loadProperties(Files.write(Files.createTempFile("hsvc", ".properties"),
				"html.report.path=target/hsvc-reports/HTML\n".getBytes(StandardCharsets.UTF_8)).toString());
	}

	@AfterClass(alwaysRun = true)
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void everyVerbSendsTheConfiguredRequest() throws Exception {
		ServiceStep.config("REST_ITEMS", url, "id=7", "", "X-Trace=t1", "ann", "secret", "200;201");
		String basic = "Basic " + Base64.getEncoder().encodeToString("ann:secret".getBytes());
		String[][] steps = { { "RESTGET", "GET", "" }, { "RESTPOST", "POST", "{\"name\":\"post\"}" },
				{ "RESTPUT", "PUT", "{\"name\":\"put\"}" }, { "RESTPATCH", "PATCH", "{\"name\":\"patch\"}" },
				{ "RESTDELETE", "DELETE", "" } };
		for (String[] step : steps) {
			ActionResultVO result = ServiceStep.run(step[0], "", "{{restFile}}", "REST_ITEMS", step[2]);
			assertEquals(result.getStatus(), StepStatus.PASSED, step[0] + ": " + result.getActualResult());
			assertEquals(requests.get(requests.size() - 1),
					step[1] + " /items?id=7 t1 " + basic + " " + step[2]);
		}
		assertEquals(ServiceStep.value("{{CurrentPostResponseBody}}"), "{\"seen\":\"POST\"}");
		assertEquals(ServiceStep.value("{{CurrentGetResponseStatus}}"), "200");
		// the last response is kept in the file named by the expected-result variable
		assertEquals(new String(Files.readAllBytes(Paths.get(ServiceStep.value("{{restFile}}")))),
				"{\"seen\":\"DELETE\"}");
	}

	@Test
	public void postsAConfiguredFormFieldOfSeveralHundredCharacters() throws Exception {
		String note = String.join("", Collections.nCopies(300, "n"));
		ServiceStep.config("REST_FORM", url, "", "filename : " + note, "", "", "", "200");
		ActionResultVO result = ServiceStep.run("RESTPOST", "", "", "REST_FORM", "");
		assertEquals(result.getStatus(), StepStatus.PASSED, result.getActualResult());
		String request = requests.get(requests.size() - 1);
		assertTrue(request.startsWith("POST /items ") && request.contains(note), request);
	}

	@Test
	public void postsThePayloadUnderItsContentTypeWithoutInputParams() throws Exception {
		// no input params at all: the plain-text payload alone is posted as text/plain
		ServiceStep.config("REST_PLAIN", url, "", null, "", "", "", "200");
		ActionResultVO result = ServiceStep.run("RESTPOST", "", "", "REST_PLAIN", "hello");
		assertEquals(result.getStatus(), StepStatus.PASSED, result.getActualResult());
		assertEquals(requests.get(requests.size() - 1), "POST /items null null hello");
		assertEquals(contentTypes.get(contentTypes.size() - 1), "text/plain");
		// a Content-Type header of the config is the payload's type
		ServiceStep.config("REST_TYPED", url, "", "", "Content-Type=text/csv", "", "", "200");
		result = ServiceStep.run("RESTPUT", "", "", "REST_TYPED", "{\"a\":1}");
		assertEquals(result.getStatus(), StepStatus.PASSED, result.getActualResult());
		assertEquals(contentTypes.get(contentTypes.size() - 1), "text/csv");
	}

	@Test
	public void anUnexpectedStatusOrAnUnreachableHostFailsTheStep() throws Exception {
		ServiceStep.config("REST_MISSING", url + "/missing", "", "", "", "", "", "200");
		ActionResultVO result = ServiceStep.run("RESTGET", "", "", "REST_MISSING", "");
		assertEquals(result.getStatus(), StepStatus.FAILED);
		assertEquals(result.getFailureCode(), "404-NotFound");

		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		ServiceStep.config("REST_DOWN", "http://127.0.0.1:" + closedPort + "/items", "", "", "", "", "", "200");
		result = ServiceStep.run("RESTGET", "", "", "REST_DOWN", "");
		assertEquals(result.getStatus(), StepStatus.FAILED);
		assertTrue(result.getActualResult().contains("Connection refused"), result.getActualResult());
	}

	@Test
	public void theHostNameVerifierChecksTheNamesOfThePeerCertificate() throws Exception {
		// a TLS session with localhost whose certificate was issued for another host
		Path store = Files.createTempDirectory("cats-tls").resolve("other.p12");
		new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-keyalg", "RSA", "-alias", "other", "-dname", "CN=other.example", "-ext", "SAN=dns:other.example",
				"-storepass", "changeit", "-keystore", store.toString()).inheritIO().start().waitFor();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "changeit".toCharArray());
		Certificate[] peer = { keys.getCertificate("other") };
		SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SSLSession.class },
				(proxy, method, args) -> "getPeerHost".equals(method.getName()) ? "localhost" : peer);
		assertFalse(new TrustAllHostNameVerifier().verify("localhost", session));
		assertTrue(new TrustAllHostNameVerifier().verify("other.example", session));
	}
}
