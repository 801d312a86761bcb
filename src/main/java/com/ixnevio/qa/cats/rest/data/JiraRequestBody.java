/*
 * Holds the values for one Jira call as plain mutable state: text parts of the request, a payload
 * in both string and JSON-object form, and the SSL context and Jersey client configuration a
 * caller may build a client from. No method validates or combines the fields; each getter returns
 * what its setter last stored, or null before any setter call.
 */
package com.ixnevio.qa.cats.rest.data;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import javax.net.ssl.SSLContext;

import net.minidev.json.JSONObject;

import org.glassfish.jersey.client.ClientConfig;

/**
 * This class holds the data of a Jira request in CATS
 *
 */
public class JiraRequestBody {

	
	private String uri;
	
	private String headerParam;
	
	private String queryParam;
	
	private String issueID;
	
	private String id;
	
	private String watcherID;
	
	private String payload;
	
	private SSLContext ctx;
	
	private ClientConfig clientConfig;
	
	private JSONObject jPayload;

	/**
	 * Creating an instance writes a log line through CATSLogger; every field stays null until its
	 * setter is called.
	 */
	public JiraRequestBody(){
		CATSLogger.log("Jira Request Body");
	}
	
	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getHeaderParam() {
		return headerParam;
	}

	public void setHeaderParam(String headerParam) {
		this.headerParam = headerParam;
	}

	public String getQueryParam() {
		return queryParam;
	}

	public void setQueryParam(String queryParam) {
		this.queryParam = queryParam;
	}

	public String getIssueID() {
		return issueID;
	}

	public void setIssueID(String issueID) {
		this.issueID = issueID;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
        this.id = id;
    }

	public String getWatcherID() {
		return watcherID;
	}

	public void setWatcherID(String watcherID) {
		this.watcherID = watcherID;
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public SSLContext getCtx() {
		return ctx;
	}

	public void setCtx(SSLContext ctx) {
		this.ctx = ctx;
	}

	public ClientConfig getClientConfig() {
		return clientConfig;
	}

	public void setClientConfig(ClientConfig clientConfig) {
		this.clientConfig = clientConfig;
	}

	public JSONObject getjPayload() {
		return jPayload;
	}

	/**
	 * payload and jPayload are separate fields: setting one leaves the other unchanged, so a
	 * caller must set whichever form its consumer reads.
	 */
	public void setjPayload(JSONObject jPayload) {
		this.jPayload = jPayload;
	}
	
	
}
