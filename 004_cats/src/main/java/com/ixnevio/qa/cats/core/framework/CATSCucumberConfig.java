package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.hibernate.service.EnvironmentCleanupService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSVariable;
import com.ixnevio.qa.cats.core.utils.ThreadVariables;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

import cucumber.api.Scenario;

import java.util.Date;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * To be used with Cucumber.
 * 
 *
 */
public class CATSCucumberConfig {
	private DynamicInstTestcaseClassExtend catsFW;
	private int stepDefCounter;
	private EnvironmentCleanupService defService = new EnvironmentCleanupService();
	protected CucumberActionMap catsAction;
	protected CATSVariable catsVariable;
	protected long startTime;
	protected long endTime;
	private Scenario scenario;
	/**
	 * Static, so the suite name is read once, from the thread that loads this class.
	 */
	protected static CATSLogger catsLogger = CATSLogger.getInstance(ThreadVariables.getSuiteName());
	
	/**
	 * Workers to be performed before every Scenario.
	 */
	private void catsBeforeScenario() {
		//Getting the dynamic instance used for reporting
		catsFW = CATSReportGenerationWrapper2.getInstance(ThreadVariables.getSuiteName()).getDynamicInstance();
		CATSGlobal.flgBddExecution = Boolean.TRUE;
		//resetting the step def counter to 0
		stepDefCounter = 0;
		catsAction= CATSReportGenerationWrapper2.getInstance(ThreadVariables.getSuiteName()).getCucumberActionMap();
		// Only the first scenario seen by this dynamic instance is stored and gets its execution
		// instance id written.
		if(catsFW.bddScenario == null) {
			catsFW.bddScenario = this.scenario;
			scenario.write("ExeInsId:"+String.valueOf(catsFW.getExnInstId()));
		}
	}
	
	/**
	 * Takes scr as input to perform some scenario level operations
	 * @param scr
	 */
	public void catsBeforeScenario(Scenario scr) {
		scenario = scr;
		// The scenario must be stored first because the hook below writes to it.
		catsBeforeScenario();
	}

	/**
	 * Workers to be performed before every Step
	 */
	public void catsBeforeStep() {
		// The flag makes repeated calls do nothing until catsAfterStep clears it, so no step is
		// saved or counted twice.
		if(!catsFW.isBeforeAlreadyExecuted()){
			startTime = (new Date()).getTime();
			catsAction.resetStatus();

			// stepDefCounter indexes the pickle steps in order from 0; an index past the last step
			// throws IndexOutOfBoundsException.
			long stepDefID = defService.saveStepInstance(catsFW.getExnInstId(), catsFW.getPickle().getSteps().get(stepDefCounter).getText());
			catsFW.setScenarioStepDefId(stepDefID);
			scenario.write("StepInstID:"+String.valueOf(stepDefID));

			stepDefCounter++;
			catsFW.bddStepDefCounter++;
			catsFW.setBeforeAlreadyExecuted(true);
		}
	}
	
	
	/**
	 * Workers to be performed after every Step
	 */
	public void catsAfterStep() {
		if(catsFW.isBeforeAlreadyExecuted())
		{
			endTime = (new Date()).getTime();

			// Both times come from Date.getTime, so the duration is in milliseconds.
			long duration = endTime - startTime;
			String status = catsAction.getStatus();
			Long id = catsFW.getScenarioStepDefId();
			// Clearing the flag lets the next catsBeforeStep save a new step instance; an
			// after-step with no matching before-step does nothing.
			catsFW.setBeforeAlreadyExecuted(false);
			new EnvironmentCleanupService().updateStepInstance(id, status, duration);
		}
	}
	
	/**
	 * Getting RemoteDriver from catsFramework
	 * @return
	 */
	protected RemoteWebDriver getDriver() {
		return catsFW.getDriver();
	}


	/**
	 * Getting dynamic instance
	 * @return
	 */
	protected DynamicInstTestcaseClassExtend getDynamicInstance() {
		return catsFW;
	}
	
	/**
	 * Enables auto assertion 
	 */
	protected void  enableAutoAssertion(){
		catsAction.setAutoAssertion(true);
	}
	
	/**
	 * Disables auto assertion
	 */
	protected void disableAutoAssertion(){
		catsAction.setAutoAssertion(false);
	}
}
