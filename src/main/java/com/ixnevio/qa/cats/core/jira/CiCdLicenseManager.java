/*
 * Creates or renews a 15-day CI/CD license after checking a license request issue through
 * JiraRestClient, binding the license to this machine's MAC addresses. createOrRenewLicense drives
 * the flow: it authenticates the client, validates the issue and the reporter's open-request
 * count, and updates the issue. It then generates the license and moves the issue through workflow
 * transitions. buildIssueRequest and its two helpers assemble the 'fields' body sent in issue
 * updates, and getIssueSummary reads an issue back as one '#'-joined string.
 */
package com.ixnevio.qa.cats.core.jira;

import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.config.CATSLicenseConfig;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.licensing.CATSLicenseGenerator;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.utils.MacAddressUtils;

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

public class CiCdLicenseManager {

	private static CATSLogger logger = CATSLogger.getInstance(CiCdLicenseManager.class);
	/**
	 * When validation yields no id and this holds text, createOrRenewLicense raises it as the
	 * failure reason.
	 */
	static String licenseError;
	private CiCdLicenseManager() {}

	public static void createOrRenewLicense(String status) {
		// All three properties must be non-blank or nothing happens. Any exception thrown below,
		// the 'Try Again' and 'License Keys' ones included, is caught at the end and only logged,
		// so the caller gets no exception.
		String licID = CATSLicenseConfig.getProperty("CI_CD_LIC_ID");
		String licOwner = CATSLicenseConfig.getProperty("CI_CD_LIC_OWNER");
		String licProject = CATSLicenseConfig.getProperty("CI_CD_PROJECT_NAME");
		try {
			if (!TextUtils.hasBlank(licID) && !TextUtils.hasBlank(licOwner) && !TextUtils.hasBlank(licProject)) {
				// The client must carry the decrypted basic-auth credentials before the validation
				// GET and the later search, update and transition calls.
				JiraRestClient.initClientWithConfig(new ClientConfig(HttpAuthenticationFeature.basic(
						LicenseUtil.decrypt(CATSLicenseConfig.JIRA_USER), LicenseUtil.decrypt(CATSLicenseConfig.JIRA_PSRWD))));
				//Validate License Owner from Jira
				String id = validateLicenseRequest(licID, licOwner, licProject);
				if (id != null) {
						String[] aryLabels = new String[2];
						aryLabels[0] = "License";
						aryLabels[1] = "CI/CD";
						// Sends the fields for the fixed license type with a due date 15 days out
						// and the labels 'License' and 'CI/CD'. Only a 204 No Content reply lets a
						// license be issued.
						ServiceResponse apiResponse = JiraRestClient.updateIssue(licID, buildIssueRequest(null, null, null,
								null, "44635", 15, aryLabels, null).toJSONString());
						if (apiResponse != null) {
							if (apiResponse.getStatus() == Response.Status.NO_CONTENT.getStatusCode()) {
								// 'NO' issues a new license and applies one transition. 'INVALID'
								// applies a transition, issues the license with the issue key,
								// then applies another. Any other status updates the issue but
								// issues nothing.
								if ("NO".equalsIgnoreCase(status)) {
									issueLicense(licOwner, null);
									JiraRestClient.transitionIssue(licID, "11");
									addLicenseComment(licID, "Created");
								}
								// Invalid License
								else if ("INVALID".equalsIgnoreCase(status)) {
									JiraRestClient.transitionIssue(licID, "111");
									issueLicense(licOwner, licID);
									JiraRestClient.transitionIssue(licID, "201");
									addLicenseComment(licID, "Renewed");
								}
							} else {
								logger.error("Try Again - " + apiResponse.getStringResponse());
								throw new CATSBaseException("Try Again - " + apiResponse.getStringResponse());
							}
						}
	
				} else if (licenseError != null) {
					logger.info("License Keys " + licenseError);
					throw new CATSBaseException("License Keys " + licenseError);
				}
			}
		} catch (Exception e1) {
			logger.error("Exception while generating CI/CD Integration license...");
			logger.debug("", e1);
		}
	}

