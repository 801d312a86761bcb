package stubs.tms;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for TestLink's XML-RPC API (lib/api/xmlrpc/v1/xmlrpc.php), part of TmsServer: the tl.*
 * methods the TestLink client library calls for UpdateTMS (about, getProjects,
 * getFirstLevelTestSuitesForTestProject, getTestCasesForTestSuite, getProjectTestPlans,
 * getBuildsForTestPlan, createBuild, reportTCResult), answered from the server's projects (key =
 * TestLink prefix), suites, cases, plans and builds. Errors are answered as TestLink answers them,
 * an array of one {code, message} struct; every method but tl.about needs a seeded user's devKey.
 */
final class TestLinkRpc {

	private TestLinkRpc() {
	}

	/** One methodCall in, one methodResponse out. */
	static String call(TmsServer tms, byte[] request) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request)).getDocumentElement();
		String method = root.getElementsByTagName("methodName").item(0).getTextContent().trim();
		Node param = root.getElementsByTagName("value").item(0);
		@SuppressWarnings("unchecked")
		Map<String, Object> args = param == null ? new LinkedHashMap<>() : (Map<String, Object>) read((Element) param);
		Object answer;
		try {
			answer = answer(tms, method, args);
		} catch (TmsServer.Refused refused) {
			answer = Arrays.asList(TmsServer.map("code", refused.status, "message", refused.getMessage()));
		}
		return "<?xml version=\"1.0\"?><methodResponse><params><param>" + write(answer) + "</param></params></methodResponse>";
	}

	private static Object answer(TmsServer tms, String method, Map<String, Object> args) {
		if (method.equals("tl.about")) {
			return "TestLink API stand-in (TmsServer)";
		}
		if (!tms.allowed("devKey", String.valueOf(args.get("devKey")))) {
			throw new TmsServer.Refused(2000, "Can not authenticate client: invalid developer key");
		}
		List<Object> rows = new ArrayList<>();
		switch (method) {
		case "tl.getProjects":
			tms.list("projects").forEach(p -> rows.add(TmsServer.map("id", p.get("id"), "name", p.get("name"), "prefix", p.get("key"), "active", "1")));
			return rows;
		case "tl.getProjectTestPlans":
			Map<String, Object> project = project(tms, args);
			tms.all("plans", "projectId", project.get("id")).forEach(p -> rows.add(TmsServer.map("id", p.get("id"), "name", p.get("name"),
					"testproject_id", p.get("projectId"), "active", "1", "is_open", "1")));
			return rows;
		case "tl.getBuildsForTestPlan":
			Map<String, Object> plan = plan(tms, args);
			tms.all("builds", "planId", plan.get("id")).forEach(b -> rows.add(TmsServer.map("id", b.get("id"), "name", b.get("name"),
					"testplan_id", b.get("planId"), "notes", b.get("notes"), "active", "1", "is_open", "1")));
			return rows;
		case "tl.getFirstLevelTestSuitesForTestProject":
			project = project(tms, args);
			tms.all("suites", "projectId", project.get("id")).forEach(s -> rows.add(TmsServer.map("id", s.get("id"), "name", s.get("name"),
					"parent_id", project.get("id"), "node_type_id", "2")));
			return rows;
		case "tl.getTestCasesForTestSuite":
			Map<String, Object> suite = tms.need("suites", "id", args.get("testsuiteid"), 8000,
					"(getTestCasesForTestSuite) - The Test Suite ID (" + args.get("testsuiteid") + ") provided does not exist");
			for (Map<String, Object> c : tms.all("cases", "suiteId", suite.get("id"))) {
				String key = String.valueOf(c.get("key"));
				rows.add(TmsServer.map("id", c.get("id"), "name", c.get("name"), "parent_id", suite.get("id"), "external_id", key,
						"tc_external_id", key.substring(key.lastIndexOf('-') + 1), "tcversion_id", c.get("id"), "version", "1"));
			}
			return rows;
		case "tl.createBuild":
			plan = plan(tms, args);
			for (Map<String, Object> build : tms.all("builds", "planId", plan.get("id"))) {
				if (build.get("name").equals(args.get("buildname"))) {
					throw new TmsServer.Refused(12000, "Build name (" + args.get("buildname") + ") already exists (id:" + build.get("id") + ")");
				}
			}
			Object id = tms.add("builds", null, "name", args.get("buildname"), "notes", args.get("buildnotes"), "planId", plan.get("id")).get("id");
			return Arrays.asList(TmsServer.map("status", true, "id", id, "message", "Success!"));
		case "tl.reportTCResult":
			plan = plan(tms, args);
			tms.need("cases", "id", args.get("testcaseid"), 5000,
					"(reportTCResult) - Test Case ID (" + args.get("testcaseid") + ") does not exist!");
			Map<String, Object> build = tms.need("builds", "id", args.get("buildid"), 4000,
					"(reportTCResult) - Build ID (" + args.get("buildid") + ") does not exist!");
			if (!String.valueOf(build.get("planId")).equals(String.valueOf(plan.get("id")))) {
				throw new TmsServer.Refused(4000, "(reportTCResult) - Build ID (" + build.get("id") + ") does not belong to Test Plan");
			}
			if (!Arrays.asList("p", "f", "b").contains(args.get("status"))) {
				throw new TmsServer.Refused(6000, "(reportTCResult) - Status code (" + args.get("status") + ") is not valid");
			}
			id = tms.add("results", null, "planId", plan.get("id"), "caseId", Long.valueOf(String.valueOf(args.get("testcaseid"))),
					"buildId", build.get("id"), "status", args.get("status"), "notes", args.get("notes"), "bugid", args.get("bugid")).get("id");
			return Arrays.asList(TmsServer.map("status", true, "id", id, "message", "Success!", "operation", "reportTCResult"));
		default:
			throw new TmsServer.Refused(-32601, "server error. requested method " + method + " does not exist.");
		}
	}

	private static Map<String, Object> project(TmsServer tms, Map<String, Object> args) {
		return tms.need("projects", "id", args.get("testprojectid"), 7000,
				"The Test Project ID (" + args.get("testprojectid") + ") provided does not exist");
	}

	private static Map<String, Object> plan(TmsServer tms, Map<String, Object> args) {
		return tms.need("plans", "id", args.get("testplanid"), 3000,
				"The Test Plan ID (" + args.get("testplanid") + ") provided does not exist");
	}

	/** An XML-RPC value: struct to Map, array to List, any scalar to its text. */
	private static Object read(Element value) {
		Element typed = first(value);
		if (typed == null) {
			return value.getTextContent();
		}
		if (typed.getTagName().equals("struct")) {
			Map<String, Object> struct = new LinkedHashMap<>();
			for (Node m = typed.getFirstChild(); m != null; m = m.getNextSibling()) {
				if (m instanceof Element) {
					Element name = first((Element) m);
					struct.put(name.getTextContent().trim(), read(element(name.getNextSibling())));
				}
			}
			return struct;
		}
		if (typed.getTagName().equals("array")) {
			List<Object> array = new ArrayList<>();
			for (Node v = first(typed).getFirstChild(); v != null; v = v.getNextSibling()) {
				if (v instanceof Element) {
					array.add(read((Element) v));
				}
			}
			return array;
		}
		return typed.getTextContent();
	}

	private static Element first(Element parent) {
		return element(parent.getFirstChild());
	}

	/** The first element among node and its following siblings. */
	private static Element element(Node node) {
		for (Node n = node; n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	/** Ids and texts go out as strings (as TestLink sends them), booleans and codes as such. */
	private static String write(Object value) {
		StringBuilder xml = new StringBuilder("<value>");
		if (value instanceof Map) {
			xml.append("<struct>");
			((Map<?, ?>) value).forEach((k, v) -> xml.append("<member><name>").append(k).append("</name>").append(write(v)).append("</member>"));
			xml.append("</struct>");
		} else if (value instanceof List) {
			xml.append("<array><data>");
			((List<?>) value).forEach(v -> xml.append(write(v)));
			xml.append("</data></array>");
		} else if (value instanceof Boolean) {
			xml.append("<boolean>").append((Boolean) value ? 1 : 0).append("</boolean>");
		} else if (value instanceof Integer) {
			xml.append("<int>").append(value).append("</int>");
		} else {
			xml.append("<string>").append(value == null ? "" : String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;"))
					.append("</string>");
		}
		return xml.append("</value>").toString();
	}
}
