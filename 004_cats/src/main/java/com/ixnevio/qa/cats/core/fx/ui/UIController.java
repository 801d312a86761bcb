/*
 * JavaFX controller for the main test-automation window, which is both the FXML root node and its
 * own controller. The constructor loads UIContainer.fxml, and initialize then fills the data-file,
 * execution-mode and log combo boxes and sets the toolbar tooltips. handleExecution starts a new
 * RunWorker in the selected mode. Step debugging is driven by writing flags through
 * StepDebugStatus and mirroring them in flgDebug, and handleTerminate cancels the worker and
 * resets the buttons. The report handlers fill reportMap from ReportGenerator into
 * lstDetailedReports, and a chosen entry opens in a Swing JRViewer window.
 */
package com.ixnevio.qa.cats.core.fx.ui;

import com.ixnevio.qa.cats.core.actions.util.StepDebugStatus;
import com.ixnevio.qa.cats.core.config.CATSConfig;
import com.ixnevio.qa.cats.core.config.CATSInput;
import com.ixnevio.qa.cats.core.fx.ui.actions.RunWorker;
import com.ixnevio.qa.cats.core.fx.ui.actions.ValidateTask;
import com.ixnevio.qa.cats.core.fx.ui.merge.MergeController;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report2.ReportGenerator;
import com.ixnevio.qa.cats.core.utils.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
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

public class UIController extends BorderPane implements Initializable {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(UIController.class);
	/**
	 * Set in the constructor, so getInstance returns whichever instance was built last.
	 */
	private static UIController master;
	@FXML
	MergeController mergeController;
	@FXML
	LicenseController licenseController;

	@FXML
	UtilitiesController utilitiesController;
	Properties properties;
	/**
	 * Stays null until a report fetch succeeds; its keys are the suite names listed after the
	 * placeholder entry in lstDetailedReports.
	 */
	Map<String, JasperPrint> reportMap;
	Thread executionThread;

	public Map<String, JasperPrint> getReportMap() {
		return reportMap;
	}

	public void setReportMap(Map<String, JasperPrint> reportMap) {
		this.reportMap = reportMap;
	}

	/**
	 * Created here so handleTerminate can call cancel even before any run; handleExecution
	 * replaces it with a fresh worker each time, because a SwingWorker executes only once.
	 */
	RunWorker runWorker  = new RunWorker();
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
	public Button btnReference;

	@FXML
	public Button btnGuide;

	@FXML
	public Button btnSupport;

	@FXML
	public Button btnStop;

	@FXML
	public ComboBox<String> lstDetailedReports;


	public Button getBtnPause() {
		return btnPause;
	}

	public void setBtnPause(Button btnPause) {
		this.btnPause = btnPause;
	}

	public Button getBtnFwd() {
		return btnFwd;
	}

	public void setBtnFwd(Button btnFwd) {
		this.btnFwd = btnFwd;
	}

	public Button getBtnRunReports() {
		return btnRunReports;
	}

	public void setBtnRunReports(Button btnRunReports) {
		this.btnRunReports = btnRunReports;
	}

	public Button getBtnSummary() {
		return btnSummary;
	}

	public void setBtnSummary(Button btnSummary) {
		this.btnSummary = btnSummary;
	}

	public Button getBtnValidate() {
		return btnValidate;
	}

	public void setBtnValidate(Button btnValidate) {
		this.btnValidate = btnValidate;
	}

	public Button getBtnRun() {
		return btnRun;
	}

	public void setBtnRun(Button btnRun) {
		this.btnRun = btnRun;
	}

	public Button getBtnStop() {
		return btnStop;
	}

	public void setBtnStop(Button btnStop) {
		this.btnStop = btnStop;
	}

	public AnchorPane getAnchorPane() {
		return anchorPane;
	}

	public void setAnchorPane(AnchorPane anchorPane) {
		this.anchorPane = anchorPane;
	}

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

