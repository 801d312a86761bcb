/*
 * Registers a CI/CD license against a Jira license-request issue and offers helpers that build and
 * check Jira issue data. generateLicenseCI reads the request id, owner and project from
 * PropertiesCache, confirms the Jira endpoint is reachable, and calls JiraServiceClient.init with
 * basic credentials decrypted from CATSLicenseConfig before any other Jira call. It then checks
 * the request issue and the owner's open request count. Finally it updates the issue with a
 * payload from constructPayload and moves it through workflow transitions.
 */
package com.ixnevio.qa.cats.core.license.service;

import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.config.CATSLicenseConfig;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.rest.service.JiraServiceClient;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.ws.rs.core.Response;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.authentication.HttpAuthenticationFeature;

public class LicenseService {

	private static CATSLogger catsLogger = CATSLogger.getInstance(LicenseService.class);

	/**
	 * Read by generateLicenseCI when no request id is found: a non-null value is logged and turned
	 * into an exception.
	 */
	static String strLicenseKeys;

	private static final String FIELDS = "$.fields.";

	private LicenseService() {

	}

	
	public static boolean generateLicenseCI(String status) {

		String licID;
		String licOwner;
		licID = PropertiesCache.get("ci.cd.lic.id");
		licOwner = PropertiesCache.get("ci.cd.lic.owner");
		String licProject = PropertiesCache.get("ci.cd.project.name");
		try {
			if (!testInternet()) {
				catsLogger.error("Exception Occured: \nServices are not accessible. Contact Licensing team for the license\n");
				return false;
			}
			// A blank property ends the attempt with false, and nothing is logged.
			if ((CATSStringUtils.isEmpty(licID) || CATSStringUtils.isEmpty(licOwner)
					|| CATSStringUtils.isEmpty(licProject))) {

				return false;
			}
			HttpAuthenticationFeature authenticationFeature = HttpAuthenticationFeature.basic(
					CATSLicenseUtilities.decrypt(CATSLicenseConfig.JIRA_USER),
					CATSLicenseUtilities.decrypt(CATSLicenseConfig.JIRA_PSRWD));
			JiraServiceClient.init(new ClientConfig(authenticationFeature));
			String id = validateCiCdLicRequest(licID, licOwner, licProject);

			// A null id covers several cases: an expired request, an owner, type or project
			// mismatch, more than three open requests, or a lookup that did not return 200.
			if (null == id) {
				if (null != strLicenseKeys) {
					catsLogger.info("License Keys " + strLicenseKeys);
					// This exception is caught by the handler at the end of the method, so the
					// call still returns false after logging.
					throw new CATSBaseException("License Keys " + strLicenseKeys);
				}
				return false;
			}
			String[] aryLabels = new String[] { "License", "CI/CD" };
			// The payload carries only the license type, a due date 15 days from today, the two
			// labels and the fixed project, issue type, fix version and component fields. Type
			// 44635 adds no assignee, and no reporter is added.
			ServiceResponse serviceResponse = JiraServiceClient.putIssue(licID,
					constructPayload(null, null, null, null, "44635", 15, aryLabels, null).toJSONString());
			if (null == serviceResponse) {
				return false;
			}
			if (JiraServiceClient.validate4UserMac(serviceResponse.getResponse(), 0)) {
				catsLogger.error("\nContact Licensing  team for CI/CD License\n");
				return false;
			}
			// A successful issue update answers 204 No Content; any other status is logged and
			// raised as a retry message.
			if (serviceResponse.getStatus() != Response.Status.NO_CONTENT.getStatusCode()) {
				catsLogger.error("Try Again - " + serviceResponse.getStringResponse());
				throw new CATSBaseException("Try Again - " + serviceResponse.getStringResponse());
			}

			// "NO" triggers one transition and a "Created" comment. "INVALID" triggers two
			// transitions in order and a "Renewed" comment. Any other status leaves the issue as
			// updated and still returns true.
			if ("NO".equalsIgnoreCase(status)) {
				JiraServiceClient.postIssueTransition(licID,"11");
				postComment(licID,"Created");
			}else if ("INVALID".equalsIgnoreCase(status)){
				JiraServiceClient.postIssueTransition(licID,"151");
				JiraServiceClient.postIssueTransition(licID,"201");
				postComment(licID,"Renewed");
			}

			return true;
		} catch (Exception e) {
			catsLogger.error("Exception while generating CI/CD Integration license...");
			catsLogger.debug("", e);
		}
		return false;
	}

