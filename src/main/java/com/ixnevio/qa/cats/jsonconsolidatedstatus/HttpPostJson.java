package com.ixnevio.qa.cats.jsonconsolidatedstatus;

import com.ixnevio.qa.cats.bdd.util.GetFeatureInfo;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.nio.client.CloseableHttpAsyncClient;
import org.apache.http.impl.nio.client.HttpAsyncClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * This is the main CATS-Dashboard class for user subscription
 * 
 */
public class HttpPostJson extends HttpPostJsonExample {

	/**
	 * Log entries from this class are recorded under the superclass HttpPostJsonExample.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(HttpPostJsonExample.class);


	/*This is to make sure that dashboard url is valid before running project
	 * if the URL is not reachable it is cleared (set to null);
	 */
	static {
		// Runs once, when the class is loaded. An unreachable URL is cleared, so
		// sendInitialRequest skips all network work and returns "".
		if (!testURL()) {
			setDashboardURL(null);
		}
	}

	/**
	 * Initial request sent to dashboard, for user subscription
	 *
	 */
	public static String sendInitialRequest() {

		// obtains localhost InetAddress
		InetAddress ip = null;
		// Stays "" when no URL is set or the request, response or parse fails. A response without
		// an "id" key gives null instead.
		String id = "";

		if (null != getDashboardURL() && !getDashboardURL().isEmpty()) {

			// getting user system ip details
			try {
				ip = InetAddress.getLocalHost();
			} catch (UnknownHostException e) {
				catsLogger.info("Execption in fetching system info", e);
			}

			// In BDD mode the stored data is reloaded first, so the new total step count is
			// written onto current values and saved before the dashboard is notified.
			if (GlobalUtil.data.isFlagBDD()) {
				GlobalUtil.deserialize();

				GlobalUtil.data.setTotalSteps(
						calculateTotalStepsinBDD(GetFeatureInfo.runAllSuitesForConsolidateResult(GlobalUtil.data.getSuiteData())));

				GlobalUtil.serialize();
			}

			// Create the client
			CloseableHttpAsyncClient httpClient = HttpAsyncClients.createDefault();
			// The async client must be started before execute; it is closed in the finally block
			// on every path.
			httpClient.start();
			// This is the target URL
			HttpPost requestForPOST = new HttpPost(getDashboardURL());
			// This is the Content Type supported by the API
			requestForPOST.setHeader("ContentType", "APPLICATION_JSON");

			Map<String, Object> entities = new LinkedHashMap<>();
			entities.put("startDate", getSystemTime());
			entities.put("currentStatus", "Not Started");

			// ip and machineName are left out when the local host lookup failed.
			if (ip != null) {
				entities.put("ip", ip.getHostAddress());
				entities.put("machineName", ip.getHostName());
			}

			entities.put("username", System.getProperty("user.name"));

			JSONObject finalJson = new JSONObject(entities);

			// The json object above will take within itself name/value
			// pairs and convert to json
			StringEntity entity = new StringEntity(finalJson.toString(), ContentType.APPLICATION_JSON);
			requestForPOST.setEntity(entity);

			try {
				// Call the API and capture the response
				Future<HttpResponse> responseFuture = httpClient.execute(requestForPOST, null);

				HttpResponse response = null;
				try {
					// Blocks until the dashboard answers. On interruption the interrupt flag is
					// restored and response stays null.
					response = responseFuture.get();
				} catch (InterruptedException e) {
					catsLogger.info("Future response Exception");
					Thread.currentThread().interrupt();
				} catch (ExecutionException e) {
					catsLogger.info("Future response Exception");
				}

				if (response != null) {
					org.json.simple.parser.JSONParser parser = new org.json.simple.parser.JSONParser();
					try {
						// The "id" value is cast to String, so the dashboard must return it as a
						// JSON string.
						org.json.simple.JSONObject ob = (org.json.simple.JSONObject) parser.parse(EntityUtils.toString(response.getEntity()));
						id = (String) (ob.get("id"));
					} catch (ParseException e) {
						catsLogger.info("Issue in response entity");
					}
				}
			} catch (ClientProtocolException e) {
				catsLogger.info("ClientProtocolException");
			} catch (IOException e) {
				catsLogger.info("IOException");
			} finally {
				try {
					httpClient.close();
				} catch (IOException e) {
					catsLogger.info("Exception in closing client connection");
				}
			}
		}
		return id;
	}

}
