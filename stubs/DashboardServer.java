package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the live dashboard that CATS feeds when dashboard.server.url is set
 * (com.ixnevio.qa.cats.jsonconsolidatedstatus.HttpPostJson and HttpPostJsonExample): a POST to
 * the feed URL registers a run and answers its new id; PATCH {url}/{id} stores the running
 * percentage and then the final status of that run. It starts empty, refuses an unknown run id
 * (404), and answers a GET with all the runs it holds.
 *
 * Start: java -cp "$CATS_CP" stubs.DashboardServer <port>,
 * then dashboard.server.url=http://localhost:<port>/runs.
 */
public class DashboardServer extends LoopbackServer {

	/** Runs by id: the start's fields, updated by each PATCH. */
	public final Map<String, JsonObject> runs = new LinkedHashMap<>();
	private int lastId;

	public static void main(String[] args) throws IOException {
		new DashboardServer().listen(Integer.parseInt(args[0]));
		System.out.println("Dashboard stand-in on localhost:" + args[0]);
	}

	@Override
	int answer(String method, String path, String authorization, String body, JsonObject answer) {
		if (method.equals("GET")) {
			answer.add("runs", new Gson().toJsonTree(runs));
			return 200;
		}
		JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
		if (method.equals("POST")) {
			String id = String.valueOf(++lastId);
			sent.addProperty("id", id);
			runs.put(id, sent);
			answer.addProperty("id", id);
			return 201;
		}
		JsonObject run = runs.get(path.substring(path.lastIndexOf('/') + 1));
		if (!method.equals("PATCH") || run == null) {
			return refuse(answer, 404, "unknown run");
		}
		sent.entrySet().forEach(field -> run.add(field.getKey(), field.getValue()));
		answer.add("run", run);
		return 200;
	}
}
