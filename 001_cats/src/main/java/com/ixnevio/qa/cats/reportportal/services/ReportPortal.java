package com.ixnevio.qa.cats.reportportal.services;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ning.http.client.AsyncHttpClient;
import com.ning.http.client.ListenableFuture;
import com.ning.http.client.Request;
import com.ning.http.client.RequestBuilder;
import com.ning.http.client.Response;
import com.ixnevio.qa.cats.core.utils.CATSVariable;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Report Portal REST calls
 *
 */
public class ReportPortal {
    /**
     * Each level keeps only its most recent id; every create call overwrites it, and later calls
     * use it as the parent.
     */
    private String launchId;
    private String suiteId;
    private String scnId;
    private String testCaseId;
    private String stepId;
    
    public void setFeature(boolean feature) {
        this.feature = feature;
    }

    public void setScenario(boolean scenario) {
        this.scenario = scenario;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Timestamps carry milliseconds and a numeric zone offset such as +0530. The formatter is
     * shared and SimpleDateFormat is not thread-safe, so one instance must not be used from
     * several threads at once.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    private String apiKey;
    private String url;

    private String uatUrl = "/uat/sso/me/apitoken";
    /**
     * These lists record every suite, scenario and test case id created, in creation order. The
     * getters hand out the live lists, not copies.
     */
    private List<String> suiteList ;
    private List<String> scnList ;
    private List<String> tcList ;
    private List<String> tags ;
    private boolean feature;
    private boolean scenario ;

    /**
     * Every call blocks on get(), so requests run one at a time despite the async client.
     */
    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    private Gson gson = new Gson();
    private String projectName;

    /**
     * The uuid argument is sent as the bearer token on every request.
     */
    public ReportPortal(String uuid, String url, String projectName) {
        this.url = url;
        this.projectName = projectName;
        this.apiKey = uuid;
        suiteList = new LinkedList<>();
        scnList = new LinkedList<>();
        tcList = new LinkedList<>();

    }


    /**
     * Opens a launch and stores its id both here and as the global variable "launchId". If the
     * call fails, the exception is printed and the old launchId is returned, which is null on a
     * first call.
     */
    public String start(String name, String description) {
        JsonObject launchJsonObject = new JsonObject();
        launchJsonObject.addProperty("description",description);
        launchJsonObject.addProperty("mode","DEFAULT");
        launchJsonObject.addProperty("name",name);
        launchJsonObject.addProperty("start_time", dateFormat.format(new Date()));

        // Tags are sent on the launch only in scenario mode; otherwise an empty array is posted.
        if(tags != null && scenario){
            JsonArray array = new JsonArray();
            for(String tag: tags){
                array.add(tag);
            }
            launchJsonObject.add("tags",array);
        }else{
            launchJsonObject.add("tags",new JsonArray());
        }



        Request request = new RequestBuilder().setMethod("POST").setHeader("Authorization","Bearer "+apiKey).
                setHeader("Content-Type","application/json")
                .setBody(gson.toJson(launchJsonObject))
                .setUrl(url+"/api/v1/"+ projectName+"/launch").build();

        try {
            ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
            String responseBody = apiKeyResponse.get().getResponseBody();
            launchId = gson.fromJson(responseBody, JsonObject.class).get("id").getAsString();
            new CATSVariable().setGlobal("launchId", launchId);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return  launchId;
    }

    /**
     * Creates a suite and appends its id to suiteList.
     */
    public String createSuite(String name, String desc) {
        Request request = null;
        JsonObject suiteJsonObject = new JsonObject();
        suiteJsonObject.addProperty("description",desc);
        suiteJsonObject.addProperty("launch_id",launchId);
        suiteJsonObject.addProperty("name",name);
        suiteJsonObject.addProperty("retry",false);
        suiteJsonObject.addProperty("start_time",dateFormat.format(new Date()));
        suiteJsonObject.add("tags",new JsonArray());
        suiteJsonObject.addProperty("type","SUITE");
        suiteJsonObject.addProperty("uniqueId","string");
        // The first suite is posted as a top-level item. Each later suite is posted under the
        // previous suiteId, so successive calls nest rather than sit side by side.
        if(suiteId == null){
            request = new RequestBuilder().setMethod("POST").setHeader("Authorization","Bearer "+apiKey).
                    setHeader("Content-Type","application/json")
                    .setBody(gson.toJson(suiteJsonObject))
                    .setUrl(url+"/api/v1/"+ projectName+"/item").build();
        }else{
            request = new RequestBuilder().setMethod("POST").setHeader("Authorization","Bearer "+apiKey).
                    setHeader("Content-Type","application/json")
                    .setBody(gson.toJson(suiteJsonObject))
                    .setUrl(url+"/api/v1/"+ projectName+"/item/"+suiteId).build();
        }


        try {
            ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
            String responseBody = apiKeyResponse.get().getResponseBody();
            suiteId = gson.fromJson(responseBody, JsonObject.class).get("id").getAsString();
            suiteList.add(suiteId);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return suiteId;
    }

    /**
     * Creates a scenario and appends its id to scnList. The tags field is filled whenever tags is
     * non-null, regardless of the feature and scenario flags.
     */
    public String createSceanrio(String name, String desc) {
        Request request = null;
        JsonObject scnJsonObject = new JsonObject();
        scnJsonObject.addProperty("description",desc);
        scnJsonObject.addProperty("launch_id",launchId);
        scnJsonObject.addProperty("name",name);
        scnJsonObject.addProperty("retry",false);
        scnJsonObject.addProperty("start_time",dateFormat.format(new Date()));
        if(tags!= null){
            JsonArray array = new JsonArray();
            for(String tag: tags){
                array.add(tag);
            }
            scnJsonObject.add("tags",array);
        }else{
            scnJsonObject.add("tags",new JsonArray());
        }

        scnJsonObject.addProperty("type","SCENARIO");
        scnJsonObject.addProperty("uniqueId","string");
        // With neither flag set, the scenario becomes a child of the current suite. In feature or
        // scenario mode it is posted as a top-level item.
        if(!feature && !scenario){
            request = new RequestBuilder().setMethod("POST").setHeader("Authorization","Bearer "+apiKey).
                    setHeader("Content-Type","application/json")
                    .setBody(gson.toJson(scnJsonObject))
                    .setUrl(url+"/api/v1/"+projectName+"/item/"+suiteId).build();
        }else{
            request = new RequestBuilder().setMethod("POST").setHeader("Authorization","Bearer "+apiKey).
                    setHeader("Content-Type","application/json")
                    .setBody(gson.toJson(scnJsonObject))
                    .setUrl(url+"/api/v1/"+projectName+"/item/").build();
        }

        try {
            ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
            String responseBody = apiKeyResponse.get().getResponseBody();
            scnId = gson.fromJson(responseBody, JsonObject.class).get("id").getAsString();

            scnList.add(scnId);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return scnId;

    }

    /**
     * Creates a test case and appends its id to tcList.
     */
    public String createTestCase(String name, String desc) {
        Request request = null;
        JsonObject testCaseJsonObject = new JsonObject();
        testCaseJsonObject.addProperty("description",desc);
        testCaseJsonObject.addProperty("launch_id",launchId);
        testCaseJsonObject.addProperty("name",name);
        testCaseJsonObject.addProperty("retry",false);
        testCaseJsonObject.addProperty("start_time",dateFormat.format(new Date()));
        testCaseJsonObject.add("tags",new JsonArray());
        testCaseJsonObject.addProperty("type","TEST");
        testCaseJsonObject.addProperty("uniqueId","string");
        // In scenario mode the test case is a top-level item. Otherwise it is a child of the
        // current scenario; the first and last branches send the same request.
        if(feature && !scenario){
            request = new RequestBuilder().setMethod("POST").setHeader("Authorization","Bearer "+apiKey).
                    setHeader("Content-Type","application/json")
                    .setBody(gson.toJson(testCaseJsonObject))
                    .setUrl(url+"/api/v1/"+projectName+"/item/"+scnId).build();
        }else if(scenario){
            request = new RequestBuilder().setMethod("POST").setHeader("Authorization","Bearer "+apiKey).
                    setHeader("Content-Type","application/json")
                    .setBody(gson.toJson(testCaseJsonObject))
                    .setUrl(url+"/api/v1/"+projectName+"/item/").build();
        }else{
            request = new RequestBuilder().setMethod("POST").setHeader("Authorization","Bearer "+apiKey).
                    setHeader("Content-Type","application/json")
                    .setBody(gson.toJson(testCaseJsonObject))
                    .setUrl(url+"/api/v1/"+projectName+"/item/"+scnId).build();
        }

        try {
            ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
            String responseBody = apiKeyResponse.get().getResponseBody();
            testCaseId = gson.fromJson(responseBody, JsonObject.class).get("id").getAsString();

            tcList.add(testCaseId);
        }
        catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return testCaseId;
    }

    /**
     * The step id is kept for createLog and updateStepStatus but is not added to any list.
     */
    public String createStep(String name, String desc) {
        JsonObject stepJsonObject = new JsonObject();
        stepJsonObject.addProperty("description",desc);
        stepJsonObject.addProperty("launch_id",launchId);
        stepJsonObject.addProperty("name",name);
        stepJsonObject.addProperty("retry",false);
        stepJsonObject.addProperty("start_time",dateFormat.format(new Date()));
        stepJsonObject.add("tags",new JsonArray());
        stepJsonObject.addProperty("type","STEP");
        stepJsonObject.addProperty("uniqueId","string");

        Request request = null;
        // parent is the current test case, or the current scenario if there is none
        String id;
        if(testCaseId != null){
            id=testCaseId;
        }else{
            id=scnId;
        }
        // With no test case and no scenario yet, the step is posted as a top-level item.
        if(id!=null){
            request = new RequestBuilder().setMethod("POST").setHeader("Authorization","Bearer "+apiKey).
                    setHeader("Content-Type","application/json")
                    .setBody(gson.toJson(stepJsonObject))
                    .setUrl(url+"/api/v1/"+projectName+"/item/"+id).build();
        }else{
            request = new RequestBuilder().setMethod("POST").setHeader("Authorization","Bearer "+apiKey).
                    setHeader("Content-Type","application/json")
                    .setBody(gson.toJson(stepJsonObject))
                    .setUrl(url+"/api/v1/"+projectName+"/item/").build();
        }

        try {
            ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
            String responseBody = apiKeyResponse.get().getResponseBody();
            stepId = gson.fromJson(responseBody, JsonObject.class).get("id").getAsString();

        }
        catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return stepId;
    }

    /**
     * In BDD mode the message goes to the current step, otherwise to the current test case. So
     * stepId or testCaseId must be set before logging.
     */
    public void createLog(String msg) {
        JsonObject logJsonObject = new JsonObject();
        if(GlobalUtil.data.isFlagBDD()){
            logJsonObject.addProperty("item_id",stepId);
        }else{
            logJsonObject.addProperty("item_id",testCaseId);
        }
        logJsonObject.addProperty("time",dateFormat.format(new Date()));
        // Every message is logged at info level.
        logJsonObject.addProperty("level","info");
        logJsonObject.addProperty("message",msg);

        Request request = null;
        request = new RequestBuilder().setMethod("POST").setHeader("Authorization","Bearer "+apiKey).
                setHeader("Content-Type","application/json")
                .setBody(gson.toJson(logJsonObject))
                .setUrl(url+"/api/v1/"+projectName+"/log/").build();
        try {
            ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
            String responseBody = apiKeyResponse.get().getResponseBody();
            // The returned id is parsed but not kept.
            gson.fromJson(responseBody, JsonObject.class).get("id").getAsString();
        }
        catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }


    }

    /**
     * Finishes the launch recorded by start with the given status. Open child items are not closed
     * here.
     */
    public void stop(String desc, String status) {
        JsonObject stpLaunch = new JsonObject();
        stpLaunch.addProperty("description",desc);
        stpLaunch.addProperty("end_time",dateFormat.format(new Date()));
        stpLaunch.addProperty("status",status);
        stpLaunch.add("tags",new JsonArray());

        Request request = null;
        request = new RequestBuilder().setMethod("PUT").setHeader("Authorization","Bearer "+apiKey).
                setHeader("Content-Type","application/json")
                .setBody(gson.toJson(stpLaunch))
                .setUrl(url+"/api/v1/"+projectName+"/launch/"+launchId+"/finish/").build();

        try {
            ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
            apiKeyResponse.get().getResponseBody();
        }
        catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }

    /**
     * Lets a caller point later logs and step updates at an existing step.
     */
    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public List<String> getSuiteList() {
        return suiteList;
    }

    /**
     * Lets a caller redirect later test cases, steps and scenario updates to an existing scenario.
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

    /**
     * Finishes whichever step was created or set last.
     */
    public void updateStepStatus(String desc, String status) {
        JsonObject statusJson = new JsonObject();
        statusJson.addProperty("description",desc);
        statusJson.addProperty("end_time",dateFormat.format(new Date()));
        statusJson.addProperty("retry",false);
        statusJson.add("tags",new JsonArray());
        statusJson.addProperty("status",status);

        Request request = null;
        request = new RequestBuilder().setMethod("PUT").setHeader("Authorization","Bearer "+apiKey).
                setHeader("Content-Type","application/json")
                .setBody(gson.toJson(statusJson))
                .setUrl(url+"/api/v1/"+projectName+"/item/"+stepId).build();

        try {
            ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
            apiKeyResponse.get().getResponseBody();
        }
        catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }

    /**
     * Finishes whichever scenario was created or set last.
     */
    public void updateScnStatus(String desc, String status) {
        JsonObject statusJson = new JsonObject();
        statusJson.addProperty("description",desc);
        statusJson.addProperty("end_time",dateFormat.format(new Date()));
        statusJson.addProperty("retry",false);
        statusJson.add("tags",new JsonArray());
        statusJson.addProperty("status",status);

        Request request = null;
        request = new RequestBuilder().setMethod("PUT").setHeader("Authorization","Bearer "+apiKey).
                setHeader("Content-Type","application/json")
                .setBody(gson.toJson(statusJson))
                .setUrl(url+"/api/v1/"+projectName+"/item/"+scnId).build();

        try {
            ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
            apiKeyResponse.get().getResponseBody();
        }
        catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }

    /**
     * Finishes whichever test case was created last.
     */
    public void updateTestCaseStatus(String desc, String status) {
        JsonObject statusJson = new JsonObject();
        statusJson.addProperty("description",desc);
        statusJson.addProperty("end_time",dateFormat.format(new Date()));
        statusJson.addProperty("retry",false);
        statusJson.add("tags",new JsonArray());
        statusJson.addProperty("status",status);

        Request request = null;
        request = new RequestBuilder().setMethod("PUT").setHeader("Authorization","Bearer "+apiKey).
                setHeader("Content-Type","application/json")
                .setBody(gson.toJson(statusJson))
                .setUrl(url+"/api/v1/"+projectName+"/item/"+testCaseId).build();

        try {
            ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
            apiKeyResponse.get().getResponseBody();
        }
        catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }

    /**
     * Finishes any item by id, always as PASSED with an empty description. This pairs with the id
     * lists to close items in bulk.
     */
    public void stopById(String id) {
        JsonObject statusJson = new JsonObject();
        statusJson.addProperty("description","");
        statusJson.addProperty("end_time",dateFormat.format(new Date()));
        statusJson.addProperty("retry",false);
        statusJson.add("tags",new JsonArray());
        statusJson.addProperty("status","PASSED");

        Request request = null;
        request = new RequestBuilder().setMethod("PUT").setHeader("Authorization","Bearer "+apiKey).
                setHeader("Content-Type","application/json")
                .setBody(gson.toJson(statusJson))
                .setUrl(url+"/api/v1/"+projectName+"/item/"+id).build();

        try {
            ListenableFuture<Response> apiKeyResponse = asyncHttpClient.executeRequest(request);
            apiKeyResponse.get().getResponseBody();
        }
        catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }


    public static void main(String args[]){
            ReportPortal portal = new ReportPortal("<api-key>","http://localhost:8080","SUPERADMIN_PERSONAL");

        portal.stop("force stp","Passed");


    }
}
