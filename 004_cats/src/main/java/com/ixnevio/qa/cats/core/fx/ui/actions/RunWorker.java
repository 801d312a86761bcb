/*
 * Runs a test execution on a SwingWorker background thread, then restores the JavaFX buttons and
 * reports the outcome. doInBackground first calls Launcher with the argument list, or with flags
 * chosen from mode, and continues only when Launcher reports executions. It then compiles the
 * generated sources and the custom actions, packages a JAR, and runs each matching suite XML
 * through its own in-memory Ant project with a TestNG task. lstArgs and mode must be set before
 * execute, and threadCount is shared by every instance.
 */
package com.ixnevio.qa.cats.core.fx.ui.actions;

import com.ixnevio.qa.cats.core.actions.util.StepDebugStatus;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.fx.ui.UIController;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report2.ReportGenerator;
import com.ixnevio.qa.cats.core.ui.CompilationError;
import com.ixnevio.qa.cats.core.ui.CompilerTask;
import com.ixnevio.qa.cats.core.ui.JarTask;
import com.ixnevio.qa.cats.core.utils.TextUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javafx.application.Platform;

import javax.swing.SwingWorker;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.Path;
import org.testng.TestNGAntTask;

public class RunWorker extends SwingWorker<Integer, String> {
	private static CATSLogger catsLogger = CATSLogger.getInstance(RunWorker.class);
	/**
	 * Static, so setThreadCount on any instance changes the suite pool size for all workers.
	 */
	static int threadCount = 1;
	String mode;
	private List<String> lstArgs;

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public int getThreadCount() {
		return threadCount;
	}

	public void setThreadCount(int threadCountP) {
		RunWorker.threadCount = threadCountP;
	}

	@Override
	protected Integer doInBackground() throws Exception {
		try {
			catsLogger.console("Validating...");
			// Explicit arguments take precedence; otherwise mode must be non-null, or startsWith
			// throws.
			if (!TextUtils.hasEmpty(lstArgs)) {
				Launcher.main(lstArgs.toArray(new String[0]));

			} else {
				// "BDD Dry" is tested before "BDD" because every dry-run mode also starts with
				// "BDD"; e.g. "BDD Dry Run" gives bdddryrun, "BDD" gives bdd, and any other mode
				// gives "0".
				if (mode.startsWith("BDD Dry")) {
					Launcher.main(new String[] { "-ui", "-mode", "bdddryrun" });
				} else if (mode.startsWith("BDD")) {
					Launcher.main(new String[] { "-ui", "-mode", "bdd" });
				} else {
					Launcher.main(new String[] { "-ui", "-mode", "0" });

				}
			}

			if (Launcher.isExecutionsFound()) {
				catsLogger.console("Compiling classes...");
				// Generated sources compile in place (classes dir equals source dir); custom
				// actions compile into ./runtime, created first if absent.
				CompilerTask test = new CompilerTask();
				test.setSourceDir(new File(CATSGlobal.configFolderLocation + "/src/"));
				test.setClassesDir(new File(CATSGlobal.configFolderLocation + "/src/"));

				CompilerTask customactions = new CompilerTask();
				customactions.setSourceDir(new File("../customactions/"));
				File f = new File("./runtime/");
				if (!f.exists()) {
					Files.createDirectories(f.toPath());
				}
				customactions.setClassesDir(f);
				// Both compiles run before packaging, so a CompilationError from either skips the
				// JAR and every TestNG run.
				test.compile();
				customactions.compile();
				catsLogger.console("Packaging JAR...");
				new JarTask().run();
				catsLogger.console("Running TestNG...");
				File dir = new File(CATSGlobal.configFolderLocation + "/src/com/ixnevio/qa/cats/core/selenium/xml");
				// Each file whose name starts with CATSTestNGSuite gets a fresh Project and runs
				// to completion before the next file starts.
				for (File file : dir.listFiles()) {
					if (file.getName().startsWith("CATSTestNGSuite")) {
						Project project = new Project();
						project.init();
						project.setName("testngproject");
						TestNGAntTask task = new TestNGAntTask();
						task.setVerbose(-1);
						Path path = new Path(project);
						FileSet fl = new FileSet();
						fl.setDir(new File("./"));
						fl.setIncludes("automatonplus-core-all.jar");

						fl.setIncludes(CATSGlobal.configFolderLocation + "/generatedtests.jar");
						FileSet fl2 = new FileSet();
						fl2.setDir(new File("lib/"));
						fl2.setIncludes("jcommander-1.7.jar");
						fl2.setIncludes("autoitx4java-1.jar");
						fl2.setIncludes("jacob-1.14.3.jar");
						fl2.setIncludes("com.ibm.mq.headers-8.0.0.2.jar");
						fl2.setIncludes("com.ibm.mq.jmqi-8.0.0.2.jar");
						fl2.setIncludes("com.ibm.mq-8.0.0.2.jar");
						fl2.setIncludes("com.ibm.mq.commonservices-8.0.0.2.jar");
						fl2.setIncludes("sikuli-java-1.0.1.jar");
						path.addFileset(fl);
						path.addFileset(fl2);
						path.setProject(project);

						task.setWorkingDir(new File("."));
						task.setClasspath(path);
						// With threadCount 4, "CATSTestNGSuite_SEQ1.xml" runs with 1 thread and
						// "CATSTestNGSuite1.xml" with 4.
						if (file.getName().contains("_SEQ")) {
							task.setSuiteThreadPoolSize(1);
						} else {
							task.setSuiteThreadPoolSize(threadCount);
						}
						FileSet xmlFileSet = new FileSet();

						xmlFileSet.setProject(project);
						xmlFileSet.setDir(new File(
								"./" + CATSGlobal.configFolderLocation + "/src/com/ixnevio/qa/cats/core/selenium/xml/"));
						xmlFileSet.setFile(new File("./" + CATSGlobal.configFolderLocation
								+ "/src/com/ixnevio/qa/cats/core/selenium/xml/" + file.getName()));

						task.addXmlfileset(xmlFileSet);
						task.setProject(project);
						// The task is wrapped in target1 and made the default; executeTarget runs
						// it synchronously on this worker thread.
						project.addTaskDefinition("task1", task.getClass());
						Target target = new Target();
						target.setName("target1");
						target.addTask(task);
						project.addTarget("target1", target);
						project.setDefault("target1");
						project.executeTarget("target1");

						catsLogger.console("Execution in Progress");
					}
				}
			}
		} catch (CompilationError e) {
			catsLogger.console("Compilation Error" + e);
			catsLogger.debug("Compilation Error", e);
		}
		return 1;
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
			// get() is skipped for a cancelled worker because it would throw CancellationException
			// instead of returning.
			if (!isCancelled())
				get();
		} catch (InterruptedException | ExecutionException e) {
			failure = e.getCause();
		}
		// Outcome priority is cancel, then failure, then found executions; a run with no
		// executions and no failure logs nothing beyond the button reset.
		if (isCancelled()) {
			StepDebugStatus.writeJson(false, false, "");
			catsLogger.console("Tests Canceled! Reports can be found in CATS/output directory.");
			// The cancel path also builds the executive summary report, passing the current time
			// as both dates.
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

	/**
	 * Read on the background thread by doInBackground, so it must be set before execute is called.
	 */
	public void setLstArgs(List<String> lstArgs) {
		this.lstArgs = lstArgs;
	}
}
