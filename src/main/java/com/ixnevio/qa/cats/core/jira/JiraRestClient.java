/*
 * Holds one static JAX-RS Client shared by every method and uses it to call JIRA REST and
 * service-desk endpoints for license requests. initClient or initClientWithConfig must run before
 * any request method, because the request methods dereference the static client and only
 * searchIssues checks it for null. findLicense builds a JQL search and sends it through
 * searchIssues. It then hands the returned issues to matchLicenseIssue, which compares each
 * issue's description against this machine's joined MAC addresses and user name, with
 * extractFirstValue pulling the first value of each field. Matches come back as strings joined
 * with "#", which addComment splits again. closeClient closes and clears the client so a later
 * initClient builds a fresh one.
 */
package com.ixnevio.qa.cats.core.jira;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Predicate;
import com.ixnevio.qa.cats.core.services.clients.WebServiceHelper;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;

import com.ixnevio.qa.cats.core.config.CATSLicenseConfig;
import com.ixnevio.qa.cats.core.fx.ui.LicenseController;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;

import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.utils.MacAddressUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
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

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.authentication.HttpAuthenticationFeature;

/*
 * {@summary This Class is used to post to JIRA for User tickets }
 */
public class JiraRestClient {
	/**
	 * Every member is static, so instances are never needed.
	 */
	private JiraRestClient() {// do nothing
	}
	
	private static CATSLogger logger = CATSLogger.getInstance(JiraRestClient.class);
	/**
	 * Null until one of the init methods succeeds and again after closeClient; all request methods
	 * use this single instance.
	 */
	private static Client client;
	
