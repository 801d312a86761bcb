/*
 * Builds request descriptions for issue-tracker REST calls (target uri, payloads, ids) and sends
 * them as JSON to a local relay service under JIRA_URL, choosing the relay path by operation and
 * returning the relay's ServiceResponse. All methods share one static RestTemplate: init() creates
 * it and sends credentials and an SSL context to the relay, several senders create it lazily, and
 * reset() clears it so the next init() rebuilds it. License lookup runs a search, matches returned
 * issues against this machine's MAC ids and OS user name, and returns a '#'-joined string of issue
 * fields.
 */
package com.ixnevio.qa.cats.rest.service;

import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.config.CATSLicenseConfig;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.utils.CATSSystemUtils;
import com.ixnevio.qa.cats.rest.data.JiraRequestBody;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLContext;
import javax.ws.rs.core.Response;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.authentication.HttpAuthenticationFeature;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

public class JiraServiceClient {

	private static CATSLogger catsLogger = CATSLogger.getInstance(JiraServiceClient.class); 

	/**
	 * Relay base address; each operation appends its own path such as /post or /putIssue.
	 */
	private static final String JIRA_URL = "http://localhost:8080/jira";
	/**
	 * Shared by every call; null until init() or a lazily creating sender runs, and set back to
	 * null by reset().
	 */
	private static RestTemplate restTemplate = null;

	private JiraServiceClient() {
	}

