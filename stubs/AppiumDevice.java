package stubs;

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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for an Appium server with one device attached (no Appium, no device): the W3C
 * WebDriver/Appium session, element, app and orientation calls that the io.appium java-client
 * makes for LAUNCHNEWDRIVER and the APP* keywords, at base path /wd/hub (touch gestures and device
 * lock are not served; the one context is NATIVE_APP). Its apps are JSON files the user writes:
 * {"package": "...", "elements": {"<id>": {"text": "...", "class": "...", "displayed": true,
 * "enabled": true, "selected": false, "click": {"<id>": "Hello, {name}!"}}}}. Typing adds
 * to an element's text, clear empties it, and a click sets the texts its "click" names, with
 * {id} replaced by that element's text. Elements are found by id, accessibility id, "#id" or
 * class; only the foreground app's elements are on the screen.
 *
 * The apps given at the start are installed; a session's "app" capability or installApp installs
 * another app file. A new session, launchApp, resetApp or activating a stopped app starts the
 * app anew from its file; each session gets a new id. Unknown sessions, elements and calls are
 * refused (W3C errors). GET /device shows the installed apps with their state and texts.
 *
 * Start: java -cp "$CATS_CP" stubs.AppiumDevice <port> [app file ...], then a Config row with
 * PROTOCOL http, SERVER localhost, PORT <port>, CONTEXT /wd/hub.
 */
public class AppiumDevice {

	private static final String ELEMENT_KEY = "element-6066-11e4-a52e-4f735466cecf";
	private static final Pattern SESSION_PATH = Pattern.compile("/wd/hub/session/([^/]+)(/.*)?");
	private static final Pattern ELEMENT_COMMAND = Pattern.compile("(GET|POST) (/appium/|/)element/([^/]+)/([^/]+)/?(.*)");
	// appium app states
	private static final int NOT_RUNNING = 1, BACKGROUND = 3, FOREGROUND = 4;

	/** An installed app: its file's elements, the elements as they are now, its state. */
	public static class App {
		final JsonObject file;
		public JsonObject elements;
		public int state = NOT_RUNNING;

		App(JsonObject file) {
			this.file = file;
		}
	}

	/** Installed apps by package. */
	public final Map<String, App> apps = new LinkedHashMap<>();
	/** "METHOD path body" of every call received, in order. */
	public final List<String> received = new ArrayList<>();
	/** Open sessions: their capabilities (W3C "alwaysMatch" without "appium:", else JSONWP). */
	public final Map<String, JsonObject> sessions = new LinkedHashMap<>();
	private final HttpServer server;
	private int lastSession;
	private String orientation = "PORTRAIT";

	public static void main(String[] args) throws IOException {
		AppiumDevice device = new AppiumDevice(Integer.parseInt(args[0]));
		for (int i = 1; i < args.length; i++) {
			device.install(args[i]);
		}
		System.out.println("Appium device stand-in on localhost:" + device.port() + "/wd/hub, apps " + device.apps.keySet());
	}

