/*
 * Reports a test run to a REST reporting server. The constructor trades a uuid for an API token.
 * start opens a launch, createSuite, createSceanrio, createTestCase and createStep open nested
 * items under it, createLog attaches messages, and the update and stop methods finish items. Each
 * create call posts JSON with a start time, blocks on the async client's future, and stores the
 * returned id in a field that later calls use as a parent or target, so the calls must come in
 * that order. The feature and scenario flags decide where scenarios and test cases attach. IO,
 * interruption and execution failures are logged and leave the previous id in place.
 */
package com.ixnevio.qa.cats.reportportal.services;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ning.http.client.AsyncHttpClient;
import com.ning.http.client.ListenableFuture;
import com.ning.http.client.Request;
import com.ning.http.client.RequestBuilder;
import com.ning.http.client.Response;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSVariable;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ReportPortal implements IReportPortal{

	/**
	 * Ids the server returned for the most recently created launch, suite, scenario, test case and
	 * step. Each create method overwrites its own id and reads the others to pick a parent.
	 */
	private String launchId;
	private String suiteId;
	private String scnId;
	private String testCaseId;
	private String stepId;
	/**
	 * Formats start and end times as local time to the millisecond with a numeric zone offset such
	 * as +0000. This one instance is shared by every request this object builds.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	private String apiKey;
	private String uuid;
	private String url;
	/**
	 * Path appended to url for the token request in connect.
	 */
	private String uatUrl = "/uat/sso/me/apitoken";
	/**
	 * Suite, scenario and test case ids are appended here in creation order, one per successful
	 * create call. Step ids are not recorded. The constructor creates these lists after the token
	 * call.
	 */
	private List<String> suiteList;
	private List<String> scnList;
	private List<String> tcList;
	private List<String> tags;
	
	
	/**
	 * Read by createSceanrio and createTestCase, so it must be set before those calls to change
	 * where they attach items.
	 */
	public void setFeature(boolean feature) {
		this.feature = feature;
	}

	public void setScenario(boolean scenario) {
		this.scenario = scenario;
	}

	/**
	 * The list is stored by reference, so later changes to it appear in later requests. Null makes
	 * start and createSceanrio send an empty tags array.
	 */
	public void setTags(List<String> tags) {
		this.tags = tags;
	}
	/**
	 * Both flags default to false. With both false, scenarios nest under the current suite and
	 * test cases under the current scenario.
	 */
	private boolean feature;
	private boolean scenario;
	
	
	/**
	 * One async client and one Gson instance serve every request this object sends.
	 */
	private AsyncHttpClient asyncHttpClient=new AsyncHttpClient();
	private Gson gson = new Gson();
	private String projectName;
	/**
	 * Runs a blocking token request before the id lists exist. If that request fails, apiKey stays
	 * null and is still placed in later Authorization headers.
	 */
	public ReportPortal(String uuid,String url,String projectName) {
		this.url = url;
		this.uuid = uuid;
		this.projectName = projectName;
		apiKey = connect();
		suiteList = new LinkedList<>();
		scnList = new LinkedList<>();
		tcList = new LinkedList<>();
	}
	
	/* 
	 * This method will create a connect for RP.  
	 */
	private String connect(){
		String key = null;
		// Authenticates with the caller's uuid as a bearer token and expects a JSON body with an
		// access_token field.
		Request request = new RequestBuilder().setMethod("GET")
				.addHeader("Authorization", "Bearer "+uuid)
				.setUrl(url+uatUrl).build();
		try {
			ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
			String responseBody = apiKeyResponse.get().getResponseBody();
			// If the body has no access_token, Gson's get returns null and getAsString throws a
			// NullPointerException, which none of the catch blocks below handle.
			key = gson.fromJson(responseBody, JsonObject.class).get("access_token").getAsString();
		} catch (IOException e) {
			CATSLogger.log(e);
		} catch (InterruptedException e) {
			CATSLogger.log(e);
			// Restores the interrupt flag so code further up the stack can still see that the
			// thread was interrupted.
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			CATSLogger.log(e);	
		} 
		return key;
	}
	
	/*
	 * 
	 * This method will create a launch in RP
	 */
	public String start(String name,String description){
		JsonObject launchJsonObject = new JsonObject();
		launchJsonObject .addProperty("description", description);
		launchJsonObject .addProperty("mode", "DEFAULT");
		launchJsonObject .addProperty("name", name);
		launchJsonObject .addProperty("start_time", dateFormat.format(new Date()));
		// The launch carries tags only when tags is set and the scenario flag is true. In every
		// other case an empty array is sent.
		if (tags != null && scenario) {
			JsonArray array = new JsonArray();
			for (String tag : tags) {
				array.add(tag);
			}
			launchJsonObject.add("tags", array);
		}
		else {
			launchJsonObject.add("tags", new JsonArray() );
		}
		
		
		Request request = new RequestBuilder().setMethod("POST")
				.setHeader("Authorization", "Bearer "+apiKey)
				.setHeader("Content-Type", "application/json")
				.setBody(gson.toJson(launchJsonObject))
				.setUrl(url+"/api/v1/"+projectName+"/launch").build();
		
		try {
			ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
			String responseBody = apiKeyResponse.get().getResponseBody();
			// Also stored as the global variable launchId so other code can read it. Every later
			// item body sends this id as launch_id.
			launchId = gson.fromJson(responseBody, JsonObject.class).get("id").getAsString();
			new CATSVariable().setGlobal("launchId", launchId);
		} catch (IOException e) {
			CATSLogger.log(e);
		} catch (InterruptedException e) {
			CATSLogger.log(e);
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			CATSLogger.log(e);
		} 
		// After a failed request this is the previous launch id, or null if no launch has been
		// started.
		return launchId;
	}



	/*
	 * 
	 * This method will create a suite in RP
	 */
	public String createSuite(String name,String desc) {
		
		Request request=null;
		JsonObject suiteJsonObject = new JsonObject();
		suiteJsonObject.addProperty("description", desc);
		suiteJsonObject.addProperty("launch_id", launchId);
		suiteJsonObject.addProperty("name", name);
		suiteJsonObject.addProperty("retry", false);
		suiteJsonObject.addProperty("start_time", dateFormat.format(new Date()));
		suiteJsonObject.add("tags", new JsonArray());
		suiteJsonObject.addProperty("type", "SUITE");
		suiteJsonObject.addProperty("uniqueId", "string");
		
		// The first suite is posted at the root. Each later suite is posted under the last suite
		// id. For example, if the first call returns A and the second is posted under A and
		// returns B, a third call is posted under B.
		if (suiteId == null) {
		 request = new RequestBuilder().setMethod("POST")
				.setHeader("Authorization", "Bearer "+apiKey)
				.setHeader("Content-Type", "application/json")
				.setBody(gson.toJson(suiteJsonObject))
				.setUrl(url +"/api/v1/"+projectName+"/item").build();
		
		}
		else {
			 request = new RequestBuilder().setMethod("POST")
						.setHeader("Authorization", "Bearer "+apiKey)
						.setHeader("Content-Type", "application/json")
						.setBody(gson.toJson(suiteJsonObject))
						.setUrl(url +"/api/v1/"+projectName+"/item/"+suiteId).build();
			
			
			
		}
		try {
			ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
			String responseBody = apiKeyResponse.get().getResponseBody();
			// On failure, suiteId keeps its old value and nothing is added to suiteList. The
			// method then returns the earlier id.
			suiteId = gson.fromJson(responseBody, JsonObject.class).get("id").getAsString();
			suiteList.add(suiteId);
		} catch (IOException e) {
			CATSLogger.log(e);
		} catch (InterruptedException e) {
			CATSLogger.log(e);
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			CATSLogger.log(e);
		}
		return suiteId;
	}

	
	/*
	 * 
	 * This method will create a Scenario in RP
	 */
	public String createSceanrio(String name,String desc) {
		Request request = null;
		JsonObject scnJsonObject = new JsonObject();
		scnJsonObject.addProperty("description", desc);
		scnJsonObject.addProperty("launch_id", launchId);
		scnJsonObject.addProperty("name", name);
		scnJsonObject.addProperty("retry", false);
		scnJsonObject.addProperty("start_time", dateFormat.format(new Date()));
		// Unlike start, the scenario gets the tags whether or not the flags are set.
		if (tags != null) {
			JsonArray array = new JsonArray();
			for (String tag : tags) {
				array.add(tag);
			}
			scnJsonObject.add("tags", array);
		}
		else {
			scnJsonObject.add("tags", new JsonArray());
		}
		
		scnJsonObject.addProperty("type", "SCENARIO");
		scnJsonObject.addProperty("uniqueId", "string");
		

		// With neither flag set, the scenario is a child of the current suite. With feature or
		// scenario set, it is posted at the root.
		if(!feature && !scenario){
			request = new RequestBuilder().setMethod("POST")
					.setHeader("Authorization", "Bearer "+apiKey)
					.setHeader("Content-Type", "application/json")
					.setBody(gson.toJson(scnJsonObject))
					.setUrl(url +"/api/v1/"+projectName+"/item/"+suiteId).build();
		}

		else {
			request = new RequestBuilder().setMethod("POST")
					.setHeader("Authorization", "Bearer "+apiKey)
					.setHeader("Content-Type", "application/json")
					.setBody(gson.toJson(scnJsonObject))
					.setUrl(url +"/api/v1/"+projectName+"/item/").build();
		}
		
		try {
			ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
			String responseBody = apiKeyResponse.get().getResponseBody();
			scnId = gson.fromJson(responseBody, JsonObject.class).get("id").getAsString();
			scnList.add(scnId);
		} catch (IOException e) {
			CATSLogger.log(e);
		} catch (InterruptedException e) {
			CATSLogger.log(e);
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			CATSLogger.log(e);
		}
		return scnId;

	}
	
	/*
	 * 
	 * This method will create a TestCase in RP
	 */
	public String createTestCase(String name,String desc) {
		Request request = null;
		JsonObject testCaseJsonObject = new JsonObject();
		testCaseJsonObject.addProperty("description", desc);
		testCaseJsonObject.addProperty("launch_id", launchId);
		testCaseJsonObject.addProperty("name", name);
		testCaseJsonObject.addProperty("retry", false);
		testCaseJsonObject.addProperty("start_time", dateFormat.format(new Date()));
		testCaseJsonObject.add("tags", new JsonArray());
		testCaseJsonObject.addProperty("type", "TEST");
		testCaseJsonObject.addProperty("uniqueId", "string");
		
		// The scenario flag always sends the test case to the root, whatever feature is.
		// Otherwise, with feature alone or with neither flag, it goes under the current scnId.
		if (feature && !scenario) {
		 request = new RequestBuilder().setMethod("POST")
				.setHeader("Authorization", "Bearer "+apiKey)
				.setHeader("Content-Type", "application/json")
				.setBody(gson.toJson(testCaseJsonObject))
				.setUrl(url +"/api/v1/"+projectName+"/item/"+scnId).build();
		}
		else if (scenario) {
			request = new RequestBuilder().setMethod("POST")
					.setHeader("Authorization", "Bearer "+apiKey)
					.setHeader("Content-Type", "application/json")
					.setBody(gson.toJson(testCaseJsonObject))
					.setUrl(url +"/api/v1/"+projectName+"/item/").build();
		}
		else {
			request = new RequestBuilder().setMethod("POST")
					.setHeader("Authorization", "Bearer "+apiKey)
					.setHeader("Content-Type", "application/json")
					.setBody(gson.toJson(testCaseJsonObject))
					.setUrl(url +"/api/v1/"+projectName+"/item/"+scnId).build();
		}
		try {
			ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
			String responseBody = apiKeyResponse.get().getResponseBody();
			testCaseId = gson.fromJson(responseBody, JsonObject.class).get("id").getAsString();
			tcList.add(testCaseId);
		} catch (IOException e) {
			CATSLogger.log(e);
		} catch (InterruptedException e) {
			CATSLogger.log(e);
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			CATSLogger.log(e);
		}
		
		return testCaseId;

	}
	
	/*
	 * 
	 * This method will create a Step in RP
	 */
	public String createStep(String name, String desc)
	{
		Request request = null;
		JsonObject stepJsonObject = new JsonObject();
		stepJsonObject.addProperty("description", desc);
		stepJsonObject.addProperty("launch_id", launchId);
		stepJsonObject.addProperty("name", name);
		stepJsonObject.addProperty("retry", false);
		stepJsonObject.addProperty("start_time", dateFormat.format(new Date()));
		stepJsonObject.add("tags", new JsonArray());
		stepJsonObject.addProperty("type", "STEP");
		stepJsonObject.addProperty("uniqueId", "string");

		String id;
		// A step attaches to the current test case, falls back to the current scenario, and goes
		// to the root only when both ids are null. setScnId can change this fallback.
		if (testCaseId != null) {
			id = testCaseId;
		}
		else {
			id = scnId;
		}
		if (id != null) {
			request = new RequestBuilder().setMethod("POST")
							.setHeader("Authorization", "Bearer "+apiKey)
							.setHeader("Content-Type", "application/json")
							.setBody(gson.toJson(stepJsonObject))
							.setUrl(url +"/api/v1/"+projectName+"/item/"+id).build();

		}
		else {
			
				request = new RequestBuilder().setMethod("POST")
								.setHeader("Authorization", "Bearer "+apiKey)
								.setHeader("Content-Type", "application/json")
								.setBody(gson.toJson(stepJsonObject))
								.setUrl(url +"/api/v1/"+projectName+"/item/").build();
			
		}

		try {
			ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
			String responseBody = apiKeyResponse.get().getResponseBody();
			stepId = gson.fromJson(responseBody, JsonObject.class).get("id").getAsString();
		} catch (IOException e) {
			CATSLogger.log(e);
		} catch (InterruptedException e) {
			CATSLogger.log(e);
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			CATSLogger.log(e);
		}
		return stepId;
	}
	
	/*
	 * 
	 * This method will create a log in RP
	 */
	public void createLog(String msg){
		JsonObject logJsonObject = new JsonObject();
		// In BDD mode the log attaches to the current step. Otherwise it attaches to the current
		// test case.
		if (GlobalUtil.data.isFlagBDD()) {
			logJsonObject.addProperty("item_id", stepId);
		} else {
			logJsonObject.addProperty("item_id", testCaseId);
		}
		logJsonObject.addProperty("time", dateFormat.format(new Date()));
		logJsonObject.addProperty("level", "info");
		logJsonObject.addProperty("message", msg);
		Request request = new RequestBuilder().setMethod("POST")
				.setHeader("Authorization", "Bearer "+apiKey)
				.setHeader("Content-Type", "application/json")
				.setBody(gson.toJson(logJsonObject))
				.setUrl(url +"/api/v1/"+projectName+"/log/").build();
		try {
			ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
			String responseBody = apiKeyResponse.get().getResponseBody();
			 // The returned id is read but not kept. A body without id makes getAsString throw,
			 // and that exception is not caught here.
			 gson.fromJson(responseBody, JsonObject.class).get("id").getAsString();
		} catch (IOException e) {
			CATSLogger.log(e);
		} catch (InterruptedException e) {
			CATSLogger.log(e);
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			CATSLogger.log(e);
		}
	}
	
	/*
	 * 
	 * This method will finish the launch.
	 */
	@Override
	public void stop(String desc, String status) {
		// Finishes the launch recorded by start with the caller's status and description. The
		// response body is read only to wait for completion.
		JsonObject stpLaunch = new JsonObject();
		stpLaunch.addProperty("description",desc);
		stpLaunch.addProperty("end_time", dateFormat.format(new Date()));
		stpLaunch.addProperty("status", status);
		stpLaunch.add("tags", new JsonArray());
		Request request=new RequestBuilder().setMethod("PUT")
				.setHeader("Authorization", "Bearer "+apiKey)
				.setHeader("Content-Type", "application/json")
				.setBody(gson.toJson(stpLaunch))
				.setUrl(url +"/api/v1/"+projectName+"/launch/"+launchId+"/finish/")
				.build();
		try {
			ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
			apiKeyResponse.get().getResponseBody();
		} catch (IOException e) {
			CATSLogger.log(e);
		} catch (InterruptedException e) {
			CATSLogger.log(e);
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			CATSLogger.log(e);
		}
		
	}

	/**
	 * Replaces the step id that updateStepStatus finishes and createLog targets in BDD mode.
	 */
	public void setStepId(String stepId) {
		this.stepId = stepId;
	}

	/**
	 * Returns the live list itself, so a caller can walk it, for example passing each id to
	 * stopById.
	 */
	public List<String> getSuiteList() {
		return suiteList;
	}

	/**
	 * Replaces the scenario id used as a parent by createTestCase and createStep and as the target
	 * of updateScnStatus.
	 */
	public void setScnId(String scnId) {
		this.scnId = scnId;
	}

	public List<String> getScnList() {
		return scnList;
	}

	public List<String> getTcList() {
		return tcList;
	}

	/*
	 * 
	 * This method will update a step status
	 */
	public void updateStepStatus(String desc,String status){
	
		// Finishes whichever step createStep or setStepId recorded last, with the caller's status.
		JsonObject statusJson = new JsonObject();
		statusJson.addProperty("description", desc);
		statusJson.addProperty("end_time", dateFormat.format(new Date()));
		statusJson.addProperty("retry", false);
		statusJson.add("tags", new JsonArray());
		statusJson.addProperty("status", status);
		
		Request request = new RequestBuilder().setMethod("PUT")
										.setHeader("Authorization", "Bearer "+apiKey)
										.setHeader("Content-Type", "application/json")
										.setBody(gson.toJson(statusJson))
										.setUrl(url+"/api/v1/"+projectName+"/item/"+stepId)
										.build();	
		try {
			 ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
			 apiKeyResponse.get().getResponseBody();
		} catch (IOException e) {
			CATSLogger.log(e);
		} catch (InterruptedException e) {
			CATSLogger.log(e);
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			CATSLogger.log(e);
		}		
		
	}
	
	public void updateScnStatus(String desc,String status){
		
		// Same body as updateStepStatus, but it finishes the current scenario id.
		JsonObject statusJson = new JsonObject();
		statusJson.addProperty("description", desc);
		statusJson.addProperty("end_time", dateFormat.format(new Date()));
		statusJson.addProperty("retry", false);
		statusJson.add("tags", new JsonArray());
		statusJson.addProperty("status", status);
		
		Request request = new RequestBuilder().setMethod("PUT")
										.setHeader("Authorization", "Bearer "+apiKey)
										.setHeader("Content-Type", "application/json")
										.setBody(gson.toJson(statusJson))
										.setUrl(url+"/api/v1/"+projectName+"/item/"+scnId)
										.build();	
		try {
			 ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
			 apiKeyResponse.get().getResponseBody();
		} catch (IOException e) {
			CATSLogger.log(e);
		} catch (InterruptedException e) {
			CATSLogger.log(e);
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			CATSLogger.log(e);
		}		
		
	}
	
	public void updateTestCaseStatus(String desc,String status){
		
		// Same body as updateStepStatus, but it finishes the current test case id.
		JsonObject statusJson = new JsonObject();
		statusJson.addProperty("description", desc);
		statusJson.addProperty("end_time", dateFormat.format(new Date()));
		statusJson.addProperty("retry", false);
		statusJson.add("tags", new JsonArray());
		statusJson.addProperty("status", status);
		
		Request request = new RequestBuilder().setMethod("PUT")
										.setHeader("Authorization", "Bearer "+apiKey)
										.setHeader("Content-Type", "application/json")
										.setBody(gson.toJson(statusJson))
										.setUrl(url+"/api/v1/"+projectName+"/item/"+testCaseId)
										.build();	
		try {
			 ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
			 apiKeyResponse.get().getResponseBody();
		} catch (IOException e) {
			CATSLogger.log(e);
		} catch (InterruptedException e) {
			CATSLogger.log(e);
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			CATSLogger.log(e);
		}		
		
	}
	
	public void stopById(String id){
		
		// Finishes any item by id with status PASSED and an empty description, whatever its real
		// result.
		JsonObject statusJson = new JsonObject();
		statusJson.addProperty("description", "");
		statusJson.addProperty("end_time", dateFormat.format(new Date()));
		statusJson.addProperty("retry", false);
		statusJson.add("tags", new JsonArray());
		statusJson.addProperty("status", "PASSED");
		
		Request request = new RequestBuilder().setMethod("PUT")
										.setHeader("Authorization", "Bearer "+apiKey)
										.setHeader("Content-Type", "application/json")
										.setBody(gson.toJson(statusJson))
										.setUrl(url+"/api/v1/"+projectName+"/item/"+id)
										.build();	
		try {
			 ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
			 apiKeyResponse.get().getResponseBody();
		} catch (IOException e) {
			CATSLogger.log(e);
		} catch (InterruptedException e) {
			CATSLogger.log(e);
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			CATSLogger.log(e);
		}		
		
	}
	public static void main(String[] args) {
		// Construction already makes the token request. stop is then called without start, so
		// launchId is still null when the finish URL is built.
		IReportPortal portal = new ReportPortal("YOUR_RP_UUID","http://localhost:8080","SUPERADMIN_PERSONAL");
		portal.stop("force stp", "Passed");
	}
	
}
