package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for a ReportPortal server, with the calls of CATS's client
 * (com.ixnevio.qa.cats.reportportal.services.ReportPortal, on with enable.report.portal=Yes):
 * GET /uat/sso/me/apitoken exchanges the user's uuid (report.portal.uuid) for an API token;
 * with that token, POST /api/v1/{project}/launch starts a launch, POST .../item[/{parent}] starts
 * a suite, scenario, test or step item in it, POST .../log/ adds a log line to an item,
 * PUT .../item/{id} finishes an item with its status and PUT .../launch/{id}/finish/ finishes the
 * launch with its status. It starts empty, hands out new ids, stores what is sent, refuses a
 * wrong uuid or token (401) and an unknown launch, parent or item (404), and answers GET / with
 * all the launches and items it holds.
 *
 * Start: java -cp "$CATS_CP" stubs.ReportPortalServer <port> [uuid]
 * (without a uuid it makes one and prints it), then report.portal.url=http://localhost:<port>.
 */
public class ReportPortalServer extends LoopbackServer {

	/** Launches and items by id, each as sent, with its project or parent and status. */
	public final Map<String, JsonObject> launches = new LinkedHashMap<>();
	public final Map<String, JsonObject> items = new LinkedHashMap<>();
	private final String uuid;
	private final String token = UUID.randomUUID().toString();
	private int lastId;

	public ReportPortalServer(String uuid) {
		this.uuid = uuid;
	}

	public static void main(String[] args) throws IOException {
		String uuid = args.length > 1 ? args[1] : UUID.randomUUID().toString();
		new ReportPortalServer(uuid).listen(Integer.parseInt(args[0]));
		System.out.println("ReportPortal stand-in on localhost:" + args[0] + ", report.portal.uuid=" + uuid);
	}

	@Override
	int answer(String method, String path, String authorization, String body, JsonObject answer) {
		String[] p = path.split("/");
		if (method.equals("GET") && p.length == 0) {
			answer.add("launches", new Gson().toJsonTree(launches));
			answer.add("items", new Gson().toJsonTree(items));
			return 200;
		}
		if (method.equals("GET") && path.equals("/uat/sso/me/apitoken")) {
			if (!("Bearer " + uuid).equals(authorization)) {
				return refuse(answer, 401, "unknown uuid");
			}
			answer.addProperty("access_token", token);
			return 200;
		}
		if (!("Bearer " + token).equals(authorization)) {
			return refuse(answer, 401, "wrong token");
		}
		if (p.length < 5 || !path.startsWith("/api/v1/")) {
			return refuse(answer, 404, "unknown call");
		}
		String project = p[3];
		String id = p.length > 5 ? p[5] : null;
		JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
		String call = method + " " + p[4] + (id == null ? "" : " id") + (p.length > 6 ? " " + p[6] : "");
		switch (call) {
		case "POST launch":
			sent.addProperty("project", project);
			return created(launches, sent, answer);
		case "PUT launch id finish":
			return finish(launch(project, id), sent, answer);
		case "POST item":
		case "POST item id":
			if (launch(project, text(sent, "launch_id")) == null || id != null && !items.containsKey(id)) {
				return refuse(answer, 404, "unknown launch or parent item");
			}
			sent.addProperty("parent", id);
			return created(items, sent, answer);
		case "PUT item id":
			return finish(items.get(id), sent, answer);
		case "POST log":
			JsonObject item = items.get(text(sent, "item_id"));
			if (item == null) {
				return refuse(answer, 404, "unknown item");
			}
			if (!item.has("logs")) {
				item.add("logs", new JsonArray());
			}
			item.getAsJsonArray("logs").add(sent);
			answer.addProperty("id", String.valueOf(++lastId));
			return 201;
		default:
			return refuse(answer, 404, "unknown call");
		}
	}

	/** The project's launch of that id, or null. */
	private JsonObject launch(String project, String id) {
		JsonObject launch = launches.get(id);
		return launch != null && project.equals(text(launch, "project")) ? launch : null;
	}

	private int created(Map<String, JsonObject> held, JsonObject sent, JsonObject answer) {
		String id = String.valueOf(++lastId);
		sent.addProperty("id", id);
		sent.addProperty("status", "IN_PROGRESS");
		held.put(id, sent);
		answer.addProperty("id", id);
		return 201;
	}

	private static int finish(JsonObject held, JsonObject sent, JsonObject answer) {
		if (held == null) {
			return refuse(answer, 404, "unknown launch or item");
		}
		held.addProperty("status", text(sent, "status"));
		held.addProperty("end_time", text(sent, "end_time"));
		answer.addProperty("message", "finished " + text(held, "id"));
		return 200;
	}

	private static String text(JsonObject object, String key) {
		return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
	}
}
