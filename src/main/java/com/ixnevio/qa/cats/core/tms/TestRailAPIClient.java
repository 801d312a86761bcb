package com.ixnevio.qa.cats.core.tms;

import java.io.IOException;

/**
 * Client of the TestRail API v2 (index.php?/api/v2/...): uri is the API call with its arguments,
 * e.g. "get_run/12" or "add_result_for_case/3/45". Authenticates with the user and the API key set
 * as password. A failed call throws TestRailAPIException with the status and the answer.
 */
public class TestRailAPIClient extends BasicAuthAPIClient {

	private final String url;

	public TestRailAPIClient(String baseUrl) {
		this.url = withTrailingSlash(baseUrl) + "index.php?/api/v2/";
	}

	public Object sendGet(String uri) throws IOException, TestRailAPIException {
		return send("GET", uri, null);
	}

	public Object sendPost(String uri, Object data) throws IOException, TestRailAPIException {
		return send("POST", uri, data);
	}

	private Object send(String method, String uri, Object data) throws IOException, TestRailAPIException {
		Response response = execute(method, url + uri, data, null, true);
		if (!response.isSuccess()) {
			throw new TestRailAPIException(
					"TestRail API returned HTTP " + response.status + " (" + response.body + ")");
		}
		return parse(response.body);
	}
}
