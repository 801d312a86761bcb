/*
 * Builds the main test-runner window by loading UIContainer.fxml with this object as both root
 * node and controller, then handles each toolbar, combo box and tab action. The constructor stores
 * the instance in a static field that getInstance returns. Validation and script runs are handed
 * to Swing background workers after the configuration is reloaded from the path typed in the
 * utilities panel. Step-debug state lives both in the flgDebug field and in StepDebugStatus, so
 * enabling debug, running, resuming and terminating must agree on both. Detailed reports must be
 * fetched into reportMap before one can be opened from the list.
 */
package com.ixnevio.qa.cats.core.fx.ui;

import com.ixnevio.qa.cats.core.actions.util.StepDebugStatus;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.fx.ui.actions.RunWorker;
import com.ixnevio.qa.cats.core.fx.ui.actions.ValidateTask;
import com.ixnevio.qa.cats.core.fx.ui.merge.MergeController;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.ReportGenerator;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Control;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.ToolBar;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import javax.swing.JFrame;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

import org.sikuli.script.Screen;
import org.sikuli.script.ScreenImage;

public class UIController extends BorderPane implements Initializable {

	private static CATSLogger catsLogger = CATSLogger.getInstance(UIController.class);

	/**
	 * Set by the constructor, so getInstance returns the most recently constructed window, or null
	 * before any is built.
	 */
	private static UIController master;
	@FXML
	MergeController mergeController;
	@FXML
	LicenseController licenseController;
	/**
	 * Nested controllers injected by the FXMLLoader; handlers read txtConfigPath, txtMode,
	 * txtThreads and getArgs from utilitiesController, so the included panels must load before any
	 * handler runs.
	 */
	@FXML
	UtilitiesController utilitiesController;

	/**
	 * @return the reportMap
	 */
	public Map<String, JasperPrint> getReportMap() {
		return reportMap;
	}

	/**
	 * @param reportMap the reportMap to set
	 */
	public void setReportMap(Map<String, JasperPrint> reportMap) {
		this.reportMap = reportMap;
	}

	/**
	 * Keys are the entries listed in lstDetailedReports and are looked up with the selected text;
	 * stays null until handleGetDetailedReports succeeds or setReportMap is called.
	 */
	Map<String, JasperPrint> reportMap;
	Thread executionThread;

	/**
	 * Replaced by a fresh RunWorker on every run, because a SwingWorker can execute only once; the
	 * initial instance gives handleTerminate something to cancel before any run.
	 */
	RunWorker runWorker = new RunWorker();

	/**
	 * @return the btnPause
	 */
	public Button getBtnPause() {
		return btnPause;
	}

	/**
	 * @param btnPause the btnPause to set
	 */
	public void setBtnPause(Button btnPause) {
		this.btnPause = btnPause;
	}

	/**
	 * @return the btnFwd
	 */
	public Button getBtnFwd() {
		return btnFwd;
	}

	/**
	 * @param btnFwd the btnFwd to set
	 */
	public void setBtnFwd(Button btnFwd) {
		this.btnFwd = btnFwd;
	}

	/**
	 * @return the btnRunReports
	 */
	public Button getBtnRunReports() {
		return btnRunReports;
	}

	/**
	 * @param btnRunReports the btnRunReports to set
	 */
	public void setBtnRunReports(Button btnRunReports) {
		this.btnRunReports = btnRunReports;
	}

	/**
	 * @return the btnSummary
	 */
	public Button getBtnSummary() {
		return btnSummary;
	}

	/**
	 * @param btnSummary the btnSummary to set
	 */
	public void setBtnSummary(Button btnSummary) {
		this.btnSummary = btnSummary;
	}

	/**
	 * @return the btnValidate
	 */
	public Button getBtnValidate() {
		return btnValidate;
	}

	/**
	 * @param btnValidate the btnValidate to set
	 */
	public void setBtnValidate(Button btnValidate) {
		this.btnValidate = btnValidate;
	}

	/**
	 * @return the btnRun
	 */
	public Button getBtnRun() {
		return btnRun;
	}

	/**
	 * @param btnRun the btnRun to set
	 */
	public void setBtnRun(Button btnRun) {
		this.btnRun = btnRun;
	}