	private static void postComment(String licID, String comment) {
		JSONObject body = new JSONObject();
		String strComment = "License " + comment;
		body.put("body", strComment);
		JiraServiceClient.postComment(body.toJSONString(), licID);
	}

	
	private static String validateCiCdLicRequest(String licID, String licOwner, String licProject) {
		ServiceResponse response = JiraServiceClient.get("https://jira.example/jira/rest/api/2/issue/" + licID,"","");
		// The body is parsed only for a 200 answer that has an entity; anything else logs an error
		// and returns null.
		if (null != response.getResponse() && response.getStatus() == Response.Status.OK.getStatusCode()) {
			String responseBody = response.getResponse().readEntity(String.class);
			String reporterID = JsonPath.read(responseBody, FIELDS + "reporter" + ".name");
			String reporterName = JsonPath.read(responseBody,
					FIELDS + "reporter" + "." + "displayName");
			String id = JsonPath.read(responseBody,
					FIELDS + "customfield_47102" + "." + "id");
			String project = JsonPath.read(responseBody, FIELDS + "customfield_10307");
			String status = JsonPath.read(responseBody, FIELDS + "status.name");
			if ("expired".equalsIgnoreCase(status)) {
				catsLogger.error("License could not be created against the expired request");
				return null;
			}

			// The owner may match either the reporter's login name or display name, ignoring case.
			// The type id and project must also match before the open-request count is checked.
			if ((licOwner.equalsIgnoreCase(reporterID) || licOwner.equalsIgnoreCase(reporterName))
					&& "44635".equalsIgnoreCase(id) && licProject.equalsIgnoreCase(project)) {
				if (validate(licOwner)) {
					return id;
				}
			}
		} else
			catsLogger.error("Exception while validating the CI/CD license");
		return null;
	}

	
	
	/**
	 * Searches for the user's License Request issues that are not expired and passes the result to
	 * validateNumberofLicenses. A non-200 answer or an empty body gives false.
	 */
	public static boolean validate(String userID) {
		JSONObject json = new JSONObject();
		// Escape backslashes and quotes so the user id stays inside the JQL string literal
		String safeUserID = null == userID ? null : userID.replace("\\", "\\\\").replace("'", "\\'");
		// A null user id is concatenated as the text null, giving reporter = 'null'.
		String strQry = "issuetype='License Request'" + " AND status != 'expired' AND reporter = '" + safeUserID + "'";
		json.put("jql", strQry);

		ServiceResponse response = JiraServiceClient.postSearch(json);
		if (response.getStatus() == Response.Status.OK.getStatusCode()) {
			String strResponse = response.getResponse().readEntity(String.class);
			if (!CATSStringUtils.isEmpty(strResponse)) {
				return validateNumberofLicenses(strResponse);
			}
		}
		return false;
	}

	private static boolean validateNumberofLicenses(String strResponse) {
		JSONObject jResponse = new JSONObject((Map<String, Object>) JsonPath.read(strResponse, "$"));

		// total is the match count from the search response. Counts from 0 to 3 pass, so a user
		// with 3 open requests is accepted and one with 4 is refused.
		int licensesCount = (int) jResponse.get("total");
		if (licensesCount == 0) {
			return true;
		} else if (licensesCount < 3 || licensesCount == 3) {
			return true;
		} else {
			catsLogger.info("Only 3 licenses are allowed\n License owner has to deactivate one of the existing licenses !!!");
		}
		return false;
	}

	
	public static String validateNFetchExternalLicense(String flg, String status) {

		return (String) JiraServiceClient.fetchLicenseJiraID(flg, status);
	}

