package com.ixnevio.qa.cats.core.tms;

import java.io.IOException;

/**
 * Client of the Kanoah (Adaptavist test management) REST API under tm.url, e.g.
 * .../rest/atm/1.0/: uri is the resource below it, e.g. "testrun". Basic authentication with the
 * Jira user. A failed call throws KanoahAPIException with the status and the answer.
 */
public class KanoahAPIClient extends BasicAuthAPIClient {

	private final String url;

	public KanoahAPIClient(String baseUrl) {
		this.url = withTrailingSlash(baseUrl);
	}

	public Object sendPost(String uri, Object data) throws IOException, KanoahAPIException {
		Response response = execute("POST", url + uri, data, null, true);
		if (!response.isSuccess()) {
			throw new KanoahAPIException("Kanoah API returned HTTP " + response.status + " (" + response.body + ")");
		}
		return parse(response.body);
	}
}