	/**
	 * master is assigned before load, so getInstance already returns this object while initialize
	 * runs; a load failure is only logged, and the object is returned with its injected fields
	 * left null.
	 */
	public UIController() {
		master = this;
		FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource(
				"UIContainer.fxml"));

		fxmlLoader.setRoot(this);
		fxmlLoader.setController(this);

		try {
			fxmlLoader.load();
		} catch (IOException exception) {
			catsLogger.error("Exception to load the UI!", exception);
		}
	}

	@FXML
	void handleValidate() {
		// Selects the first tab, which handleExecution treats as the console TextArea, then runs
		// validation on a background worker so the FX thread stays free.
		tabPane.getSelectionModel().select(0);

		SwingWorker<Integer, String> worker = new ValidateTask();
		worker.execute();
	}

	public Tab getTabLicense() {
		return tabLicense;
	}

	public TabPane getTabPane() {
		return tabPane;
	}

	public void setTabPane(TabPane tabPane) {
		this.tabPane = tabPane;
	}

	@FXML
	void handleShowSummaryReport() throws IOException {

		// Load summary report
		File pathsummaryReport = new File(getFromReport("HTML_REPORT_PATH")
				+ "/" + "ExecutiveSummaryReport.html");
		catsLogger.debug("Summary report Path  "
				+ pathsummaryReport.getCanonicalPath());

		WebEngine webEngine = summaryReportWebView.getEngine();

		// The canonical path is turned into a file: URI string, the form WebEngine.load expects.
		if (webEngine != null) {
			catsLogger.info(Paths.get(pathsummaryReport.getCanonicalPath())
					.toUri().toURL().toString());
			webEngine.load(Paths.get(pathsummaryReport.getCanonicalPath())
					.toUri().toURL().toString());
		}
		// The report tab is enabled and brought to the front only after the load has been
		// requested.
		tabReport.setDisable(false);
		tabPane.getSelectionModel().select(tabReport);
	}



	@FXML
	void handleGetDetailedReports(ActionEvent event)
	{
		catsLogger.console("Fetching Report...");
		try
		{
		// On any exception reportMap keeps its previous value, either an earlier fetch or null,
		// and the list below is still rebuilt from it.
		reportMap = new ReportGenerator().getPrints();
		catsLogger.debug("Fetched Report size..."+reportMap.size());
		}
		catch(Exception e)
		{
			catsLogger.info("No Records Found in the database to fetch...Try Again after some time");
		}
		ObservableList<String> lst = FXCollections.observableArrayList() ;
		lst.add("Open Detailed Report");
		if (reportMap != null) {
			lst.addAll(reportMap.keySet());
		}
		if(!lst.isEmpty())
		{
			lstDetailedReports.setItems(lst);

			lstDetailedReports.setDisable(false);
		}

	}


	@FXML
	void handleShowDetailedReports()
	{
		// The selected suite is read before the box is reset to its placeholder; the placeholder
		// text is not a key in reportMap, so picking it opens nothing.
		String slctdSuite = lstDetailedReports.getSelectionModel().getSelectedItem();
		lstDetailedReports.getSelectionModel().selectFirst();
		JasperPrint runtimeReport = reportMap != null ? reportMap.get(slctdSuite) : null;
		if(runtimeReport!=null) {
			new PrintReport().showReport(runtimeReport);
		}

	}

	/**
	 * The properties file is reloaded on every call, so edits made while the UI is open are picked
	 * up.
	 */
	private String getFromReport(String propertyName) {
		Properties prop = FileUtils2.loadConfigProperties("CATSReport.properties");
	 	return prop.getProperty(propertyName);
	}

	// get the last modified file in the directory, if it is an Excel2JsonToolOutput file
	public static File lastFileModified(String dir) {
		// Returns the newest regular file in dir, by lastModified, only if its name contains the
		// marker text; otherwise it returns null. Example: a.xlsx at time 100 and
		// Excel2JsonToolOutput_1.xlsx at 200 gives the second file, but if a.xlsx is at 300 the
		// result is null even though the marker file exists. A missing or unreadable directory
		// makes listFiles return null, which also gives null.
		File directory = new File(dir);
		File[] files = directory.listFiles(File::isFile);
		// Starting at Long.MIN_VALUE lets even a file with lastModified 0 be chosen; on equal
		// times the first file listed is kept.
		long lastMod = Long.MIN_VALUE;
		File choice = null;
		if (files != null) {
			for (File file : files) {
				if (file.lastModified() > lastMod) {
					choice = file;
					lastMod = file.lastModified();
				}
			}
		}
		return  choice!= null && choice.getName().contains("Excel2JsonToolOutput") ?choice:null;
	}

	// get the most recently created controller
	public static UIController getInstance() {
		return master;
	}

	// output stream that appends written characters to a text area
	public class Console extends OutputStream {

		private TextArea consoleArea;

		public Console(TextArea console) {
			this.consoleArea = console;
		}

		public void appendText(String valueOf) {
			Platform.runLater(() -> consoleArea.appendText(valueOf));
		}

		@Override
		public void write(int b) throws IOException {
			appendText(String.valueOf((char) b));
		}
	}

	public void setBorderPane(BorderPane borderPane) {
		this.borderPane = borderPane;
	}

	public BorderPane getBorderPane() {
		return borderPane;
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		populateXlsFileNames();
		populateExecutionModes();
		populateErrorLogs();
		tabPane.requestFocus();

		// tool buttons Tooltip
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
		setToolTip(btnReference, "Open the Reference Guide");
		setToolTip(btnGuide, "Open the User Guide");
		setToolTip(btnSupport, "Log a Support Ticket");

		// Select the first tab upon start up
		tabPane.getSelectionModel().select(0);
	}


	// set the tool tip for a control

	void setToolTip(Control control, String strToolTip) {
		// define a tooltip
		final Tooltip tooltip = new Tooltip();

		// Set tool tip text
		tooltip.setText(strToolTip);
		// set tool tip for the control
		control.setTooltip(tooltip);

	}

	// populate the xls filenames
	private void populateXlsFileNames() {
	
		// These defaults are overwritten by the property lookups just below.
		String pathFeatures = ".\\";
		String pathStepDef = ".\\";
		String priorityType = CATSInput.getLatestProperty("InputFormatPriority").trim();
		pathFeatures = CATSInput.getLatestProperty("FEATURES_FOLDER_PATH");
		pathStepDef = CATSInput.getLatestProperty("STEPDEFS_FOLDER_PATH");	
		String pathTCM;
		String pathTDM;
		String pathORM;
		// An empty priority or "excel" (in any case) selects single-file properties; any other
		// value selects the directory properties.
		if (priorityType.isEmpty() || "excel".equalsIgnoreCase(priorityType) ) {
			pathTCM = CATSInput.getLatestProperty("TestSummaryFile");
			pathTDM =CATSInput.getLatestProperty("TestDataFile");
			pathORM =  CATSInput.getLatestProperty("ObjectRepository");
		} else {
			pathTCM = CATSInput.getLatestProperty("TestSummaryDir");
			pathTDM = CATSInput.getLatestProperty("TestDataDir");
			pathORM = CATSInput.getLatestProperty("ObjectRepositoryDir");	
		}
	
		ObservableList<Choice> choices = FXCollections.observableArrayList();

		// The first entry has a null id and acts as the placeholder; handleOpenSlctdXls opens
		// nothing for it.
		choices.add(  new Choice(null, "Open Data File"));
		choices.add(  new Choice(pathTCM, "TCM"));
		choices.add(  new Choice(pathTDM, "TDM"));
		choices.add(  new Choice(pathORM, "ORM"));
		choices.add( new Choice(pathFeatures, "BDD Features"));
		choices.add( new Choice(pathStepDef, "BDD StepDef"));
		choices.add( new Choice(".", "Core"));
		choices.add( new Choice("../output", "Reports"));
		choices.add( new Choice("./config/default", "Config"));
	
		xlsFileId.getItems().clear();
		xlsFileId.setItems(choices);

		// selecting the first element
		xlsFileId.getSelectionModel().selectFirst();

	}

	@FXML
	void handleMouseEntered() {
		populateXlsFileNames();
	}

	// opening the xls files based on selection
	@FXML
	void handleOpenSlctdXls() {
		{
			if (xlsFileId != null) {
				if (xlsFileId.getSelectionModel().getSelectedItem() == null) {
					return;

				} else {

					String pathSlctdFile = xlsFileId.getSelectionModel()
							.getSelectedItem().id;

					// The box is reset to its placeholder only when a real path was chosen.
					if (pathSlctdFile != null) {
						// resetting the combo box to default
						xlsFileId.getSelectionModel().selectFirst();
					}

					try {

						if (pathSlctdFile != null && Paths.get(pathSlctdFile) != null) {

							catsLogger.info("Selected File Path : " + pathSlctdFile);

							// Host services hand the file: URL to the desktop's default handler,
							// so folders such as Core or Reports open as well as files.
							AutomationUI.getUIHostServices().showDocument(
									Paths.get(pathSlctdFile).toUri().toURL()
											.toExternalForm());
						}
					}

					catch (MalformedURLException e) {
						catsLogger.error("Exception while opening xls files: "
								+ e.getMessage());
						catsLogger.debug("Exception while opening xls files", e);
					} catch (Exception e) {
						catsLogger.error("Exception while opening file/folder: "
								+ e.getMessage());
						catsLogger.debug("Exception while opening file/folder", e);

					}
				}
			}
		}
	}

	// Populating Execution Types
	private void populateExecutionModes() {
		ObservableList<Choice> choices = FXCollections.observableArrayList();

		// The id encodes the run type: values above 10 (11, 22) are parallel and get a thread
		// count in handleExecution, while the display text is what RunWorker receives as its mode.
		choices.add(new Choice("1", "Sequential"));
		choices.add(new Choice("11", "Parallel"));
		choices.add(new Choice("2", "BDD Sequential"));
		choices.add(new Choice("22", "BDD Parallel"));

		executionType.setItems(choices);
		executionType.getSelectionModel().selectFirst();
	}

	/**
	 * True after handleEnableDebug; cleared when debugging stops or when StepDebugStatus reports
	 * debugging no longer enabled.
	 */
	boolean flgDebug = false;

	@FXML
	ComboBox<Choice> errorLogs;

	@FXML
	void handleExecution() {
		// Resynchronises with the shared debug status, which may have been switched off outside
		// this controller.
		if (flgDebug && !StepDebugStatus.getStepDebugEnable()) {
			flgDebug = false;
		}
		// While debugging, the Run button acts as resume: it turns step debugging off and lets the
		// current run continue rather than starting a new one.
		if (flgDebug == true) {

			// Resume Execution
			catsLogger.info("Step Debug Off");
			StepDebugStatus.writeJson(false, false, "");
			btnRun.setDisable(true);
			btnPause.setDisable(false);
			btnFwd.setDisable(true);
		} else {
			// Casts the first tab's content to TextArea; a different content type there would
			// throw ClassCastException.
			TextArea console=(TextArea)(tabPane.getTabs().get(0).getContent());
			console.clear();
			
			
			// bring focus to console tab
			tabPane.getSelectionModel().select(0);
			btnRun.setDisable(true);
			btnValidate.setDisable(true);
			btnPause.setDisable(false);
			btnStop.setDisable(false);
			btnRunReports.setDisable(false);
			lstDetailedReports.setDisable(true);

			String slctdExecutionMode = executionType.getSelectionModel()
					.getSelectedItem().displayString;
			// For example "11" parses to 11, which is greater than 10, so the parallel thread
			// count is applied; "1" and "2" skip it.
			int slctdId = Integer.parseInt(executionType.getSelectionModel()
					.getSelectedItem().id);

			catsLogger.console("Running scripts in " + slctdExecutionMode);

			runWorker = new RunWorker();
			if (slctdId > 10)
				runWorker.setThreadCount(getThreadCount());

			runWorker.setMode(slctdExecutionMode);
			runWorker.setLstArgs(utilitiesController.getArgs());
			runWorker.execute();

			catsLogger.info("Execution of Test scripts is Complete!");
		}
	}

	private int getThreadCount() {
		// An empty setting falls back to "10"; a non-numeric value makes parseInt throw
		// NumberFormatException. Example: "4" gives 4 threads.
		String threadCount = CATSConfig.getProperty("PARALLEL_THREAD_COUNT");
		if (!threadCount.isEmpty())
			catsLogger.debug("Thread count for parallel execution is configured to ("
					+ threadCount + ")");
		else {
			threadCount = "10";
			catsLogger.debug("Thread count for parallel execution is not configured, set to DEFAULT ("
					+ threadCount + ")");
		}
		return Integer.parseInt(threadCount);
	}

	@FXML
	void handleEnableDebug() {

		// Pausing re-enables Run, which then means resume, and enables Fwd for single steps; the
		// flags (true, true) are written for the running worker to read.
		btnRun.setDisable(false);
		btnPause.setDisable(true);
		btnFwd.setDisable(false);
		catsLogger.info("Step Debug On");
		StepDebugStatus.writeJson(true, true, "");
		flgDebug = true;
	}

	@FXML
	void handleResumeDebug() {

		// Writes (true, false) to advance one step, then blocks the FX thread for 500 ms before
		// reading back the step data to log.
		catsLogger.info("Step Debug Resume");
		StepDebugStatus.writeJson(true, false, "");
		try {
			Thread.sleep(500);
			catsLogger.info("step data :"
					+ StepDebugStatus.readStepDebugData());
		} catch (InterruptedException e) {
			catsLogger.error("Exception - Resume Debug", e);
		}

	}

	/**
	 * Not bound in FXML and only reached through handleTerminate; it writes the off state only
	 * when debugging is currently enabled.
	 */
	void handleStopDebug() {
		if (StepDebugStatus.readStepDebugEnable()) {
			catsLogger.info("Step Debug Stop");
			StepDebugStatus.writeJson(false, false, "");
			flgDebug = false;
		}
	}

	@FXML
	void handleTerminate() {
		catsLogger.console("Stopping the execution");
		handleStopDebug();
		// cancel(true) also interrupts the worker thread if it is running.
		runWorker.cancel(true);
		this.btnRun.setDisable(false);
		this.btnValidate.setDisable(false);
		this.btnPause.setDisable(true);
		this.btnFwd.setDisable(true);
		this.btnStop.setDisable(true);

	}

	// Error Logs

	private void populateErrorLogs() {
		ObservableList<Choice> choices = FXCollections.observableArrayList();
		// A null id marks the placeholder; ids "1" and "2" select the Excel error file and the log
		// file in handleOpenErrorLogs.
		choices.add(new Choice(null, "Open Log Files"));
		choices.add(new Choice("1", "Excel Errors"));
		choices.add(new Choice("2", "Error Logs"));

		errorLogs.setItems(choices);
		errorLogs.getSelectionModel().selectFirst();

	}

	@FXML
	void handleOpenErrorLogs() {

		// The selection is reset straight after reading, so the same entry can be picked again;
		// the placeholder's null id matches neither branch.
		String fileId = errorLogs.getSelectionModel().getSelectedItem().id;
		errorLogs.getSelectionModel().selectFirst();
		if ("1".equals(fileId)) {

			try {

				// Opens nothing when the newest file in OutputPath does not carry the marker name.
				File pathOutput = lastFileModified(CATSInput.getProperty("OutputPath"));
				if (pathOutput != null) {
					AutomationUI.getUIHostServices().showDocument(
							pathOutput.toURI().toURL().toExternalForm());
				}
			} catch (IOException e1) {
				catsLogger.info("The excel error File does not exist!");
			}
		} else if ("2".equals(fileId)) {
			try {
				// Resolved against the working directory, which gives ./logs/cats.log.
				AutomationUI.getUIHostServices().showDocument(
						Paths.get(".", "//logs/cats.log").toUri().toURL()
								.toExternalForm());

			} catch (IOException e1) {
				catsLogger.info("The error log File does not exist!");
			}

		}

	}

	// inner class for creating combo box object elements
	class Choice {
		/**
		 * equals holds when either the display text or the id matches, so Choice(null, "TCM")
		 * equals Choice("x", "TCM").
		 */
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
			return this.displayString;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}

			Choice choice = (Choice) o;

			if ((this.displayString != null && this.displayString
					.equals(choice.displayString))
					|| (this.id != null && this.id.equals(choice.id))) {
				return true;
			}

			return false;
		}

		@Override
		public int hashCode() {
			int result = id != null ? id.hashCode() : 0;
			result = 31 * result
					+ (displayString != null ? displayString.hashCode() : 0);
			return result;
		}
	}

	public WebView getActionRefWebView() {
		return actionRefWebView;
	}

	public void setActionRefWebView(WebView actionRefWebView) {
		this.actionRefWebView = actionRefWebView;
	}

	@FXML
	Tab tabActionReference;

	@FXML
	WebView actionRefWebView;

	// open action reference
	@FXML
	void handleOpenActionReference() {

		// The manual is loaded into the embedded web view from the Documentation folder beside the
		// working directory, then its tab is enabled and selected.
		WebEngine webEngine = actionRefWebView.getEngine();

		if (webEngine != null) {
			try {
				File path = new File(
						"..//Documentation//CATSActionReference.htm");
				webEngine.load(Paths.get(path.getCanonicalPath()).toUri()
						.toURL().toString());
			} catch (IOException e) {
				catsLogger.error("Exception while Opening Action Reference manual!");
			}
		}
		tabActionReference.setDisable(false);
		tabPane.getSelectionModel().select(tabActionReference);

	}

	// open user guide
	@FXML
	void handleOpenUserGuide() throws IOException {

		try {

			// Unlike the action reference, the user guide opens in the desktop's default PDF
			// viewer rather than in a tab.
			AutomationUI.getUIHostServices().showDocument(
					Paths.get("..//Documentation//CATSUserGuide.pdf")
							.toUri().toURL().toExternalForm());



		} catch (MalformedURLException e) {
			catsLogger.error("Exception while Opening User Guide!");

		}

	}

	@FXML void handleSupport(){
		String pathSupportUrl = CATSConfig.getProperty("CATS_SUPPORT_URL");

		// Nothing happens when CATS_SUPPORT_URL is not configured.
		if(pathSupportUrl!=null)
		{
			AutomationUI.getUIHostServices().showDocument(pathSupportUrl);
			}

		}

	@FXML
	void populateRuntimeReports(){

		catsLogger.console("Fetching Runtime Reports...");

		try
		{
		reportMap = new ReportGenerator().getPrints();
		catsLogger.debug("Fetched Report size..."+reportMap.size());
		}
		catch(Exception e)
		{
			catsLogger.info("No Records Found in the database to fetch...Try Again after some time");

		}
		ObservableList<String> lst = FXCollections.observableArrayList() ;
		lst.add("Open Detailed Report");
		if (reportMap != null) {
			lst.addAll(reportMap.keySet());
		}
		lstDetailedReports.setItems(lst);
		lstDetailedReports.setDisable(false);
	}

	
	/**
	 * A Swing window opened from the FX handler; each showReport call builds a new 700 by 500
	 * frame around a JRViewer for the given print.
	 */
	class PrintReport extends JFrame{
		private static final long serialVersionUID = 3246034874449461702L;

		void  showReport(JasperPrint print){
			JRViewer viewer = new JRViewer(print);

        viewer.setOpaque(true);

		viewer.setVisible(true);

		this.add(viewer);

		

		this.setSize(700, 500);
		this.setVisible(true);
		

		}

		
		
	}
	
	public MergeController getMergeController() {
		return mergeController;
	}

	public void setMergeController(MergeController mergeController) {
		this.mergeController = mergeController;
	}

}
