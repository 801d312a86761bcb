/*
 * Starts the JavaFX desktop window for the CATS tool and routes log4j output into an on-screen
 * console tab. A static block configures log4j before the class logger is created. The constructor
 * connects the console TextArea to TextAreaAppender. start() then builds the UIController scene,
 * adds the console tab and reacts to tab changes. The stage, host services and merge controller
 * are kept in static fields that other code reads after start() has run.
 */
package com.ixnevio.qa.cats.core.fx.ui;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.ExcelJSONParser;
import com.ixnevio.qa.cats.core.e2j.ExcelParserErrors;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.fx.ui.merge.MergeController;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;
import com.ixnevio.qa.cats.core.license.service.EvaluationService;
import com.ixnevio.qa.cats.core.licensing.CATSLicenseUsageService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Paths;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javafx.application.Application;
import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.scene.Scene;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextArea;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebEngine;
import javafx.stage.Stage;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import net.minidev.json.JSONObject;

import org.apache.log4j.PropertyConfigurator;

public class AutomatonUI extends Application {
    /**
     * Set only after initialize() has configured log4j, so the logger uses that configuration.
     */
    private static CATSLogger catsLogger;
    /**
     * Assigned in start(); it stays null until JavaFX has called start().
     */
    public static HostServices uiHostServices;
    static Stage primaryStage;
    /**
     * Taken from the UIController in start(); getMergeController() returns null before that.
     */
    static MergeController mergeController;
    private final TextArea loggingView = new TextArea();

    static {
        initialize();
        catsLogger = CATSLogger.getInstance(AutomatonUI.class);
    }

    public AutomatonUI() {
        // The appender keeps this TextArea in a static field, so log lines from any logger end up
        // in this window's console tab.
        TextAreaAppender.setTextArea(loggingView);
    }

    public void start(Stage stage) {
        try {
            // A failed validation is only logged at debug level and startup continues.
            EvaluationService.validate();
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException | IOException e1) {
            catsLogger.debug(e1, e1);
        }
        UIController uiController = new UIController();
        setUIHostServices(getHostServices());
        mergeController = uiController.getMergeController();
        Scene uiScene = new Scene(uiController);
        final TabPane tabPane = uiController.getTabPane();
        stage.setTitle("CATS");
        stage.show();
        stage.setMaximized(true);
        setupLogConsoleView();
        BorderPane borderPane = uiController.getBorderPane();
        borderPane.prefWidthProperty().bind(uiScene.widthProperty());
        mergeController.getMergeContainer().prefWidthProperty().bind(uiScene.widthProperty());
        mergeController.getBarButtons().prefWidthProperty().bind(mergeController.getPaneControls().widthProperty());
        loggingView.prefWidthProperty().bind(borderPane.widthProperty());
        // The limit is computed once from the border pane's preferred height at this moment and is
        // not bound; a preferred height of 800 gives a maximum of 600.
        loggingView.setMaxHeight(borderPane.getPrefHeight() - 200);
        Tab tabConsole = new Tab();
        tabConsole.setText("Execution Console");
        tabConsole.setContent(loggingView);
        // Putting the console at index 0 moves every tab from the UIController one place to the
        // right, so the indices checked in the listener below include the console.
        tabPane.getTabs().add(0, tabConsole);
        tabPane.getSelectionModel().select(tabConsole);
        stage.setScene(uiScene);
        new CATSLicenseUsageService();
        uiController.getTabPane().getSelectionModel().select(0);
        tabPane.getSelectionModel().selectedIndexProperty().addListener((ObservableValue<? extends Number> ov, Number oldValue, Number newValue) -> {
            // Index 2 opens the merge view; onFocus is called only when the merge data has a
            // "basePath" entry, whose value is cast to String.
            if (tabPane.getSelectionModel().isSelected(2)) {
                JSONObject j = MergeUtils.getMergeData();
                if (j.containsKey("basePath")) mergeController.onFocus((String) j.get("basePath"));
            } else if (tabPane.getSelectionModel().isSelected(3)) {
                final WebEngine webEngine = uiController.getActionRefWebView().getEngine();
                try {
                    // The action reference manual is looked up in the Documentation folder next to the working directory.
                    File path = new File("..//Documentation//CATSActionReference.htm");
                    // getCanonicalPath resolves ".." and the doubled separators, and the result is
                    // turned into a file URI string that WebEngine can load.
                    if (null != webEngine) webEngine.load(Paths.get(path.getCanonicalPath()).toUri().toURL().toString());
                } catch (IOException e) {
                    catsLogger.error("Exception while Opening Action Reference manual!");
                }
            }
        });
        stage.setOnCloseRequest(event -> {
            // System.exit ends the JVM with status 1 after the FX toolkit is asked to exit, so any
            // threads still running are stopped as well.
            Platform.exit();
            System.exit(1);
        });
        // The stage is stored only at the end of start(), so getPrimaryStage() returns null while
        // start() is still running.
        setPrimaryStage(stage);
    }

    public static void setPrimaryStage(Stage primaryStage) {
        AutomatonUI.primaryStage = primaryStage;
    }

    public static HostServices getUIHostServices() {
        return uiHostServices;
    }

    public static void setUIHostServices(HostServices hostServices) {
        uiHostServices = hostServices;
    }

    public static Stage getPrimaryStage() {
        return primaryStage;
    }

    public static void main(String[] args) {
        // The flag is set before launch because Application.launch does not return until the
        // application exits.
        Launcher.calledFromUI = true;
        Application.launch(args);
    }

    /**
     * When log4j.properties cannot be read, the error is recorded and written to the parser error
     * Excel file instead of being thrown, so the class still loads.
     */
    private static void initialize() {
        try {
            PropertyConfigurator.configure(PropertiesCache.readProperties("log4j.properties"));
        } catch (FileNotFoundException e) {
            ExcelParserErrors.addError("FileNotFoundException ", "log4j.properties", null);
            ExcelParserErrors.convertToExcelSheet(ExcelJSONParser.getParserErrorExcelFilePath());
        } catch (IOException e) {
            ExcelParserErrors.addError("IO Exception ", "log4j.properties", null);
            ExcelParserErrors.convertToExcelSheet(ExcelJSONParser.getParserErrorExcelFilePath());
        }
    }

    private void setupLogConsoleView() {
        loggingView.setLayoutX(10);
        loggingView.setLayoutY(10);
        loggingView.setPrefWidth(400);
        loggingView.setPrefHeight(600);
        loggingView.setWrapText(true);
        loggingView.setEditable(true);
        // Scrolls the console to its bottom.
        loggingView.setScrollTop(Double.MAX_VALUE);
        loggingView.setPromptText("Application Logs");
    }

    public static MergeController getMergeController() {
        return mergeController;
    }
}
