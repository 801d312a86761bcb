/*
 * Wraps one shared JAX-RS client for calls to the issue tracker's REST API: fetching, searching,
 * creating, updating, commenting on and transitioning issues. One of the two init methods must run
 * before any request method, because every request is built from the static client field.
 * initClientWithConfig rebuilds the client on each call, while initClient builds it only when none
 * exists yet. Each request method copies the raw response and its status into a ServiceResponse,
 * and some also fill a string response from the body or a fixed message. isStatus lets callers
 * test either an exact code or, with 0, any error.
 */
package com.ixnevio.qa.cats.core.licensing2;

import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.services.clients.WebServiceHelper;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.config.CATSLicenseConfig;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;
import com.ixnevio.qa.cats.core.utils.ValueUtils;

import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLContext;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import net.minidev.json.JSONObject;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.authentication.HttpAuthenticationFeature;

public class JiraClient {

	private JiraClient(){
	}
	private static CATSLogger logger = CATSLogger.getInstance(JiraClient.class);
	/**
	 * Shared by all request methods and set only by the two init methods; it stays null when
	 * initClient finds blank credentials or a crypto step fails.
	 */
	private static Client client;

	/**
	 * Initializing the client once with basic authentication from the license config
	 */
	public static void initClient() {
		if (null == client) {
			try {
				// Both encrypted credentials must be present before decryption is tried; otherwise
				// an error is logged and no client is built, so a later initClient call will try
				// again.
				if (ValueUtils.anyBlank(CATSLicenseConfig.JIRA_USER)
						|| ValueUtils.anyBlank(CATSLicenseConfig.JIRA_PSRWD)) {
					logger.error("Invalid CATS_KEY or LIC_TYPE value");
				} else {
					ClientConfig clientConfig = new ClientConfig(
							HttpAuthenticationFeature.basic(LicenseManager2
									.decrypt(CATSLicenseConfig.JIRA_USER),
									LicenseManager2
											.decrypt(CATSLicenseConfig.JIRA_PSRWD)));
					SSLContext ctx = createDefaultSslContext();
					logger.debug(
							"Basic Authentication : server username and password filter added");
					client = ClientBuilder.newBuilder().withConfig(clientConfig)
							.sslContext(ctx).build();
				}
			} catch (InvalidKeyException | NoSuchAlgorithmException
					| NoSuchPaddingException | IllegalBlockSizeException
					| BadPaddingException | KeyManagementException e) {
				// Decryption or SSL failures are only logged, which leaves the client null.
				logger.error("Exception Occured: " + e.getMessage());
			}
		}
	}

	/**
	 * Creating the client from the given config (if any) with an
	 * SSL context using the default trust store
	 * 
	 * @param clientConfig
	 */
	public static void initClientWithConfig(ClientConfig clientConfig) {
		try {
			SSLContext ctx = createDefaultSslContext();
			logger.debug(
					"Basic Authentication : server username and password filter added");
			// A null config yields a client without the basic-auth filter, carrying only the
			// default SSL context.
			if (clientConfig != null) {
				client = ClientBuilder.newBuilder().withConfig(clientConfig)
						.sslContext(ctx).build();
			} else {
				client = ClientBuilder.newBuilder()
						.sslContext(ctx).build();
			}
		} catch (KeyManagementException | NoSuchAlgorithmException e1) {
			logger.error("Error creating SSL context for the REST service : "
					+ e1.getMessage());
		}
	}

	private static SSLContext createDefaultSslContext()
			throws NoSuchAlgorithmException, KeyManagementException {
		SSLContext ctx = SSLContext.getInstance("TLS");
		// Passing null for key managers, trust managers and the random source makes the context
		// use the JVM's default implementations, so server certificates are checked against the
		// default trust store.
		ctx.init(null, null, null);
		return ctx;
	}

	/**
	 * Sending a get request to the given uri with the given
	 * query and header parameters
	 * @param uri
	 * @param queryParam
	 * @param headerParam
	 * @return serviceResponse
	 */
	public static ServiceResponse get(String uri, String queryParam, String headerParam) {
		WebServiceHelper serviceHelper = new WebServiceHelper();
		WebTarget webTarget = client.target(uri);
		ServiceResponse serviceResponse = new ServiceResponse();

		// The parameter string is parsed by WebServiceHelper into a map, and a blank string adds
		// nothing; each queryParam call returns a new WebTarget, so the reassignment is needed to
		// keep it.
		if (!ValueUtils.anyBlank(queryParam)) {
			Map<String, String> queryParamMap = serviceHelper
					.processQueryParam(queryParam);

			for (Map.Entry<String, String> entry : queryParamMap.entrySet()) {
				webTarget = webTarget.queryParam(entry.getKey(), new Object[] { entry.getValue() });
			}
		}
		Invocation.Builder invocationBuilder = webTarget.request();

		if (!ValueUtils.anyBlank(headerParam)) {
			Map<String, String> headerParamMap = serviceHelper
					.processHeaderQueryParam(headerParam);

			for (Map.Entry<String, String> entry : headerParamMap.entrySet()) {
				invocationBuilder.header(entry.getKey(), entry.getValue());
			}
		}

		Response response = invocationBuilder.get();
		// Buffering lets the entity be read more than once: here into the string response, and
		// again by callers such as validateLicenseRequest that call readEntity on the stored
		// Response.
		response.bufferEntity();
		serviceResponse.setResponse(response);
		serviceResponse.setStatus(response.getStatus());
		serviceResponse.setStringResponse(response.readEntity(String.class));
		return serviceResponse;

	}
	

