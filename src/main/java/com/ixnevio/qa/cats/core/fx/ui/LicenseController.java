/*
 * Drives a JavaFX license dialog that obtains a locally generated CATS license, either for an
 * internal user checked against Jira credentials or for an external user through trial, permanent,
 * activation and renewal flows. Each flow creates a service-desk request or updates an existing
 * issue through JiraRestClient and CiCdLicenseManager, then moves the issue with numbered workflow
 * transitions and calls CATSLicenseGenerator with a validity window and the joined MAC addresses
 * as key. The internal path runs generateLicenseInternal, validateSRUser, validateNfetchJiraID,
 * validateNumberofLicenses, processInternal, updateJira and generateLicense in that order. Those
 * steps pass results through the displayName, licenseJiraID and jiraID fields and the static
 * dueDays, so each step depends on the earlier ones having run. External permanent form data is
 * kept encrypted in a temp file so a later onClickPermanent can refill the form, and every
 * user-facing message goes through appendLogs into licenseLogs.
 */
package com.ixnevio.qa.cats.core.fx.ui;

import com.google.common.io.Files;
import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.jira.CiCdLicenseManager;
import com.ixnevio.qa.cats.core.jira.JiraRestClient;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.config.CATSLicenseConfig;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.licensing.CATSLicenseGenerator;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.utils.MacAddressUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.fxml.FXML;
import javafx.scene.Group;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.ws.rs.core.Response.Status;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.authentication.HttpAuthenticationFeature;

public class LicenseController {

	/**
	 * One logger shared by every controller instance; appendLogs writes to it as well as to the
	 * on-screen log area.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(LicenseController.class);

	/*
	 * Global Variables
	 */
	String displayName;

	/**
	 * Internal-license inputs: user id, password and project name must all be non-blank before
	 * generateLicenseInternal contacts Jira.
	 */
	@FXML
	TextField iUserID;

	@FXML
	PasswordField iPassword;

	@FXML
	TextField projectName;

	/**
	 * Only one of the internal and external groups is visible at a time; onClickInternal and
	 * onClickExternal swap them.
	 */
	@FXML
	Group grpInternal;

	@FXML
	Group grpExternal;
	
	@FXML
	TextArea taLicenseDetails;

	@FXML
	RadioButton rdTrail;
	
	@FXML
	RadioButton rdActivate;
	

	/**
	 * Holds one encrypted line of the five '#'-joined external form fields written by
	 * persistUserData and read back by onClickPermanent; it lives in the JVM temp directory, so it
	 * persists across runs only while that directory keeps it.
	 */
	File tmpFile = Paths.get(System.getProperty("java.io.tmpdir"), "cats.txt").toFile();

	/**
	 * Static, so the value is shared by all instances and survives between flows; updateJira sets
	 * it from an existing issue's due date, and each generating path replaces a zero or negative
	 * value with 15 before use.
	 */
	private static long dueDays;

	/**
	 * Set by validateNumberofLicenses from findLicenseFromResponse; when non-blank, updateJira
	 * splits it on '#' and expects an issue id followed by a yyyy-MM-dd due date.
	 */
	private String licenseJiraID;
	/**
	 * Issue id currently being updated and transitioned; taken from a new request's issueId or
	 * from the first part of licenseJiraID.
	 */
	private String jiraID;

	public TextArea getTaLicenseDetails() {
		return taLicenseDetails;
	}

	public void setTaLicenseDetails(TextArea taLicenseDetails) {
		this.taLicenseDetails = taLicenseDetails;
	}

	@FXML
	private void onClickInternal() {
		grpInternal.setVisible(true);
		grpExternal.setVisible(false);
	}

	@FXML
	private void onClickExternal() {
		grpInternal.setVisible(false);
		grpExternal.setVisible(true);
	}

	@FXML
	private void enableLicenseButton() {
		btnActivateLicense.setDisable(false);
	}
	
	/*
	 * Controls used for Trail & Permanent
	 */
	DateTimeFormatter duedateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	/**
	 * One generator instance reused by the internal, trial, renewal and permanent generation
	 * paths.
	 */
	CATSLicenseGenerator licenseGenerator = new CATSLicenseGenerator();
	@FXML
	Label lblLicenseeName;
	@FXML
	Label lblLicenseeEmail;
	@FXML
	Label lblCompanyName;
	@FXML
	Label lblApproverName;
	@FXML
	Label lblApproverEmail;
	@FXML
	Label lblMsg;
	@FXML
	TextField licenseeName;
	@FXML
	TextField licenseeEmail;
	@FXML
	TextField companyName;
	@FXML
	TextField approversName;
	@FXML
	TextField approversEmail;
	/**
	 * The selected toggle's text picks the branch in generateLicenseExternal, validateFormFields
	 * and activateLicense by prefix, so those methods need a toggle to be selected; a null
	 * selection makes the getText call throw NullPointerException.
	 */
	@FXML
	ToggleGroup tgExtLicenseType;
	@FXML
	TextArea licenseLogs;
	@FXML
	TextField activationKey;
	@FXML
	Button btnActivateLicense;
	@FXML
	Button btnGenerateLicense;
	@FXML
	Button btnGetStatus;
	@FXML
	Label lblStatus;

	/*
	 * Methods for Internal & External
	 */

