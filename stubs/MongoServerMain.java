package stubs;

/**
 * Stand-in for a MongoDB server, for the MONGO* keywords: starts the served mongo-java-server
 * (de.bwaldvogel, memory backend: the databases live in this JVM until it stops) on
 * localhost:<port>. The package is a run-time dependency only, so it is loaded by name.
 *
 * Start: java -cp "$CATS_CP" stubs.MongoServerMain <port>, then "url": "mongodb://localhost:<port>"
 * in the Mongo steps' connection JSON.
 */
public final class MongoServerMain {

	private MongoServerMain() {
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		start(Integer.parseInt(args[0]));
		System.out.println("MongoDB stand-in (mongo-java-server, memory) on localhost:" + args[0]);
	}

	/** Starts a server on localhost:port and returns it (a de.bwaldvogel.mongo.MongoServer). */
	public static Object start(int port) throws ReflectiveOperationException {
		Object backend = Class.forName("de.bwaldvogel.mongo.backend.memory.MemoryBackend").getConstructor().newInstance();
		Object server = Class.forName("de.bwaldvogel.mongo.MongoServer")
				.getConstructor(Class.forName("de.bwaldvogel.mongo.MongoBackend")).newInstance(backend);
		server.getClass().getMethod("bind", String.class, int.class).invoke(server, "localhost", port);
		return server;
	}
}
