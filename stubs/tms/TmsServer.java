package stubs.tms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.simple.JSONValue;

/**
 * Stand-in for the test-management servers that UpdateTMS and CreateTestCaseInTMS talk to, all on
 * one loopback port: Adaptavist ATM/Kanoah (.../rest/atm/1.0/...), TestRail (index.php?/api/v2/...),
 * TestLink's XML-RPC (.../lib/api/xmlrpc/v1/xmlrpc.php, see TestLinkRpc), Jira with Zephyr for
 * server (.../rest/api/2/search, .../rest/zapi/latest/...), Jira Cloud (.../rest/api/3/issue/KEY) and
 * Zephyr Cloud (.../public/rest/api/1.0/...). It serves only the calls those clients make.
 *
 * It holds named lists of objects (projects, cases, suites, plans, runs, builds, versions, cycles,
 * folders, executions, entries, tests, results, attachments, users), read from a JSON seed file
 * {"projects": [{"id": 1, "key": "PRJ", "name": "Project"}], ...} or starting empty. Created objects
 * get the next free id and keep what was sent; reads answer from what is held; unknown ids, keys,
 * names and credentials are refused the way the servers refuse them. Users give the accepted
 * credentials: name with password or apiKey (basic authentication), devKey (TestLink), accessKey with
 * secretKey (Zephyr Cloud JWT); with no users seeded any credentials pass. GET / shows all it holds.
 *
 * Start: java -cp "$CATS_CP" stubs.tms.TmsServer PORT [SEED.json] (PORT 0 takes a free port).
 */
public class TmsServer {

	private static final List<String> ATM_STATUSES = Arrays.asList("Pass", "Fail", "Not Executed", "In Progress",
			"Blocked");
	private static final List<String> ZEPHYR_STATUSES = Arrays.asList("-1", "1", "2", "3", "4");

	private final Map<String, List<Map<String, Object>>> held = new TreeMap<>();
	private long nextId = 1;
	private HttpServer http;

	/** Refusal of a call: HTTP status and message. */
	static class Refused extends RuntimeException {
		final int status;

		Refused(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	public static void main(String[] args) throws IOException {
		TmsServer server = start(Integer.parseInt(args[0]), args.length > 1 ? Paths.get(args[1]) : null);
		System.out.println("TMS stand-in on http://localhost:" + server.port() + "/ (GET / shows what it holds)");
	}

	/** Starts on localhost:port (0 = a free port) with the seed file's lists, or empty when seed is null. */
	@SuppressWarnings("unchecked")
	public static TmsServer start(int port, Path seed) throws IOException {
		TmsServer server = new TmsServer();
		if (seed != null) {
			Map<String, Object> lists = (Map<String, Object>) JSONValue
					.parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
			for (Map.Entry<String, Object> list : lists.entrySet()) {
				for (Object item : (List<Object>) list.getValue()) {
					Map<String, Object> object = new LinkedHashMap<>((Map<String, Object>) item);
					server.list(list.getKey()).add(object);
					server.nextId = Math.max(server.nextId, Long.parseLong(String.valueOf(object.getOrDefault("id", 0))) + 1);
				}
			}
			for (List<Map<String, Object>> list : server.held.values()) {
				list.stream().filter(o -> !o.containsKey("id")).forEach(o -> o.put("id", server.nextId++));
			}
		}
		server.http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.http.createContext("/", server::handle);
		server.http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The objects held in one list (the live list). */
	public synchronized List<Map<String, Object>> list(String name) {
		return held.computeIfAbsent(name, n -> new ArrayList<>());
	}

	Map<String, Object> find(String list, String field, Object value) {
		for (Map<String, Object> object : list(list)) {
			if (value != null && String.valueOf(value).equals(String.valueOf(object.get(field)))) {
				return object;
			}
		}
		return null;
	}

	Map<String, Object> need(String list, String field, Object value, int status, String message) {
		Map<String, Object> object = find(list, field, value);
		if (object == null) {
			throw new Refused(status, message);
		}
		return object;
	}

	List<Map<String, Object>> all(String list, String field, Object value) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> object : list(list)) {
			if (String.valueOf(value).equals(String.valueOf(object.get(field)))) {
				found.add(object);
			}
		}
		return found;
	}

