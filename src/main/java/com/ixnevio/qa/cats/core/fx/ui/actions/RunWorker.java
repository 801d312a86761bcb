/*
 * Runs a test session off the UI thread. It first calls Launcher to validate. If executions are
 * then found, it compiles the config project's sources and the custom actions, packages a JAR, and
 * runs each "cats-suites" TestNG XML in a separate JVM, one after another. Mode, thread count or
 * launcher arguments are set on the instance before it executes. done() re-enables the JavaFX
 * buttons and logs whether the run was cancelled, failed or completed.
 */
package com.ixnevio.qa.cats.core.fx.ui.actions;

import com.ixnevio.qa.cats.core.actions.util.StepDebugStatus;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.fx.ui.UIController;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.ReportGenerator;
import com.ixnevio.qa.cats.core.ui.CompilationError;
import com.ixnevio.qa.cats.core.ui.CompilerTask;
import com.ixnevio.qa.cats.core.ui.JarTask;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javafx.application.Platform;

import javax.swing.SwingWorker;

public class RunWorker extends SwingWorker<Integer, String> {

	private static CATSLogger catsLogger = CATSLogger.getInstance(RunWorker.class);
	/**
	 * Passed to TestNG as -suitethreadpoolsize; once a "_SEQ" suite sets it to 1, it stays 1 for
	 * every later suite in the loop.
	 */
	private int threadCount = 1;
	private String mode;
	private List<String> lstArgs;

	public String getMode() {
		return mode;
	}

	public void setMode(String modeP) {
		mode = modeP;
	}

	public int getThreadCount() {
		return threadCount;
	}

	public void setThreadCount(int threadCountP) {
		threadCount = threadCountP;
	}

	@Override
	protected Integer doInBackground() throws Exception {
		try {

			catsLogger.console("Validating...");
			// If Launcher then reports no executions, nothing is compiled or run, and done() logs
			// no completion message.
			launch();

			if (Launcher.isExecutionsFound()) {
				catsLogger.console("Compiling classes...");
				CompilerTask test = new CompilerTask();
				test.setSourceDir(new File(CATSGlobal.configFolderLocation + "/src/"));
				// Test classes are written next to their sources.
				test.setClassesDir(new File(CATSGlobal.configFolderLocation + "/src/"));

				CompilerTask customactions = new CompilerTask();
				customactions.setSourceDir(new File("../customactions/"));

				File f = new File("./runtime/");
				if (!f.exists()) {
					Files.createDirectories(f.toPath());
				}
				customactions.setClassesDir(f);

				// A CompilationError from either compile skips packaging and TestNG; it is caught
				// at the end, so done() does not treat the run as failed.
				test.compile();
				customactions.compile();

				catsLogger.console("Packaging JAR...");
				new JarTask().run();

				catsLogger.console("Running TestNG...");

				File dir = new File(CATSGlobal.configFolderLocation + "/src/cats/selenium/xml");
				// Suites run one at a time, because waitFor returns before the next file is
				// considered; files not named "cats-suites..." are skipped.
				for (File file : dir.listFiles()) {
					if (file.getName().startsWith("cats-suites")) {
						if (file.getName().contains("_SEQ"))
							threadCount = 1;
						catsLogger.console("Execution in Progress");
						String os = System.getProperty("os.name").toLowerCase();
						// Each suite runs in its own TestNG JVM through the platform shell
						String command = "java -cp \"./*" + File.pathSeparator + "./lib/*" + File.pathSeparator + CATSGlobal.configFolderLocation
								+ "/cats-scripts.jar\" -Dcfg=" + CATSGlobal.configFolderLocation
								+ " org.testng.TestNG -suitethreadpoolsize " + threadCount + " \""
								+ file.getPath()
								+ "\"";
						ProcessBuilder processBuilder = new ProcessBuilder();
						// Example: for "cats-suites_SEQ.xml" the child gets pool size 1, run
						// through "cmd.exe /c" on Windows and "bash -c" elsewhere.
						if (os.contains("win"))
							processBuilder.command("cmd.exe", "/c", command);
						else
							processBuilder.command("bash", "-c", command);
						// stderr joins stdout, so the one reader below drains both pipes.
						processBuilder.redirectErrorStream(true);

						Process process = null;
						try {
							process = processBuilder.start();
							BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
							String line;
							// Reads stdout until the child closes it or the run is cancelled, and only
							// then waits for the child's exit.
							while (!Thread.currentThread().isInterrupted() && (line = reader.readLine()) != null) {
								// Child output goes to this JVM's stdout, not to the CATS logger.
								System.out.println(line);
							}
							// A non-zero exit code is only printed; the loop still moves on to the
							// next suite.
							int exitCode = process.waitFor();
							System.out.println("\nExited with error code : " + exitCode);
						} catch (IOException e) {
							e.printStackTrace();
						} catch (InterruptedException e) {
							// Cancelled: end the suite's JVM and start no later suite.
							e.printStackTrace();
							// The shell's descendants are destroyed before the shell itself.
							process.descendants().forEach(ProcessHandle::destroy);
							process.destroy();
							break;
						}
					}
				}
			}
		} catch (CompilationError e) {
			catsLogger.console("Compilation Error" + e);
			catsLogger.debug("Compilation Error", e);
		}
		// The value is fixed; done() calls get() only to bring up exceptions.
		return 1;
	}