	/**
	 * @return the btnStop
	 */
	public Button getBtnStop() {
		return btnStop;
	}

	/**
	 * @param btnStop the btnStop to set
	 */
	public void setBtnStop(Button btnStop) {
		this.btnStop = btnStop;
	}

	/**
	 * @return the anchorPane
	 */
	public AnchorPane getAnchorPane() {
		return anchorPane;
	}

	/**
	 * @param anchorPane the anchorPane to set
	 */
	public void setAnchorPane(AnchorPane anchorPane) {
		this.anchorPane = anchorPane;
	}

	/**
	 * @return the btnAutoIt
	 */
	public Button getBtnAutoIt() {
		return btnAutoIt;
	}

	/**
	 * @param btnAutoIt the btnAutoIt to set
	 */
	public void setBtnAutoIt(Button btnAutoIt) {
		this.btnAutoIt = btnAutoIt;
	}

	@FXML
	private ToolBar toolBar;
	@FXML
	private ComboBox<Choice> xlsFileId;
	@FXML
	private Button btnValidate;
	@FXML
	private ComboBox<Choice> executionType;
	@FXML
	private Button btnRun;
	@FXML
	private Button btnPause;
	@FXML
	public Button btnFwd;
	@FXML
	public Button btnRunReports;
	@FXML
	public Button btnSummary;
	@FXML
	public Button btnAutoIt;
	@FXML
	public Button btnGuide;
	@FXML
	public Button btnSupport;
	@FXML
	public Button btnStop;

	@FXML
	public ComboBox<String> lstDetailedReports;

	@FXML
	private AnchorPane anchorPane;

	@FXML
	WebView summaryReportWebView;

	@FXML
	TabPane tabPane;
	@FXML
	Tab tabConsole;
	@FXML
	Tab tabReport;
	@FXML
	Tab tabLicense;

	@FXML
	BorderPane borderPane;

	public UIController() {
		master = this;
		FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("UIContainer.fxml"));
		fxmlLoader.setRoot(this);
		fxmlLoader.setController(this);

