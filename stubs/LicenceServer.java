package stubs;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Stand-in for the licence server (http://localhost:8080/myapp/myresource/..., 004
 * core/framework/LicenseChecker) and the Jira licence relay (http://localhost:8080/jira/...,
 * rest/service/JiraServiceClient, through which LicenseServerService reaches the licence server),
 * both named on localhost:8080 in the code. It refuses every request with 403, so no licence
 * check passes through it; it keeps and prints each refused request.
 *
 * Start: java -cp "$CATS_CP" stubs.LicenceServer (listens on localhost:8080).
 */
public class LicenceServer extends LoopbackServer {

	public static void main(String[] args) throws IOException {
		new LicenceServer().listen(8080);
		System.out.println("Licence server and Jira relay stand-in on localhost:8080: refuses every request");
	}

	@Override
	int answer(String method, String path, String authorization, String body, JsonObject answer) {
		return refuse(answer, 403, "refused");
	}
}
