package com.ixnevio.qa.cats.core.fx.ui.merge;

import javafx.application.Platform;
import javafx.geometry.Pos;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

/**
 * Asks the user for one password, as SetPasswordDialog does for a new one.
 */
public class PasswordInputDialog extends Dialog<String> {

	private final PasswordField passwordField;
	private final GridPane grid;
	private final Label label;

	/**
	 * Lays out one row: the label in column 0 and the password field in column 1. The result is
	 * the entered text on OK, otherwise null.
	 */
	public PasswordInputDialog() {

		final DialogPane dialogPane = getDialogPane();

		passwordField = new PasswordField();
		passwordField.setMaxWidth(Double.MAX_VALUE);
		passwordField.setPromptText("Password");
		GridPane.setHgrow(passwordField, Priority.ALWAYS);
		GridPane.setFillWidth(passwordField, true);

		label = new Label("Password");
		label.setMaxWidth(Double.MAX_VALUE);
		label.setMaxHeight(Double.MAX_VALUE);
		label.getStyleClass().add("content");

		grid = new GridPane();
		grid.setHgap(10);
		grid.setMaxWidth(Double.MAX_VALUE);
		grid.setAlignment(Pos.CENTER_LEFT);
		grid.add(label, 0, 0);
		grid.add(passwordField, 1, 0);

		dialogPane.setContent(grid);
		dialogPane.getStyleClass().add("text-input-dialog");
		dialogPane.getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

		Platform.runLater(() -> passwordField.requestFocus());

		setResultConverter((dialogButton) -> {
			ButtonBar.ButtonData data = dialogButton == null ? null : dialogButton.getButtonData();
			return data == ButtonBar.ButtonData.OK_DONE ? passwordField.getText() : null;
		});
	}

	public final TextField getEditor() {
		return passwordField;
	}
}
