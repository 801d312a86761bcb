/*
 * Sends this machine's identity as JSON to a remote resource through JiraRestClient, later deletes
 * a resource keyed by an identifier, and reads a row count from the same resource. Each method
 * calls JiraRestClient.initClient before its request.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.CATSReport;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.jira.JiraRestClient;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.utils.MacAddressUtils;
import com.ixnevio.qa.cats.core.utils.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;

import net.minidev.json.JSONObject;

public class LicenseChecker {

	private static CATSLogger licenseLogger = CATSLogger.getInstance(JiraRestClient.class);

	/**
	 * Sends project name, joined MAC addresses, OS user and host name, then reads the reply text.
	 * A reply that Boolean.parseBoolean accepts ("true" in any case) aborts with
	 * CATSBaseException, and any other text is returned. Null is returned only when an
	 * UnknownHostException is caught, after it is logged.
	 */
	public static String registerStart() throws CATSBaseException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("projectName", CATSReport.getProperty("PROJECT_NAME"));
		jsonObject.put("macId", MacAddressUtils.getMacAddressesJoined());
		jsonObject.put("userName", System.getProperty("user.name"));
		try {
			jsonObject.put("machineName", InetAddress.getLocalHost().getHostName());
			JiraRestClient.initClient();
			ServiceResponse response = JiraRestClient
					.postToUri("http://localhost:8080/myapp/myresource//started", jsonObject);
			String responseText = response.getStringResponse();
			if(Boolean.parseBoolean(responseText)) {
				throw new CATSBaseException("Valid Execution Count reached");
			}
			else {
				return response.getStringResponse();
			}
		} catch (UnknownHostException e) {
			licenseLogger.error("Exception while accessing License Server - " + e);
			licenseLogger.debug("Exception while accessing License Server - ", e);
		}
		return null;

	}

	/**
	 * The argument is cast to String before being appended to the delete path, so any other type
	 * throws ClassCastException, and null becomes the text "null".
	 */
	public static void registerCompletion(Object serverLicenseID) throws InvalidKeyException {

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("macId", MacAddressUtils.getMacAddressesJoined());
		
		JiraRestClient.initClient();
		JiraRestClient.deleteResource("http://localhost:8080/myapp/myresource//completed/"
				+ (String) serverLicenseID);

	}
	
	/**
	 * Returns the reply parsed as an int when TextUtils.hasBlank reports no blank, else 0.
	 * Non-numeric text makes Integer.parseInt throw NumberFormatException.
	 */
	public static int fetchRowCount() 
	{
		JiraRestClient.initClient();
		ServiceResponse response=null;
		response=JiraRestClient.sendGet("http://localhost:8080/myapp/myresource//rowcount/", null, null);
		if(!(TextUtils.hasBlank(response.getStringResponse())))
		{
		return Integer.parseInt(response.getStringResponse());
		}
		else
			
		return 0;
		
	}

}
