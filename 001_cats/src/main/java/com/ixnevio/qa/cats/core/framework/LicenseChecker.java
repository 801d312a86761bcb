/*
 * Reports the start of a run to a license service and reads a row count from it, both through
 * JiraClient, which each method initializes before its request. checkExecutionCount sends the
 * project, MAC addresses, user and host name, and stops the run with an exception when the service
 * answers true; getRowCount parses the numeric reply.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.licensing2.JiraClient;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.parser.ServiceResponse;
import com.ixnevio.qa.cats.core.utils.NetworkUtils;
import com.ixnevio.qa.cats.core.utils.ValueUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import net.minidev.json.JSONObject;

public class LicenseChecker {

	private static CATSLogger logger=CATSLogger.getInstance(JiraClient.class); 
	
	public static String checkExecutionCount() throws CATSBaseException {
		JSONObject j=new JSONObject();
		j.put("projectName", PropertiesCache.get("project.name"));
		j.put("macId", NetworkUtils.getMacAddressesAsString());
		j.put("userName", System.getProperty("user.name"));
		try {
			j.put("machineName", InetAddress.getLocalHost().getHostName());
			JiraClient.initClient();
			
			ServiceResponse sr=JiraClient.post("http://localhost:8080/myapp/myresource//started", j);
			
			String sResp=sr.getBody();
			// Boolean.parseBoolean is true only for the text "true" in any case, so any other
			// reply, including a null body, lets execution go on and is returned.
			if(Boolean.parseBoolean(sResp)) {
				throw new CATSBaseException("Valid Execution Count reached");
			}
			return sr.getBody();
		} catch (UnknownHostException e) {
			logger.error("Exception while accessing License Server - "+e );
				logger.debug("Exception while accessing License Server - ", e);	
		}
		return null;
	}
	public static int getRowCount() {
		
		JiraClient.initClient();
		ServiceResponse sr = null;
		sr = JiraClient.get("http://localhost:8080/myapp/myresource//rowcount/", null, null);
		// A blank body maps to 0; a non-numeric body makes Integer.parseInt throw
		// NumberFormatException.
		if(!ValueUtils.anyBlank(sr.getBody())) {
			return Integer.parseInt(sr.getBody());
		}
		return 0;
	}
}
