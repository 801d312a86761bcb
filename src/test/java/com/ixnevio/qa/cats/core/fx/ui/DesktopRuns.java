package com.ixnevio.qa.cats.core.fx.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Runs of the packaged framework (target/cats.jar, target/lib, target/test-classes) in JVMs of
 * their own, on an X display of their own (Debian's Xvfb) for the desktop parts: the console
 * (JavaFX) and the Swing keywords (Jemmy).
 */
public final class DesktopRuns {

	/** Exit code and console output of one run. */
	public static final class Result {
		public final int exitCode;
		public final String output;

		Result(int exitCode, String output) {
			this.exitCode = exitCode;
			this.output = output;
		}

		/** Whether this was a TestNG run in which every test passed (none skipped, none failed). */
		public boolean allTestsPassed() {
			return exitCode == 0 && output.matches("(?s).*Total tests run: (\\d+), Passes: \\1, Failures: 0, Skips: 0.*");
		}

		@Override
		public String toString() {
			return "exit " + exitCode + ":\n" + output;
		}
	}

	private DesktopRuns() {
	}

	/** An X display of its own: Debian's Xvfb on a free display number. */
	public static final class Display implements AutoCloseable {
		private final Process xvfb;
		/** The DISPLAY value, e.g. ":1". */
		public final String name;

		public Display() throws IOException {
			xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "1280x1024x24", "-nolisten", "tcp")
					.redirectError(ProcessBuilder.Redirect.DISCARD).start();
			// Xvfb writes the display number once it accepts clients
			String number = new BufferedReader(new InputStreamReader(xvfb.getInputStream(), StandardCharsets.UTF_8))
					.readLine();
			if (number == null) {
				throw new IOException("Xvfb did not start");
			}
			name = ":" + number.trim();
		}

		@Override
		public void close() {
			xvfb.destroy();
		}
	}

	/** Copies example/ (the working directory cats/ beside DataFiles/) into a new temporary folder. */
	public static Path copyExample() throws IOException {
		Path source = Paths.get("example").toAbsolutePath();
		Path target = Files.createTempDirectory("cats-desktop");
		try (Stream<Path> files = Files.walk(source)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Path copy = target.resolve(source.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(copy);
				} else {
					Files.copy(file, copy);
				}
			}
		}
		return target;
	}

	/** README's JVM options that put OpenJFX on the module path, as a JavaFX Application main class needs. */
	public static List<String> javafxModules() throws IOException {
		try (Stream<Path> jars = Files.list(Paths.get("target", "lib").toAbsolutePath())) {
			String modulePath = jars.filter(jar -> jar.getFileName().toString().matches("javafx-.*-linux\\.jar"))
					.map(Path::toString).collect(Collectors.joining(File.pathSeparator));
			return Arrays.asList("--module-path", modulePath, "--add-modules", "javafx.controls,javafx.fxml,javafx.web",
					"--add-exports", "javafx.controls/com.sun.javafx.scene.control.skin.resources=ALL-UNNAMED");
		}
	}

	/** Deletes a folder tree. */
	public static void delete(Path root) throws IOException {
		if (root != null && Files.exists(root)) {
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {
					Files.delete(file);
				}
			}
		}
	}

	/**
	 * Runs a main class (JVM options may come first) in the given working directory, on the given
	 * display (or none), with the JVM options every CATS JVM needs on Java 17 (README).
	 */
	public static Result java(File workDir, Display display, long timeoutMinutes, String... mainAndArgs)
			throws IOException, InterruptedException {
		String target = Paths.get("target").toAbsolutePath().toString();
		List<String> command = new ArrayList<>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"--add-opens", "java.base/java.util=ALL-UNNAMED", "-Djava.security.manager=disallow", "-cp",
				String.join(File.pathSeparator, target + "/cats.jar", target + "/lib/*", target + "/test-classes")));
		command.addAll(Arrays.asList(mainAndArgs));
		File log = File.createTempFile("cats-desktop", ".log");
		ProcessBuilder builder = new ProcessBuilder(command).directory(workDir).redirectErrorStream(true).redirectOutput(log);
		if (display != null) {
			builder.environment().put("DISPLAY", display.name);
		}
		Process process = builder.start();
		if (!process.waitFor(timeoutMinutes, TimeUnit.MINUTES)) {
			process.destroyForcibly().waitFor();
		}
		String output = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		Files.delete(log.toPath());
		return new Result(process.exitValue(), output);
	}
}
