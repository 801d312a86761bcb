/*
 * Pushes live run progress to a dashboard server with HTTP PATCH requests. The server URL comes
 * from the dashboard.server.url property and is probed once at class load. If the probe fails, the
 * URL is cleared and both send methods do nothing. sendRunningRequest sends a progress percentage
 * and sendCompletedRequest sends the final pass/fail/skip shares. Each request goes to the URL
 * plus the run id, read after GlobalUtil.deserialize, through a short-lived async client that is
 * closed after one blocking wait.
 */
package com.ixnevio.qa.cats.jsonconsolidatedstatus;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionScenarioDao;
import com.ixnevio.qa.cats.core.hibernate.dao.ScenarioStepDefDao;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo2.BDDScenarioStepDef;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.nio.client.CloseableHttpAsyncClient;
import org.apache.http.impl.nio.client.HttpAsyncClients;
import org.json.JSONObject;

public class HttpPostJsonExample {
	private static CATSLogger catsLogger = CATSLogger.getInstance(HttpPostJsonExample.class);

	/**
	 * Read once at class load and trimmed so stray whitespace in the property does not reach the
	 * request path. It is declared before the static block, so it is already set when testURL runs
	 * there.
	 */
	private static String dashboardURL = null == PropertiesCache.get("dashboard.server.url") ? null
			: PropertiesCache.get("dashboard.server.url").trim();

	static {
		// A failed probe clears the URL, which makes every later send a no-op until
		// setDashboardURL supplies a new one.
		if (!testURL()) {
			dashboardURL = null;
		}
	}

	/*
	 * This method count total number of tests for displaying on dashboard
	 */

	public static int countscenarios() {
		ExecutionScenarioDao objExecutionScenarioDao = new ExecutionScenarioDao();
		return objExecutionScenarioDao.findAll().size();

	}

	public static boolean testURL() {
		if (null != dashboardURL) {
			try {
				URL url = new URL(dashboardURL);
				// The probe only checks that a connection can be opened; no response code is read.
				// Any exception, including a malformed URL, makes it return false.
				HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
				urlConn.connect();
				catsLogger.info("Feed is enabled for Live Dashboard Report");
				return true;
			} catch (Exception e) {
				catsLogger.info("Feed is not enabled for Live Dashboard Report");
				return false;
			}
		} else {

			return false;

		}

	}

	public static String getSystemTime() {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe and
		// must not be shared.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date());

	}

	/*
	 * This method send running request to dashboard
	 */
	public static void sendRunningRequest() {

		CloseableHttpAsyncClient httpClient = null;

		// An empty URL skips the send just as a null one does, so no client is created.
		if (null != dashboardURL && !dashboardURL.isEmpty()) {
			try {
				// Refreshes GlobalUtil.data before the run id and step totals are read from it.
				GlobalUtil.deserialize();
				float calculatePercentage = calculateTestCaseRunningPercenatge();
				httpClient = HttpAsyncClients.createDefault();
				httpClient.start();

				// PATCH request
				HttpPatch requestForPatch = new HttpPatch(dashboardURL + "/" + GlobalUtil.data.getRunId());

				requestForPatch.setHeader("ContentType", "APPLICATION_JSON");
				Map<String, Object> entities = new LinkedHashMap<>();
				// The float is concatenated as text, so 60 is sent as "60.0%".
				entities.put("executionPercentage", calculatePercentage + "%");
				entities.put("currentStatus", "Running");
				JSONObject finalJson = new JSONObject(entities);
				StringEntity entity = new StringEntity(finalJson.toString(), ContentType.APPLICATION_JSON);

				requestForPatch.setEntity(entity);
				// No callback is passed, and the future is awaited right below, so the call is in
				// effect synchronous.
				Future<HttpResponse> future2 = httpClient.execute(requestForPatch, null);

				try {
					// get the response from the request
					HttpResponse response = future2.get();

				} catch (InterruptedException e) {
					catsLogger.info("InterruptedException");
					// Restores the interrupt flag so that callers further up still see it.
					Thread.currentThread().interrupt();
				} catch (ExecutionException e) {
					catsLogger.info("ExecutionException");

				}

			} finally {
				// Runs whether the send succeeded or an unchecked exception is propagating, so the
				// client's I/O threads are released on every path.
				try {
					if (httpClient != null) {
						httpClient.close();
					}
				} catch (IOException e) {
					CATSLogger.log(e);
				}

			}
		}

	}

