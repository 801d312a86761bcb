package com.ixnevio.qa.cats.core.ui;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

/**
 * This class is used to compile the generated CATS sources.
 * <p>
 * <b>Functionalities Supported:</b>
 * <li>Compiles every .java file below the source folder into the classes folder</li>
 * <li>Uses the class path of the running JVM, plus the classes folder itself</li>
 */
public class CompilerTask {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CompilerTask.class);

	private File sourceDir;
	private File classesDir;

	public File getSourceDir() {
		return sourceDir;
	}

	public void setSourceDir(File sourceDir) {
		this.sourceDir = sourceDir;
	}

	public File getClassesDir() {
		return classesDir;
	}

	public void setClassesDir(File classesDir) {
		this.classesDir = classesDir;
	}

	/**
	 * Compiles the sources. A missing source folder, or one without .java files, compiles nothing.
	 *
	 * @throws CompilationError when the JDK compiler is not available or a source does not compile
	 */
	public void compile() {
		List<File> sources = findSources();
		if (sources.isEmpty()) {
			catsLogger.debug("No sources to compile in " + sourceDir);
			return;
		}
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		if (compiler == null) {
			throw new CompilationError("No Java compiler found: CATS must run on a JDK");
		}
		if (!classesDir.exists() && !classesDir.mkdirs()) {
			throw new CompilationError("Could not create classes folder " + classesDir);
		}
		String classPath = System.getProperty("java.class.path") + File.pathSeparator + classesDir.getPath();
		List<String> options = Arrays.asList("-d", classesDir.getPath(), "-classpath", classPath,
				"-encoding", "UTF-8", "-proc:none", "-nowarn");
		DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
		boolean success;
		try (StandardJavaFileManager fileManager = compiler.getStandardFileManager(diagnostics, null,
				StandardCharsets.UTF_8)) {
			Iterable<? extends JavaFileObject> units = fileManager.getJavaFileObjectsFromFiles(sources);
			success = compiler.getTask(null, fileManager, diagnostics, options, null, units).call();
		} catch (IOException e) {
			throw new CompilationError("Could not compile " + sourceDir + ": " + e.getMessage());
		}
		if (!success) {
			StringBuilder errors = new StringBuilder();
			for (Diagnostic<? extends JavaFileObject> diagnostic : diagnostics.getDiagnostics()) {
				if (diagnostic.getKind() == Diagnostic.Kind.ERROR) {
					errors.append(diagnostic.getSource() == null ? "" : diagnostic.getSource().getName())
							.append(':').append(diagnostic.getLineNumber()).append(": ")
							.append(diagnostic.getMessage(null)).append(System.lineSeparator());
				}
			}
			catsLogger.error("Compilation failed:" + System.lineSeparator() + errors);
			throw new CompilationError(errors.toString());
		}
		catsLogger.debug(sources.size() + " sources compiled into " + classesDir);
	}

	/**
	 * Lists the .java files below the source folder.
	 */
	private List<File> findSources() {
		if (sourceDir == null || !sourceDir.isDirectory()) {
			return new ArrayList<>();
		}
		try (Stream<Path> paths = Files.walk(sourceDir.toPath())) {
			return paths.filter(p -> p.toString().endsWith(".java") && Files.isRegularFile(p)).map(Path::toFile)
					.collect(Collectors.toList());
		} catch (IOException e) {
			throw new CompilationError("Could not read " + sourceDir + ": " + e.getMessage());
		}
	}
}
