package com.ixnevio.qa.cats.core.licensing2;

import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.config.CATSLicenseConfig;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;
import com.ixnevio.qa.cats.core.utils.ValueUtils;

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
import javax.ws.rs.core.Response.Status;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.authentication.HttpAuthenticationFeature;

/**
 * Generating the CI/CD integration license
 */
public class CicdLicense {
	private static CATSLogger logger = CATSLogger
			.getInstance(CicdLicense.class);
	/**
	 * When validation returns no id and this is non-null, it is logged and used as the failure
	 * reason.
	 */
	static String licenseKeys;

	private CicdLicense() {
	}
	/**
	 * Generates the CI/CD license for the license request configured
	 * in the properties, after validating the request
	 *
	 * @param status current license status ("NO" or "INVALID")
	 * @return true if the license request was updated
	 */
	public static boolean generateLicense(String status) {
		String licID = PropertiesCache.get("ci.cd.lic.id");
		String licOwner = PropertiesCache.get("ci.cd.lic.owner");
		String licProject = PropertiesCache.get("ci.cd.project.name");
		try {

			// Reachability is checked before the properties, so an unreachable server gives false
			// even with a complete configuration.
			if (!isServiceAccessible()) {
				logger.error(
						"Exception Occured: \nServices are not accessible. Contact Licensing team for the license\n");
				return false;
			}

			if (ValueUtils.anyBlank(licID)
					|| ValueUtils.anyBlank(licOwner) || ValueUtils.anyBlank(licProject))
				return false;

			// Replaces any shared client, so later JiraClient calls in this run use these
			// decrypted credentials.
			JiraClient.initClientWithConfig(
					new ClientConfig(HttpAuthenticationFeature.basic(
							LicenseManager2.decrypt(CATSLicenseConfig.JIRA_USER),
							LicenseManager2.decrypt(CATSLicenseConfig.JIRA_PSRWD))));
			
			String id = validateLicenseRequest(licID, licOwner, licProject);
			if (null == id){
				if (null != licenseKeys){
					logger.info("License Keys " + licenseKeys);
					// Thrown inside the try, so the catch below logs it and the method returns
					// false. The exception never reaches callers.
					throw new CATSBaseException("License Keys " + licenseKeys);
				}
				return false;
			}

			String []aryLabels = new String[]{"License","CI/CD"};

			// Sends type "44635", a due date 15 days from today and the two labels. This type gets
			// no assignee.
			ServiceResponse sr = JiraClient.updateIssue(
					licID, buildLicenseRequest(null,null,null, null, "44635",
									15, aryLabels, null).toJSONString());
			if (null != sr) {
				// A 4xx or 5xx returns false. Any other code except 204 is thrown as a retry
				// message, which the catch turns into false.
				if (JiraClient.isStatus(sr.getResponse(), 0)){
					logger.error("\nContact Licensing "
							+ " team for CI/CD License\n");
					return false;
				}
				else if (sr.getStatus() != Status.NO_CONTENT.getStatusCode()){
					logger.error("Try Again - " + sr.getStringResponse());
					throw new CATSBaseException("Try Again - " + sr.getStringResponse());
				}
				else if ("NO".equalsIgnoreCase(status)){
					JiraClient.transitionIssue(licID, "11");
					addLicenseComment(licID , "Created");
				}
				else if ("INVALID".equalsIgnoreCase(status)){
					// For "INVALID" both transitions run, in this order.
					JiraClient.transitionIssue(licID, "151");
					JiraClient.transitionIssue(licID, "201");
					addLicenseComment(licID, "Renewed");
				}
				return true;
			}
		} catch (Exception e) {
			logger.error("Exception while generating CI/CD Integration license...");
			logger.debug("", e);
		}
		return false;
	}

	/**
	 * Adding a license comment to the given issue
	 * @param licID
	 * @param s
	 */
	private static void addLicenseComment(String licID, String s) {
		JSONObject comment=new JSONObject();
		comment.put("body", "License " + s);
		JiraClient.addComment(comment.toJSONString(), licID);
	}

	/**
	 * validate the license request against its reporter, license type
	 * and project, and check the owner's license count
	 * @param licID
	 * @param licOwner
	 * @param licProject
	 * @return id
	 */
	private static String validateLicenseRequest(String licID, String licOwner,
								  String licProject) {
		ServiceResponse response = JiraClient.get(
				"https://tools.example/jira/rest/api/2/issue/" + licID,
				"", "");
		// Any answer other than 200 is rejected. A missing JSON path throws, and generateLicense
		// catches it.
		if (null != response.getResponse()
				&& response.getStatus() == Status.OK.getStatusCode()) {
			String sRsp = response.getResponse().readEntity(String.class);
			String reporterID = JsonPath.read(sRsp, "$.fields.reporter.name");
			String reporterName = JsonPath.read(sRsp, "$.fields.reporter.displayName");
			String id = JsonPath.read(sRsp, "$.fields.customfield_47102.id");
			String project = JsonPath.read(sRsp, "$.fields.customfield_10307");
			String status = JsonPath.read(sRsp, "$.fields.status.name");

			if ("expired".equalsIgnoreCase(status)){
				logger.error("License could not be created against the expired request");
				return null;
			}
			else if ((licOwner.equalsIgnoreCase(reporterID)
					|| licOwner.equalsIgnoreCase(reporterName))
					&& "44635".equalsIgnoreCase(id)
					&& licProject.equalsIgnoreCase(project)
					&& isLicenseAllowed(licOwner)) {
				return id;
			}
		} else {
			logger.error("Exception while validating the CI/CD license");
		}
		return null;
	}

