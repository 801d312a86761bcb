/*
 * Reports execution start and end to a license server and reads its execution count, initialising
 * the shared service client before each call. executionStarted returns the server's reply, which
 * executionCompleted takes as the ID in its delete path.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.utils.CATSSystemUtils;
import com.ixnevio.qa.cats.rest.service.JiraServiceClient;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;

import net.minidev.json.JSONObject;

public class LicenseServerService {
	private static CATSLogger catsLogger = CATSLogger.getInstance(LicenseServerService.class);

	private LicenseServerService() {

	}

	static final String SVR_LICENSE_URI = "http://localhost:8080/myapp/myresource/";

	public static String executionStarted() throws CATSBaseException {

		JSONObject j = new JSONObject();
		j.put("projectName", PropertiesCache.get("project.name"));
		j.put("macId", CATSSystemUtils.getAllMACIDAsString());
		j.put("userName", System.getProperty("user.name"));
		UnknownHostException e;
		try {
			j.put("machineName", InetAddress.getLocalHost().getHostName());
			JiraServiceClient.init();
			ServiceResponse sr = JiraServiceClient.post(SVR_LICENSE_URI + "/started", j);
			String sResp = sr.getStringResponse();
			// A reply of "true", in any case, means the count limit is reached and stops the run.
			// Any other reply, such as an ID, is returned.
			if (Boolean.parseBoolean(sResp)) {
				throw new CATSBaseException("Valid Execution Count reached");
			}
			return sr.getStringResponse();

		} catch (UnknownHostException ex) {
			e = ex;
			catsLogger.error("Exception while accessing License Server - " + e);
			catsLogger.debug("Exception while accessing License Server - ", e);
		}
		return null;
	}

	public static void executionCompleted(Object serverLicenseID) throws InvalidKeyException {
		JSONObject j = new JSONObject();
		j.put("macId", CATSSystemUtils.getAllMACIDAsString());
		JiraServiceClient.init();
		// serverLicenseID must be a String, such as the value returned by executionStarted; any
		// other type throws ClassCastException.
		JiraServiceClient.delete(SVR_LICENSE_URI + "/completed/" + (String) serverLicenseID);
	}

	public static int fetchExecutionCount() {
		JiraServiceClient.init();
		ServiceResponse sr = null;
		sr = JiraServiceClient.get(SVR_LICENSE_URI + "/rowcount/", null, null);
		// An empty reply counts as 0, and a non-numeric reply throws NumberFormatException.
		if (!CATSStringUtils.isEmpty(sr.getStringResponse())) {
			return Integer.parseInt(sr.getStringResponse());
		} else {
			return 0;
		}
	}
}