	/**
	 * Initialize with basic auth client config
	 */
	public static void init() {
		// The whole block is skipped while a client already exists, so credentials are sent once
		// per client lifetime.
		if (null == restTemplate) {
			try {
				// Both encrypted config values must be non-empty; otherwise only an error is
				// logged and no /init request is made.
				if (!CATSStringUtils.isEmpty(CATSLicenseConfig.JIRA_USER)
						&& !CATSStringUtils.isEmpty(CATSLicenseConfig.JIRA_PSRWD)) {
					restTemplate = new RestTemplate();
					// The stored user and password are decrypted here and wrapped in a basic-auth
					// feature that travels to the relay inside the request body.
					ClientConfig clientConfig = new ClientConfig(HttpAuthenticationFeature.basic(
							CATSLicenseUtilities.decrypt(CATSLicenseConfig.JIRA_USER),
							CATSLicenseUtilities.decrypt(CATSLicenseConfig.JIRA_PSRWD)));
					init(clientConfig);
				} else {
					catsLogger.error("Invalid CATS_KEY or LIC_TYPE value");
				}
			} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException
					| BadPaddingException e) {
				catsLogger.error("Exception Occured: " + e.getMessage());
			}
		}

	}

	/**
	 * Accepts a null config, in which case only the SSL context is sent; the response is read as
	 * Object and discarded, so only the relay's side effect matters.
	 */
	public static void init(ClientConfig clientConfig) {
		try {
			SSLContext ctx = SSLContext.getInstance("TLS");
			// Null arguments make the context use the default key managers, trust managers and
			// random source.
			ctx.init(null, null, null);
			catsLogger.debug("Basic Authentication : server username and password filter added");
			JiraRequestBody requestBody = new JiraRequestBody();
			requestBody.setCtx(ctx);
			if (clientConfig != null) {
				requestBody.setClientConfig(clientConfig);
			}
			if (null == restTemplate) {
				restTemplate = new RestTemplate();
			}
			restTemplate.exchange(JIRA_URL + "/init", HttpMethod.POST, requestEntity(requestBody), Object.class);
		} catch (KeyManagementException | NoSuchAlgorithmException e) {
			catsLogger.error("Error initialising SSL context for the REST service : " + e.getMessage());
		}
	}

	/**
	 * Unlike post, this does not create the client, so init() or another creating call must run
	 * first.
	 */
	public static ServiceResponse get(String uri, String queryParam, String headerParam) {
		JiraRequestBody requestBody = new JiraRequestBody();
		requestBody.setUri(uri);
		requestBody.setQueryParam(queryParam);
		requestBody.setHeaderParam(headerParam);
		return restTemplate.exchange(JIRA_URL + "/init", HttpMethod.POST, requestEntity(requestBody),
				ServiceResponse.class).getBody();
	}

	/**
	 * Payload and target uri travel together in the body; the relay path /post decides the
	 * operation.
	 */
	public static ServiceResponse post(String uri, JSONObject jPayload) {
		if (null == restTemplate) {
			restTemplate = new RestTemplate();
		}
		JiraRequestBody requestBody = new JiraRequestBody();
		requestBody.setUri(uri);
		requestBody.setjPayload(jPayload);
		return restTemplate.exchange(JIRA_URL + "/post", HttpMethod.POST, requestEntity(requestBody), ServiceResponse.class)
				.getBody();
	}

	/**
	 * These three wrappers only fix the target collection: search, issue creation, or service-desk
	 * requests.
	 */
	public static ServiceResponse postSearch(JSONObject jPayload) {
		return post("https://tracker.example/jira/rest/api/2/", jPayload);
	}

	public static ServiceResponse postIssue(JSONObject jPayload) {
		return post("https://tracker.example/jira/rest/api/2/issue/", jPayload);
	}

	public static ServiceResponse postServiceDesk(JSONObject jPayload) {
		return post("https://tracker.example/jira/rest/servicedeskapi/request/", jPayload);
	}

	/**
	 * The issue id or key is appended to the issue path here, and the payload is sent as a raw
	 * string rather than a JSONObject.
	 */
	public static ServiceResponse putIssue(String idOrKey, String payload) {
		if (null == restTemplate) {
			restTemplate = new RestTemplate();
		}
		JiraRequestBody requestBody = new JiraRequestBody();
		requestBody.setUri("https://tracker.example/jira/rest/api/2/issue/" + idOrKey);
		requestBody.setPayload(payload);
		return restTemplate.exchange(JIRA_URL + "/putIssue", HttpMethod.PUT, requestEntity(requestBody), ServiceResponse.class)
				.getBody();
	}

	/**
	 * The issue id is carried in its own field instead of being appended to the uri as putIssue
	 * does; needs an existing client.
	 */
	public static ServiceResponse postComment(String payload, String issueID) {
		JiraRequestBody requestBody = new JiraRequestBody();
		requestBody.setPayload(payload);
		requestBody.setUri("https://tracker.example/jira/rest/api/2/issue/");
		requestBody.setIssueID(issueID);
		return restTemplate.exchange(JIRA_URL + "/postComment", HttpMethod.POST, requestEntity(requestBody),
				ServiceResponse.class).getBody();
	}

	public static ServiceResponse delete(String uri) {
		// The body is just the uri string, not a request-body object; needs an existing client.
		HttpEntity<String> requestEntity = new HttpEntity<String>(uri, headers());
		return restTemplate.exchange(JIRA_URL + "/delete", HttpMethod.DELETE, requestEntity, ServiceResponse.class)
				.getBody();
	}

	@SuppressWarnings("unchecked")
	public static JSONObject getSystemFields() throws UnknownHostException {
		JSONObject j = new JSONObject();
		j.put("ip", InetAddress.getLocalHost().getHostAddress());
		j.put("macid", CATSSystemUtils.getAllMACIDAsString());
		j.put("osversion", System.getProperty("os.name"));
		j.put("machineName", InetAddress.getLocalHost().getCanonicalHostName());
		j.put("userName", System.getProperty("user.name"));
		return j;
	}

	@SuppressWarnings("unchecked")
	public static Object fetchLicenseJiraID(String flg, String status) {
		JSONObject j = new JSONObject();
		if ("TRAIL".equalsIgnoreCase(flg)) {
			flg = "Trial";
		}
		// escape the value for use inside a quoted JQL string
		if (flg != null) {
			// Backslashes are doubled before quotes are escaped so the added backslashes are not
			// doubled again: O'Brien becomes O\'Brien. A null flag reaches the query as the text
			// null.
			flg = flg.replace("\\", "\\\\").replace("'", "\\'");
		}
		j.put("jql", "issuetype='License Request' AND status != 'expired' AND 'License Type' in ('" + flg + "')");
		JSONArray jaSlctdFields = new JSONArray();
		jaSlctdFields.add("description");
		jaSlctdFields.add("duedate");
		jaSlctdFields.add("status");
		// Only description, duedate and status are requested; other fields are read later only by
		// the overload that takes a full response.
		j.put("fields", jaSlctdFields);
		ServiceResponse sr = postSearch(j);
		if (sr.getStatus() == Response.Status.UNAUTHORIZED.getStatusCode()) {
			catsLogger.error(sr.getStringResponse());
		} else if (sr.getStatus() == Response.Status.OK.getStatusCode()) {
			// The body is read as text and its root "$" parsed into a map so the issues array can
			// be pulled out.
			JSONObject jResponse = new JSONObject(
					(Map<String, ?>) JsonPath.read((String) sr.getResponse().readEntity(String.class), "$"));

			JSONArray jaIssues = (JSONArray) jResponse.get("issues");

			return fetchMatchingJiraID(jaIssues, status);
		}
		return null;
	}
	
	/**
	 * Uses a search result the caller already has; passing null status selects the
	 * id#duedate#custom-field format.
	 */
	public static Object fetchLicenseJiraID(JSONObject jResponse) {
		JSONArray jaIssues = (JSONArray) jResponse.get("issues");
		return fetchMatchingJiraID(jaIssues, null);
	}

	@SuppressWarnings("unchecked")
	public static Object fetchMatchingJiraID(JSONArray jaIssues, String status) {
		for (Object o : jaIssues) {
			JSONObject jIssue = new JSONObject((LinkedHashMap<String, ?>) o);
			String issue = jIssue.toJSONString();

			Object oDescription = JsonPath.read(issue, "$.fields.description");
			Object oKey = JsonPath.read(issue, "$.id");
			String existingLicDueDate = (String) JsonPath.read(issue, "$.fields.duedate");
			if (null != oDescription) {
				// Only the first macid entry is used, and it must be a String; a comma list inside
				// it is split into several keys below.
				Object prdctKeyValue = fetchFromDescription(oDescription, "$..macid");

				if (prdctKeyValue instanceof String) {
					String jiraPrdctKey = (String) prdctKeyValue;
					String jiraLicenseeUserName = (String) fetchFromDescription(oDescription, "$..userName");
					List<String> lstLicenseKeys = Arrays.asList(jiraPrdctKey.split(","));
					List<String> lstMacIds = CATSSystemUtils.getAllMACIDs();
					if (CATSLicenseUtilities.validKeys(lstLicenseKeys, lstMacIds)
							&& System.getProperty("user.name").equalsIgnoreCase(jiraLicenseeUserName)) {
						if (status == null) {
							return oKey + "#" + existingLicDueDate + "#"
									+ JsonPath.read(issue, "$.fields.customfield_10307");
						} else if ("External".equalsIgnoreCase(status)) {
							return oKey + "#" + JsonPath.read(issue, "$.fields.status.name") + "#"
									+ JsonPath.read(issue, "$.key");
						} else {
							String jiraStatus = (String) JsonPath.read(issue, "$.fields.status.name");
							if (jiraStatus.equals(status)) {
								return oKey + "#" + existingLicDueDate;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Fetches one issue, parses its description as JSON and returns the first value the path
	 * selects, or null when there is no response or no match.
	 */
	public static Object fetchLicenseJiraDescription(String jiraID, String queryJsonPath) {
		ServiceResponse apiResponse = get("https://tracker.example/jira/rest/api/2/issue/" + jiraID, "", "");
		if (null != apiResponse.getResponse()) {
			String issueDescription = (String) JsonPath
					.read((String) apiResponse.getResponse().readEntity(String.class), "$.fields.description");
			JSONArray jMacID = JsonPath.read(issueDescription, queryJsonPath);
			if (!CATSStringUtils.isEmpty(jMacID)) {
				return jMacID.get(0);
			}
		}
		return null;
	}

	/**
	 * A path that matches many values yields a JSONArray; a single String is split on commas, so
	 * "aa,bb" returns "aa". Any other result type returns null.
	 */
	public static Object fetchFromDescription(Object dscrptn, String jp) {
		Object o = JsonPath.read(dscrptn.toString(), jp);
		JSONArray jaMachinePrdctKey = null;
		if (o instanceof JSONArray) {
			jaMachinePrdctKey = (JSONArray) o;
		} else if (o instanceof String) {
			String s = (String) o;
			String[] sa = s.split(",");
			if (sa.length > 0) {
				jaMachinePrdctKey = new JSONArray();
				for (String part : sa) {
					jaMachinePrdctKey.add(part);
				}
			}
		}
		if (!CATSStringUtils.isEmpty(jaMachinePrdctKey) && jaMachinePrdctKey != null) {
			return jaMachinePrdctKey.get(0);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static ServiceResponse postIssueTransition(String issueID, String transitionID) {
		if (null == restTemplate) {
			restTemplate = new RestTemplate();
		}
		JSONObject jPayload = new JSONObject();
		JSONObject jTrnstnID = new JSONObject();
		jTrnstnID.put("id", transitionID);
		jPayload.put("transition", jTrnstnID);
		JiraRequestBody requestBody = new JiraRequestBody();
		requestBody.setUri("https://tracker.example/jira/rest/api/2/issue/");
		requestBody.setIssueID(issueID);
		requestBody.setjPayload(jPayload);
		return restTemplate.exchange(JIRA_URL + "/postIssueTransition", HttpMethod.POST, requestEntity(requestBody),
				ServiceResponse.class).getBody();
	}

	/**
	 * The watcher id is sent in its own field; no JSON payload is built here.
	 */
	public static ServiceResponse postIssueWatcher(String issueID, String watcherID) {
		if (null == restTemplate) {
			restTemplate = new RestTemplate();
		}

		JiraRequestBody requestBody = new JiraRequestBody();
		requestBody.setUri("https://tracker.example/jira/rest/api/2/issue/");
		requestBody.setIssueID(issueID);
		requestBody.setWatcherID(watcherID);
		return restTemplate.exchange(JIRA_URL + "/postIssueWatcher", HttpMethod.POST, requestEntity(requestBody),
				ServiceResponse.class).getBody();
	}

	@SuppressWarnings("unchecked")
	public static ServiceResponse postIssueParticipant(String issueID, String id) {
		if (null == restTemplate) {
			restTemplate = new RestTemplate();
		}
		JSONObject j = new JSONObject();
		JSONArray ja = new JSONArray();
		ja.add(id);
		j.put("usernames", ja);
		JiraRequestBody requestBody = new JiraRequestBody();
		requestBody.setUri("https://tracker.example/jira/rest/servicedeskapi/request/");
		requestBody.setIssueID(issueID);
		requestBody.setId(id);
		requestBody.setjPayload(j);
		return restTemplate.exchange(JIRA_URL + "/postIssueParticipant", HttpMethod.POST, requestEntity(requestBody),
				ServiceResponse.class).getBody();
	}

	/**
	 * After the relay's /reset GET the client is dropped, so init() must run again before get,
	 * postComment or delete.
	 */
	public static void reset() {
		if (null == restTemplate) {
			restTemplate = new RestTemplate();
		}
		restTemplate.getForObject(JIRA_URL + "/reset", Object.class);
		restTemplate = null;
	}

	/**
	 * A statusCode of 0 accepts any 4xx or 5xx, so 403 gives true and 200 false; any other value
	 * must equal the status exactly.
	 */
	public static boolean validate4UserMac(Response r, int statusCode) {
		if (statusCode == 0) {
			return (Response.Status.Family.CLIENT_ERROR == Response.Status.Family.familyOf(r.getStatus()))
					|| (Response.Status.Family.SERVER_ERROR == Response.Status.Family.familyOf(r.getStatus()));
		} else {
			return statusCode == r.getStatus();
		}
	}

	private static HttpEntity<JiraRequestBody> requestEntity(JiraRequestBody requestBody) {
		HttpHeaders headers = headers();
		return new HttpEntity<JiraRequestBody>(requestBody, headers);
	}

	/**
	 * Fresh headers per request declare JSON for both the body sent and the response accepted.
	 */
	private static HttpHeaders headers() {
		HttpHeaders headers = new HttpHeaders();
		headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
		headers.setContentType(MediaType.APPLICATION_JSON);
		return headers;
	}

}
