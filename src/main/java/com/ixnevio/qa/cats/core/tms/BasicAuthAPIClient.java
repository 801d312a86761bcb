package com.ixnevio.qa.cats.core.tms;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * HTTP part shared by the test management API clients: JSON requests with basic authentication
 * (user and password or API key) and JSON answers parsed with json-simple, so callers receive a
 * JSONObject or a JSONArray.
 */
abstract class BasicAuthAPIClient {

	private String user;
	private String password;

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Status code and text of one answer.
	 */
	static final class Response {
		final int status;
		final String body;

		Response(int status, String body) {
			this.status = status;
			this.body = body;
		}

		boolean isSuccess() {
			return status >= 200 && status < 300;
		}
	}

	/**
	 * Sends one request. data, when not null, is written as JSON (json-simple objects and maps give
	 * their JSON text). Basic authentication is added when basicAuth is true; extraHeaders may be
	 * null.
	 */
	Response execute(String method, String url, Object data, Map<String, String> extraHeaders, boolean basicAuth)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method);
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Accept", "application/json");
			if (basicAuth) {
				String auth = Base64.getEncoder()
						.encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
				conn.setRequestProperty("Authorization", "Basic " + auth);
			}
			if (extraHeaders != null) {
				for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (data != null) {
				byte[] payload = JSONValue.toJSONString(data).getBytes(StandardCharsets.UTF_8);
				conn.setDoOutput(true);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(payload);
				}
			}
			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			return new Response(status, read(in));
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Parses an answer: empty text gives an empty JSONObject.
	 */
	static Object parse(String body) {
		if (body == null || body.trim().isEmpty()) {
			return new JSONObject();
		}
		return JSONValue.parse(body);
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		try (InputStream input = in) {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = input.read(chunk)) != -1) {
				buffer.write(chunk, 0, n);
			}
			return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	static String withTrailingSlash(String url) {
		return url.endsWith("/") ? url : url + "/";
	}
}
