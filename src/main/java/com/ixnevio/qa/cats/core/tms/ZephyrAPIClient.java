package com.ixnevio.qa.cats.core.tms;

import java.io.IOException;

/**
 * Client of the Jira REST API with Zephyr (server) under tm.url, e.g. https://jira.host/rest/: uri
 * is the resource below it, e.g. "api/2/search?..." or "zapi/latest/cycle". Basic authentication
 * with the Jira user. A failed call throws ZephyrAPIException with the status and the answer.
 */
public class ZephyrAPIClient extends BasicAuthAPIClient {

	private final String url;

	public ZephyrAPIClient(String baseUrl) {
		this.url = withTrailingSlash(baseUrl);
	}

	public Object sendGet(String uri) throws IOException, ZephyrAPIException {
		return send("GET", uri, null);
	}

	public Object sendPost(String uri, Object data) throws IOException, ZephyrAPIException {
		return send("POST", uri, data);
	}

	public Object sendPut(String uri, Object data) throws IOException, ZephyrAPIException {
		return send("PUT", uri, data);
	}

	/**
	 * Same as setUser, get, post and put are the same as sendGet, sendPost and sendPut (the names
	 * the mapping-sheet updater uses).
	 */
	public void setUsername(String user) {
		setUser(user);
	}

	public Object get(String uri) throws IOException, ZephyrAPIException {
		return sendGet(uri);
	}

	public Object post(String uri, Object data) throws IOException, ZephyrAPIException {
		return sendPost(uri, data);
	}

	public Object put(String uri, Object data) throws IOException, ZephyrAPIException {
		return sendPut(uri, data);
	}

	private Object send(String method, String uri, Object data) throws IOException, ZephyrAPIException {
		Response response = execute(method, url + uri, data, null, true);
		if (!response.isSuccess()) {
			throw new ZephyrAPIException("Zephyr API returned HTTP " + response.status + " (" + response.body + ")");
		}
		return parse(response.body);
	}
}