	private static void addLicenseComment(String licID, String s) {
		JSONObject jBody = new JSONObject();
		jBody.put("body", "License " + s);
		JiraRestClient.addComment(jBody.toJSONString(), licID);
	}

	private static String validateLicenseRequest(String licID, String licOwner, String licProject) {
		String issueURL = "https://tools.example/jira/rest/api/2/issue/" + licID;
		ServiceResponse rsp = JiraRestClient.sendGet(issueURL, "", "");
		// Returns the license type id only when all of these hold: the issue is not expired; the
		// owner matches the reporter's login or display name, ignoring case; the type field equals
		// the CI/CD type id; the project matches; and the reporter is under the request cap. A
		// missing body or any status but 200 is logged and gives null.
		if (rsp.getResponse() != null && rsp.getStatus() == Response.Status.OK.getStatusCode()) {
			String sRsp = rsp.getResponse().readEntity(String.class);
			String reporterID = JsonPath.read(sRsp, "$.fields.reporter.name");
			String reporterName = JsonPath.read(sRsp, "$.fields.reporter.displayName");
			String id = JsonPath.read(sRsp, "$.fields.customfield_47102.id");
			String project = JsonPath.read(sRsp, "$.fields.customfield_10307");
			String status = JsonPath.read(sRsp, "$.fields.status.name");
			if ("expired".equalsIgnoreCase(status)) {
				logger.error("License could not be created against the expired request");
				return null;
			}
			if ((licOwner.equalsIgnoreCase(reporterID) || licOwner.equalsIgnoreCase(reporterName))
					&& "44635".equalsIgnoreCase(id)
					&& licProject.equalsIgnoreCase(project)) {
				if (isLicenseAllowed(licOwner))
					return id;
			}
		} else {
			logger.error("Exception while validating the CI/CD license");
		}
		return null;
	}

	public static boolean isLicenseAllowed(String userID) {
		JSONObject jSearch = new JSONObject();
		// Counts the user's non-expired CI/CD Integration license requests. A non-200 reply or a
		// blank body returns false.
		jSearch.put("jql",
				"issuetype='License Request' AND status != 'expired' AND reporter = " + userID
						+ " AND 'license type' in ('CI/CD Integration')");
		ServiceResponse r = JiraRestClient.searchIssues(jSearch);
		if (r.getStatus() == Response.Status.OK.getStatusCode()) {
			String strResponse = r.getResponse().readEntity(String.class);
			if (!TextUtils.hasBlank(strResponse)) {
				return checkLicenseCount(strResponse);
			}
		}
		return false;
	}

	
	private static boolean checkLicenseCount(String strResponse) {

		// Reads the search result's 'total'. Taken together, the branches allow totals up to and
		// including 3, so a total of 3 gives true and 4 gives false.
		JSONObject jResponse = new JSONObject((Map<String, Object>) JsonPath.read(strResponse, "$"));
		int licensesCount = (int) jResponse.get("total");

			if (licensesCount == 0) {
				return true;
			} else if (!(licensesCount >= 3)
					|| licensesCount == 3) {
				return true;
			} else {
				logger.info("Only 3 licenses are allowed\n License owner has to deactivate one of the existing licenses !!!");
				return false;
			}
	}

	public static String getJiraField(String flg, String status) {
		return (String) JiraRestClient.findLicense(flg, status);
	}