	/**
	 * check the license is allowed for the user ID
	 * by searching the user's active license requests
	 * @param userID
	 * @return boolean (true , false)
	 */
	public static boolean isLicenseAllowed(String userID){
		// quotes and backslashes are escaped so the user ID stays inside the JQL string literal
		String safeUserID = null == userID ? null
				: userID.replace("\\", "\\\\").replace("'", "\\'");
		JSONObject j=new JSONObject();
		// Every request of this type counts unless its status is 'expired'.
		j.put("jql", "issuetype='License Request' AND status != 'expired' AND reporter = '"+ safeUserID +"'");

		ServiceResponse response = JiraClient.search(j);
		if (response.getStatus() == Status.OK.getStatusCode()) {
			String strResponse = response.getResponse().readEntity(String.class);
			if (!ValueUtils.anyBlank(strResponse))
				return checkLicenseCount(strResponse);
		}
		return false;
	}

	/**
	 * To check the license count in the search response,
	 * which contains the count of requests the user raised already
	 * @param strResponse
	 * @return boolean (true , false)
	 */
	private static boolean checkLicenseCount(String strResponse) {
		JSONObject jResponse=new JSONObject((Map)JsonPath.read(strResponse,"$"));
		// Expects "total" in the search response as an integer.
		int licensesCount = (int)jResponse.get("total");
		// Totals from 0 to 3 are allowed, e.g. 3 passes and 4 is rejected with a message.
		if (licensesCount == 0)
			return true;
		else if (licensesCount >= 3){
			if (licensesCount != 3){
				logger.info("Only 3 licenses are allowed"
						+ "\n License owner has to deactivate one of the existing licenses !!!");
				return false;
			}
		}
		return true;
	}

	/**
	 * building the json object for the license
	 * @param userID
	 * @param userProjectName
	 * @param summary
	 * @param description
	 * @param licenseTypeId
	 * @param dueDays
	 * @param aryLabels
	 * @param status
	 * @return the fields wrapped under "fields"
	 */
	public static JSONObject buildLicenseRequest(String userID,
			String userProjectName, String summary, JSONObject description, 
			String licenseTypeId, int dueDays, String[] aryLabels, String status) {
		JSONObject jFields = new JSONObject();
		
		if (null != userProjectName)
			jFields.put("customfield_10307", userProjectName);
		if (null != summary)
			jFields.put("summary", summary);
		if (null != description)
			jFields.put("description", description.toJSONString());
		// putField skips null values, so a null licenseTypeId leaves customfield_47102 out.
		putField(jFields, "customfield_47102", "id", licenseTypeId);
		if (dueDays > 0)
			jFields.put("duedate", LocalDate.now().plusDays(dueDays).toString());
		// Only status "19153" stamps customfield_47101 with today's ISO date.
		if ("19153".equalsIgnoreCase(status))
			jFields.put("customfield_47101", LocalDate.now().toString());
		if (null != aryLabels)
			jFields.put("labels", aryLabels);
		putField(jFields, "project", "id", "27543");
		putField(jFields, "issuetype", "id", "16006");
		
		// The reporter is set only for type "44006" with a userID. "44008" assigns userID, "44635"
		// assigns nobody, and every other type assigns the decrypted JIRA_USER.
		if (null != userID && "44006".equalsIgnoreCase(licenseTypeId))
			putField(jFields, "reporter", "name", userID);
		if ("44008".equalsIgnoreCase(licenseTypeId))
			putField(jFields, "assignee", "name", userID);
		else if (!"44635".equalsIgnoreCase(licenseTypeId)){
			try {
				putField(jFields, "assignee", "name",
						LicenseManager2.decrypt(CATSLicenseConfig.JIRA_USER));
			} catch (InvalidKeyException | NoSuchAlgorithmException
					| NoSuchPaddingException | IllegalBlockSizeException
					| BadPaddingException e) {
				logger.error("Exception while reading JIRA_USER from properties file ");
			}
		}
		// Produces e.g. "fixVersions":[{"name":<jarVersion>}], and is left out when jarVersion is
		// null.
		putFieldArray(jFields, "fixVersions", "name", Launcher.jarVersion);
		putFieldArray(jFields, "components", "id", "77285");
		JSONObject jRootFields = new JSONObject();
		// Callers get the fields wrapped as {"fields":{...}}, the shape sent as the update
		// payload.
		jRootFields.put("fields", jFields);
		return jRootFields;
	}

	/**
	 * putting a field as key value to a new json object
	 * @param jFields
	 * @param fieldName
	 * @param key
	 * @param value
	 */
	static void putField(JSONObject jFields, String fieldName, String key,
			String value) {
		if (null != value) {
			JSONObject field = new JSONObject();
			field.put(key, value);
			jFields.put(fieldName, field);
		}
	}

	/**
	 * putting a field array as key value to a new json object
	 * @param jFields
	 * @param fieldName
	 * @param key
	 * @param value
	 */
	static void putFieldArray(JSONObject jFields, String fieldName,
							  String key, String value) {
		if (null != value) {
			JSONArray ja = new JSONArray();
			JSONObject item = new JSONObject();
			item.put(key, value);
			ja.add(item);
			jFields.put(fieldName, ja);
		}
	}

	/**
	 * connecting to the jira URL and checking the application
	 * @return boolean (true , false)
	 */
	public static boolean isServiceAccessible() {
		try {
			URL url = new URL("https://tools.example/jira/rest/api/2/");
			// Only a successful connection counts. No HTTP status is read, and any IOException
			// gives false.
			URLConnection urlConnection = url.openConnection();
			urlConnection.connect();
			 return true;
		} catch (IOException e) {
			return false;
		}
	}

}