	@FXML
	void generateLicenseInternal() {
		// Continues only when none of the three inputs is blank; a user id written as DOMAIN\name
		// is reduced to the part after the backslash, so "DOM\ann" becomes "ann", and plain text
		// without that domain is used as typed.
		if (!TextUtils.hasBlank(iUserID.getText(), iPassword.getText(), projectName.getText())) {
			try {
				String userID = null;
				if (iUserID.getText().contains("\\")) {
					userID = iUserID.getText().substring(iUserID.getText().indexOf('\\') + 1);
				} else if (iUserID.getText().contains("@corp.example")) {
					userID = iUserID.getText().substring(0, iUserID.getText().indexOf('@') + 1);
				} else
					userID = iUserID.getText();

				// validateSRUser both authenticates and checks the user's existing license count,
				// filling displayName and licenseJiraID, which processInternal and generateLicense
				// read afterwards.
				if (validateSRUser(userID, iPassword.getText())) {
					processInternal(userID);
				}
			} catch (UnknownHostException e1) {
				LicenseUtil.saveMacIdFile();
				appendLogs("Exception while generating Internal license... as Server not reachable. Try Again!");
				catsLogger.error("Exception while generating Internal license...", e1);
			}
		} else {
			appendLogs("error", "User ID, Password & Project Name are required to generate License!");
		}
		// Runs on every path, so the client opened by the validation calls is always released when
		// this handler ends.
		JiraRestClient.closeClient();
	}

	/**
	 * Acts only when the issue update answers 204 No Content; a null response, which updateJira
	 * returns when request creation did not give 201, ends the flow without any message.
	 */
	private void processInternal(String userID) throws UnknownHostException {
		// update JIRA
		ServiceResponse apiResponse = updateJira(userID);
		if (apiResponse != null) {
			if (apiResponse.getStatus() == Status.NO_CONTENT.getStatusCode()) {
				// Without an existing license entry the license is generated and the issue then
				// gets transition 11; with one, transition 111 runs before generation and 201
				// after it, so the issue is moved on both sides of the generation step.
				if (TextUtils.hasBlank(licenseJiraID)) { // Generate New License
					generateLicense(licenseJiraID);
					JiraRestClient.transitionIssue(jiraID, "11");
				} else { // Renwal
					JiraRestClient.transitionIssue(jiraID, "111");
					generateLicense(licenseJiraID);
					JiraRestClient.transitionIssue(jiraID, "201");
				}
			} else {
				appendLogs("error", "Exception Occured: " + apiResponse.getStringResponse()); 
			}
		}
	}

	/**
	 * With no existing entry it creates a service-desk request, reads its issueId into jiraID and
	 * fills that issue's description with a 15-day due value; with an entry it reuses that issue
	 * and its remaining days. Returns null only when the create call does not answer 201.
	 */
	private ServiceResponse updateJira(String userID) throws UnknownHostException {
		// The description stores the typed form fields and the collected machine data as two
		// sibling objects.
		JSONObject jDescription = new JSONObject();
		jDescription.put("formData", getFormData("Internal", userID));
		jDescription.put("systemData", JiraRestClient.getMachineInfo());
		if (TextUtils.hasBlank(licenseJiraID)) {
			String[] aryLabels = { "License", "Internal" };
			String summary = "CATS License - Internal " + " - " + userID;
			ServiceResponse sr = JiraRestClient.createServiceDeskRequest(
					constructServicePayload(userID, projectName.getText(), "Internal", "44006"));
			if (sr.getStatus() == Status.CREATED.getStatusCode()) {
				jiraID = JsonPath.read(sr.getStringResponse(), "$.issueId");
				// Update description field
				JSONObject jPayload = CiCdLicenseManager.buildIssueRequest(userID, projectName.getText(), summary,
						jDescription, "44006", (int) 15, aryLabels,
						"10017");
				return JiraRestClient.updateIssue(jiraID, jPayload.toJSONString());
			}
		} else {
			// A value without '#' leaves a one-element array, and reading index 1 then throws
			// ArrayIndexOutOfBoundsException.
			String[] jiraDtls = licenseJiraID.split("#");
			jiraID = jiraDtls[0];
			// For a due date ten days ahead dueDays becomes 10; for a due date that is today or
			// already past the result is zero or negative and is replaced by 15.
			dueDays = getDueDays(jiraDtls[1]);
			if (dueDays <= 0)
				dueDays = 15;
			JSONObject jPayLoad = CiCdLicenseManager.buildIssueRequest(userID, projectName.getText(), null,
					jDescription, null, (int) dueDays, null, "19153");
			return JiraRestClient.updateIssue(jiraID, jPayLoad.toJSONString());
		}
		return null;
	}

	/**
	 * Counts whole days from local midnight today to midnight of the expiry date, so a date ten
	 * days ahead gives 10 and yesterday gives -1; text not in yyyy-MM-dd form throws
	 * DateTimeParseException.
	 */
	private long getDueDays(String sDueDate) {
		LocalDate expiryDate = LocalDate.parse(sDueDate, duedateFormatter);
		LocalDate today = LocalDate.now(ZoneId.systemDefault());
		return Duration.between(today.atStartOfDay(), expiryDate.atStartOfDay()).toDays();
	}