	/**
	 * Posting the json object to the search endpoint, if the client
	 * is initialized
	 * 
	 * @param jPayload full json object
	 * @return service response object
	 */
	public static ServiceResponse search(JSONObject jPayload){
		ServiceResponse sr = new ServiceResponse();
		// Without an initialized client nothing is sent, and the returned object has no response
		// or status set.
		if (null != client){
		Invocation.Builder invocationBuilder = client
				.target("https://tools.example/jira/rest/api/2/search/")
				.request();
		Response response = invocationBuilder
				.post(Entity.entity(jPayload.toJSONString(), MediaType.APPLICATION_JSON));
		if (response != null) {
			sr.setResponse(response);
			sr.setStatus(response.getStatus());
		}
		}
		return sr;
	}

	/**
	 * Sending the request url and request json object to run 
	 *  post method and return the result
	 * @param uri
	 * @param jPayload
	 * @return serviceResponse object
	 */
	public static ServiceResponse post(String uri, JSONObject jPayload) {
		Invocation.Builder invocationBuilder = client.target(uri).request();
		Response response = invocationBuilder
				.post(Entity.entity(jPayload.toJSONString(), MediaType.APPLICATION_JSON));

		if (response != null) {
			ServiceResponse sr = new ServiceResponse();
			sr.setResponse(response);
			sr.setStatus(response.getStatus());
			// isStatus with 0 is true for any 4xx or 5xx code, in which case no string response is
			// filled; for 200 it is the body, for 201 a message naming the payload's userName
			// entry, and for other codes it stays unset.
			if (!isStatus(sr.getResponse(), 0)) {
				if (response.getStatus() == Status.OK.getStatusCode()) {
					sr.setStringResponse(response.readEntity(String.class));
				} else if (response.getStatus() == Status.CREATED.getStatusCode()) {
					sr.setStringResponse("JIRA ticket for " + jPayload.get("userName") + " created sucessfully.");
				}
			}
			return sr;
		
		}
		return null;
	}

	/**
	 * Sends the payload as a PUT to the issue resource without reading the body, so callers judge
	 * the outcome by status alone; generateLicense treats only 204 as success.
	 */
	public static ServiceResponse updateIssue(String idOrKey, String payload) {
		Invocation.Builder invocationBuilder = client
				.target("https://tools.example/jira/rest/api/2/issue/"
						+ idOrKey)
				.request();
		Response response = invocationBuilder
				.put(Entity.entity(payload, MediaType.APPLICATION_JSON));

		if (response != null) {
			ServiceResponse sr = new ServiceResponse();
			sr.setResponse(response);
			sr.setStatus(response.getStatus());
			return sr;
		
		}
		return null;
	}

	/**
	 * Only the part of the issue ID before the first '#' goes into the path, so "ABC-12#note"
	 * posts to the comments of ABC-12.
	 */
	public static ServiceResponse addComment(String payload, String issueID) {
		Invocation.Builder invocationBuilder = client
				.target("https://tools.example/jira/rest/api/2/issue/"
						+ issueID.split("#")[0] + "/comment")
				.request();
		Response response = invocationBuilder
				.post(Entity.entity(payload, MediaType.APPLICATION_JSON));

		if (response != null) {
			ServiceResponse sr = new ServiceResponse();
			sr.setResponse(response);
			sr.setStatus(response.getStatus());
			return sr;

		}
		return null;
	}

	public static ServiceResponse transitionIssue(String issueID, String transitionID) {
		JSONObject jPayload = new JSONObject();
		JSONObject jTrnstnID = new JSONObject();
		jTrnstnID.put("id", transitionID);
		// Builds a body such as {"transition":{"id":"11"}}, the form used by the first transition
		// call in generateLicense.
		jPayload.put("transition", jTrnstnID);

		Invocation.Builder invocationBuilder = client
				.target("https://tools.example/jira/rest/api/2/issue/"
						+ issueID + "/transitions")
				.request();
		Response response = invocationBuilder
				.post(Entity.entity(jPayload.toJSONString(), MediaType.APPLICATION_JSON));

		if (response != null) {
			ServiceResponse sr = new ServiceResponse();
			sr.setResponse(response);
			sr.setStatus(response.getStatus());
			// A 204 gets a fixed success message, a 400 gets the body's "errors" entry, and any
			// other status leaves the string response unset.
			if (response.getStatus() == Status.NO_CONTENT.getStatusCode()) {
				sr.setStringResponse("JIRA ticket for " + issueID+ "is transitioned sucessfully.");
			} else if (response.getStatus() == Status.BAD_REQUEST.getStatusCode()) {
				sr.setStringResponse(extractErrors(response));
			}
			return sr;
		
		}
		return null;
	}

	/**
	 * extract errors from response
	 * load the response using JsonPath
	 * get the object which contains key as errors and return the errors
	 * @param response
	 * @return errors
	 */
	static String extractErrors(Response response) {
		// Reads the body once and parses it as a JSON object; when it has no "errors" key the
		// result is null.
		HashMap<?, ?> map = (HashMap<?, ?>) JsonPath.parse(response.readEntity(String.class)).read("$");
		if (map.containsKey("errors")) {
			return map.get("errors").toString();
		}
		return null;
	}

	/**
	 * Check the given response is having expected status code or not;
	 * a status code of 0 checks for any client or server error
	 * @param response
	 * @param statusCode
	 * @return boolean (true , false)
	 */
	public static boolean isStatus(Response response, int statusCode) {
		// With 0 the check is by status family, so 404 and 503 both give true while 204 gives
		// false; any other value must match the status exactly.
		if (statusCode == 0) {
			return Status.Family.CLIENT_ERROR == Status.Family
					.familyOf(response.getStatus())
					|| Status.Family.SERVER_ERROR == Status.Family
							.familyOf(response.getStatus());
		}
		return statusCode == response.getStatus();
	}

}