	/** Stores a new object with the next id; fields are name, value pairs. */
	Map<String, Object> add(String list, Map<String, Object> sent, Object... fields) {
		Map<String, Object> object = new LinkedHashMap<>();
		object.put("id", nextId++);
		if (sent != null) {
			object.putAll(sent);
		}
		for (int i = 0; i < fields.length; i += 2) {
			object.put((String) fields[i], fields[i + 1]);
		}
		list(list).add(object);
		return object;
	}

	static Map<String, Object> map(Object... fields) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < fields.length; i += 2) {
			map.put((String) fields[i], fields[i + 1]);
		}
		return map;
	}

	/** True when no users are seeded or one of them has all the given field, value pairs. */
	boolean allowed(String... fieldValues) {
		if (list("users").isEmpty()) {
			return true;
		}
		for (Map<String, Object> user : list("users")) {
			boolean all = true;
			for (int i = 0; i < fieldValues.length; i += 2) {
				all &= fieldValues[i + 1].equals(user.get(fieldValues[i]));
			}
			if (all) {
				return true;
			}
		}
		return false;
	}

	private void basicAuth(HttpExchange exchange) {
		String header = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
		String[] user = header.startsWith("Basic ")
				? new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8).split(":", 2)
				: new String[] { "", "" };
		if (user.length < 2 || !allowed("name", user[0], "password", user[1]) && !allowed("name", user[0], "apiKey", user[1])) {
			throw new Refused(401, "Authentication failed: invalid user or password");
		}
	}

	/** Zephyr Cloud: zapiAccessKey names a user whose secretKey signed the JWT (HS256). */
	private void jwtAuth(HttpExchange exchange) throws Exception {
		String accessKey = String.valueOf(exchange.getRequestHeaders().getFirst("zapiAccessKey"));
		String[] jwt = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^JWT ", "").split("\\.");
		Map<String, Object> user = find("users", "accessKey", accessKey);
		if (!list("users").isEmpty() && (user == null || jwt.length != 3)) {
			throw new Refused(401, "Unknown access key or no JWT");
		}
		if (user != null) {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(String.valueOf(user.get("secretKey")).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			byte[] signature = mac.doFinal((jwt[0] + "." + jwt[1]).getBytes(StandardCharsets.UTF_8));
			if (!Base64.getUrlEncoder().withoutPadding().encodeToString(signature).equals(jwt[2])) {
				throw new Refused(401, "JWT signature does not match the access key's secret key");
			}
		}
	}

	private static Map<String, String> params(String query) {
		Map<String, String> params = new LinkedHashMap<>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return params;
	}

	private static String after(String path, String marker) {
		int at = path.indexOf(marker);
		return at < 0 ? null : path.substring(at + marker.length()).replaceAll("/$", "");
	}

	@SuppressWarnings("unchecked")
	private void handle(HttpExchange exchange) throws IOException {
		byte[] raw = exchange.getRequestBody().readAllBytes();
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		boolean testRail = path.endsWith("/index.php") && query != null && query.startsWith("/api/v2/");
		String type = "application/json";
		int status = 200;
		String answer;
		synchronized (this) {
			try {
				Object sent = JSONValue.parse(new String(raw, StandardCharsets.UTF_8));
				Map<String, Object> body = sent instanceof Map ? (Map<String, Object>) sent : new LinkedHashMap<>();
				Map<String, String> params = params(query);
				Object result;
				if (path.equals("/") && method.equals("GET")) {
					result = held;
				} else if (path.endsWith("/lib/api/xmlrpc/v1/xmlrpc.php")) {
					type = "text/xml";
					result = TestLinkRpc.call(this, raw);
				} else if (testRail) {
					basicAuth(exchange);
					result = testRail(method, query.substring("/api/v2/".length()).split("/"), body);
				} else if (after(path, "/rest/atm/1.0/") != null) {
					basicAuth(exchange);
					result = atm(after(path, "/rest/atm/1.0/").split("/"), body, raw, exchange);
				} else if (after(path, "/rest/api/2/search") != null) {
					basicAuth(exchange);
					Matcher project = Pattern.compile("project\\s*=\\s*'?([^'\\s]+)").matcher(params.getOrDefault("jql", ""));
					Map<String, Object> found = need("projects", "key", project.find() ? project.group(1) : null, 400,
							"The value for the field 'project' does not exist.");
					List<Object> issues = new ArrayList<>();
					all("cases", "projectId", found.get("id")).forEach(c -> issues.add(issue(c)));
					result = map("total", issues.size(), "issues", issues);
				} else if (after(path, "/rest/api/3/issue/") != null) {
					basicAuth(exchange);
					result = issue(need("cases", "key", after(path, "/rest/api/3/issue/"), 404, "Issue does not exist"));
				} else if (after(path, "/rest/zapi/latest/") != null) {
					basicAuth(exchange);
					result = zapi(method, after(path, "/rest/zapi/latest/"), params, body);
				} else if (after(path, "/public/rest/api/1.0/") != null) {
					jwtAuth(exchange);
					result = zephyrCloud(method, after(path, "/public/rest/api/1.0/"), params, body);
				} else {
					throw new Refused(404, "No such call: " + method + " " + path);
				}
				answer = result instanceof String && type.equals("text/xml") ? (String) result : JSONValue.toJSONString(result);
			} catch (Refused refused) {
				status = refused.status;
				answer = JSONValue.toJSONString(testRail ? map("error", refused.getMessage())
						: map("errorMessages", Arrays.asList(refused.getMessage())));
			} catch (Exception e) {
				status = 400;
				answer = JSONValue.toJSONString(map("errorMessages", Arrays.asList(String.valueOf(e))));
			}
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** ATM/Kanoah: test cases and their attachments, test plans, test runs and test results. */
	@SuppressWarnings("unchecked")
	private Object atm(String[] call, Map<String, Object> body, byte[] raw, HttpExchange exchange) {
		if (call[0].equals("testcase") && call.length == 3 && call[2].equals("attachments")) {
			Map<String, Object> testCase = need("cases", "key", call[1], 404, "Test case " + call[1] + " was not found");
			String part = new String(raw, StandardCharsets.ISO_8859_1);
			Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
			return map("id", add("attachments", null, "caseKey", testCase.get("key"), "fileName", file.find() ? file.group(1) : "",
					"size", raw.length).get("id"));
		}
		if (call.length == 1 && Arrays.asList("testcase", "testplan", "testrun").contains(call[0])) {
			Map<String, Object> project = need("projects", "key", body.get("projectKey"), 400,
					"field projectKey: value " + body.get("projectKey") + " was not found");
			if (call[0].equals("testcase")) {
				for (Object link : (List<Object>) body.getOrDefault("issueLinks", new ArrayList<>())) {
					need("cases", "key", link, 400, "field issueLinks: value " + link + " was not found");
				}
				Map<String, Object> testCase = add("cases", body, "projectId", project.get("id"));
				testCase.put("key", project.get("key") + "-T" + testCase.get("id"));
				return map("key", testCase.get("key"));
			}
			if (call[0].equals("testplan")) {
				Map<String, Object> plan = add("plans", body, "projectId", project.get("id"));
				plan.put("key", project.get("key") + "-P" + plan.get("id"));
				return map("key", plan.get("key"));
			}
			Object planKey = body.get("testPlanKey");
			Map<String, Object> plan = planKey == null ? null
					: need("plans", "key", planKey, 400, "field testPlanKey: value " + planKey + " was not found");
			List<Object> caseIds = new ArrayList<>();
			for (Object item : (List<Object>) body.getOrDefault("items", new ArrayList<>())) {
				Object key = ((Map<String, Object>) item).get("testCaseKey");
				caseIds.add(need("cases", "key", key, 400, "field testCaseKey: value " + key + " was not found").get("id"));
				atmStatus(((Map<String, Object>) item).get("status"));
			}
			Map<String, Object> run = add("runs", body, "projectId", project.get("id"), "planId", plan == null ? null : plan.get("id"),
					"caseIds", caseIds);
			run.put("key", project.get("key") + "-R" + run.get("id"));
			for (Object item : (List<Object>) body.getOrDefault("items", new ArrayList<>())) {
				add("results", (Map<String, Object>) item, "runKey", run.get("key"));
			}
			return map("key", run.get("key"));
		}
		if (call.length == 5 && call[0].equals("testrun") && call[2].equals("testcase") && call[4].equals("testresult")) {
			Map<String, Object> run = need("runs", "key", call[1], 404, "Test run " + call[1] + " was not found");
			need("cases", "key", call[3], 404, "Test case " + call[3] + " was not found");
			atmStatus(body.get("status"));
			return map("id", add("results", body, "runKey", run.get("key"), "testCaseKey", call[3]).get("id"));
		}
		throw new Refused(404, "No such ATM call: " + String.join("/", call));
	}

	private static void atmStatus(Object status) {
		if (!ATM_STATUSES.contains(status)) {
			throw new Refused(400, "field status: value " + status + " was not found");
		}
	}

	/** TestRail API v2: projects, cases, plans with entries and runs, tests and results. */
	@SuppressWarnings("unchecked")
	private Object testRail(String method, String[] call, Map<String, Object> body) {
		String arg = call.length > 1 ? call[1] : null;
		switch (method + " " + call[0]) {
		case "GET get_projects":
			return list("projects");
		case "GET get_case":
			Map<String, Object> testCase = need("cases", "id", arg, 400, "Field :case_id is not a valid test case.");
			return map("id", testCase.get("id"), "title", testCase.get("name"), "suite_id", testCase.get("suiteId"));
		case "GET get_plan":
			return plan(need("plans", "id", arg, 400, "Field :plan_id is not a valid test plan."));
		case "GET get_run":
			Map<String, Object> run = need("runs", "id", arg, 400, "Field :run_id is not a valid test run.");
			return map("id", run.get("id"), "name", run.get("name"), "plan_id", run.get("planId"));
		case "GET get_tests":
			run = need("runs", "id", arg, 400, "Field :run_id is not a valid test run.");
			List<Object> tests = new ArrayList<>();
			for (Object caseId : (List<Object>) run.get("caseIds")) {
				tests.add(test(run, caseId));
			}
			return tests;
		case "POST add_plan":
			Map<String, Object> project = need("projects", "id", arg, 400, "Field :project_id is not a valid or accessible project.");
			return plan(add("plans", body, "projectId", project.get("id")));
		case "POST add_plan_entry":
			Map<String, Object> plan = need("plans", "id", arg, 400, "Field :plan_id is not a valid test plan.");
			need("suites", "id", body.get("suite_id"), 400, "Field :suite_id is not a valid test suite.");
			Map<String, Object> entry = add("entries", null, "planId", plan.get("id"), "suiteId", body.get("suite_id"), "name", body.get("name"));
			add("runs", null, "name", body.get("name"), "planId", plan.get("id"), "entryId", entry.get("id"),
					"projectId", plan.get("projectId"), "caseIds", knownCases(body.get("case_ids")));
			return entry(entry);
		case "POST update_plan_entry":
			need("plans", "id", arg, 400, "Field :plan_id is not a valid test plan.");
			entry = need("entries", "id", call.length > 2 ? call[2] : null, 400, "Field :entry_id is not a valid plan entry.");
			for (Map<String, Object> entryRun : all("runs", "entryId", entry.get("id"))) {
				entryRun.put("caseIds", knownCases(body.get("case_ids")));
			}
			return entry(entry);
		case "POST add_result_for_case":
			run = need("runs", "id", arg, 400, "Field :run_id is not a valid test run.");
			Object caseId = call.length > 2 ? call[2] : null;
			if (!((List<Object>) run.get("caseIds")).stream().anyMatch(id -> String.valueOf(id).equals(caseId))) {
				throw new Refused(400, "No (active) test found for the run/case combination.");
			}
			if (!Arrays.asList("1", "2", "3", "4", "5").contains(String.valueOf(body.get("status_id")))) {
				throw new Refused(400, "Field :status_id is not a valid status.");
			}
			return add("results", body, "runId", run.get("id"), "caseId", Long.valueOf((String) caseId), "testId", test(run, caseId).get("id"));
		default:
			throw new Refused(400, "Unknown method '" + call[0] + "'");
		}
	}

	@SuppressWarnings("unchecked")
	private List<Object> knownCases(Object caseIds) {
		for (Object id : (List<Object>) caseIds) {
			need("cases", "id", id, 400, "Field :case_ids contains an invalid test case (" + id + ").");
		}
		return new ArrayList<>((List<Object>) caseIds);
	}

	/** The test of a case in a run, made on first use. */
	private Map<String, Object> test(Map<String, Object> run, Object caseId) {
		for (Map<String, Object> test : all("tests", "run_id", run.get("id"))) {
			if (String.valueOf(caseId).equals(String.valueOf(test.get("case_id")))) {
				return test;
			}
		}
		return add("tests", null, "run_id", run.get("id"), "case_id", Long.valueOf(String.valueOf(caseId)));
	}

	private Map<String, Object> plan(Map<String, Object> plan) {
		List<Object> entries = new ArrayList<>();
		all("entries", "planId", plan.get("id")).forEach(e -> entries.add(entry(e)));
		return map("id", plan.get("id"), "name", plan.get("name"), "project_id", plan.get("projectId"), "entries", entries);
	}

	private Map<String, Object> entry(Map<String, Object> entry) {
		List<Object> runs = new ArrayList<>();
		all("runs", "entryId", entry.get("id")).forEach(r -> runs.add(map("id", r.get("id"), "name", r.get("name"), "plan_id", r.get("planId"))));
		return map("id", entry.get("id"), "suite_id", entry.get("suiteId"), "name", entry.get("name"), "runs", runs);
	}

	/** A held case as a Jira issue. */
	private Map<String, Object> issue(Map<String, Object> testCase) {
		Map<String, Object> project = need("projects", "id", testCase.get("projectId"), 404, "Issue has no project");
		return map("id", testCase.get("id"), "key", testCase.get("key"),
				"fields", map("summary", testCase.get("name"), "project", map("id", project.get("id"), "key", project.get("key"))));
	}

	/** Zephyr for Jira server (ZAPI): versions, cycles, folders, executions and their status. */
	private Object zapi(String method, String call, Map<String, String> params, Map<String, Object> body) {
		String[] parts = call.split("/");
		if (method.equals("GET") && call.equals("util/versionBoard-list")) {
			Map<String, Object> project = need("projects", "id", params.get("projectId"), 400, "Project does not exist");
			List<Object> released = new ArrayList<>();
			List<Object> unreleased = new ArrayList<>();
			for (Map<String, Object> version : all("versions", "projectId", project.get("id"))) {
				(Boolean.TRUE.equals(version.get("released")) ? released : unreleased).add(map("value", version.get("id"), "label", version.get("name")));
			}
			return map("releasedVersions", released, "unreleasedVersions", unreleased);
		}
		if (method.equals("GET") && call.equals("cycle")) {
			need("projects", "id", params.get("projectId"), 400, "Project does not exist");
			Map<String, Object> cycles = new LinkedHashMap<>();
			for (Map<String, Object> cycle : all("cycles", "projectId", params.get("projectId"))) {
				Map<String, Object> version = find("versions", "id", cycle.get("versionId"));
				cycles.put(String.valueOf(cycle.get("id")), map("name", cycle.get("name"), "versionId", cycle.get("versionId"),
						"versionName", version == null ? "Unscheduled" : version.get("name"), "build", cycle.get("build"),
						"environment", cycle.get("environment"), "projectId", cycle.get("projectId")));
			}
			cycles.put("recordsCount", cycles.size());
			return cycles;
		}
		if (method.equals("GET") && parts.length == 3 && parts[0].equals("cycle") && parts[2].equals("folders")) {
			Map<String, Object> cycle = need("cycles", "id", parts[1], 400, "Cycle " + parts[1] + " does not exist");
			List<Object> folders = new ArrayList<>();
			all("folders", "cycleId", cycle.get("id")).forEach(f -> folders.add(map("folderId", f.get("id"), "folderName", f.get("name"))));
			return folders;
		}
		if (method.equals("GET") && call.equals("execution")) {
			Map<String, Object> cycle = need("cycles", "id", params.get("cycleId"), 400, "Cycle " + params.get("cycleId") + " does not exist");
			List<Object> executions = new ArrayList<>();
			for (Map<String, Object> execution : all("executions", "cycleId", cycle.get("id"))) {
				if (!params.containsKey("folderId") || params.get("folderId").equals(String.valueOf(execution.get("folderId")))) {
					executions.add(execution);
				}
			}
			return map("executions", executions, "recordsCount", executions.size());
		}
		if (method.equals("POST") && call.equals("cycle")) {
			Map<String, Object> cycle = createCycle(body);
			return map("id", cycle.get("id"), "responseMessage", "Cycle " + cycle.get("name") + " created successfully.");
		}
		if (method.equals("POST") && call.equals("folder/create")) {
			return createFolder(body);
		}
		if (method.equals("POST") && call.equals("execution")) {
			Map<String, Object> execution = createExecution(body);
			return map(String.valueOf(execution.get("id")), execution);
		}
		if (method.equals("PUT") && parts.length == 3 && parts[0].equals("execution") && parts[2].equals("execute")) {
			return execute(parts[1], body.get("status"));
		}
		throw new Refused(404, "No such ZAPI call: " + method + " " + call);
	}

	/** Zephyr Cloud API: versions of the projects, cycles, folders, executions and their status. */
	private Object zephyrCloud(String method, String call, Map<String, String> params, Map<String, Object> body) {
		String[] parts = call.split("/");
		if (method.equals("GET") && call.equals("zql/fields/values")) {
			List<Object> versions = new ArrayList<>();
			list("versions").forEach(v -> versions.add(map("id", v.get("id"), "name", v.get("name"), "projectId", v.get("projectId"))));
			return map("fields", map("fixVersion", versions));
		}
		if (method.equals("GET") && call.equals("cycles/search")) {
			need("projects", "id", params.get("projectId"), 400, "Project does not exist");
			List<Object> cycles = new ArrayList<>();
			for (Map<String, Object> cycle : all("cycles", "projectId", params.get("projectId"))) {
				if (String.valueOf(cycle.get("versionId")).equals(params.get("versionId"))) {
					cycles.add(cycle);
				}
			}
			return cycles;
		}
		if (method.equals("GET") && call.equals("executions")) {
			need("cases", "id", params.get("issueId"), 400, "Issue does not exist");
			List<Object> executions = new ArrayList<>();
			for (Map<String, Object> execution : all("executions", "issueId", params.get("issueId"))) {
				Map<String, Object> folder = find("folders", "id", execution.get("folderId"));
				Map<String, Object> shown = new LinkedHashMap<>(execution);
				shown.put("folderName", folder == null ? null : folder.get("name"));
				executions.add(map("execution", shown));
			}
			return map("executions", executions, "totalCount", executions.size());
		}
		if (method.equals("POST") && call.equals("cycle")) {
			return createCycle(body);
		}
		if (method.equals("POST") && call.equals("folder")) {
			return createFolder(body);
		}
		if (method.equals("POST") && call.equals("execution")) {
			return map("execution", createExecution(body));
		}
		if (method.equals("PUT") && parts.length == 2 && parts[0].equals("execution")) {
			Object status = body.get("status") instanceof Map ? ((Map<?, ?>) body.get("status")).get("id") : null;
			return map("execution", execute(parts[1], status));
		}
		throw new Refused(404, "No such Zephyr Cloud call: " + method + " " + call);
	}

	private Map<String, Object> createCycle(Map<String, Object> body) {
		Map<String, Object> project = need("projects", "id", body.get("projectId"), 400, "Project " + body.get("projectId") + " does not exist");
		if (!"-1".equals(String.valueOf(body.get("versionId")))) {
			need("versions", "id", body.get("versionId"), 400, "Version " + body.get("versionId") + " does not exist");
		}
		return add("cycles", body, "projectId", project.get("id"), "versionId", Long.valueOf(String.valueOf(body.get("versionId"))));
	}

	private Map<String, Object> createFolder(Map<String, Object> body) {
		Map<String, Object> cycle = need("cycles", "id", body.get("cycleId"), 400, "Cycle " + body.get("cycleId") + " does not exist");
		return add("folders", body, "cycleId", cycle.get("id"), "projectId", cycle.get("projectId"), "versionId", cycle.get("versionId"));
	}

	private Map<String, Object> createExecution(Map<String, Object> body) {
		Map<String, Object> cycle = need("cycles", "id", body.get("cycleId"), 400, "Cycle " + body.get("cycleId") + " does not exist");
		Map<String, Object> issue = need("cases", "id", body.get("issueId"), 400, "Issue " + body.get("issueId") + " does not exist");
		if (body.get("folderId") != null) {
			need("folders", "id", body.get("folderId"), 400, "Folder " + body.get("folderId") + " does not exist");
		}
		return add("executions", body, "cycleId", cycle.get("id"), "issueId", issue.get("id"), "projectId", cycle.get("projectId"),
				"versionId", cycle.get("versionId"), "status", "-1");
	}

	private Map<String, Object> execute(String executionId, Object status) {
		Map<String, Object> execution = need("executions", "id", executionId, 404, "Execution " + executionId + " does not exist");
		if (!ZEPHYR_STATUSES.contains(String.valueOf(status))) {
			throw new Refused(400, "Status " + status + " is not a valid execution status");
		}
		execution.put("status", String.valueOf(status));
		return execution;
	}
}