	/**
	 * @method initClient method is used initialize the client
	 */
	public static void initClient() {
		// Builds the client only once, so later calls keep the existing client;
		// initClientWithConfig replaces it unconditionally instead.
		if(client == null) {
			try {
				// Both stored config values must be non-blank, otherwise only an error is logged
				// and the client stays null.
				if (!TextUtils.hasBlank((CATSLicenseConfig.JIRA_USER)) 
						&& !TextUtils.hasBlank((CATSLicenseConfig.JIRA_PSRWD))) {
					// The two config values are decrypted through LicenseUtil.decrypt and passed
					// as HTTP basic authentication credentials.
					@SuppressWarnings("deprecation")
					ClientConfig clientConfig = new ClientConfig(HttpAuthenticationFeature
							.basic(LicenseUtil.decrypt(CATSLicenseConfig.JIRA_USER),
									LicenseUtil.decrypt(CATSLicenseConfig.JIRA_PSRWD)));
		
					// Passing null to init makes the TLS context use the default key managers,
					// trust managers and random source.
					SSLContext ctx = SSLContext.getInstance("TLS");
					ctx.init(null, null, null);
					logger.debug("Basic Authentication : server username and password filter added");
			
					client = ClientBuilder.newBuilder().withConfig(clientConfig)
									.sslContext(ctx).build();
				} else {										  
					logger.error("Invalid CATS_KEY or LIC_TYPE value");
				}
			} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | 
					BadPaddingException | KeyManagementException e1){
				// Crypto or SSL setup failures are only logged, leaving the client null.
				logger.error(new StringBuilder().append("Exception Occured: ").append(e1.getMessage()).toString());
			}
		}
	}

	/**
	 * @param clientConfig
	 * @method initClientWithConfig method is to initialize the client with configuration passed
	 */
	public static void initClientWithConfig(ClientConfig clientConfig) {
		// Replaces any existing client; a null config builds a client with default settings and no
		// authentication.
		try {
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(null, null, null);
			logger.debug("Basic Authentication : server username and password filter added");
			if(clientConfig != null){
				client = ClientBuilder.newBuilder().withConfig(clientConfig)
						.sslContext(ctx).build();
			} else {
				client = ClientBuilder.newBuilder()
						.sslContext(ctx).build();
			}
		} catch (KeyManagementException | NoSuchAlgorithmException e) {
			// On failure the client keeps whatever value it had before.
			logger.error(new StringBuilder().append("Error initializing SSL context for the REST service : ")
					.append(e.getMessage()).toString());
		}
	}

	
	/**
	 * @param uri
	 * @param queryParam
	 * @param headerParam
	 * @return ServiceResponse
	 * @method sendGet method is used to send get request
	 */
	public static ServiceResponse sendGet(String uri, String queryParam, String headerParam) {
		// The query string and header string are each parsed by WebServiceHelper into key/value
		// maps, and every entry is applied to the request.
		WebServiceHelper serviceHelper = new WebServiceHelper();
		WebTarget webTarget = client.target(uri);
		ServiceResponse serviceResponse = new ServiceResponse();
		if (!TextUtils.hasBlank(queryParam)) {
			Map<String, String> queryParamMap = serviceHelper.processQueryParam(queryParam);
			for (Map.Entry<String, String> entry : queryParamMap.entrySet()) {
				// queryParam returns a new WebTarget, so the result must be reassigned or the
				// parameter would be lost.
				webTarget = webTarget.queryParam(entry.getKey(), entry.getValue());
			}
		}
		Invocation.Builder invocationBuilder = webTarget.request();
		if (!TextUtils.hasBlank(headerParam)) {
			Map<String, String> headerParamMap = serviceHelper.processHeaderQueryParam(headerParam);
			for (Map.Entry<String, String> entry : headerParamMap.entrySet()) {
				// header adds to the same builder, so no reassignment is needed here.
				invocationBuilder.header(entry.getKey(), entry.getValue());
			}
		}
		Response response = invocationBuilder.get();
		// Buffering lets the entity be read as a string here while callers can still read it again
		// from the stored Response.
		response.bufferEntity();
		serviceResponse.setResponse(response);
		serviceResponse.setStatus(response.getStatus());
		serviceResponse.setStringResponse(response.readEntity(String.class));
		return serviceResponse;
	}
	
	/**
	 * @param jPayload
	 * @return ServiceResponse
	 * @method searchIssues method is used to search JIRA issues
	 */
	public static ServiceResponse searchIssues(JSONObject jPayload) {
		// When the client is null this empty ServiceResponse is returned with status and response
		// left unset.
		ServiceResponse sr = new ServiceResponse();
		if (client != null) {
			// Only status and the raw Response are stored; findLicense reads the body itself from
			// the Response.
			Invocation.Builder invocationBuilder = client.target("https://tools.company.example/jira/rest/api/2/search/").request();
			Response response = invocationBuilder.post(Entity.entity(jPayload.toJSONString(),
					MediaType.APPLICATION_JSON));
			if (response != null) {
				sr.setResponse(response);
				sr.setStatus(response.getStatus());
			}
		}
		return sr;
	}
	
	
	/**
	 * @param uri
	 * @param jPayload
	 * @return ServiceResponse
	 */
	public static ServiceResponse postToUri(String uri, JSONObject jPayload) {
		// The payload is sent as its JSON string with an application/json content type.
		Invocation.Builder invocationBuilder = client.target(uri).request();
		Response response = invocationBuilder.post(Entity.entity(jPayload.toJSONString(), MediaType.APPLICATION_JSON));
		if (response != null) {
			ServiceResponse sr = new ServiceResponse();
			sr.setResponse(response);
			sr.setStatus(response.getStatus());
			// Only 200, 201 and 400 set a string response; on 201 it is built from the payload's
			// "userName" value, for example "u1" gives "JIRA ticket for u1 created sucessfully.";
			// other statuses leave it unset.
			if (response.getStatus() == Response.Status.OK.getStatusCode()) {
				sr.setStringResponse(response.readEntity(String.class));
			} else if (response.getStatus() == Response.Status.CREATED.getStatusCode()) {
				sr.setStringResponse(new StringBuilder().append("JIRA ticket for ")
						.append(jPayload.get("userName"))
						.append(" created sucessfully.").toString());
			} else if (response.getStatus() == Response.Status.BAD_REQUEST.getStatusCode()){
				sr.setStringResponse(response.readEntity(String.class));
			}
			return sr;
		}
		// Null is returned only when the post yields no Response object.
		return null;
	}

	/**
	 * @param jPayload
	 * @return ServiceResponse
	 * @method createServiceDeskRequest method is used to convert License Request to Service Desk Request to get autofilled
	 */
	public static ServiceResponse createServiceDeskRequest(JSONObject jPayload) {
		Invocation.Builder invocationBuilder = client.target("https://tools.company.example/jira/rest/servicedeskapi/request/").request();
		Response r = invocationBuilder.post(Entity.entity(jPayload.toJSONString(), MediaType.APPLICATION_JSON));
		if (r != null) {
			ServiceResponse sr = new ServiceResponse();
			sr.setResponse(r);
			sr.setStatus(r.getStatus());
			// A 404 triggers LicenseUtil.saveMacIdFile and leaves the string response unset; a 400
			// stores the "errors" text from extractErrors.
			if (r.getStatus() == Response.Status.NOT_FOUND.getStatusCode()) { 
				LicenseUtil.saveMacIdFile();
			} else if (r.getStatus() == Response.Status.CREATED.getStatusCode()) {
				sr.setStringResponse(r.readEntity(String.class));
			} else if (r.getStatus() == Response.Status.BAD_REQUEST.getStatusCode()) {
				sr.setStringResponse(extractErrors(r));
			}
			return sr;
		}
		return null;
	}
	
	/**
	 * @param idOrKey
	 * @param payload
	 * @return ServiceResponse
	 * @method updateIssue method is used to update JIRA ticket
	 */
	public static ServiceResponse updateIssue(String idOrKey, String payload) {
		// idOrKey is appended directly to the issue path, and only status and Response are
		// recorded.
		Invocation.Builder invocationBuilder = client.target("https://tools.company.example/jira/rest/api/2/issue/"+idOrKey).request();
		Response response = invocationBuilder.put(Entity.entity(payload,MediaType.APPLICATION_JSON));
		if (response != null) {
			ServiceResponse sr = new ServiceResponse();
			sr.setResponse(response);
			sr.setStatus(response.getStatus());
			return sr;
		}
		return null;
	}
	
	/**
	 * @param payload
	 * @param issueID
	 * @return ServiceResponse
	 * @method addComment method is used to add comment to the JIRA Ticket created
	 */
	public static ServiceResponse addComment(String payload, String issueID) {
		// Only the part before the first "#" is used, so a value such as "10234#x" returned by
		// matchLicenseIssue targets issue "10234".
		Invocation.Builder invocationBuilder = client.target("https://tools.company.example/jira/rest/api/2/issue/"+
				issueID.split("#")[0]+"/comment").request();
		Response response = invocationBuilder.post(Entity.entity(payload,MediaType.APPLICATION_JSON));
		if (response != null) {
			ServiceResponse sr = new ServiceResponse();
			sr.setResponse(response);
			sr.setStatus(response.getStatus());
			return sr;
		}
		return null;
	}
	
	/**
	 * @param uri
	 * @return ServiceResponse
	 * @method deleteResource method is used to delete the resource 
	 */
	public static ServiceResponse deleteResource(String uri) {
		Invocation.Builder invocationBuilder = client.target(uri).request();
		Response response = invocationBuilder.delete();
		if (response != null) {
			ServiceResponse resp = new ServiceResponse();
			resp.setResponse(response);
			resp.setStatus(response.getStatus());
			return resp;
		}
		return null;
	}
	
	/**
	 * @return JSONObject
	 * @throws UnknownHostException
	 * @method getMachineInfo method returns the machine details
	 */
	@SuppressWarnings("unchecked")
	public static JSONObject getMachineInfo() throws UnknownHostException {
		// These MAC address and user.name values are the same ones matchLicenseIssue later
		// compares against issue descriptions; getLocalHost throws UnknownHostException if the
		// host cannot be resolved.
		JSONObject machineInfo = new JSONObject();
		machineInfo.put("ip", InetAddress.getLocalHost().getHostAddress());
		machineInfo.put("macid", MacAddressUtils.getMacAddressesJoined());
		machineInfo.put("osversion", System.getProperty("os.name"));
		machineInfo.put("machineName", InetAddress.getLocalHost().getCanonicalHostName());
		machineInfo.put("userName", System.getProperty("user.name"));
		return machineInfo;
	}
	
	/**
	 * @param flg
	 * @param status
	 * @return Object
	 * @method findLicense method is used to find the valid license or to create the license if not found
	 */
	@SuppressWarnings("unchecked")
	public static Object findLicense(String flg,String status) {
		JSONObject jPayload = new JSONObject();
		// "TRAIL" in any case becomes "Trial"; any other value is inserted as given inside the
		// quoted JQL list.
		if ("TRAIL".equalsIgnoreCase(flg)) {
			flg = "Trial";
		}
		jPayload.put("jql", new StringBuilder().append
				("issuetype='License Request' AND status != 'expired' AND 'License Type' in ('")
				.append(flg).append("')").toString());
		// Only description, duedate and status are requested, which are the fields
		// matchLicenseIssue reads.
		JSONArray jaSlctdFields = new JSONArray();
		jaSlctdFields.add("description");
		jaSlctdFields.add("duedate");
		jaSlctdFields.add("status");
		jPayload.put("fields", jaSlctdFields);
		ServiceResponse srvcResponse = searchIssues(jPayload);
		if (srvcResponse != null) {
			// A 404 saves the MAC id file and returns null, a 401 logs and appends a message
			// through a new LicenseController and returns null, a 200 parses the issues, and any
			// other status returns null.
			if (srvcResponse.getStatus() == Response.Status.NOT_FOUND.getStatusCode()) {
				LicenseUtil.saveMacIdFile();
			} else if(srvcResponse.getStatus() == Response.Status.UNAUTHORIZED.getStatusCode()) {
				logger.error(srvcResponse.getStringResponse());
				LicenseController controller =new LicenseController();
				controller.appendLogs(" Invalid CATS_kEY property value...|");
				return null;
			} else if (srvcResponse.getStatus() == Response.Status.OK.getStatusCode()) {
				// Reading path "$" returns the whole body as a map, which is wrapped in a
				// JSONObject so its "issues" array can be taken.
				JSONObject jResponse = new JSONObject(JsonPath.read(srvcResponse.getResponse().readEntity(String.class), 
						"$"));
				JSONArray jaIssues = (JSONArray)jResponse.get("issues");
				return matchLicenseIssue(jaIssues, status);
			}
		}
		return null;
	}
	
	/**
	 * @param jResponse
	 * @return Object
	 * @method findLicenseFromResponse method is used to parse the service responses to find the license
	 */
	public static Object findLicenseFromResponse(JSONObject jResponse) {
		// A null status makes any matching issue return in the "id#duedate" form.
		JSONArray jaIssues = (JSONArray)jResponse.get("issues");
		return matchLicenseIssue(jaIssues,null);
	}
	/**
	 * @param jaIssues
	 * @param status
	 * @return Object
	 * @method matchLicenseIssue method is used to find the valid license
	 */
	@SuppressWarnings("unchecked")
	public static Object matchLicenseIssue(JSONArray jaIssues,String status) {
		// Returns on the first issue whose description matches this machine and user, so later
		// issues are ignored; null when none match. Each element is cast to a LinkedHashMap, as
		// JsonPath parsing produces.
		for (Object o : jaIssues) {
			JSONObject jIssue = new JSONObject((LinkedHashMap<String,?>)o);
			String issue = jIssue.toJSONString();
			Object oDescription = JsonPath.read(issue, "$.fields.description");
			Object oKey = JsonPath.read(issue, "$.id");
			// A missing due date is concatenated into the result as "null".
			String existingLicDueDate =JsonPath.read(issue, "$.fields.duedate");
			if (oDescription != null) {
				Object o1 = extractFirstValue(oDescription, "$..macid");
				// Issues whose description yields no string macid are skipped.
				if (o1 instanceof String) {
					String jiraPrdctKey = (String) o1;
					String jiraLicenseeUserName = (String) 
							extractFirstValue(oDescription, "$..userName");
					// The first macid must equal the joined MAC addresses and the first userName
					// must equal the user.name property, both compared ignoring case.
					if (jiraPrdctKey.equalsIgnoreCase(MacAddressUtils.getMacAddressesJoined())
							&& System.getProperty("user.name").equalsIgnoreCase(jiraLicenseeUserName)) {
						// With a null status the result is "id#duedate", with "External" it is
						// "id#statusName#key", and otherwise the issue counts only if its status
						// name equals status exactly, including case.
						if(status == null) { 
							return (oKey+"#"+existingLicDueDate);
						} else if("External".equalsIgnoreCase(status)) {
							return (oKey+"#"
								+JsonPath.read(issue, "$.fields.status.name")
								+"#"+JsonPath.read(issue, "$.key"));
						} else {
							String jiraStatus = JsonPath.read(issue, "$.fields.status.name");
							if (jiraStatus.equals(status)) {
								return (oKey + "#" + existingLicDueDate);
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * @param dscrptn
	 * @param jp
	 * @return Object
	 * @method extractFirstValue method is used to extract the fields from the response
	 */
	public static Object extractFirstValue(Object dscrptn, String jp) {
		// The description is converted to a string and queried; a deep-scan path gives a
		// JSONArray, while a plain string result is split on commas, so "a,b" yields "a". Other
		// result types give null.
		Object o = JsonPath.read(dscrptn.toString(), jp);
		JSONArray jaMachinePrdctKey = null;
		if (o instanceof JSONArray) {
			jaMachinePrdctKey = (JSONArray) o;
		} else if (o instanceof String) {
			String s = (String) o;
			String[] sa = ((String) s).split(",");
			if (sa.length > 0) {
				jaMachinePrdctKey = new JSONArray();
				for (String ae : sa) {
					jaMachinePrdctKey.add(ae);
				}
			}
		}
		// When TextUtils.hasEmpty reports the list as empty or absent, null is returned instead of
		// the first element.
		if (!TextUtils.hasEmpty(jaMachinePrdctKey)) {
			return jaMachinePrdctKey.get(0);
		}
		return null;
	}
	
	/**
	 * @param issueID
	 * @param transitionID
	 * @return ServiceResponse
	 * @method transitionIssue method is used for transitioning JIRA ticket
	 */
	@SuppressWarnings("unchecked")
	public static ServiceResponse transitionIssue(String issueID, String transitionID) {
		// Sends {"transition":{"id":transitionID}}; a 204 stores a success message and a 400
		// stores the extracted "errors" text.
		JSONObject jPayload = new JSONObject();
		JSONObject jTrnstnID= new JSONObject();
		jTrnstnID.put("id", transitionID);
		jPayload.put("transition", jTrnstnID);
		Invocation.Builder invocationBuilder = client.target("https://tools.company.example/jira/rest/api/2/issue/"+
				issueID+"/transitions").request();
		Response response = invocationBuilder.post(Entity.entity(jPayload.toJSONString(), MediaType.APPLICATION_JSON));
		if (response != null) {
			ServiceResponse sr = new ServiceResponse();
			sr.setResponse(response);
			sr.setStatus(response.getStatus());
			if (response.getStatus() == Response.Status.NO_CONTENT.getStatusCode()) {
				sr.setStringResponse(new StringBuilder().append("JIRA ticket for ")
						.append(issueID).append("is transitioned sucessfully.").toString());
			} else if (response.getStatus() == Response.Status.BAD_REQUEST.getStatusCode()) {
				sr.setStringResponse(extractErrors(response));
			}
			return sr;
		}
		return null;
	}
	
	/**
	 * @param issueID
	 * @param id
	 * @return ServiceResponse
	 * @method addParticipant method is to add participant to a request
	 */
	@SuppressWarnings("unchecked")
	public static ServiceResponse addParticipant(String issueID, String id) {
		Invocation.Builder invocationBuilder = client.target("https://tools.company.example/jira/rest/servicedeskapi/request/"+
				issueID+"/participant").request();
		// Sends {"usernames":[id]} to add one participant; a 200 stores a success message and a
		// 400 stores the errors.
		JSONObject j = new JSONObject();
		JSONArray ja = new JSONArray();
		ja.add(id);
		j.put("usernames", ja);
		Response response = invocationBuilder.post(Entity.entity(j.toJSONString(), MediaType.APPLICATION_JSON));
		if (response != null) {
			ServiceResponse sr = new ServiceResponse();
			sr.setResponse(response);
			sr.setStatus(response.getStatus());
			if (response.getStatus() == Response.Status.OK.getStatusCode()) {
				sr.setStringResponse(new StringBuilder().append("Adding  participant ")
						.append(id).append(" to request ").append(issueID)
						.append("is sucessfully.").toString());
			} else if (response.getStatus() == Response.Status.BAD_REQUEST.getStatusCode()) {
				sr.setStringResponse(extractErrors(response));
			}
			return sr;
		}
		return null;
	}
	
	/**
	 * @param r
	 * @return String
	 * @method extractErrors method is used to parse the errors from service response
	 */
	static String extractErrors(Response r) {
		// Reads the response entity and returns the toString of its "errors" field, or null when
		// that key is absent.
		HashMap<?,?> errorMap = JsonPath.parse((String)r.readEntity(String.class)).read("$");
		if (errorMap.containsKey("errors")) {
			return errorMap.get("errors").toString();
		}
		return null;
	}
	
	public static void closeClient() {
		// The null check makes repeated calls harmless, and clearing the field lets initClient
		// build a new client.
		if(client != null) {
			client.close();
			client= null;
		}
	}
}
