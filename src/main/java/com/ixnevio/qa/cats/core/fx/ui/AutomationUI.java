/*
 * Boots the JavaFX desktop front end: static initialization configures log4j and starts the Derby
 * server, and each instance hooks its console TextArea into TextAreaAppender so log output appears
 * in the window. start builds the scene from UIController, prepends an Execution Console tab,
 * picks the opening tab from the license check and adds a tab-selection listener that loads merge
 * and documentation content on demand. The stage and host services are kept in static fields for
 * other classes to read.
 */
package com.ixnevio.qa.cats.core.fx.ui;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.db.DerbyServer;
import com.ixnevio.qa.cats.core.excel.ErrorLog;
import com.ixnevio.qa.cats.core.excel.ExcelJSONParser;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.fx.ui.merge.MergeController;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;
import com.ixnevio.qa.cats.core.licensing.CATSLicenseUsageService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Paths;

import javafx.application.Application;
import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextArea;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebEngine;
import javafx.stage.Stage;

import net.minidev.json.JSONObject;

import org.apache.log4j.PropertyConfigurator;

public class AutomationUI extends Application {
	private static CATSLogger catsLogger;
	static {
		initialize();
		catsLogger = CATSLogger.getInstance(AutomationUI.class);
	}
	/**
	 * Field initializers run before this body, so loggingView is already a TextArea when it is
	 * handed to the appender.
	 */
	public AutomationUI() {
		TextAreaAppender.setTextArea(loggingView);
	}

	private final TextArea loggingView = new TextArea();
	public static HostServices uiHostServices;
	static Stage primaryStage;

	@Override
	public void start(Stage primaryStage) {
		final UIController uiController = new UIController();
	    AutomationUI.setUIHostServices(getHostServices());

		AutomationUI.setPrimaryStage(primaryStage);
		MergeController mergeController = uiController.getMergeController();
		Scene scene = new Scene(uiController);
		TabPane tabList = uiController.getTabPane();

		primaryStage.setTitle("CATS");
		primaryStage.show();

		primaryStage.setMaximized(true);

		setupLogConsoleView();

		BorderPane root = uiController.getBorderPane();
		
		root.prefWidthProperty().bind(scene.widthProperty());
		mergeController.getMergeContainer().prefWidthProperty().bind(scene.widthProperty());
		mergeController.getBarButtons().prefWidthProperty().bind(mergeController.getPaneControls().widthProperty());
		
		loggingView.prefWidthProperty().bind(root.widthProperty());
		loggingView.setMaxHeight(root.getPrefHeight() - 200);
		Tab tab = new Tab();
		tab.setText("Execution Console");
		tab.setContent(loggingView);
		// Inserted at index 0, so this tab becomes index 0 and every tab from UIController shifts
		// up by one; the indices 2, 3 and 5 used below count it.
		tabList.getTabs().add(0, tab);

		tabList.getSelectionModel().select(tab);

		primaryStage.setScene(scene);

		// Validate if user has a valid license.
		CATSLicenseUsageService licenseUsageService = new CATSLicenseUsageService();
		// A valid license opens the console tab; otherwise tab 5 is selected.
		if (licenseUsageService.validateUserLicense()) {
			uiController.getTabPane().getSelectionModel().select(0);
		} else {
			uiController.getTabPane().getSelectionModel().select(5);
		}

		tabList.getSelectionModel().selectedIndexProperty().addListener((ov, oldValue, newValue) -> {
			// Index 2 reloads the saved merge file and refocuses the merge view only when it has a
			// basePath entry.
			if (tabList.getSelectionModel().isSelected(2)) {
				JSONObject j = MergeUtils.loadMergeFile();
				if ( j.containsKey("basePath") )
					mergeController.onFocus((String)j.get("basePath"));
			}else if(tabList.getSelectionModel().isSelected(3)) {
				WebEngine webEngine=uiController.getActionRefWebView().getEngine();
				try {
					// Resolved against the working directory; getCanonicalPath collapses the '..'
					// and the doubled slashes before the path becomes a file URL.
					File path=new File("..//Documentation//CATSActionReference.htm");
					if(webEngine!=null) {
						webEngine.load(Paths.get(path.getCanonicalPath()).toUri().toURL().toString());						
					}
				} catch (IOException e) {
					catsLogger.error("Exception while Opening Action Reference manual!");
				}
			}
		});
		
		//Add event handler to platform on close of UI
		primaryStage.setOnCloseRequest(event ->
		{
			// System.exit(1) ends the JVM with status 1 even if non-daemon threads remain;
			// registered shutdown hooks still run.
			Platform.exit();
			System.exit(1);
		});
	}
	public static void setPrimaryStage(Stage primaryStage) {
		AutomationUI.primaryStage = primaryStage;
	}
	public static HostServices getUIHostServices() {
		return uiHostServices;
	}
	public static void setUIHostServices(HostServices uiHostServices) {
		AutomationUI.uiHostServices = uiHostServices;
	}
	public static Stage getPrimaryStage() {
		return primaryStage;
	}

	public static void main(String[] args) {
		// launch blocks until the JavaFX application exits.
		Launcher.calledFromUI = true;
		launch(args);
	}
	
	/**
	 * A missing or unreadable log4j.properties is recorded and written as an error report, but
	 * startup continues and Derby is still started.
	 */
	private static void initialize() {
		try {
			PropertyConfigurator.configure(PropertiesCache.loadProperties(Paths.get(CATSGlobal.configFolderLocation,"log4j.properties").toString()));
		} catch (FileNotFoundException e) {
			ErrorLog.addError("FileNotFoundException ", "log4j.properties", null);
			ErrorLog.writeErrorReport(ExcelJSONParser.createOutputFilePath());
		} catch (IOException e) {
			ErrorLog.addError("IO Exception ", "log4j.properties", null);
			ErrorLog.writeErrorReport(ExcelJSONParser.createOutputFilePath());
		}
		DerbyServer.start();
	}


	private void setupLogConsoleView() {
		// add a console view
		loggingView.setLayoutX(10);
		loggingView.setLayoutY(10);
		loggingView.setPrefWidth(400);
		loggingView.setPrefHeight(600);
		loggingView.setWrapText(true);
		loggingView.setEditable(true);
		// Double.MAX_VALUE is clamped to the largest scroll offset, so the view starts scrolled to
		// its end.
		loggingView.setScrollTop(Double.MAX_VALUE);
		loggingView.setPromptText("Application Logs");
	}

}
