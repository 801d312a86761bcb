package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.PropertiesCache;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.simple.JSONObject;

/**
 * Client for Zephyr on Jira Cloud. sendGet calls the Jira Cloud REST API with the full URL given
 * (basic authentication with the Jira user and API token). generateJWT calls the Zephyr Cloud API:
 * it signs a JWT (HS256 with the secret key, issuer the access key, subject the Jira account id,
 * qsh the hash of method, path and query) and sends the request to the Zephyr Cloud base URL
 * (setting zephyr.cloud.base.url) followed by the relative API path. A failed call throws
 * ZephyrAPIException with the status and the answer.
 */
public class ZephyrAPIClientCloud extends BasicAuthAPIClient {

	static final String BASE_URL_KEY = "zephyr.cloud.base.url";
	static final String DEFAULT_BASE_URL = "https://prod-api.zephyr4jiracloud.com/connect";
	/**
	 * Validity of a generated token, in seconds.
	 */
	private static final long JWT_EXPIRY = 360;

	private final String url;

	public ZephyrAPIClientCloud(String url) {
		this.url = url;
	}

	/**
	 * GET on a Jira Cloud REST URL, e.g. https://site.atlassian.net/rest/api/3/issue/KEY-1.
	 */
	public Object sendGet(String uri) throws IOException, ZephyrAPIException {
		Response response = execute("GET", uri, null, null, true);
		if (!response.isSuccess()) {
			throw new ZephyrAPIException("Jira API returned HTTP " + response.status + " (" + response.body + ")");
		}
		return parse(response.body);
	}

	/**
	 * Sends method (GET, POST, PUT) on the Zephyr Cloud API path, e.g. "/public/rest/api/1.0/cycle",
	 * with a JWT for it. body is the JSON to send; a String (such as "") sends none.
	 */
	public Object generateJWT(String apiPath, String method, Object body, String accessKey, String secretKey,
			String accountId) throws IOException, ZephyrAPIException {
		String token;
		try {
			token = createToken(method, apiPath, accessKey, secretKey, accountId);
		} catch (NoSuchAlgorithmException | InvalidKeyException e) {
			throw new ZephyrAPIException("JWT could not be signed: " + e.getMessage());
		}
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "JWT " + token);
		headers.put("zapiAccessKey", accessKey);
		Object data = body instanceof String ? null : body;
		Response response = execute(method.toUpperCase(), baseUrl() + apiPath, data, headers, false);
		if (!response.isSuccess()) {
			throw new ZephyrAPIException("Zephyr API returned HTTP " + response.status + " (" + response.body + ")");
		}
		return parse(response.body);
	}

	private static String baseUrl() {
		String base = PropertiesCache.containsKey(BASE_URL_KEY) ? PropertiesCache.get(BASE_URL_KEY) : DEFAULT_BASE_URL;
		return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
	}

	@SuppressWarnings("unchecked")
	static String createToken(String method, String apiPath, String accessKey, String secretKey, String accountId)
			throws NoSuchAlgorithmException, InvalidKeyException {
		long now = System.currentTimeMillis() / 1000;
		JSONObject header = new JSONObject();
		header.put("alg", "HS256");
		header.put("typ", "JWT");
		JSONObject claims = new JSONObject();
		claims.put("sub", accountId);
		claims.put("qsh", queryStringHash(method, apiPath));
		claims.put("iss", accessKey);
		claims.put("iat", now);
		claims.put("exp", now + JWT_EXPIRY);
		Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
		String signingInput = encoder.encodeToString(header.toJSONString().getBytes(StandardCharsets.UTF_8)) + "."
				+ encoder.encodeToString(claims.toJSONString().getBytes(StandardCharsets.UTF_8));
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		return signingInput + "." + encoder.encodeToString(mac.doFinal(signingInput.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * Hex SHA-256 of "METHOD&path&query", the query parameters sorted and percent-encoded.
	 */
	static String queryStringHash(String method, String apiPath) throws NoSuchAlgorithmException {
		String path = apiPath;
		String query = "";
		int q = apiPath.indexOf('?');
		if (q >= 0) {
			path = apiPath.substring(0, q);
			query = apiPath.substring(q + 1);
		}
		List<String> params = new ArrayList<>();
		if (!query.isEmpty()) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq >= 0 ? pair.substring(0, eq) : pair;
				String value = eq >= 0 ? pair.substring(eq + 1) : "";
				params.add(encode(decode(key)) + "=" + encode(decode(value)));
			}
			Collections.sort(params);
		}
		String canonical = method.toUpperCase() + "&" + path + "&" + String.join("&", params);
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(canonical.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	private static String decode(String value) {
		return URLDecoder.decode(value, StandardCharsets.UTF_8);
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E",
				"~");
	}
}