	/**
	 * For "Internal" the licensee name is the Jira display name and the email slot holds the user
	 * id; for "External" the typed fields are used and the userID argument is ignored, approver
	 * fields being added only when filled. Any other group yields an empty object.
	 */
	private JSONObject getFormData(String licGrp, String userID) {
		JSONObject jFormFields = new JSONObject();
		if ("Internal".equalsIgnoreCase(licGrp)) {
			jFormFields.put("licenseeName", displayName);
			jFormFields.put("licenseeEmail", userID);
			jFormFields.put("projectName", projectName.getText());
		} else if ("External".equalsIgnoreCase(licGrp)) {
			jFormFields.put("licenseeName", licenseeName.getText());
			jFormFields.put("licenseeEmail", licenseeEmail.getText());
			jFormFields.put("companyName", companyName.getText());
			if (!TextUtils.hasBlank(approversName.getText())) {
				jFormFields.put("approversName", approversName.getText());
			}
			if (!TextUtils.hasBlank(approversEmail.getText())) {
				jFormFields.put("approversEmail", approversEmail.getText());
			}
		}
		return jFormFields;
	}

	/**
	 * Builds the service-desk create body with fixed desk and request type ids; for type "Trail"
	 * and user "Ann" the summary becomes "CATS License - Trail - Ann", the name goes into one
	 * custom field and licenseTypeID is wrapped as an object with an "id" key in another.
	 */
	private JSONObject constructServicePayload(String userID, String name, String licenseType, String licenseTypeID) {

		// Payload
		JSONObject jPayload = new JSONObject();
		jPayload.put("serviceDeskId", "343");
		jPayload.put("requestTypeId", "3172");

		// RequestFieldValues
		JSONObject jFields = new JSONObject();
		jFields.put("summary", "CATS License - " + licenseType + " - " + userID);
		jFields.put("customfield_10307", name);

		JSONObject j = new JSONObject();
		j.put("id", licenseTypeID);
		jFields.put("customfield_47102", j);

		jPayload.put("requestFieldValues", jFields);
		return jPayload;
	}

	/**
	 * The license is valid from today for dueDays days and is bound to the joined MAC addresses;
	 * with dueDays 15 it ends fifteen days from today. The renewal comment is added only when the
	 * argument is non-null, so the check is for null, not for blank.
	 */
	private void generateLicense(String licenseJiraID) {
		// Generate License
		String key = MacAddressUtils.getMacAddressesJoined();
		LocalDate goodAfterDate = LocalDate.now();
		// Covers the case where dueDays was never set (static default 0) or came from a past due
		// date.
		if (dueDays <= 0)
			dueDays = 15;
		String goodBeforeDate = goodAfterDate.plusDays(dueDays).toString();
		licenseGenerator.generateLicense(goodAfterDate.toString(), goodBeforeDate, displayName,
				"1", key, "Example Limited Period License");
		JSONObject jCommentBody = new JSONObject();
		if (licenseJiraID != null) {
			jCommentBody.put("body", "License Renewed");
			JiraRestClient.addComment(jCommentBody.toJSONString(), licenseJiraID);
			appendLogs("info", "CATS Internal License is Renewed for " + displayName);
		} else {
			appendLogs("info", "CATS Internal License is Created for " + displayName);
		}
		// Replaces any earlier details with the licensee name and the end date computed from the
		// same dueDays.
		taLicenseDetails.clear();
		taLicenseDetails.appendText("Licensee Name : " + displayName);
		taLicenseDetails.appendText("\nLicense Due Date : " + LocalDate.now().plusDays(dueDays).toString());
	}

	/**
	 * Replaces the shared client with one using HTTP basic authentication for the typed
	 * credentials and asks for the current user. Only a 200 answer sets displayName and continues
	 * to the license lookup; 401 logs bad credentials, 404 saves the MAC id file, and every other
	 * status returns false.
	 */
	public boolean validateSRUser(String userID, String paswd) {
		JiraRestClient.initClientWithConfig(new ClientConfig(HttpAuthenticationFeature.basic(userID, paswd)));
		ServiceResponse r = JiraRestClient.sendGet("https://tools.example/jira/rest/api/2/myself", "", "");
		if (r.getStatus() == Status.UNAUTHORIZED.getStatusCode()) {
			appendLogs(" Invalid User Credentials ...|");
		} else if (r.getStatus() == Status.OK.getStatusCode()) {
			displayName = JsonPath.read(r.getResponse().readEntity(String.class), "$.displayName");
			return validateNfetchJiraID(userID);
		} else if (r.getStatus() == Status.NOT_FOUND.getStatusCode()) {
			LicenseUtil.saveMacIdFile();
		}
		return false;
	}

	public boolean validateNfetchJiraID(String userID) {
		JiraRestClient.closeClient();
		JiraRestClient.initClient();
		String encdUserID = userID.replace("\\", "\\\\").replace("\"", "\\\"").replace("@", "\\u0040");
		JSONObject j = new JSONObject();
		j.put("jql", "issuetype='License Request' AND status != 'expired' AND reporter = \"" + encdUserID
				+ "\" AND 'license type' in ('Internal Individual')");
		ServiceResponse r = JiraRestClient.searchIssues(j);
		// 404 saves the MAC id file and returns false; only a 200 answer with a non-blank body
		// goes on to the count check, and any other status also returns false.
		if (r.getStatus() == Status.NOT_FOUND.getStatusCode()) {
			LicenseUtil.saveMacIdFile();
		} else if (r.getStatus() == Status.UNAUTHORIZED.getStatusCode()) {
			appendLogs(" Invalid User Credentials ...|");
			return false;
		} else if (r.getStatus() == Status.OK.getStatusCode()) {
			String strResponse = r.getResponse().readEntity(String.class);
			if (!TextUtils.hasBlank(strResponse)) {
				return validateNumberofLicenses(strResponse);
			}
		}
		return false;
	}

