package com.ixnevio.qa.cats.core.framework;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Shared steps of the example tests: a private copy of example/, and Java runs from the packaged
 * framework (target/cats.jar and target/lib).
 */
final class ExampleSupport {

	/** The JVM options the README gives for every CATS start on Java 17. */
	static final List<String> JVM_OPTIONS = Arrays.asList("--add-opens", "java.base/java.util=ALL-UNNAMED",
			"--add-opens", "java.base/java.net=ALL-UNNAMED", "-Djava.security.manager=disallow");

	private ExampleSupport() {
	}

	/** Copies example/ into a new temporary folder and returns that folder. */
	static Path copyExample() throws IOException {
		Path source = Paths.get("example").toAbsolutePath();
		Path target = Files.createTempDirectory("cats-example");
		Files.walkFileTree(source, new SimpleFileVisitor<Path>() {
			@Override
			public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
				Files.createDirectories(target.resolve(source.relativize(dir).toString()));
				return FileVisitResult.CONTINUE;
			}

			@Override
			public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
				Files.copy(file, target.resolve(source.relativize(file).toString()));
				return FileVisitResult.CONTINUE;
			}
		});
		return target;
	}

	/** Opens a workbook, applies the edit and saves it in place. */
	static void editWorkbook(Path file, Consumer<Workbook> edit) throws Exception {
		Workbook workbook;
		try (InputStream in = Files.newInputStream(file)) {
			workbook = WorkbookFactory.create(in);
		}
		edit.accept(workbook);
		try (OutputStream out = Files.newOutputStream(file)) {
			workbook.write(out);
		}
		workbook.close();
	}

	/** Deletes a folder tree. */
	static void delete(Path root) throws IOException {
		if (root == null || !Files.exists(root)) {
			return;
		}
		Files.walkFileTree(root, new SimpleFileVisitor<Path>() {
			@Override
			public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
				Files.delete(file);
				return FileVisitResult.CONTINUE;
			}

			@Override
			public FileVisitResult postVisitDirectory(Path dir, IOException e) throws IOException {
				Files.delete(dir);
				return FileVisitResult.CONTINUE;
			}
		});
	}

	/** The framework class path: target/cats.jar, target/lib/* and the given extra entries. */
	static String classPath(String... extra) {
		String target = Paths.get("target").toAbsolutePath().toString();
		List<String> entries = new ArrayList<>(Arrays.asList(target + "/cats.jar", target + "/lib/*",
				target + "/test-classes"));
		entries.addAll(Arrays.asList(extra));
		return String.join(File.pathSeparator, entries);
	}

	/** Runs a Java main class in a JVM of its own; returns its exit code and output. */
	static LaunchAll.Result java(File workDir, String classPath, String... mainAndArgs)
			throws IOException, InterruptedException {
		List<String> command = new ArrayList<>(Arrays.asList(
				Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classPath));
		command.addAll(JVM_OPTIONS);
		command.addAll(Arrays.asList(mainAndArgs));
		File log = File.createTempFile("cats-java", ".log");
		Process process = new ProcessBuilder(command).directory(workDir).redirectErrorStream(true)
				.redirectOutput(log).start();
		if (!process.waitFor(10, TimeUnit.MINUTES)) {
			process.destroyForcibly().waitFor();
		}
		String output = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		Files.delete(log.toPath());
		return new LaunchAll.Result(process.exitValue(), output);
	}
}