	/** Starts listening on localhost:port (0: a free port), with no app installed. */
	public AppiumDevice(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Installs the app file; returns its package. */
	public synchronized String install(String appFile) throws IOException {
		JsonObject file = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(appFile)), StandardCharsets.UTF_8))
				.getAsJsonObject();
		apps.put(file.get("package").getAsString(), new App(file));
		return file.get("package").getAsString();
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath().replaceAll("/$", "");
		String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		received.add(method + " " + path + " " + text);
		System.out.println(received.get(received.size() - 1));
		JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
		JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
		if ("GET".equals(method) && "/device".equals(path)) {
			JsonObject device = new JsonObject();
			apps.forEach((name, app) -> {
				JsonObject shown = new JsonObject();
				shown.addProperty("state", app.state);
				shown.add("elements", app.elements);
				device.add(name, shown);
			});
			reply(exchange, device);
			return;
		}
		if ("POST".equals(method) && "/wd/hub/session".equals(path)) {
			newSession(exchange, body);
			return;
		}
		Matcher matcher = SESSION_PATH.matcher(path);
		if (!matcher.matches() || !sessions.containsKey(matcher.group(1))) {
			error(exchange, 404, "invalid session id", "No active session " + path);
			return;
		}
		JsonObject session = sessions.get(matcher.group(1));
		String command = method + " " + (matcher.group(2) == null ? "" : matcher.group(2));
		Matcher elementCall = ELEMENT_COMMAND.matcher(command);
		String appId = body.has("appId") ? body.get("appId").getAsString()
				: body.has("bundleId") ? body.get("bundleId").getAsString() : sessionApp(session);
		App app = apps.get(appId);
		if (command.equals("DELETE ")) {
			sessions.remove(matcher.group(1));
			reply(exchange, null);
		} else if (command.equals("GET ")) {
			reply(exchange, session);
		} else if (command.equals("POST /timeouts")) {
			reply(exchange, null);
		} else if (command.equals("POST /element") || command.equals("POST /elements")) {
			find(exchange, body, command.endsWith("s"));
		} else if (elementCall.matches()) {
			element(exchange, elementCall.group(2).substring(1) + elementCall.group(4), elementCall.group(3),
					elementCall.group(5), body);
		} else if (command.equals("POST /appium/device/app_installed")) {
			reply(exchange, app != null);
		} else if (command.equals("POST /appium/device/app_state")) {
			reply(exchange, app == null ? 0 : app.state);
		} else if (command.equals("POST /appium/device/install_app")) {
			install(body.get("appPath").getAsString());
			reply(exchange, null);
		} else if (command.equals("POST /appium/device/remove_app")) {
			reply(exchange, apps.remove(appId) != null);
		} else if (app == null && command.matches("POST /appium/(app/(launch|reset|close)|device/(activate|terminate)_app)")) {
			error(exchange, 404, "unknown error", appId + " is not installed");
		} else if (command.equals("POST /appium/app/launch") || command.equals("POST /appium/app/reset")
				|| (command.equals("POST /appium/device/activate_app") && app.state == NOT_RUNNING)) {
			start(app);
			reply(exchange, null);
		} else if (command.equals("POST /appium/device/activate_app")) {
			foreground(app);
			reply(exchange, null);
		} else if (command.equals("POST /appium/app/close") || command.equals("POST /appium/device/terminate_app")) {
			boolean running = app.state != NOT_RUNNING;
			app.state = NOT_RUNNING;
			reply(exchange, running);
		} else if (command.equals("GET /contexts")) {
			reply(exchange, new String[] { "NATIVE_APP" });
		} else if (command.equals("POST /context")) {
			reply(exchange, null);
		} else if (command.equals("GET /orientation")) {
			reply(exchange, orientation);
		} else if (command.equals("POST /orientation")) {
			orientation = body.get("orientation").getAsString();
			reply(exchange, null);
		} else {
			error(exchange, 404, "unknown command", command);
		}
	}

	private void newSession(HttpExchange exchange, JsonObject body) throws IOException {
		JsonObject capabilities = body.has("capabilities")
				? body.getAsJsonObject("capabilities").getAsJsonObject("alwaysMatch")
				: body.getAsJsonObject("desiredCapabilities");
		JsonObject session = new JsonObject();
		for (Map.Entry<String, JsonElement> entry : capabilities.entrySet()) {
			// W3C extension capabilities come as "appium:name"
			session.add(entry.getKey().replaceFirst("^appium:", ""), entry.getValue());
		}
		// as Appium does: install the "app" file, then start the session's app
		if (session.has("app") && !session.get("app").getAsString().isEmpty()) {
			install(session.get("app").getAsString());
		}
		if (apps.containsKey(sessionApp(session))) {
			start(apps.get(sessionApp(session)));
		}
		String id = "session-" + ++lastSession;
		sessions.put(id, session);
		JsonObject value = new JsonObject();
		value.addProperty("sessionId", id);
		value.add("capabilities", session);
		reply(exchange, value);
	}

	/** The app a session is for: Android's appPackage or iOS's bundleId. */
	private static String sessionApp(JsonObject session) {
		JsonElement app = session.has("appPackage") ? session.get("appPackage") : session.get("bundleId");
		return app == null ? "" : app.getAsString();
	}

	/** Starts the app anew from its file, in the foreground. */
	private void start(App app) {
		app.elements = app.file.getAsJsonObject("elements").deepCopy();
		foreground(app);
	}

	/** Brings the app to the foreground; the one there goes to the background. */
	private void foreground(App app) {
		apps.values().forEach(other -> other.state = other.state == FOREGROUND ? BACKGROUND : other.state);
		app.state = FOREGROUND;
	}

	/** The elements on the screen: the foreground app's. */
	private JsonObject screen() {
		return apps.values().stream().filter(app -> app.state == FOREGROUND).map(app -> app.elements).findFirst()
				.orElse(new JsonObject());
	}

	private void find(HttpExchange exchange, JsonObject body, boolean many) throws IOException {
		String using = body.get("using").getAsString();
		String value = body.get("value").getAsString();
		JsonArray found = new JsonArray();
		for (Map.Entry<String, JsonElement> element : screen().entrySet()) {
			JsonElement type = element.getValue().getAsJsonObject().get("class");
			if ("class name".equals(using) ? type != null && type.getAsString().equals(value)
					: element.getKey().equals("css selector".equals(using) ? value.replaceFirst("^#", "") : value)) {
				JsonObject reference = new JsonObject();
				reference.addProperty(ELEMENT_KEY, element.getKey());
				reference.addProperty("ELEMENT", element.getKey());
				found.add(reference);
			}
		}
		if (!using.matches("id|accessibility id|css selector|class name")) {
			error(exchange, 400, "invalid selector", "Locator strategy not supported here: " + using);
		} else if (many) {
			reply(exchange, found);
		} else if (found.size() > 0) {
			reply(exchange, found.get(0));
		} else {
			error(exchange, 404, "no such element", "An element could not be located using " + using + " " + value);
		}
	}

	private void element(HttpExchange exchange, String what, String id, String name, JsonObject body) throws IOException {
		JsonObject element = screen().getAsJsonObject(id);
		if (element == null) {
			error(exchange, 404, "stale element reference", id);
		} else if ("click".equals(what)) {
			if (element.has("click")) {
				for (Map.Entry<String, JsonElement> change : element.getAsJsonObject("click").entrySet()) {
					String text = change.getValue().getAsString();
					for (Map.Entry<String, JsonElement> other : screen().entrySet()) {
						text = text.replace("{" + other.getKey() + "}", text(other.getValue().getAsJsonObject()));
					}
					screen().getAsJsonObject(change.getKey()).addProperty("text", text);
				}
			}
			reply(exchange, null);
		} else if ("value".equals(what) || "appium/value".equals(what) || "appium/replace_value".equals(what)) {
			String typed = body.has("text") ? body.get("text").getAsString() : join(body.getAsJsonArray("value"));
			element.addProperty("text", ("value".equals(what) ? text(element) : "") + typed);
			reply(exchange, null);
		} else if ("clear".equals(what)) {
			element.addProperty("text", "");
			reply(exchange, null);
		} else if ("text".equals(what)) {
			reply(exchange, text(element));
		} else if ("displayed".equals(what) || "enabled".equals(what) || "selected".equals(what)) {
			reply(exchange, element.has(what) ? element.get(what).getAsBoolean() : !"selected".equals(what));
		} else if ("attribute".equals(what)) {
			JsonElement value = element.get(name);
			reply(exchange, value == null || !value.isJsonPrimitive() ? null : value.getAsString());
		} else {
			error(exchange, 404, "unknown command", "element/" + what);
		}
	}

	private static String text(JsonObject element) {
		return element.has("text") ? element.get("text").getAsString() : "";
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