	/**
	 * A total of 0 returns true and leaves licenseJiraID as it was. Totals 1 and 2 are accepted; 3
	 * is accepted only when findLicenseFromResponse gave a non-blank entry; 4 or more is always
	 * rejected. For example, a total of 3 with no entry logs the limit message and returns false.
	 */
	private boolean validateNumberofLicenses(String strResponse) {
		JSONArray jaKeys = JsonPath.read(strResponse, "$.issues[*].key");
		// The whole response is read as a map so that "total" can be cast to Integer; the keys
		// list is kept only for the log line.
		JSONObject jResponse = new JSONObject((Map) JsonPath.read(strResponse, "$"));
		int licensesCount = (Integer) jResponse.get("total");
		if (licensesCount == 0) {
			return true;
		} else {
			licenseJiraID = (String) JiraRestClient.findLicenseFromResponse(jResponse);
			if (licensesCount >= 3) {
				// allow only for license renewal
				if (!(licensesCount == 3 && !TextUtils.hasBlank(licenseJiraID))) {
					appendLogs("info", "Only 3 licenses are allowed for each user  !!!");
					return false;
				}
			}
			appendLogs("info", "This user has license with these Jira Keys - " + jaKeys.toJSONString());
			return true;
		}
	}

	/*
	 * Methods for Trail & Permanent
	 */
	@FXML
	void onClickTrail() {
		// Shows the licensee inputs editable and empty, hides approver and activation controls,
		// and relabels the shared generate button. bind replaces any earlier binding on the
		// disable property, so switching modes does not stack bindings; this one follows the two
		// labels' text being empty.
		lblLicenseeName.setVisible(true);
		lblLicenseeEmail.setVisible(true);
		lblCompanyName.setVisible(true);
		licenseeName.setVisible(true);
		licenseeName.setEditable(true);
		licenseeName.clear();
		licenseeEmail.setVisible(true);
		licenseeEmail.setEditable(true);
		licenseeEmail.clear();
		companyName.setVisible(true);
		companyName.setEditable(true);
		companyName.clear();
		lblApproverName.setVisible(false);
		lblApproverEmail.setVisible(false);
		approversName.setVisible(false);
		approversEmail.setVisible(false);
		btnGenerateLicense.setText("Generate License");
		btnGenerateLicense.setVisible(true);
		BooleanBinding bind = Bindings.and(lblLicenseeName.textProperty().isEmpty(),
				lblLicenseeEmail.textProperty().isEmpty());
		btnGenerateLicense.disableProperty().bind(bind);
		btnGenerateLicense.setLayoutX(560);
		// Activate Hide
		activationKey.setVisible(false);
		btnActivateLicense.setVisible(false);
		btnGetStatus.setVisible(false);
		lblStatus.setVisible(false);
	}

	/**
	 * Prepares the permanent-request form. When the temp file exists its first line is decrypted
	 * and split on '#', and the parts fill name, email, company, approver name and approver email
	 * in the order persistUserData wrote them; otherwise the inputs are made editable and start
	 * empty.
	 */
	@FXML
	void onClickPermanent() {
		lblLicenseeName.setVisible(true);
		lblLicenseeEmail.setVisible(true);
		lblCompanyName.setVisible(true);
		licenseeName.setVisible(true);
		licenseeName.clear();
		licenseeEmail.setVisible(true);
		licenseeEmail.clear();
		companyName.setVisible(true);
		companyName.clear();
		lblApproverName.setVisible(true);
		lblApproverEmail.setVisible(true);
		approversName.setVisible(true);
		approversName.clear();
		approversEmail.setVisible(true);
		approversEmail.clear();
		btnGenerateLicense.setText("Request License");
		btnGenerateLicense.setVisible(true);
		BooleanBinding bind = Bindings.and(licenseeName.textProperty().isEmpty(), licenseeEmail.textProperty().isEmpty());
		btnGenerateLicense.disableProperty().bind(bind);
		btnGenerateLicense.setLayoutX(560);
		// Activate Hide
		activationKey.setVisible(false);
		btnActivateLicense.setVisible(false);
		btnGetStatus.setVisible(false);
		lblStatus.setVisible(false);
		lblMsg.setVisible(false);
		if (tmpFile.exists()) {
			String userData = null;
			try {
				userData = Files.asCharSource(tmpFile, StandardCharsets.UTF_8).readFirstLine();
				if (userData != null) {
					// String.split drops trailing empty parts, so a saved line whose last field
					// was empty yields fewer than five parts and reading the missing index throws
					// ArrayIndexOutOfBoundsException, which the catch below does not cover.
					String[] ary = LicenseUtil.decrypt(userData).split("#");
					licenseeName.setText(ary[0]);
					licenseeEmail.setText(ary[1]);
					companyName.setText(ary[2]);
					approversName.setText(ary[3]);
					approversEmail.setText(ary[4]);
					// With saved data the button becomes enabled only while both name and email
					// are non-empty, and Get Status is offered because a request may already
					// exist.
					bind = licenseeName.textProperty().isNotEmpty().and(licenseeEmail.textProperty().isNotEmpty());
					btnGenerateLicense.disableProperty().bind(bind);
					btnGetStatus.setVisible(true);
					lblStatus.setVisible(false);
				}
			} catch (IOException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException
					| IllegalBlockSizeException | BadPaddingException e1) {
				// Read or decrypt failures are only logged, leaving the form cleared.
				catsLogger.error("Exception Occured: ");
			}
		} else {
			licenseeName.setEditable(true);
			licenseeEmail.setEditable(true);
			companyName.setEditable(true);
			approversName.setEditable(true);
			approversEmail.setEditable(true);
			bind = lblLicenseeName.textProperty().isEmpty().or(lblLicenseeEmail.textProperty().isEmpty());
			btnGenerateLicense.disableProperty().bind(bind);
			btnGetStatus.setVisible(false);
			lblStatus.setVisible(false);
			lblMsg.setVisible(false);
		}
	}

