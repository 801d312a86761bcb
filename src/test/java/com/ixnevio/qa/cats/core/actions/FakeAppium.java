package com.ixnevio.qa.cats.core.actions;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test stand-in for an Appium server with one Android device: NOT Appium and NOT a device. A plain
 * loopback HTTP server (base path /wd/hub) answering, in W3C form, only the WebDriver and Appium
 * endpoints that the io.appium java-client calls for the App keywords: new session, session
 * details, timeouts, find element(s), click, send keys, clear, text, displayed/enabled/selected,
 * attribute, app installed/launch/state, delete session; anything else gets "unknown command".
 * Its "app" has a text field "name", a button "greet" that writes "Hello &lt;name&gt;" into the
 * label "message", and runs once launched; each new session starts it anew. The installed package
 * is given to the constructor.
 */
public class FakeAppium {

	private static final String ELEMENT_KEY = "element-6066-11e4-a52e-4f735466cecf";
	private static final Pattern SESSION_PATH = Pattern.compile("/wd/hub/session/([^/]+)(/.*)?");

	private final HttpServer server;
	private final String installedPackage;
	private final Map<String, String> texts = new HashMap<>();
	private final Set<String> runningApps = new HashSet<>();
	private String sessionId;
	private JsonObject sessionCapabilities;

	/** Starts the stand-in on a free loopback port ({@link #port()}). */
	public FakeAppium(String installedPackage) throws IOException {
		this.installedPackage = installedPackage;
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/wd/hub/session", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The capabilities of the last new-session request (W3C "alwaysMatch", else JSONWP). */
	public JsonObject sessionCapabilities() {
		return sessionCapabilities;
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath().replaceAll("/$", "");
		JsonObject body = new JsonObject();
		if ("POST".equals(method)) {
			String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
			body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : body;
		}
		if ("POST".equals(method) && "/wd/hub/session".equals(path)) {
			newSession(exchange, body);
			return;
		}
		Matcher matcher = SESSION_PATH.matcher(path);
		if (!matcher.matches() || !matcher.group(1).equals(sessionId)) {
			error(exchange, 404, "invalid session id", "No active session " + path);
			return;
		}
		String command = matcher.group(2) == null ? "" : matcher.group(2);
		String[] parts = command.split("/");
		if ("DELETE".equals(method) && command.isEmpty()) {
			sessionId = null;
			reply(exchange, null);
		} else if (command.isEmpty()) {
			reply(exchange, sessionCapabilities);
		} else if (command.equals("/timeouts")) {
			reply(exchange, null);
		} else if (command.equals("/element") || command.equals("/elements")) {
			find(exchange, body, command.equals("/elements"));
		} else if (command.startsWith("/element/") && parts.length >= 4) {
			element(exchange, method, parts, body);
		} else if (command.equals("/appium/device/app_installed")) {
			reply(exchange, installedPackage.equals(body.get("bundleId").getAsString()));
		} else if (command.equals("/appium/app/launch")) {
			runningApps.add(sessionCapabilities.get("appPackage").getAsString());
			reply(exchange, null);
		} else if (command.equals("/appium/device/app_state")) {
			String app = body.get(body.has("appId") ? "appId" : "bundleId").getAsString();
			// 4 = RUNNING_IN_FOREGROUND, 1 = NOT_RUNNING, 0 = NOT_INSTALLED
			reply(exchange, runningApps.contains(app) ? 4 : installedPackage.equals(app) ? 1 : 0);
		} else {
			error(exchange, 404, "unknown command", method + " " + command);
		}
	}

	private void newSession(HttpExchange exchange, JsonObject body) throws IOException {
		JsonObject capabilities = body.has("capabilities")
				? body.getAsJsonObject("capabilities").getAsJsonObject("alwaysMatch")
				: body.getAsJsonObject("desiredCapabilities");
		sessionCapabilities = new JsonObject();
		for (Map.Entry<String, JsonElement> entry : capabilities.entrySet()) {
			// W3C extension capabilities come as "appium:name"
			sessionCapabilities.add(entry.getKey().replaceFirst("^appium:", ""), entry.getValue());
		}
		// each session starts the app anew
		texts.put("name", "");
		texts.put("greet", "Greet");
		texts.put("message", "");
		runningApps.clear();
		sessionId = "fake-" + System.nanoTime();
		JsonObject value = new JsonObject();
		value.addProperty("sessionId", sessionId);
		value.add("capabilities", sessionCapabilities);
		reply(exchange, value);
	}

	private void find(HttpExchange exchange, JsonObject body, boolean many) throws IOException {
		String using = body.get("using").getAsString();
		String name = body.get("value").getAsString();
		if ("css selector".equals(using) && name.startsWith("#")) {
			name = name.substring(1);
		}
		boolean found = texts.containsKey(name) && !"xpath".equals(using);
		JsonObject element = new JsonObject();
		element.addProperty(ELEMENT_KEY, name);
		element.addProperty("ELEMENT", name);
		if (many) {
			JsonArray elements = new JsonArray();
			if (found) {
				elements.add(element);
			}
			reply(exchange, elements);
		} else if (found) {
			reply(exchange, element);
		} else {
			error(exchange, 404, "no such element", "An element could not be located using " + using + " " + name);
		}
	}

	private void element(HttpExchange exchange, String method, String[] parts, JsonObject body) throws IOException {
		String id = parts[2];
		String what = parts[3];
		if (!texts.containsKey(id)) {
			error(exchange, 404, "stale element reference", id);
		} else if ("click".equals(what)) {
			if ("greet".equals(id)) {
				texts.put("message", "Hello " + texts.get("name"));
			}
			reply(exchange, null);
		} else if ("value".equals(what)) {
			String typed = body.has("text") ? body.get("text").getAsString() : join(body.getAsJsonArray("value"));
			texts.put(id, texts.get(id) + typed);
			reply(exchange, null);
		} else if ("clear".equals(what)) {
			texts.put(id, "");
			reply(exchange, null);
		} else if ("text".equals(what) || ("attribute".equals(what) && parts.length > 4 && "text".equals(parts[4]))) {
			reply(exchange, texts.get(id));
		} else if ("displayed".equals(what) || "enabled".equals(what)) {
			reply(exchange, true);
		} else if ("selected".equals(what)) {
			reply(exchange, false);
		} else if ("attribute".equals(what)) {
			reply(exchange, null);
		} else {
			error(exchange, 404, "unknown command", method + " element/" + what);
		}
	}

	private static String join(JsonArray keys) {
		StringBuilder text = new StringBuilder();
		keys.forEach(key -> text.append(key.getAsString()));
		return text.toString();
	}

	private static void reply(HttpExchange exchange, Object value) throws IOException {
		JsonObject answer = new JsonObject();
		answer.add("value", new Gson().toJsonTree(value));
		send(exchange, 200, answer);
	}

	private static void error(HttpExchange exchange, int status, String error, String message) throws IOException {
		JsonObject value = new JsonObject();
		value.addProperty("error", error);
		value.addProperty("message", message);
		value.addProperty("stacktrace", "");
		JsonObject answer = new JsonObject();
		answer.add("value", value);
		send(exchange, status, answer);
	}

	private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
