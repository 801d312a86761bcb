package com.ixnevio.qa.cats.core.framework;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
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

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Shared steps of the example tests: a private copy of example/, and Java runs from the packaged
 * framework (target/cats.jar and target/lib).
 */
public final class ExampleSupport {

	/** The JVM options the README gives for every CATS start on Java 17. */
	static final List<String> JVM_OPTIONS = Arrays.asList("--add-opens", "java.base/java.util=ALL-UNNAMED",
			"--add-opens", "java.base/java.net=ALL-UNNAMED", "-Djava.security.manager=disallow");

	private ExampleSupport() {
	}

	/** Copies example/ into a new temporary folder and returns that folder. */
	public static Path copyExample() throws IOException {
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

	/** Deletes a folder tree. */
	public static void delete(Path root) throws IOException {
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

	/**
	 * README steps 1-3 in the copy's cats folder with config/default: generate (launchAll), then
	 * {@link #runScripts}; returns TestNG's exit code and all output.
	 */
	public static LaunchAll.Result runSuites(Path example) throws IOException, InterruptedException {
		File cats = example.resolve("cats").toFile();
		LaunchAll.Result generate = LaunchAll.run(cats, 5, "-configpath", "config/default");
		LaunchAll.Result run = runScripts(cats, "config/default");
		return new LaunchAll.Result(run.exitCode, generate.output + run.output);
	}

	/**
	 * README steps 2 and 3: compiles and packages the scripts, then runs every cats-suites*.xml, one at
	 * a time; returns the compiler's exit code when it fails, else the last TestNG exit code, and all output.
	 */
	static LaunchAll.Result runScripts(File cats, String config) throws IOException, InterruptedException {
		LaunchAll.Result compile = java(cats, classPath(), "com.ixnevio.qa.cats.core.ui.CompileScripts", config);
		if (compile.exitCode != 0) {
			return compile;
		}
		int exitCode = 0;
		StringBuilder output = new StringBuilder(compile.output);
		try (DirectoryStream<Path> suites = Files.newDirectoryStream(
				cats.toPath().resolve(config + "/src/cats/selenium/xml"), "cats-suites*.xml")) {
			for (Path suite : suites) {
				LaunchAll.Result run = java(cats, classPath(config + "/cats-scripts.jar"), "-Dcfg=" + config,
						"org.testng.TestNG", "-suitethreadpoolsize", "1", suite.toString());
				exitCode = run.exitCode;
				output.append(suite.getFileName()).append('\n').append(run.output);
			}
		}
		return new LaunchAll.Result(exitCode, output.toString());
	}

	/** Opens the copy's TCM workbook, applies the edit and saves it. */
	public static void editTcm(Path example, Consumer<Workbook> edit) throws Exception {
		editWorkbook(example.resolve("DataFiles/TCM.xlsm"), edit);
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

	/**
	 * Makes the copy's TCM run one suite: its test case &lt;suite&gt;_Run holds the steps (the WEB
	 * sheet's columns from OR on; missing ones empty) and runs on the Config row given as column, value, column, value...
	 * (ID first; missing columns are added).
	 */
	public static void oneSuite(Path example, String suite, String[] config, String[]... steps)
			throws Exception {
		editTcm(example, tcm -> {
			Sheet configs = tcm.getSheet("CONFIG");
			Row header = configs.getRow(0);
			Row row = configs.createRow(configs.getLastRowNum() + 1);
			for (int i = 0; i < config.length; i += 2) {
				int at = 0;
				while (at < header.getLastCellNum() && !header.getCell(at).getStringCellValue().equals(config[i])) {
					at++;
				}
				fill(header, at, config[i]);
				fill(row, at, config[i + 1]);
			}
			Sheet cases = tcm.createSheet(suite);
			Row names = cases.createRow(0);
			tcm.getSheet("WEB").getRow(0).forEach(cell -> fill(names, cell.getColumnIndex(), cell.getStringCellValue()));
			for (int i = 0; i < steps.length; i++) {
				fill(cases.createRow(i + 1), 3, Arrays.copyOf(steps[i], names.getLastCellNum() - 3));
			}
			fill(cases.getRow(1), 0, "Run", suite);
			Sheet scenarios = tcm.getSheet("SCENARIOS");
			fill(scenarios.createRow(scenarios.getLastRowNum() + 1), 0, suite, suite, suite, suite + "_Run");
			Sheet summary = tcm.getSheet("SUMMARY");
			summary.removeRow(summary.getRow(2));
			fill(summary.getRow(1), 0, "1.0", suite, "SCENARIOS_" + suite, "Y", "CONFIG_" + config[1]);
		});
	}

	private static void fill(Row row, int from, String... texts) {
		for (int i = 0; i < texts.length; i++) {
			row.createCell(from + i).setCellValue(texts[i] == null ? "" : texts[i]);
		}
	}
}