	/**
	 * Looks up the external entry as "id#status#key" and shows the status. Approved or Renewal
	 * Approved tells the user to generate with the key; "License Generated" logs the id for
	 * renewal; any other status shows the in-process message with the portal prefix and key when
	 * the key is non-blank. Fewer than three parts throws ArrayIndexOutOfBoundsException.
	 */
	@FXML
	void getStatus() {
		JiraRestClient.initClient();
		String sJiraID = CiCdLicenseManager.getJiraField("Client Individual", "External");
		if (!TextUtils.hasBlank(sJiraID)) {
			String[] ary = sJiraID.split("#");
			lblStatus.setVisible(true);
			lblStatus.setText(ary[1]);
			if (!("Approved".equalsIgnoreCase(ary[1]) || "Renewal Approved".equalsIgnoreCase(ary[1]))) {
				if ("License Generated".equalsIgnoreCase(ary[1])) {
					appendLogs("info",
							"Send Request to CATS Licensing team for renewal, using this ID - " + ary[0]);
				} else {
					String key = "";
					if (!TextUtils.hasBlank(ary[2])) {
						key = CATSLicenseConfig.getProperty("CATS_JIRA_PORTAL") + ary[2];
					}
					lblMsg.setVisible(true);
					lblMsg.setText("License Request is in process, contact your Approver to sanction " + key);
				}
			} else {
				lblMsg.setVisible(true);
				lblMsg.setText("License Request is Approved, Generate the license using " + ary[2]);
			}
		}
	}

	/**
	 * Activate and Renewal show the same single input and button and differ only in prompt and
	 * button text; activateLicense chooses its branch from the selected toggle, not from that
	 * text.
	 */
	@FXML
	void onClickActivate() {
		lblLicenseeName.setVisible(false);
		lblLicenseeEmail.setVisible(false);
		licenseeName.setVisible(false);
		licenseeEmail.setVisible(false);
		lblCompanyName.setVisible(false);
		companyName.setVisible(false);
		lblApproverName.setVisible(false);
		lblApproverEmail.setVisible(false);
		approversName.setVisible(false);
		approversEmail.setVisible(false);
		btnGenerateLicense.setVisible(false);
		activationKey.setPromptText("Enter JIRA Ref Key");
		btnActivateLicense.setText("Generate");
		activationKey.setVisible(true);
		activationKey.clear();
		btnActivateLicense.setVisible(true);
		btnGetStatus.setVisible(false);
		lblStatus.setVisible(false);
	}

	@FXML
	void onClickRenewal() {
		lblLicenseeName.setVisible(false);
		lblLicenseeEmail.setVisible(false);
		licenseeName.setVisible(false);
		licenseeEmail.setVisible(false);
		lblCompanyName.setVisible(false);
		companyName.setVisible(false);
		lblApproverName.setVisible(false);
		lblApproverEmail.setVisible(false);
		approversName.setVisible(false);
		approversEmail.setVisible(false);
		btnGenerateLicense.setVisible(false);
		activationKey.setPromptText("Enter JIRA Ref Id");
		btnActivateLicense.setText("Request for Renewal");
		activationKey.setVisible(true);
		activationKey.clear();
		btnActivateLicense.setVisible(true);
		btnGetStatus.setVisible(false);
		lblStatus.setVisible(false);
	}

	/**
	 * Validates the form first; only then are form and machine data gathered and the selected
	 * toggle's prefix chooses the trial or permanent path. The permanent path saves the form
	 * before the request, so the data stays on disk even if the request fails.
	 */
	@FXML
	void generateLicenseExternal() throws UnknownHostException {

		JiraRestClient.initClient();

		RadioButton slctdextLcnsType = (RadioButton) tgExtLicenseType.getSelectedToggle();

		if (validateFormFields()) {
			JSONObject jDescription = new JSONObject();
			jDescription.put("formData", getFormData("External", null));
			jDescription.put("systemData", JiraRestClient.getMachineInfo());

			if (slctdextLcnsType.getText().startsWith("Trail")) {
				generateTrailLicense("CATS License - External - Trail - " + licenseeName.getText(), jDescription,
						licenseeName.getText());
			} else if (slctdextLcnsType.getText().startsWith("Permanent")) {
				persistUserData();
				requestPermanentLicense(approversEmail.getText(),
						"CATS License - External - Permanent - " + licenseeName.getText(), jDescription);
			}
		} else {
			appendLogs("error", "Above fields data is Empty/not valid");
		}
	}

