package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.CATSGlobal;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test entry point behind the start's evaluation-key check: runs {@link Launcher#launchAll} in a JVM
 * of its own, from the packaged framework (target/cats.jar and target/lib), because the launcher
 * reads its settings from the java command line and may end the JVM.
 */
public class LaunchAll {

	/** Exit code and console output of one run. */
	public static class Result {
		public final int exitCode;
		public final String output;

		Result(int exitCode, String output) {
			this.exitCode = exitCode;
			this.output = output;
		}
	}

	public static void main(String[] args) throws Exception {
		// "preprocess" selects the Java DSL mode, as Launcher.main routes it
		if (Arrays.stream(args).anyMatch("preprocess"::equalsIgnoreCase)) {
			CATSGlobal.javaExecution = true;
			System.exit(new Launcher().launchAll(args, "JAVA"));
		}
		System.exit(new Launcher().launchAll(args, ""));
	}

	/**
	 * Runs launchAll with the given arguments in the given working directory.
	 *
	 * @param workDir the working directory (the one holding config/)
	 * @param timeoutMinutes how long the run may take
	 * @param args the launcher arguments
	 */
	public static Result run(File workDir, long timeoutMinutes, String... args) throws IOException, InterruptedException {
		String target = Paths.get("target").toAbsolutePath().toString();
		String classPath = String.join(File.pathSeparator, target + "/cats.jar", target + "/lib/*",
				target + "/test-classes");
		List<String> command = new ArrayList<>(Arrays.asList(
				Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				// the JVM options the README gives for every CATS start on Java 17
				"--add-opens", "java.base/java.util=ALL-UNNAMED", "--add-opens", "java.base/java.net=ALL-UNNAMED",
				"-Djava.security.manager=disallow", "-cp", classPath,
				LaunchAll.class.getName()));
		command.addAll(Arrays.asList(args));
		File log = File.createTempFile("launchall", ".log");
		Process process = new ProcessBuilder(command).directory(workDir).redirectErrorStream(true)
				.redirectOutput(log).start();
		if (!process.waitFor(timeoutMinutes, TimeUnit.MINUTES)) {
			process.destroyForcibly().waitFor();
		}
		return new Result(process.exitValue(), new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
	}
}
