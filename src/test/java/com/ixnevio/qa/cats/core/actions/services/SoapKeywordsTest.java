package com.ixnevio.qa.cats.core.actions.services;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.testng.annotations.Test;

/**
 * SOAP keywords against a loopback HTTP server that answers every request with a SOAP fault: the
 * request is posted with the config's headers, and the fault's code and string are read back.
 */
public class SoapKeywordsTest {

	private static final String ENVELOPE = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+ "<soap:Body>%s</soap:Body></soap:Envelope>";

	@Test
	public void aRequestIsPostedAndItsFaultIsRead() throws Exception {
		StringBuilder seen = new StringBuilder();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ws", exchange -> {
			seen.append(exchange.getRequestHeaders().getFirst("SOAPAction")).append(' ')
					.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] reply = String.format(ENVELOPE, "<soap:Fault><faultcode>soap:Client</faultcode>"
					+ "<faultstring>unknown order</faultstring></soap:Fault>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(500, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		try {
			ServiceStep.config("SOAP_ORDERS", "http://127.0.0.1:" + server.getAddress().getPort() + "/ws", "", "",
					"SOAPAction=getOrder", "", "", "");
			String request = String.format(ENVELOPE, "<getOrder><id>A1</id></getOrder>");
			assertEquals(ServiceStep.run("SOAPREQUEST", "", "{{soapReply}}", "SOAP_ORDERS", request).getStatus(),
					StepStatus.DONE_SUCCESS);
			assertTrue(seen.toString().startsWith("getOrder "), seen.toString());
			assertTrue(seen.toString().contains("<getOrder><id>A1</id></getOrder>"), seen.toString());

			assertEquals(ServiceStep.run("SOAPGETFAULTCODE", "", "{{code}}", "", "{{soapReply}}").getStatus(),
					StepStatus.DONE_SUCCESS);
			assertEquals(ServiceStep.value("{{code}}"), "soap:Client");
			assertEquals(ServiceStep.run("SOAPGETFAULTSTRING", "", "{{reason}}", "", "{{soapReply}}").getStatus(),
					StepStatus.DONE_SUCCESS);
			assertEquals(ServiceStep.value("{{reason}}"), "unknown order");
			// a message without a fault fails the step
			assertEquals(ServiceStep.run("SOAPGETFAULTCODE", "", "{{code}}", "", request).getStatus(),
					StepStatus.DONE_FAILED);
		} finally {
			server.stop(0);
		}
	}
}