	// Submit for Trail License
	void generateTrailLicense(String summary, JSONObject description, String licenseeName) {

		// With no trial entry and no permanent entry in "License Generated", a new trial request
		// is created and the license generated. With a trial entry and a recorded license holder,
		// only the once-only message appears. With a trial entry and no holder, a valid local file
		// is simply reported; otherwise the issue is updated and the license regenerated up to the
		// entry's due date.
		String[] aryLabels = { "License", "External", "Trail" };
		String sJiraID = CiCdLicenseManager.getJiraField("Trail", null);
		String key = MacAddressUtils.getMacAddressesJoined();
		if (TextUtils.hasBlank(sJiraID)) {
			String sJiraPemntID = CiCdLicenseManager.getJiraField("Client Individual", "License Generated");
			if (TextUtils.hasBlank(sJiraPemntID)) {// Verify only one permanent
													// license
				ServiceResponse sr = JiraRestClient.createServiceDeskRequest(
						constructServicePayload(licenseeName, companyName.getText(), "Trail", "44010"));
				// 404 saves the MAC id file; a status other than 404 or 201 is shown with its
				// body.
				if (sr.getStatus() == Status.NOT_FOUND.getStatusCode()) {
					LicenseUtil.saveMacIdFile();
				} else if (sr.getStatus() == Status.CREATED.getStatusCode()) {
					jiraID = JsonPath.read(sr.getStringResponse(), "$.issueId");
					if (dueDays <= 0)
						dueDays = 15;
					ServiceResponse apiResponse = JiraRestClient.updateIssue(jiraID,
							CiCdLicenseManager.buildIssueRequest(null, projectName.getText(), summary, description,
									"44010", (int) dueDays, aryLabels, "10017").toJSONString()); // Update
																											// description
																											// field
					if (apiResponse.getStatus() == Status.NO_CONTENT.getStatusCode()) {
						// generate Trail license
						try {
							// Transition 11 runs only after generation succeeds; if generation
							// throws, the exception is logged at debug level only and the issue
							// stays in its current state.
							LocalDate goodAfterDate = LocalDate.now();
							String goodBeforeDate = goodAfterDate.plusDays(dueDays).toString();
							licenseGenerator.generateLicense(goodAfterDate.toString(), goodBeforeDate, licenseeName,
									"1", key, "Example Limited Period License");
							appendLogs("info", "Trail License is generated for " + licenseeName);
							JiraRestClient.transitionIssue(jiraID, "11");
						} catch (Exception e1) {
							catsLogger.debug("Error : error decrypting the license key.", e1);
						}
					} else {
						appendLogs("error", "Exception Occured: " + apiResponse.getStringResponse());
					}
				} else {
					appendLogs("error", sr.getStringResponse()); 
				}
			} else {
				appendLogs("error", "User has Permanent licese, Trail license can't be generated!"); 
			}
		} else // check for renewal
				if (!TextUtils.hasBlank(LicenseUtil.getLicenseHolder())) {
			msgOnlyOnce();
		} else {
			// The entry is expected as "id#yyyy-MM-dd"; the second part is parsed below as the
			// renewed license's end date.
			String[] ary = sJiraID.split("#");
			if (dueDays <= 0)
				dueDays = 15;
			if (LicenseUtil.validateLicenseFile(LicenseUtil.getLicenseFilePath())) {
				appendLogs("info", "User has Valid License");
			} else {
				ServiceResponse r = JiraRestClient
						.updateIssue(ary[0], CiCdLicenseManager
								.buildIssueRequest(null, companyName.getText(), summary,
										description, "44010", (int) dueDays, aryLabels,
										"19153")
								.toJSONString());
				if (r.getStatus() == Status.NOT_FOUND.getStatusCode()) {
					LicenseUtil.saveMacIdFile();
				} else if (r.getStatus() == Status.NO_CONTENT.getStatusCode()) {
					// Transition 111 before regeneration and 201 after it mirror the internal
					// renewal order.
					JiraRestClient.transitionIssue(ary[0], "111");
					LocalDate expiryDate = LocalDate.parse(ary[1], duedateFormatter);
					licenseGenerator.generateLicense(LocalDate.now().toString(), expiryDate.toString(), licenseeName,
							"1", key, "Example Limited Period License");
					JiraRestClient.transitionIssue(ary[0], "201");
					appendLogs("info", "Trail License is renewed for " + licenseeName);
				}
			}
		}
	}

	/**
	 * Shown when a trial entry already exists and a license holder is recorded.
	 */
	private void msgOnlyOnce() {
		appendLogs("error", "Trail License could be created only once. \n" + "Send Request to CATS Licensing team for Permanant License");
	}

	// Submit for Permanent License
	void requestPermanentLicense(String approversEmail, String summary, JSONObject jDescription) {

		// Without an existing entry a permanent request is created and updated with the approver
		// and labels; on 204 the portal link is logged, transition 21 applied, the approver added
		// as participant and the form saved. With an entry only a status message is shown. Create
		// or update failures go to catsLogger only, not to the on-screen log.
		String sJiraID = CiCdLicenseManager.getJiraField("Client Individual", "External");

		if (TextUtils.hasBlank(sJiraID)) {
			String[] aryLabels = { "License", "External", "Permanent" };
			ServiceResponse sr = JiraRestClient.createServiceDeskRequest(
					constructServicePayload(licenseeName.getText(), companyName.getText(), "Permanent", "44008"));
			if (sr.getStatus() == Status.NOT_FOUND.getStatusCode()) {
				LicenseUtil.saveMacIdFile();
			} else if (sr.getStatus() == Status.CREATED.getStatusCode()) {
				jiraID = JsonPath.read(sr.getStringResponse(), "$.issueId");
				String jiraKey = JsonPath.read(sr.getStringResponse(), "$.issueKey");
				JSONObject j = CiCdLicenseManager.buildIssueRequest(approversEmail, null, summary, jDescription, null,
						0, aryLabels, "21"); // Update
												// description
												// field
				ServiceResponse apiResponse = JiraRestClient.updateIssue(jiraID, j.toJSONString());
				if (apiResponse.getStatus() == Status.NO_CONTENT.getStatusCode()) {
					appendLogs("info", "Ask your approver to approve ticket#  "
							+ CATSLicenseConfig.getProperty("CATS_JIRA_PORTAL") + jiraKey);
					JiraRestClient.transitionIssue(jiraID, "21");
					JiraRestClient.addParticipant(jiraID, approversEmail);
					persistUserData();
				} else {
					catsLogger.error("Exception Occured: " + apiResponse.getStringResponse());
				}
			} else {
				catsLogger.error("Exception Occured: " + sr.getStringResponse());
			}
		} else { // Means user active with permanent license
			// The entry is read as "id#status#key"; "License Generated" points the user to
			// renewal, any other status to the approver, with the portal prefix added only when
			// the key part is non-blank.
			String[] ary = sJiraID.split("#");
			if ("License Generated".equalsIgnoreCase(ary[1])) {
				appendLogs("info",
						"Send Request to CATS Licensing team for renewal, using this ID - " + ary[0]);
			} else {
				String key = "";
				if (!TextUtils.hasBlank(ary[2])) {
					key = CATSLicenseConfig.getProperty("CATS_JIRA_PORTAL") + ary[2];
				}
				appendLogs("info", "License Request is in process, contact your Approver to sanction " + key);
			}
		}
	}