	/**
	 * This methods builds a JSON object out of all parameters passed.
	 */
	public static JSONObject buildIssueRequest(String userID, String userProjectName, String summary, JSONObject description,
			String licenseTypeId, int dueDays, String[] aryLabels, String status) {
		// Null arguments leave their fields out. For the createOrRenewLicense call (type 44635, 15
		// days, two labels), the result holds the license type, a due date 15 days from today, the
		// labels, fixed project, issue type and component ids, and fixVersions when the jar
		// version is set. It has no summary, reporter or assignee.
		JSONObject jFields = new JSONObject();

		if (userProjectName != null)
			jFields.put("customfield_10307", userProjectName);// Project Name

		if (summary != null)
			jFields.put("summary", summary);

		if (description != null)
			jFields.put("description", description.toJSONString());

		// Add License Request type
		setNestedField(jFields, "customfield_47102", "id", licenseTypeId);

		// Due date
		if (dueDays > 0) {
			jFields.put("duedate", LocalDate.now().plusDays(dueDays).toString());
		}

		if ("19153".equalsIgnoreCase(status))
			jFields.put("customfield_47101", LocalDate.now().toString());

		if (aryLabels != null)
			jFields.put("labels", aryLabels);

		setNestedField(jFields, "project", "id", "27543");
		setNestedField(jFields, "issuetype", "id", "16006");

		// The reporter is set only for type 44006 with a user id. Type 44008 is assigned to the
		// given user, or to nobody when that is null. Type 44635 gets no assignee, and every other
		// type goes to the decrypted service user, with a decryption failure only logged.
		if (userID != null && "44006".equalsIgnoreCase(licenseTypeId)) {
			setNestedField(jFields, "reporter", "name", userID);
		}

		if ("44008".equalsIgnoreCase(licenseTypeId)) {
			setNestedField(jFields, "assignee", "name", userID);
		} else if (!"44635".equalsIgnoreCase(licenseTypeId)){

			try {
				setNestedField(jFields, "assignee", "name", LicenseUtil.decrypt(CATSLicenseConfig.JIRA_USER));
			} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException
					| BadPaddingException e1) {
				logger.error("Exception while reading JIRA_USER from properties file ");
			}
		}

		putFieldArray(jFields, "fixVersions", "name", Launcher.jarVersion);

		putFieldArray(jFields, "components", "id", "77285");


		JSONObject jRootFields = new JSONObject();
		jRootFields.put("fields", jFields);
		return jRootFields;
	}

	/**
	 * Writes fieldName as a one-key object, e.g. project with id 27543. A null value writes
	 * nothing, leaving any existing field in place.
	 */
	static void setNestedField(JSONObject jFields, String fieldName, String key, String value) {
		if (value != null) {
			JSONObject j = new JSONObject();
			j.put(key, value);
			jFields.put(fieldName, j);
		}
	}

	/**
	 * Same as setNestedField but wraps the object in a one-element array, the shape used for
	 * fixVersions and components.
	 */
	static void putFieldArray(JSONObject jFields, String fieldName, String key, String value) {
		if (value != null) {
			JSONArray ja = new JSONArray();
			JSONObject j = new JSONObject();
			j.put(key, value);
			ja.add(j);
			jFields.put(fieldName, ja);
		}
	}
	static void issueLicense(String userID, String licenseJiraID) {
		CATSLicenseGenerator licenseGenerator = new CATSLicenseGenerator();
		// The license is bound to this machine's joined MAC addresses and is valid from today
		// until 15 days later, both passed as ISO date strings.
		String key = MacAddressUtils.getMacAddressesJoined();
		LocalDate goodAfterDate = LocalDate.now();
		String goodBeforeDate = goodAfterDate.plusDays(15).toString();
		licenseGenerator.generateLicense(goodAfterDate.toString(), goodBeforeDate, userID, "1", key,
				"Acme Limited Period License");
		JSONObject jCommentBody = new JSONObject();
		if (licenseJiraID != null)
			jCommentBody.put("body", "License Renewed");
		else {
			jCommentBody.put("body", "License Created");
		}
	}

	public static String getIssueSummary(String jiraKey) {
		ServiceResponse sr = JiraRestClient
				.sendGet("https://tools.example/jira/rest/api/2/issue/" + jiraKey, null, null);
		// Returns the issue id, status name and licensee name joined by '#', the licensee name
		// taken from the JSON text in the description. Any status but 200 returns null.
		if (sr.getStatus() == Response.Status.OK.getStatusCode()) {
			String dscrptn = JsonPath.read(sr.getStringResponse(), "$.fields.description");
			String licenseeName = (String) JiraRestClient.extractFirstValue(dscrptn, "$..licenseeName");
			return JsonPath.read(sr.getStringResponse(), "$.id") + "#"
					+ JsonPath.read(sr.getStringResponse(), "$.fields.status.name") + "#" + licenseeName;

		}
		return null;
	}

}
