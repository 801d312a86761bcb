package com.ixnevio.qa.cats.core.fx.ui.actions;

import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.fx.ui.UIController;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.util.List;

import javafx.application.Platform;

import javax.swing.SwingWorker;

/**
 * Background worker that runs Launcher in UI validation mode "0" and publishes progress text.
 */
public class ValidateTask extends SwingWorker<Integer,String>{
	CATSLogger catsLogger= CATSLogger.getInstance(ValidateTask.class);
	
	@Override
	protected Integer doInBackground() throws Exception 
	{
		publish("Validating...");
		Launcher.main(new String[] { "-ui", "-mode", "0" });
		publish("Done!");
		return 1;
	}
	
	@Override
	protected void process(List<String> chunks) {
		catsLogger.info("Processing Validate Task");
		super.process(chunks);
		// Run stays disabled while progress arrives and is re-enabled in done(), which runs after
		// completion, failure or cancellation. Both run on the Swing event thread; the button
		// belongs to the JavaFX thread.
		Platform.runLater(() -> UIController.getInstance().getBtnRun().setDisable(true));
	}
	
	@Override
	protected void done() 
	{
		catsLogger.info("Done processing Validate Task");
		super.done();
		Platform.runLater(() -> UIController.getInstance().getBtnRun().setDisable(false));
	}

}
