package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Not a stand-in itself: what the stand-ins ReportPortalServer, DashboardServer and LicenceServer
 * share. A JDK HTTP server on localhost that keeps and prints every call it receives and answers
 * each with the status and JSON fields its subclass gives, one call at a time.
 */
public abstract class LoopbackServer {

	/** "METHOD path body" of every call received, in order. */
	public final List<String> received = new CopyOnWriteArrayList<>();
	private HttpServer server;

	/** Answers one call: returns its HTTP status and puts the reply's fields into answer. */
	abstract int answer(String method, String path, String authorization, String body, JsonObject answer);

	/** Starts listening on localhost:port (0: a free port) and returns this server. */
	public LoopbackServer listen(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			received.add(method + " " + path + " " + body);
			JsonObject answer = new JsonObject();
			int status;
			synchronized (this) {
				status = answer(method, path, exchange.getRequestHeaders().getFirst("Authorization"), body, answer);
			}
			System.out.println(method + " " + path + " -> " + status + " " + answer);
			byte[] reply = answer.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(status, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		return this;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Puts a refusal's message into answer and returns its status. */
	static int refuse(JsonObject answer, int status, String message) {
		answer.addProperty("message", message);
		return status;
	}
}
