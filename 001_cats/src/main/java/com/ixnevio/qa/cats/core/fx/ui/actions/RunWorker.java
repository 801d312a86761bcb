/*
 * Runs a test execution from the UI on a background thread. First it validates by calling
 * Launcher, passing either the given argument list or a flag built from the mode. If Launcher
 * reports that executions were found, it compiles the config sources and custom actions, packages
 * a jar, and runs each "cats-suites" XML file through its own TestNG Ant project. When the work
 * ends, done() resets the JavaFX buttons and reports whether the run was cancelled, failed or
 * completed. The mode, thread count and argument list are read only once the worker runs, so they
 * must be set before then.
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
import com.ixnevio.qa.cats.core.utils.ValueUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Collection;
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
	 * Used as the suite thread pool size for every suite whose file name lacks "_SEQ".
	 */
	private int threadCount = 1;
	private String mode;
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
		threadCount = threadCountP;
	}

	@Override
	protected Integer doInBackground() throws Exception {
		try {
			catsLogger.console("Validating...");
			launch();
			// Compiling, packaging and running happen only when validation found executions;
			// otherwise the worker just returns 1.
			if (Launcher.getExecutionsFound()) {
				// Compiling code
				catsLogger.console("Compiling classes...");
				CompilerTask test = new CompilerTask();
				test.setSourceDir(new File(CATSGlobal.configFolderLocation + "/src/"));
				test.setClassesDir(new File(CATSGlobal.configFolderLocation + "/src/"));
				CompilerTask customactions = new CompilerTask();
				customactions.setSourceDir(new File("../customactions/"));
				// Custom action classes are compiled into ./runtime/, which is created first if it
				// does not exist.
				File f = new File("./runtime/");
					if (!f.exists()) {
						Files.createDirectories(f.toPath());
					}
				customactions.setClassesDir(f);
				test.compile();
				customactions.compile();

				// creating jar
				catsLogger.console("Packaging JAR...");
				new JarTask().run();

				// execute task
				catsLogger.console("Running TestNG...");

				// this will run testng from the suite xmls in the config folder's xml location.
				File dir = new File(CATSGlobal.configFolderLocation + "/src/cats/selenium/xml");
				// Matching suites run one after another on this worker thread, and each gets a
				// fresh Ant project, task and target.
				for (File file : dir.listFiles()) {

					if (file.getName().startsWith("cats-suites")) {
						Project project = new Project();
						project.init();
						project.setName("testngproject");

						// Create a task definition of type TestNGAntTask
						TestNGAntTask task = new TestNGAntTask();
						task.setVerbose(-1);

						// classpath: cats.jar, the scripts jar and everything in lib/
						Path path = new Path(project);
						FileSet fl = new FileSet();
						fl.setDir(new File("./"));
						fl.setIncludes("cats.jar");
						fl.setIncludes(CATSGlobal.configFolderLocation + File.separator +"cats-scripts.jar");
						FileSet fl2 = new FileSet();
						fl2.setDir(new File("lib/"));
						fl2.setIncludes("*");
						path.addFileset(fl);
						path.addFileset(fl2);
						path.setProject(project);
						task.setWorkingDir(new File("."));

						task.setClasspath(path);
						// For example, "cats-suites_SEQ.xml" runs with a pool size of 1, while
						// "cats-suites.xml" uses threadCount, such as 4.
						if (file.getName().contains("_SEQ")) {
							// if sequential run is request, only run one thread.
							task.setSuiteThreadPoolSize(1);
						} else {
							task.setSuiteThreadPoolSize(threadCount);
						}

						FileSet xmlFileSet = new FileSet();
						xmlFileSet.setProject(project);
						xmlFileSet.setDir(new File("./"+CATSGlobal.configFolderLocation+"/src/cats/selenium/xml/"));
						// Setting the file limits the fileset to this one suite, even though its
						// directory holds every suite XML.
						xmlFileSet.setFile(new File("./"+CATSGlobal.configFolderLocation+"/src/cats/selenium/xml/" + file.getName()));
						task.addXmlfileset(xmlFileSet);

						// Indicate the project for the task
						task.setProject(project);
						// Create a target and add the task to the target

						Target target = new Target();
						target.setName("target1");
						target.addTask(task);

						// Add the target to the project
						// add task definition
						project.addTaskDefinition("task1", task.getClass());
						project.addTarget(target);

						catsLogger.console("Execution in Progress");

						// This call blocks until TestNG finishes the suite, and only then does the
						// loop move on to the next file.
						project.executeTarget(target.getName());
					}
				}
			}
		} catch (CompilationError e) {
			// The compilation error is logged here and not rethrown, so the worker still returns
			// normally and done() sees no failure.
			catsLogger.console("Compilation Error" + e);
			catsLogger.debug("Compilation Error", e);
		}
		return 1;
	}
	
	void launch() throws Exception {
		String valMode ="0"; 
		// A non-empty argument list is passed to Launcher as it is, and mode is ignored; otherwise
		// mode must not be null.
		if (!ValueUtils.anyEmpty(new Collection[] { lstArgs })) {
			String[] arr = new String[lstArgs.size()];
			arr = lstArgs.toArray(arr);
			Launcher.main(lstArgs.toArray(arr));
		} else {
			// "BDD Dry" is checked before "BDD" because both share that prefix: "BDD Dry Run"
			// gives bdddryrun, "BDD" gives bdd, and any other mode keeps "0".
			if (mode.startsWith("BDD Dry")) {
				valMode = "bdddryrun";
			} else if (mode.startsWith("BDD")) {
				valMode = "bdd";
			}
			Launcher.main(new String[] { "-ui", "-mode", valMode });
		}
		
	}

	@Override
	protected void process(List<String> chunks) {
		super.process(chunks);
		// A fixed message is logged for each batch of chunks; the chunk contents are never
		// printed.
		catsLogger.console("Done! Tests processing.");
	}

	@Override
	protected void done() {
		super.done();
		// Buttons are reset after every run, whether it finished, failed or was cancelled.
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
			// get() rethrows any exception from doInBackground, wrapped in an ExecutionException
			// whose cause is the original error. It is skipped on cancel, where it would throw a
			// CancellationException instead.
			if (!isCancelled())
				get();
		} catch (InterruptedException | ExecutionException e) {
			failure = e.getCause();
		}
		if (this.isCancelled()) {
			StepDebugStatus.writeJson(false, false, "");						
			catsLogger.console("Tests Canceled! Reports can be found in CATS/output directory.");
			// On cancel, an executive summary is still generated, with the current time given as
			// both dates.
			new ReportGenerator().generateExecutiveSummaryReport(false, new Date(), new Date());
		} else if (failure != null) {
			StepDebugStatus.writeJson(false, false, "");
			catsLogger.console("Tests Failed! " + failure);
			catsLogger.debug("Tests Failed", failure);
		} else if (Launcher.getExecutionsFound()) {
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
