/*
 * Serializable bean holding the parts of a Jira request: user and password, URI, header and query
 * parameters, issue, id and watcher identifiers, and a payload kept both as text and as a
 * JSONObject. Each field has a plain getter and setter with no checks or conversion.
 */
package com.ixnevio.qa.cats.integration.jira;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.Serializable;

import net.minidev.json.JSONObject;

/**
 * Bean class to hold Jira Request parameters
 */
public class JiraRequestBody implements Serializable{
	/**
	 * A fixed serialization id, so instances serialized before a compatible field change can still
	 * be read back.
	 */
	private static final long serialVersionUID = 1L;
	private String jiraUser;
	private String jiraPassword;
	private String uri;
	private String headerParam;
	private String queryParam;
	private String issueID;
	private String id;
	private String watcherID;
	/**
	 * payload and jPayload are set independently; neither setter changes the other.
	 */
	private String payload;
	private JSONObject jPayload;
	
	/**
	 * Every construction writes a log line through CATSLogger.
	 */
	public JiraRequestBody(){
		CATSLogger.log("Jira Request Body");
	}
	
	public String getJiraUser() {
		return jiraUser;
	}
	public void setJiraUser(String jiraUser) {
		this.jiraUser = jiraUser;
	}
	public String getJiraPassword() {
		return jiraPassword;
	}
	public void setJiraPassword(String jiraPassword) {
		this.jiraPassword = jiraPassword;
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
	public JSONObject getjPayload() {
		return jPayload;
	}
	public void setjPayload(JSONObject jPayload) {
		this.jPayload = jPayload;
	}		
}