	/*
	 * This method calculate running percentage
	 */
	private static float calculateTestCaseRunningPercenatge() {
		// Stays 0 in the non-BDD branch, so there the formula reduces to started items over total
		// items.
		int notNullValues = 0;
		int count_not_started;
		int totalItems;
		if (GlobalUtil.data.isFlagBDD()) {
			// Taken before the refresh below and then set against the refreshed total.
			count_not_started = GlobalUtil.data.getTotalSteps();
			GlobalUtil.deserialize();
			totalItems = GlobalUtil.data.getTotalSteps();

			ScenarioStepDefDao objScenarioStepDefDao = new ScenarioStepDefDao();
			for (BDDScenarioStepDef items : objScenarioStepDefDao.findAll()) {
				if (null != items.getStatus() && !items.getStatus().isEmpty()) {
					notNullValues++;
				}
			}

		} else {
			ExecutionInstanceService objExecutionInstanceService = new ExecutionInstanceService();
			List<ExecutionInstance> listOfExecutionInstance = objExecutionInstanceService.findAll();
			count_not_started = 0;
			totalItems = listOfExecutionInstance.size();
			for (ExecutionInstance obj : listOfExecutionInstance) {
				if ("NOTSTARTED".equalsIgnoreCase(obj.getStatus())) {
					count_not_started++;
				}
			}

		}
		// Non-BDD example: 10 instances with 4 NOTSTARTED gives 10 - (4 - 0) = 6, so 60. BDD
		// example: 20 steps before and after the refresh, with 5 steps holding a status, gives 20
		// - (20 - 5) = 5, so 25.
		float quot = totalItems - (count_not_started - notNullValues);
		// With no execution instances the division is 0/0, which gives NaN, and Math.round turns
		// NaN into 0.
		return Math.round((quot / (float) totalItems) * 100);

	}

	/**
	 * passed and count are floats, so each share is a float division, and fail and skip are
	 * widened when divided by count. Example: passed 8, fail 1, skip 1 and count 10 give 80, 10
	 * and 10.
	 */
	public static void sendCompletedRequest(String category, float passed, int fail, int skip, float count) {

		CloseableHttpAsyncClient httpClient = null;

		if (null != dashboardURL && !dashboardURL.isEmpty()) {
			try {
				GlobalUtil.deserialize();
				httpClient = HttpAsyncClients.createDefault();
				httpClient.start();

				// PATCH request
				HttpPatch requestForPatch = new HttpPatch(dashboardURL + "/" + GlobalUtil.data.getRunId());
				requestForPatch.setHeader("ContentType", "APPLICATION_JSON");
				Map<String, Object> entities = new LinkedHashMap<>();
				entities.put("currentStatus", "Completed");
				entities.put("endData", HttpPostJsonExample.getSystemTime());

				JSONObject jo = new JSONObject();
				jo.put("category", category);
				jo.put("passed", Math.round((passed / count) * 100));
				jo.put("failed", Math.round((fail / count) * 100));
				jo.put("skipped", Math.round((skip / count) * 100));

				// The LinkedHashMap keeps insertion order, so currentStatus, endData and then the
				// nested finalStatus object are added in that order.
				entities.put("finalStatus", jo);
				JSONObject finalJson = new JSONObject(entities);
				StringEntity entity = new StringEntity(finalJson.toString(), ContentType.APPLICATION_JSON);
				requestForPatch.setEntity(entity);
				Future<HttpResponse> future2 = httpClient.execute(requestForPatch, null);
				catsLogger.info("Final Report Feeded");

				try {
					// get the response from the request
					HttpResponse response = future2.get();

				} catch (InterruptedException e) {
					catsLogger.info("InterruptedException");
					Thread.currentThread().interrupt();
				} catch (ExecutionException e) {
					catsLogger.info("ExecutionException");

				}

			} finally {
				if (httpClient != null) {
					try {
						httpClient.close();
					} catch (IOException e) {
						CATSLogger.log(e);
					}
				}

			}
		}
	}

	/**
	 * 
	 * @param keyValue
	 * @return Calculate total number of steps in BDD
	 */
	protected static int calculateTotalStepsinBDD(Map<String, Map<Integer, Integer>> keyValue) {
		// Sums every inner value across all outer keys and ignores the inner keys. For example,
		// {a={1=3,2=4}, b={1=2}} gives 9, and an empty map gives 0.
		int totalSteps = 0;

		for (Map.Entry<String, Map<Integer, Integer>> entry : keyValue.entrySet()) {

			for (Map.Entry<Integer, Integer> ob : entry.getValue().entrySet()) {
				totalSteps += ob.getValue();

			}

		}

		return totalSteps;

	}

	protected static String getDashboardURL() {
		return dashboardURL;
	}

	/**
	 * Replaces the probed value without probing again; a null or empty value disables both send
	 * methods.
	 */
	protected static void setDashboardURL(String dashboardURL) {
		HttpPostJsonExample.dashboardURL = dashboardURL;
	}

}