    /**
     * Builds the Jira update body as a JSON object that wraps a fields object. Each optional field
     * is added only when its argument is present. Project, issue type and component are always
     * set, and fix version is set whenever Launcher.jarVersion is non-null.
     */
    public static JSONObject constructPayload(String userID, String userProjectName, String summary, JSONObject description,
			String licenseTypeId, int dueDays, String[] aryLabels, String status) {
		JSONObject jFields = new JSONObject();
		if (null != userProjectName) {
			jFields.put("customfield_10307", userProjectName);
		}

		if (null != summary) {
			jFields.put("summary", summary);
		}

		if (null != description) {
			jFields.put("description", description.toJSONString());
		}
		addJObjectField(jFields, "customfield_47102", "id", licenseTypeId);
		// A positive dueDays sets a yyyy-MM-dd date, e.g. 15 gives the date fifteen days after
		// today. Zero or a negative value leaves the due date out.
		if (dueDays > 0) {
			jFields.put("duedate", LocalDate.now().plusDays(dueDays).toString());
		}
		if ("19153".equalsIgnoreCase(status)) {
			jFields.put("customfield_47101", LocalDate.now().toString());
		}

		if (null != aryLabels) {
			jFields.put("labels", aryLabels);
		}

		addJObjectField(jFields, "project", "id", "27543");
		addJObjectField(jFields, "issuetype", "id", "16006");
		if (null != userID && "44006".equalsIgnoreCase(licenseTypeId)) {
			addJObjectField(jFields, "reporter", "name", userID);
		}
		// Type 44008 is assigned to the given userID, and a null userID leaves the assignee unset.
		// Type 44635 gets no assignee. Every other type, including a null type, gets the decrypted
		// Jira user.
		if ("44008".equalsIgnoreCase(licenseTypeId)) {
			addJObjectField(jFields, "assignee", "name", userID);
		} else if (!"44635".equalsIgnoreCase(licenseTypeId)) {
			try {
				addJObjectField(jFields, "assignee", "name",
						CATSLicenseUtilities.decrypt(CATSLicenseConfig.JIRA_USER));
			} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException
					| IllegalBlockSizeException | BadPaddingException e) {
				// On a decryption failure the assignee is left out and the payload is still
				// returned.
				catsLogger.error("Exception while reading JIRA_USER from properties file ");
			}
		}

		addJArrayField(jFields, "fixVersions", "name", Launcher.jarVersion);

		addJArrayField(jFields, "components", "id", "77285");

		JSONObject jRootFields = new JSONObject();
		jRootFields.put(FIELDS, jFields);

		return jRootFields;

	}

    /**
     * Adds fieldName as an object holding one pair, e.g. ("project","id","27543") gives
     * "project":{"id":"27543"}. A null v leaves jFields unchanged.
     */
    static void addJObjectField(JSONObject jFields, String fieldName, String k, String v) {
		if (null != v) {
			JSONObject json = new JSONObject();
			json.put(k, v);
			jFields.put(fieldName, json);
		}

	}

    /**
     * Works like addJObjectField but wraps the pair in a one-element array, e.g.
     * "components":[{"id":"77285"}].
     */
    static void addJArrayField(JSONObject jFields, String fieldName, String k, String v) {
		if (null != v) {
			JSONArray array = new JSONArray();
			JSONObject json = new JSONObject();
			json.put(k, v);
			array.add(json);
			jFields.put(fieldName, array);
		}

	}
    
    /**
     * Returns "notValidKey" for a key with an inner space or a license type other than 44008.
     * Returns null when validate4UserMac flags the response or the status is not 200. Otherwise
     * returns "issueId#statusName#licenseeName#project", read from the issue JSON and its
     * description.
     */
    static public String validateJiraKey(String jiraKey) {
	if (jiraKey.trim().contains(" ")) {
	    return "notValidKey";
	}
        ServiceResponse response = JiraServiceClient.get("https://jira.example/jira/rest/api/2/issue/" + jiraKey, null, null);
        if (JiraServiceClient.validate4UserMac(response.getResponse(), 0)) {
 		   return null;
 	        }
	if (response.getStatus() != Response.Status.OK.getStatusCode()) {
		return null;
	    }
	    String licType = JsonPath.read(response.getStringResponse(), "$.fields.customfield_47102.id");
	    if ("44008".equals(licType)) {
		String description = JsonPath.read(response.getStringResponse(), "$.fields.description");
		String licenseeName = (String) JiraServiceClient.fetchFromDescription(description,
			"$..licenseeName");
		return JsonPath.read(response.getStringResponse(), "$.id") + "#"
			+ JsonPath.read(response.getStringResponse(), "$.fields.status.name") + "#" + licenseeName + "#"
			+ JsonPath.read(response.getStringResponse(), "$.fields.customfield_10307");
	    }		
	    else {
		  return "notValidKey";
	    }
    }	

	public static boolean verifyUserHasRequest() {

		return false;

	}
	
    // Checks that the Jira REST endpoint can be reached
    static public boolean testInternet() {
	try {
	    URL url = new URL("https://jira.example/jira/rest/api/2/");
	    URLConnection urlConnection = url.openConnection();
	    // Only opening the connection is tried and no response status is read, so any reachable
	    // host counts. Every IOException, such as an unknown host or a refused connection, returns
	    // false.
	    urlConnection.connect();
	} catch (IOException e) {
	    return false;
	}
	return true;
    }

}