	/**
	 * Joins the five fields with '#' in the fixed order onClickPermanent reads back; a '#' typed
	 * inside any field would shift the parts when read. Encryption or write failures are only
	 * logged.
	 */
	private void persistUserData() {
		String userData = licenseeName.getText() + '#' + licenseeEmail.getText() +'#' + companyName.getText() +'#' + approversName.getText()+'#'+approversEmail.getText();
		try {
			Files.write(LicenseUtil.encrypt(userData).getBytes(), tmpFile);
		} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException
				| BadPaddingException | IOException e1) {
			catsLogger.error("Exception Occured: " + e1.getMessage());
		}
	}

	public boolean validateApproverEmail(String userName) {
		// Get UserName
		String jiraUser = userName;
		if (jiraUser.contains("@corp.example")) {
			jiraUser = userName.substring(0, userName.indexOf('@'));
		}
		ServiceResponse sResponse = JiraRestClient.sendGet("https://tools.example/jira/rest/api/2/user", "username=" + jiraUser, "");
		if (sResponse.getStatus() == Status.OK.getStatusCode()) {
			return true;
		} else {
			appendLogs("error", "Error Validation Approver Email - " + sResponse.getResponse().getStatusInfo().toString());
			return false;
		}
	}

	/**
	 * Starts from the three required fields being non-blank, then rejects group addresses or a
	 * group host by throwing CATSBaseException, checks address syntax, and for Permanent also
	 * requires both approver fields and an existing approver. Any caught exception forces false
	 * and logs its message; the group and syntax checks run even when the required fields were
	 * already blank.
	 */
	boolean validateFormFields() {
		RadioButton slctdextLcnsType = (RadioButton) tgExtLicenseType.getSelectedToggle();
		boolean flg = false;
		flg = (!TextUtils.hasBlank(licenseeEmail.getText())) && (!TextUtils.hasBlank(licenseeName.getText()))
				&& (!TextUtils.hasBlank(companyName.getText()));
		try {
			boolean flgGrpe = (isGroupeId(licenseeEmail.getText())) || (isGroupeDomain());
			if (flgGrpe)
				throw new CATSBaseException("For the given Example Group ID, is not authorized to create External License!");

			// InternetAddress parsing and validate throw AddressException for malformed addresses,
			// which the catch below turns into a false result.
			InternetAddress ia = new InternetAddress(licenseeEmail.getText());
			ia.validate();

			if (slctdextLcnsType.getText().startsWith("Permanent")) {
				flg = (flg) && (!TextUtils.hasBlank(approversName.getText()))
						&& (!TextUtils.hasBlank(approversEmail.getText()));
				if (flg) {
					String aEmailID = approversEmail.getText();
					if (!validateApproverEmail(aEmailID))// check approver email id exist
						throw new CATSBaseException("Invalid Approver");
				}
			}
		} catch (AddressException | CATSBaseException | UnknownHostException e) {
			flg = false;
			appendLogs("error", "Error validating fields - " + e.getMessage());
		}
		return flg;
	}

	private boolean isGroupeId(String text) {
		String[] ary = text.split("@");
		if (ary[1].equalsIgnoreCase("corp.example") || ary[1].equalsIgnoreCase("group.example")
				|| ary[1].equalsIgnoreCase("groups.group.example") || ary[1].equalsIgnoreCase("partner.example "))
			return true;
		return false;
	}

	/**
	 * Takes the local canonical host name and drops everything up to the first dot, so
	 * "pc1.corp.example" becomes "corp.example" and returns true; a name without a dot gives index
	 * -1 plus 1, so the whole name is compared.
	 */
	private boolean isGroupeDomain() throws UnknownHostException {
		String macDomain = InetAddress.getLocalHost().getCanonicalHostName();
		String domain = macDomain.substring(macDomain.indexOf(".") + 1);
		if (domain.equalsIgnoreCase("corp.example") || domain.equalsIgnoreCase("group.example")
				|| domain.equalsIgnoreCase("global.group.example")
				|| domain.equalsIgnoreCase("partner.example "))
			return true;

		return false;
	}

	/**
	 * Decrypts the typed key, splits it on '#' and requires the fifth part to equal the joined MAC
	 * addresses ignoring case; a blank key, a decrypt failure or a mismatch each log a message and
	 * return false.
	 */
	boolean validateActivationKey() {
		if (!activationKey.getText().isEmpty()) {
			try {
				String dLicenseKey = LicenseUtil.decrypt(activationKey.getText());
				String[] aryLicenseKey = dLicenseKey.split("#");
				if (!MacAddressUtils.getMacAddressesJoined().equalsIgnoreCase(aryLicenseKey[4])) {
					appendLogs("error", "Invalid Mac ID or License key");
					return false;
				}
				return true;
			} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException
					| IllegalBlockSizeException | BadPaddingException e1) {
				appendLogs("error", "Invalid Activation Key");
				return false;
			}
		} else {
			appendLogs("error", "Activation Key is required to generate License!");
			return false;
		}
	}

	/**
	 * The "Generate License" branch expects the issue summary as "id#status#name" and generates
	 * only for Approved or Renewal Approved, using the name from the issue rather than the form; a
	 * null summary means the id was not found. The "Renewal" branch hands off to processRenewal.
	 */
	@FXML
	void activateLicense() {
		JiraRestClient.initClient();
		RadioButton slctdextLcnsType = (RadioButton) tgExtLicenseType.getSelectedToggle();
		String issueID = activationKey.getText();
		if (slctdextLcnsType.getText().startsWith("Generate License")) {
			String r = CiCdLicenseManager.getIssueSummary(issueID);
			if (r != null) {
				String jiraLicenseeName = null;
				String status = null, id = null;
				String[] ary = r.split("#");
				id = ary[0];
				status = ary[1];
				jiraLicenseeName = ary[2];
				if ("Approved".equalsIgnoreCase(status) || "Renewal Approved".equalsIgnoreCase(status)) {
					// generate Permanent license
					try {
						String key = MacAddressUtils.getMacAddressesJoined();
						// The permanent license runs ten years from today and is bound to this
						// machine's MAC addresses.
						String goodBeforeDate = LocalDate.now().plusYears(10).toString();
						licenseGenerator.generateLicense(LocalDate.now().toString(), goodBeforeDate, jiraLicenseeName,
								"1", key, "Example Limited Period License");

						processCommentsNTransition(id, "License is generated",
								"Permanent License is generated for " + jiraLicenseeName,
								"101");
					} catch (Exception e) {
						catsLogger.debug("Error : error decrypting the license key.", e);
						catsLogger.error("Exception while generating External license...", e);
					}
				} else {
					appendLogs("info", "Your License Request is still in process, contact the Approver");
				}
			} else {
				appendLogs("info", "The given License Request ID is invalid");
			}
		} else if (slctdextLcnsType.getText().startsWith("Renewal")) {
			processRenewal(issueID);
		}
	}

	/**
	 * The transition runs only after the comment answers 201. The log message appears only when
	 * the transition answers 204; 400 logs "Bad Request", and any other status, or a failed
	 * comment, is silent.
	 */
	void processCommentsNTransition(String id, String comment, String logMessage, String status) {
		JSONObject jCommentBody = new JSONObject();
		jCommentBody.put("body", comment);
		ServiceResponse sr = JiraRestClient.addComment(jCommentBody.toJSONString(), id);
		if (sr.getStatus() == Status.CREATED.getStatusCode()) {
			ServiceResponse srt = JiraRestClient.transitionIssue(id, status);
			if (srt.getStatus() == Status.NO_CONTENT.getStatusCode()) {
				appendLogs("info", logMessage);
			} else if (srt.getStatus() == Status.BAD_REQUEST.getStatusCode()) {
				appendLogs("error", "Bad Request");
			}
		}
	}

	/**
	 * A blank id logs an error before any lookup; a null summary leaves status null and reports an
	 * invalid key. "License Generated" gets a comment and transition 111, "Expired" is refused,
	 * and any other status is reported as in process.
	 */
	private void processRenewal(String issueID) {
		JiraRestClient.initClient();
		if (!TextUtils.hasBlank(issueID)) {
			String r = CiCdLicenseManager.getIssueSummary(issueID);
			String status = null, id = null;
			if (r != null) {
				String[] ary = r.split("#");
				id = ary[0];
				status = ary[1];
			}
			if (status != null) {
				if ("License Generated".equalsIgnoreCase(status)) {
					processCommentsNTransition(id, "License has to be approved for renewal", "Entered Jira key is updated for License Renewal",
							"111");
				} else if ("Expired".equalsIgnoreCase(status)) {
					appendLogs("info", "This license is expired. It can't be renewed!");
				} else {
					appendLogs("info", "This license request is in process!");
				}
			} else {
				appendLogs("error", "Invalid Jira Key " ); 
			}
		} else { // Input Jira ID
			appendLogs("error", "Jira Refernce ID is required!");
		}
	}

	/**
	 * Shows the message on screen only, without writing it to catsLogger.
	 */
	public void appendLogs(String msg) {
		licenseLogs.appendText(msg + "\n");
	}

	/**
	 * A blank or "info" type logs at info, "error" at error, and any other type is not logged; the
	 * message is shown on screen in every case.
	 */
	public void appendLogs(String msgType, String msg) {
		if (TextUtils.hasBlank(msgType) || "info".equalsIgnoreCase(msgType)) {
			catsLogger.info(msg);
		} else if ("error".equalsIgnoreCase(msgType)) {
			catsLogger.error(msg);
		}
		licenseLogs.appendText(msg + "\n");
	}
}