	/**
	 * A non-empty lstArgs goes to Launcher unchanged and mode is ignored; otherwise mode picks the
	 * launcher mode.
	 */
	void launch() throws Exception {
		String valMode ="0";
		if(!CATSStringUtils.isEmpty(this.lstArgs)) {
			Launcher.main(this.lstArgs.toArray(new String[0]));
		} else {
			
			// "BDD Dry" must be tested before "BDD", since both prefixes match a dry-run label:
			// "BDD Dry Run" gives "bdddryrun", "BDD Run" gives "bdd", and any other mode keeps
			// "0".
			if (mode.startsWith("BDD Dry")) {
				valMode = "bdddryrun";
			} else if (mode.startsWith("BDD")) {
				valMode = "bdd";
			}
			
			Launcher.main(new String[] { "-ui","-mode",valMode });
		}
	}

	@Override
	protected void process(List<String> chunks) {
		super.process(chunks);
		catsLogger.console("Done! Tests processing.");
	}

	@Override
	protected void done() {
		super.done();
		// done() runs on the Swing event thread; the buttons belong to the JavaFX thread.
		Platform.runLater(() -> {
			UIController.getInstance().getBtnValidate().setDisable(false);
			UIController.getInstance().getBtnRun().setDisable(false);
			UIController.getInstance().getBtnPause().setDisable(true);
			UIController.getInstance().getBtnFwd().setDisable(true);
			UIController.getInstance().getBtnStop().setDisable(true);
			UIController.getInstance().getBtnSummary().setDisable(false);
		});

		// A run that threw is reported as failed, not as completed.
		Throwable failure = null;
		try {
			// Cancellation is checked first because get() on a cancelled worker throws
			// CancellationException, which is not caught here.
			if (!isCancelled())
				get();
		} catch (InterruptedException | ExecutionException e) {
			// For an ExecutionException, the cause is the exception thrown by doInBackground.
			failure = e.getCause();
		}
		if (isCancelled()) {
			StepDebugStatus.writeJson(false, false, "");
			catsLogger.console("Tests Canceled! Reports can be found in CATS/output directory.");
			// A cancelled run still writes an executive summary, with both dates taken at this
			// moment.
			new ReportGenerator().generateExecutiveSummaryReport(false, new Date(), new Date());
		} else if (failure != null) {
			StepDebugStatus.writeJson(false, false, "");
			catsLogger.console("Tests Failed! " + failure);
			catsLogger.debug("Tests Failed", failure);
		} else if (Launcher.isExecutionsFound()) {
			StepDebugStatus.writeJson(false, false, "");
			catsLogger.console("Done! Tests completed. Reports can be found in CATS/output directory.");
		}
	}

	public List<String> getLstArgs() {
		return lstArgs;
	}

	public void setLstArgs(List<String> lstArgs) {
		this.lstArgs = lstArgs;
	}
}
