package com.ixnevio.qa.cats.jsonconsolidatedstatus;

import com.ixnevio.qa.cats.bdd.util.ScenarioCounter;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.dao.BDDScenarioStepDefDao;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo2.BDDScenarioStepDef;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.nio.client.CloseableHttpAsyncClient;
import org.apache.http.impl.nio.client.HttpAsyncClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class HttpPostJsonExample {

	private static CATSLogger logger = CATSLogger.getInstance(HttpPostJsonExample.class);
	/**
	 * Stays null when the property is absent, so every post and patch method below does nothing.
	 */
	private static String dashboardUrl = (null == PropertiesCache.get("dashboard.server.url"))?null:PropertiesCache.get("dashboard.server.url").trim();
	
	/**
	 * Runs once, at class load: if the dashboard cannot be reached, the URL is cleared and the
	 * feed stays off for the rest of the run.
	 */
	static
	{
		if(!isFeedEnabled())
			dashboardUrl = null;
	}
	
	public static void main(String[] args) throws Exception {

	}
	
	/**
	 * Only opens a connection to the URL and sends no request body; any exception counts as "not
	 * enabled".
	 */
	public static boolean isFeedEnabled()
	{
		if(null != dashboardUrl) 
		{
			try
			{
				URL url = new URL(dashboardUrl);
				HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
				urlConn.connect();
				logger.info("Feed is enabled for Live Dashboard Report");
				return true;
			}
			catch(Exception e)
			{
				logger.info("Feed is not enabled for Live Dashboard Report");
				return false;
			}
		}
		return false;
	}

	/**
	 * A new formatter per call; the time is in the JVM's default time zone.
	 */
	public static String getCurrentTimestamp()
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = df.format(new Date());
		return date;
	}
	
	@SuppressWarnings({ "resource", "deprecation" })
	public static String postStartStatus(){
		InetAddress ip = null;
		String id = null;
		if (null != dashboardUrl && !dashboardUrl.isEmpty()) {
			try {
				ip = InetAddress.getLocalHost();
			} catch (UnknownHostException e) {
				logger.info("Execption in fetching system info", e);
			}

			// The total step count is written back with serialize() so that later calls, which
			// deserialize first, see it in getTotalSteps().
			if (GlobalUtil.data.isFlagBDD()) {
				GlobalUtil.deserialize();
				GlobalUtil.data.setTotalSteps(countTotalSteps(ScenarioCounter
						.buildScenarioCounts(GlobalUtil.data.getSuiteData())));
				GlobalUtil.serialize();				 
			}
			
			CloseableHttpAsyncClient httpClient = HttpAsyncClients.createDefault();
			httpClient.start();
			// specify the post request
			HttpPost requestForPOST = new HttpPost(dashboardUrl);
			requestForPOST.setHeader("ContentType", "APPLICATION_JSON");

			Map<String, Object> entities = new LinkedHashMap<String, Object>();
			entities.put("startDate", getCurrentTimestamp());
			entities.put("currentStatus", "Not Started");			
			entities.put("ip", ip.getHostAddress());
			entities.put("machineName", ip.getHostName());
			entities.put("username", System.getProperty("user.name"));				
			JSONObject finalJson = new JSONObject(entities);
			StringEntity entity = new StringEntity(finalJson.toString(), ContentType.APPLICATION_JSON);
			requestForPOST.setEntity(entity);
			try {
				
				// With no callback, get() below blocks, so the request finishes before the method
				// returns.
				Future<HttpResponse> responseFuture = httpClient.execute(requestForPOST, null);
				HttpResponse response = null;
				try {
					response = responseFuture.get();
				} catch (InterruptedException e) {
					logger.info("Future response Exception");
				} catch (ExecutionException e) {
					logger.info("Future response Exception");
				}
				
				if (response != null) {
					JSONParser parser = new JSONParser();
					try {
						org.json.simple.JSONObject ob = (org.json.simple.JSONObject) parser.parse(EntityUtils.toString(response.getEntity()));
						// The returned id stays null if the feed is off, the request failed or the
						// body could not be parsed.
						id = (String) ob.get("id");
					} catch (ParseException e) {
						logger.info("Issue in response entity");
					}
				}				
			} catch (ClientProtocolException e) {
				logger.info("ClientProtocolException");
			} catch (IOException e) {
				logger.info("IOException");
			} finally {
				try {
					httpClient.close();
				} catch (IOException e) {
					logger.info("Exception in closing client connection");
				}
			}
		}
		return id;
	}

	public static void patchRunningStatus(){

		if (null != dashboardUrl && !dashboardUrl.isEmpty()) {
			try {
				GlobalUtil.deserialize();
				float calculatePercentage = calculatePercentage();				
				CloseableHttpAsyncClient httpClient = HttpAsyncClients.createDefault();
				httpClient.start();
				// The PATCH targets the run by appending the run id to the base URL, e.g. base +
				// "/" + runId.
				HttpPatch requestForPatch = new HttpPatch(dashboardUrl + "/" + GlobalUtil.data.getRunId());
				requestForPatch.setHeader("ContentType", "APPLICATION_JSON");

				Map<String, Object> entities = new LinkedHashMap<String, Object>();
				// The value is a rounded whole number held as a float, so 25 is sent as "25.0%".
				entities.put("executionPercentage", calculatePercentage + "%");
				entities.put("currentStatus", "Running");
				JSONObject finalJson = new JSONObject(entities);
				StringEntity entity = new StringEntity(finalJson.toString(), ContentType.APPLICATION_JSON);				
				requestForPatch.setEntity(entity);

				Future<HttpResponse> future2 = httpClient.execute(requestForPatch, null);
				try {
					HttpResponse response = future2.get();
				} catch (InterruptedException e) {
					logger.info("InterruptedException");
				} catch (ExecutionException e) {
					logger.info("ExecutionException");
				}
				httpClient.close();

			} catch (IOException e1) {
				logger.info("Exception in closing client connection", e1);
			}
		}
	}

	private static float calculatePercentage(){
		int totalItems = 0, count_not_started = 0, notNullValues = 0;
		if (GlobalUtil.data.isFlagBDD()) {
			// Read before deserialize(); totalItems is read after the reload.
			count_not_started = GlobalUtil.data.getTotalSteps();
			GlobalUtil.deserialize();
			totalItems = GlobalUtil.data.getTotalSteps();
			BDDScenarioStepDefDao objScenarioStepDefDao = new BDDScenarioStepDefDao();
			for (BDDScenarioStepDef items : objScenarioStepDefDao.getAllStepDefs()) {
				if (!(null == items.getStatus() || items.getStatus().isEmpty()))
					notNullValues++;
			}
		} else {
			ExecutionInstanceService objExecutionInstanceService = new ExecutionInstanceService();
			List<ExecutionInstance> listOfExecutionInstance = objExecutionInstanceService.findAll();
			totalItems = listOfExecutionInstance.size();
			for (ExecutionInstance obj : listOfExecutionInstance) {
				if ("NOTSTARTED".equalsIgnoreCase(obj.getStatus())) {
					count_not_started++;
				}
			}
		}
		// BDD: 40 total, 40 not started and 10 with a status give (40 - 30) / 40 * 100 = 25.
		// Otherwise notNullValues stays 0: 10 instances with 4 NOTSTARTED give 60.
		return Math.round(((float)(totalItems - (count_not_started - notNullValues)) / totalItems) * 100);
	}

	@SuppressWarnings({ "resource", "deprecation" })
	public static void postFinalStatus(String category, float passed, int fail, int skip, float count){

		if (null != dashboardUrl && !dashboardUrl.isEmpty()) {

			try {
				GlobalUtil.deserialize();
				
				CloseableHttpAsyncClient httpClient = HttpAsyncClients.createDefault();
				httpClient.start();
				HttpPatch requestForPatch = new HttpPatch(dashboardUrl + "/" + GlobalUtil.data.getRunId());
				requestForPatch.setHeader("ContentType", "APPLICATION_JSON");

				Map<String, Object> entities = new LinkedHashMap<String, Object>();
				entities.put("currentStatus", "Completed");
				entities.put("endData", getCurrentTimestamp());
				JSONObject jo = new JSONObject();
				jo.put("category", category);
				// Dividing by the float count avoids integer truncation: 7 passed of 8 gives 87.5,
				// rounded to 88.
				jo.put("passed", Math.round((passed / count) * 100));
				jo.put("failed", Math.round((fail / count) * 100));
				jo.put("skipped", Math.round((skip / count) * 100));
				entities.put("finalStatus", jo);
				JSONObject finalJson = new JSONObject(entities);
				StringEntity entity = new StringEntity(finalJson.toString(), ContentType.APPLICATION_JSON);
				requestForPatch.setEntity(entity);

				Future<HttpResponse> future2 = httpClient.execute(requestForPatch, null);
				logger.info("Final Report Feeded");
				try {
					HttpResponse response = future2.get();
				} catch (InterruptedException e) {
					logger.info("InterruptedException");
				} catch (ExecutionException e) {
					logger.info("ExecutionException");
				}
				httpClient.close();

			} catch (IOException e1) {
				logger.info("Exception in closing client connection", e1);
			}
		}
	}
	
	/**
	 * Adds every inner value across all outer keys; an empty map gives 0.
	 */
	private static int countTotalSteps(Map<String, Map<Integer, Integer>> map) {
		int totalSteps = 0;

		for (Map.Entry<String, Map<Integer, Integer>> entry : map.entrySet()) {
			for (Map.Entry<Integer, Integer> ob : entry.getValue().entrySet()) {
				totalSteps += ob.getValue();
			}
		}
		return totalSteps;
	}
}