		try {
			fxmlLoader.load();
		} catch (IOException exception) {
			catsLogger.error("Exception to load the UI!", exception);
		}
	}

	/**
	 * Reloads the configuration first so validation sees the current file, shows the first
	 * (console) tab, then runs ValidateTask off the UI thread.
	 */
	@FXML
	void handleValidate() {
		PropertiesCache.initConfig(utilitiesController.txtConfigPath.getText());
		tabPane.getSelectionModel().select(0);
		SwingWorker<Integer, String> worker = new ValidateTask();
		worker.execute();
	}

	/**
	 * @return the tabLicense
	 */
	public Tab getTabLicense() {
		return tabLicense;
	}

	/**
	 * @return the tabPane
	 */
	public TabPane getTabPane() {
		return tabPane;
	}

	/**
	 * @param tabPane the tabPane to set
	 */
	public void setTabPane(TabPane tabPane) {
		this.tabPane = tabPane;
	}

	/**
	 * The report path is html.report.path plus a fixed file name, turned into a file URI; for a
	 * value of "out" the engine loads file:/<working dir>/out/executive-summary-report.html. The
	 * report tab is enabled here, and a failing canonical path propagates as IOException.
	 */
	@FXML
	void handleShowSummaryReport() throws IOException {
		File pathsummaryReport = new File(PropertiesCache.get("html.report.path") + "/executive-summary-report.html");
		catsLogger.debug("Summary report Path  " + pathsummaryReport.getCanonicalPath());
		WebEngine webEngine = summaryReportWebView.getEngine();
		if (null != webEngine) {
			catsLogger.info(Paths.get(pathsummaryReport.getCanonicalPath()).toUri().toURL().toString());
			webEngine.load(Paths.get(pathsummaryReport.getCanonicalPath()).toUri().toURL().toString());
		}
		tabReport.setDisable(false);
		tabPane.getSelectionModel().select(tabReport);
	}

	/**
	 * Any exception from ReportGenerator is logged as "no records" and leaves reportMap at its
	 * previous value, possibly null. The placeholder is always added first, so the list is never
	 * empty and the combo box is enabled on every call.
	 */
	@FXML
	void handleGetDetailedReports(ActionEvent event) {
		catsLogger.console("Fetching Report...");
		try {
			reportMap = new ReportGenerator().getPrints();
			catsLogger.debug("Fetched Report size..." + reportMap.size());
		} catch (Exception e) {
			catsLogger.info("No Records Found in the database to fetch...Try Again after some time");
		}

		ObservableList<String> lst = FXCollections.observableArrayList();
		lst.add("Open Detailed Report");
		if (null != reportMap)
			lst.addAll(reportMap.keySet());

		if (!lst.isEmpty()) {
			lstDetailedReports.setItems(lst);
			lstDetailedReports.setDisable(false);
		}
	}

	@FXML
	void handleShowDetailedReports() {
		// The choice is read before the box is reset to the placeholder, so the same suite can be
		// chosen again; the placeholder text finds a report only if a key equals it.
		String slctdSuite = lstDetailedReports.getSelectionModel().getSelectedItem();
		lstDetailedReports.getSelectionModel().selectFirst();
		JasperPrint runtimeReport = reportMap != null ? reportMap.get(slctdSuite) : null;
		if (runtimeReport != null) {
			new PrintReport().showReport(runtimeReport);
		}
	}

	private String getFromReport(String propertyName) {
		return PropertiesCache.get(propertyName);
	}

	/**
	 * listFiles with File::isFile skips subdirectories and returns null for a missing directory,
	 * which yields null here. The newest file wins, and equal timestamps keep the first one listed
	 * because the test is strict. The newest file is returned only if its name contains
	 * "cats-data-logs": with a.txt at 200 and cats-data-logs-1.xlsx at 100 the result is null.
	 */
	public static File lastFileModified(String dir) {
		File directory = new File(dir);
		// get all the files from a directory
		File[] files = directory.listFiles(File::isFile);
		long lastMod = Long.MIN_VALUE;
		File choice = null;
		if (null != files) {
			for (File file : files) {
				if (file.lastModified() > lastMod) {
					choice = file;
					lastMod = file.lastModified();
				}
			}
		}
		return (choice != null && choice.getName().contains("cats-data-logs")) ? choice : null;
	}

	public static UIController getInstance() {
		return master;
	}

	/**
	 * OutputStream that appends to a TextArea through Platform.runLater, so any thread may write
	 * to it. Each byte becomes one char, so text is shown as written only where every character is
	 * a single byte.
	 */
	public class Console extends OutputStream {
		private TextArea consoleArea;

		public Console(TextArea console) {
			this.consoleArea = console;
		}

		public void appendText(String text) {
			Platform.runLater(() -> consoleArea.appendText(text));
		}

		@Override
		public void write(int b) throws IOException {
			appendText(String.valueOf((char) b));
		}
	}

	/**
	 * @param borderPane the borderPane to set
	 */
	public void setBorderPane(BorderPane borderPane) {
		this.borderPane = borderPane;
	}

	/**
	 * @return the borderPane
	 */
	public BorderPane getBorderPane() {
		return borderPane;
	}

	/**
	 * Runs inside the constructor's load() after injection; the combo boxes are filled before
	 * tooltips are set, and errorLogs must be injected because setToolTip dereferences every
	 * control.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		populateXlsFileNames();
		populateExecutionModes();
		populateErrorLogs();
		tabPane.requestFocus();
		setToolTip(xlsFileId, "Open the Data Files");
		setToolTip(executionType, "Select Execution Mode");
		setToolTip(btnValidate, "Validate the Test Sripts in Data Files");
		setToolTip(btnRun, "Run the execution of Scripts");
		setToolTip(btnPause, "Pause Step Execution");
		setToolTip(btnFwd, "Forward Step Execution");
		setToolTip(btnStop, "Stop the Execution");
		setToolTip(errorLogs, "Open Error Logs");
		setToolTip(btnRunReports, "Fetch Runtime Reports");
		setToolTip(btnSummary, "Show Executive Summary Report");
		setToolTip(btnAutoIt, "Open the AutoIt");
		setToolTip(btnGuide, "Open the User Guide");
		setToolTip(btnSupport, "Log a Support Ticket");
		tabPane.getSelectionModel().select(0);
	}

	void setToolTip(Control control, String strToolTip) {
		Tooltip tooltip = new Tooltip();
		tooltip.setText(strToolTip);
		control.setTooltip(tooltip);
	}

	/**
	 * input.format.priority is trimmed, so the key must be present. The list starts with a
	 * placeholder whose id is null, then configured data paths, then fixed relative folders; each
	 * id is the path handleOpenSlctdXls opens.
	 */
	private void populateXlsFileNames() {
		String priorityType = PropertiesCache.get("input.format.priority").trim();

		String pathTCM;
		String pathTDM;
		String pathORM;
		String pathFeatures = PropertiesCache.get("features.path");
		String pathStepDef = PropertiesCache.get("stepdefs.path");
		if (priorityType.isEmpty() || "excel".equalsIgnoreCase(priorityType)) {
			pathTCM = PropertiesCache.get("tcm.path");
			pathTDM = PropertiesCache.get("tdm.path");
			pathORM = PropertiesCache.get("orm.path");

		} else {
			pathTCM = PropertiesCache.get("tcm.path");
			pathTDM = PropertiesCache.get("tdm.path");
			pathORM = PropertiesCache.get("orm.path");
		}
		ObservableList<Choice> choices = FXCollections.observableArrayList();
		choices.add(new Choice(null, "Open Data File"));
		choices.add(new Choice(pathTCM, "TCM"));
		choices.add(new Choice(pathTDM, "TDM"));
		choices.add(new Choice(pathORM, "ORM"));
		choices.add(new Choice(pathFeatures, "BDD Features"));
		choices.add(new Choice(pathStepDef, "BDD StepDef"));
		choices.add(new Choice(".", "Core"));
		choices.add(new Choice("../output", "Reports"));
		choices.add(new Choice("./config/default", "Config"));
		xlsFileId.getItems().clear();
		xlsFileId.setItems(choices);
		xlsFileId.getSelectionModel().selectFirst();
	}

	/**
	 * Reloads the configuration and rebuilds the list so edited paths appear whenever the pointer
	 * enters the control.
	 */
	@FXML
	void handleMouseEntered() {
		PropertiesCache.initConfig(utilitiesController.txtConfigPath.getText());
		populateXlsFileNames();
	}

	/**
	 * Maps the ids from populateExecutionModes to mode and thread text: "1" gives "0"/"1", "11"
	 * gives "0"/"10", "2" gives "bdd"/"1", "22" gives "bdd"/"10". Any other id leaves both fields
	 * unchanged.
	 */
	@FXML
	void handleExecMode() {
		if ("1".equals(executionType.getSelectionModel().getSelectedItem().id)) {
			utilitiesController.txtMode.setText("0");
			utilitiesController.txtThreads.setText("1");
		} else if ("11".equals(executionType.getSelectionModel().getSelectedItem().id)) {
			utilitiesController.txtMode.setText("0");
			utilitiesController.txtThreads.setText("10");
		} else if ("2".equals(executionType.getSelectionModel().getSelectedItem().id)) {
			utilitiesController.txtMode.setText("bdd");
			utilitiesController.txtThreads.setText("1");
		} else if ("22".equals(executionType.getSelectionModel().getSelectedItem().id)) {
			utilitiesController.txtMode.setText("bdd");
			utilitiesController.txtThreads.setText("10");
		}
	}

	/**
	 * Returns early when nothing is selected. A real entry resets the box to the placeholder so it
	 * behaves like a menu. A missing path is only logged; an existing file or folder is opened as
	 * a file URL by the host services.
	 */
	@FXML
	void handleOpenSlctdXls() {
		if (null == xlsFileId || null == xlsFileId.getSelectionModel().getSelectedItem())
			return;
		String pathSlctdFile = xlsFileId.getSelectionModel().getSelectedItem().id;
		if (null != pathSlctdFile)
			xlsFileId.getSelectionModel().selectFirst();

		try {

			if (null != pathSlctdFile && null != Paths.get(pathSlctdFile)) {
				if (!new File(pathSlctdFile).exists()) {
					catsLogger.info("Selected File Path : " + pathSlctdFile + " doesn't exist");
				} else {
					catsLogger.info("Selected File Path : " + pathSlctdFile);
					AutomatonUI.getUIHostServices().showDocument(Paths.get(pathSlctdFile).toUri().toURL().toExternalForm());
				}
			}

		} catch (MalformedURLException e) {
			catsLogger.error("Exception while opening xls files: " + e.getMessage());
		} catch (Exception e) {
			catsLogger.error("Exception while opening file/folder: " + e.getMessage());
		}

	}

	/**
	 * Ids above 10 (11, 22) are parallel modes; handleExecution parses the id and uses that
	 * threshold to set a thread count.
	 */
	private void populateExecutionModes() {
		ObservableList<Choice> choices = FXCollections.observableArrayList();
		choices.add(new Choice("1", "Sequential"));
		choices.add(new Choice("11", "Parallel"));
		choices.add(new Choice("2", "BDD Sequential"));
		choices.add(new Choice("22", "BDD Parallel"));

		executionType.setItems(choices);
		executionType.getSelectionModel().selectFirst();
	}

	/**
	 * True after handleEnableDebug; cleared by handleStopDebug or when StepDebugStatus reports
	 * debugging off. It decides whether Run starts a new run or switches step debug off.
	 */
	boolean flgDebug = false;

	@FXML
	ComboBox<Choice> errorLogs;
	@FXML
	Tab tabActionReference;
	@FXML
	WebView actionRefWebView;

	/**
	 * flgDebug is first synced with StepDebugStatus. A PATH containing that Java launcher folder
	 * blocks the run. Otherwise the config is reloaded, the first tab's content is cast to
	 * TextArea and cleared, and buttons switch to running state. For "Parallel" the id 11 exceeds
	 * 10, so getThreadCount applies; "Sequential" (1) keeps RunWorker's default. execute() returns
	 * at once while the worker runs in the background. In debug mode Run instead writes debug off
	 * and restores the buttons.
	 */
	@FXML
	void handleExecution() {

		if (flgDebug && !StepDebugStatus.getStepDebugEnable())
			flgDebug = false;
		String envPath = System.getenv("PATH");
		if(envPath.contains("Oracle\\Java\\javapath")) {
			catsLogger.error("Path Ambiguity: Remove the oracle java path from the environment variable(PATH)");
		}else if (!flgDebug) {
			PropertiesCache.initConfig(utilitiesController.txtConfigPath.getText());
			((TextArea) tabPane.getTabs().get(0).getContent()).clear();
			tabPane.getSelectionModel().select(0);
			btnRun.setDisable(true);
			btnValidate.setDisable(true);
			btnPause.setDisable(false);
			btnStop.setDisable(false);
			btnRunReports.setDisable(false);
			lstDetailedReports.setDisable(true);
	
			String slctdExecutionMode = executionType.getSelectionModel().getSelectedItem().displayString;
			int slctdId = Integer.parseInt(executionType.getSelectionModel().getSelectedItem().id);
			catsLogger.console("Running scripts in " + slctdExecutionMode);
	
			runWorker = new RunWorker();
			if (slctdId > 10)
				runWorker.setThreadCount(getThreadCount());
			runWorker.setMode(slctdExecutionMode);
			runWorker.setLstArgs(utilitiesController.getArgs());
			runWorker.execute();
	
			catsLogger.info("Execution of Test scripts is Complete!");

		} else {
			catsLogger.info("Step Debug Off");
			StepDebugStatus.writeJson(false, false, "");
			btnRun.setDisable(true);
			btnPause.setDisable(false);
			btnFwd.setDisable(true);

		}
	}

	/**
	 * An empty property falls back to "10"; a value of "4" gives 4, and non-numeric text throws
	 * NumberFormatException.
	 */
	private int getThreadCount() {
		String threadCount = PropertiesCache.get("parallel.thread.count");
		if (!threadCount.isEmpty()) {
			catsLogger.debug("Thread count for parallel execution is configured to (" + threadCount + ")");
		} else {
			threadCount = "10";
			catsLogger.debug("Thread count for parallel execution is not configured, set to DEFAULT (10)");
		}

		return Integer.parseInt(threadCount);
	}

	/**
	 * Enables Run and Fwd and disables Pause; since flgDebug becomes true, the next Run click
	 * takes the debug-off branch of handleExecution.
	 */
	@FXML
	void handleEnableDebug() {
		btnRun.setDisable(false);
		btnPause.setDisable(true);
		btnFwd.setDisable(false);
		catsLogger.info("Step Debug On");
		StepDebugStatus.writeJson(true, true, "");
		flgDebug = true;

	}

	/**
	 * Writes the resume state, then sleeps 500 ms on the UI thread, blocking the window, before
	 * reading back and logging the step data.
	 */
	@FXML
	void handleResumeDebug() {
		catsLogger.info("Step Debug Resume");
		StepDebugStatus.writeJson(true, false, "");
		try {
			Thread.sleep(500);
			catsLogger.info("step data :" + StepDebugStatus.readStepDebugData());
		} catch (InterruptedException e) {
			catsLogger.error("Exception - Resume Debug", e);
		}

	}

	/**
	 * Acts only while the stored status reports debugging enabled; called from handleTerminate,
	 * not bound in FXML.
	 */
	void handleStopDebug() {
		if (StepDebugStatus.readStepDebugEnable()) {
			catsLogger.info("Step Debug Stop");
			StepDebugStatus.writeJson(false, false, "");
			flgDebug = false;
		}
	}

	/**
	 * Step debug is switched off before the worker is cancelled; cancel(true) interrupts the
	 * worker thread if it is running, then the buttons return to the idle state.
	 */
	@FXML
	void handleTerminate() {
		catsLogger.console("Stopping the execution");
		handleStopDebug();
		runWorker.cancel(true);
		btnRun.setDisable(false);
		btnValidate.setDisable(false);
		btnPause.setDisable(true);
		btnFwd.setDisable(true);
		btnStop.setDisable(true);
	}

	/**
	 * Ids "1" and "2" are matched by handleOpenErrorLogs; the placeholder's null id matches
	 * neither.
	 */
	private void populateErrorLogs() {
		ObservableList<Choice> choices = FXCollections.observableArrayList();
		choices.add(new Choice(null, "Open Log Files"));
		choices.add(new Choice("1", "Excel Errors"));
		choices.add(new Choice("2", "Error Logs"));
		errorLogs.setItems(choices);
		errorLogs.getSelectionModel().selectFirst();
	}

	/**
	 * Resets to the placeholder first. "1" opens the newest cats-data-logs file in input.path and
	 * does nothing when lastFileModified returns null; "2" opens logs/cats.log under the working
	 * directory.
	 */
	@FXML
	void handleOpenErrorLogs() {
		String fileId = errorLogs.getSelectionModel().getSelectedItem().id;
		errorLogs.getSelectionModel().selectFirst();
		if ("1".equals(fileId)) {
			try {
				File pathOutput = lastFileModified(PropertiesCache.get("input.path"));
				if (null != pathOutput)
					AutomatonUI.getUIHostServices().showDocument(pathOutput.toURI().toURL().toExternalForm());
			} catch (IOException e1) {
				catsLogger.info("The excel error File does not exist!");
			}
		} else if ("2".equals(fileId)) {
			try {
				AutomatonUI.getUIHostServices().showDocument(Paths.get(".", "//logs/cats.log").toUri().toURL().toExternalForm());
			} catch (IOException e1) {
				catsLogger.info("The error log File does not exist!");
			}
		}
	}

	/**
	 * Combo box entry whose toString is the shown text and whose id carries a path or code. equals
	 * holds when either the texts or the ids match, so Choice("1","Sequential") equals
	 * Choice("1","Other").
	 */
	class Choice {
		String id;
		String displayString;

		Choice(String displayString) {
			this(null, displayString);
		}

		Choice(String id, String displayString) {
			this.id = id;
			this.displayString = displayString;
		}

		@Override
		public String toString() {
			return displayString;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			Choice choice = (Choice) o;
			return (displayString != null && displayString.equals(choice.displayString))
					|| (id != null && id.equals(choice.id));
		}

		@Override
		public int hashCode() {
			int result = id != null ? id.hashCode() : 0;
			result = 31 * result + (displayString != null ? displayString.hashCode() : 0);
			return result;
		}
	}

	public WebView getActionRefWebView() {
		return actionRefWebView;
	}

	public void setActionRefWebView(WebView actionRefWebView) {
		this.actionRefWebView = actionRefWebView;
	}

	/**
	 * The manual path is relative to the working directory's parent. A load failure is only
	 * logged; the tab is still enabled and selected.
	 */
	@FXML
	void handleOpenActionReference() {
		WebEngine webEngine = actionRefWebView.getEngine();
		if (null != webEngine) {
			try {
				File path = new File("..//Documentation//CATSActionReference.htm");
				webEngine.load(Paths.get(path.getCanonicalPath()).toUri().toURL().toString());
			} catch (IOException e) {
				catsLogger.error("Exception while Opening Action Reference manual!");
			}
		}
		tabActionReference.setDisable(false);
		tabPane.getSelectionModel().select(tabActionReference);
	}

	/**
	 * Picks the 32- or 64-bit helper by sun.arch.data.model; any other value or a missing
	 * executable does nothing.
	 */
	@FXML
	void handleOpenAutoIt() throws IOException {
		if("32".equalsIgnoreCase(System.getProperty("sun.arch.data.model"))){
			File f= new File("./lib/Au3Info.exe");
			if(f.exists())
				Runtime.getRuntime().exec("./lib/Au3Info.exe");
		}else if("64".equalsIgnoreCase(System.getProperty("sun.arch.data.model"))){
			File f= new File("./lib/Au3Info_x64.exe");
			if(f.exists())
				Runtime.getRuntime().exec("./lib/Au3Info_x64.exe");
		}
	}

	/**
	 * The main stage is hidden so it is not in the capture. userCapture lets the user select a
	 * region and returns null when cancelled. Images are saved under ../DataFiles/captured-images,
	 * created if absent, with the prefix "sk-cptrd".
	 */
	@FXML
	void handleScreenCapture() throws IOException {
		AutomatonUI.primaryStage.hide();
		Screen s = new Screen();
		ScreenImage simg = s.userCapture("CATS Screen Capture");
		if (null != simg) {
			if(!Paths.get("../DataFiles/captured-images").toFile().exists())
				Files.createDirectories(Paths.get("../DataFiles/captured-images"));
			
			simg.save("../DataFiles/captured-images","sk-cptrd");
		}
		AutomatonUI.primaryStage.show();
	}

	/**
	 * The guide path is relative to the working directory's parent and is opened by the host
	 * services with the system's default viewer.
	 */
	@FXML
	void handleOpenUserGuide() throws IOException {
		try {
			AutomatonUI.getUIHostServices()
					.showDocument(Paths.get("..//Documentation//CATSUserGuide.pdf").toUri().toURL().toExternalForm());
		} catch (MalformedURLException e) {
			catsLogger.error("Exception while Opening User Guide!");
		}
	}

	/**
	 * Opens the configured support URL through the host services; a null value skips the call.
	 */
	@FXML
	void handleSupport() {
		String pathSupportUrl = PropertiesCache.get("cats.support.url");
		if (null != pathSupportUrl)
			AutomatonUI.getUIHostServices().showDocument(pathSupportUrl);
	}

	/**
	 * Swing frame hosting a JRViewer; each call builds a new 700 by 500 window, and JFrame hides
	 * on close by default.
	 */
	class PrintReport extends JFrame {
		private static final long serialVersionUID = 3246034874449461702L;

		void showReport(JasperPrint print) {
			JRViewer viewer = new JRViewer(print);
			viewer.setOpaque(true);
			viewer.setVisible(true);
			this.add(viewer);
			this.setSize(700, 500);
			this.setVisible(true);
		}
	}

	/**
	 * @return the mergeController
	 */
	public MergeController getMergeController() {
		return mergeController;
	}

	/**
	 * @param mergeController the mergeController to set
	 */
	public void setMergeController(MergeController mergeController) {
		this.mergeController = mergeController;
	}

	/**
	 * @return the licenseController
	 */
	public LicenseController getLicenseController() {
		return licenseController;
	}
}
