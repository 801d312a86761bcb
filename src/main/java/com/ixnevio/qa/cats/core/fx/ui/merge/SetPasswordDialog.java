/*
 * Shows a JavaFX dialog with two password fields, labelled in a two-row grid, and yields the typed
 * password as the dialog's String result. The constructor builds the controls and lays them out
 * through updateGrid, which runs again whenever the pane's content text changes. It also installs
 * convertResult as the result converter. The password is returned only when OK is pressed with
 * both fields filled and equal; otherwise a message is appended to mergeLogs of a newly created
 * MergeController and the result is null.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge;

import com.sun.javafx.scene.control.skin.resources.ControlResources;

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
import javafx.scene.layout.Region;

/**
 * Collects a password and its confirmation from the user.
 */
public class SetPasswordDialog extends Dialog<String> {

	private final PasswordField textField1;
	private final PasswordField textField2;
	private final GridPane grid;
	private final Label label;
	private final Label labelCnfrm;

	public SetPasswordDialog() {
		this("");
	}

	public SetPasswordDialog(String defaultValue) {

		final DialogPane dialogPane = getDialogPane();

		textField1 = new PasswordField();
		textField1.setMaxWidth(Double.MAX_VALUE);
		textField1.setPromptText("Set Password");
		GridPane.setHgrow(textField1, Priority.ALWAYS);
		GridPane.setFillWidth(textField1, true);

		textField2 = new PasswordField();
		textField2.setMaxWidth(Double.MAX_VALUE);
		textField2.setPromptText("Confirm Password");
		GridPane.setHgrow(textField2, Priority.ALWAYS);
		GridPane.setFillWidth(textField2, true);

		label = createContentLabel("Password");
		label.setPrefWidth(Region.USE_COMPUTED_SIZE);
		// Binding replaces the text given to createContentLabel with the pane's content text, so
		// both labels show that same string and follow its changes.
		label.textProperty().bind(dialogPane.contentTextProperty());
		labelCnfrm = createContentLabel("Confirm Password");
		labelCnfrm.setPrefWidth(Region.USE_COMPUTED_SIZE);
		labelCnfrm.textProperty().bind(dialogPane.contentTextProperty());

		grid = new GridPane();
		grid.setHgap(10);
		grid.setMaxWidth(Double.MAX_VALUE);
		grid.setAlignment(Pos.CENTER_LEFT);

		// Rebuilds the grid whenever the content text changes; the first build is done by the
		// updateGrid call below, since a listener fires only on change.
		dialogPane.contentTextProperty().addListener(o -> updateGrid());

		setTitle(ControlResources.getString("Dialog.confirm.title"));
		dialogPane.setHeaderText((ControlResources.getString("Dialog.confirm.header")));
		dialogPane.getStyleClass().add("text-input-dialog");
		dialogPane.getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

		updateGrid();

		setResultConverter((dialogButton) -> {
			return convertResult(dialogButton);
		});
	}

	private static Label createContentLabel(String text) {
		Label label = new Label(text);
		label.setMaxWidth(Double.MAX_VALUE);
		label.setMaxHeight(Double.MAX_VALUE);
		label.getStyleClass().add("content");
		label.setWrapText(true);
		label.setPrefWidth(360);
		return label;
	}

	public final TextField getEditor() {
		return textField1;
	}

	private void updateGrid() {
		// Clearing first lets this run again without adding the same four nodes to the grid a
		// second time.
		grid.getChildren().clear();
		grid.add(label, 0, 0);
		grid.add(labelCnfrm, 0, 1);
		grid.add(textField1, 1, 0);
		grid.add(textField2, 1, 1);
		getDialogPane().setContent(grid);

		// Focus is requested on a later pulse, after the new content has been placed, so the first
		// field receives it.
		Platform.runLater(() -> textField1.requestFocus());
	}

	private String convertResult(ButtonType dialogButton) {
		// A null button type, as when the dialog is closed without pressing a button, falls
		// through to the null result below.
		ButtonBar.ButtonData data = dialogButton == null ? null : dialogButton.getButtonData();

		if (data == ButtonBar.ButtonData.OK_DONE) {

			MergeController controller = new MergeController();

			// Both fields must be non-empty and the comparison is exact and case-sensitive: "abc"
			// and "abc" returns "abc", while "abc" and "ABC" logs the mismatch message and yields
			// null.
			if (!(textField1.getText().isEmpty()) && !(textField2.getText().isEmpty())) {

				if (textField1.getText().equals(textField2.getText())) {
					return textField1.getText();
				} else {
					controller.mergeLogs.appendText("Set Password and Confirm Password didn't match");
				}
			} else {
				controller.mergeLogs.appendText("Either Set Password and/or Confirm Password fields is/are empty!");
			}
		}
		return null;
	}
}
