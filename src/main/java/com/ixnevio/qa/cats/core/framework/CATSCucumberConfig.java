/*
 * Base for Cucumber step classes that ties each scenario and step to a suite's execution records.
 * catsBeforeScenario takes the suite's dynamic instance and action map from
 * CATSCoreReportGenerator. catsBeforeStep and catsAfterStep then bracket each step: the first
 * looks up the step's record ID and starts a timer, the second stores status and duration and,
 * when enabled, updates the report portal. A flag on the dynamic instance makes the two step hooks
 * alternate, so a repeated call of either is ignored. afterScenario reports the scenario or, if it
 * stopped early, records the steps that never ran in a static map shared by all instances.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.hibernate.service.BDDScenarioStepDefService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSVariable;
import com.ixnevio.qa.cats.core.utils.ThreadVariables;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.jsonconsolidatedstatus.HttpPostJsonExample;
import com.ixnevio.qa.cats.reportportal.services.IReportPortal;

import io.cucumber.java.Scenario;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.openqa.selenium.remote.RemoteWebDriver;

public class CATSCucumberConfig extends AbstractCATSCoreAction {

    private DynamicInstTestcaseClassExtend catsFW;
    /**
     * Zero-based index of the next pickle step; it is reset for each scenario and also used to
     * judge whether every step ran.
     */
    private int stepDefCounter;
    private BDDScenarioStepDefService defService = new BDDScenarioStepDefService();
    protected CucumberActionMap catsAction;
    protected CATSVariable catsVariable = new CATSVariable();
    protected long startTime;
    protected long endTime;
    private Scenario scenario;
    /**
     * Static, so the suite name is read once, when the class is initialised, from the thread doing
     * so.
     */
    protected static CATSLogger catsLogger = CATSLogger.getInstance(ThreadVariables.getSuiteName());
    private IReportPortal rp;
    private int totalNoOfStep;
    /**
     * Shared by every instance and insertion-ordered; keyed by suite name and scenario counter, it
     * holds the texts of steps left unrun.
     */
    private static Map<String, List<String>> execuwithstepcount = new LinkedHashMap<>();
    /**
     * Counts afterScenario calls across all instances and supplies the key suffix for the map
     * above.
     */
    private static int scncount;

	public static Map<String, List<String>> getExecuwithstepcount() {
		return execuwithstepcount;
	}


	protected CucumberActionMap action(String actionName) {
        return this.catsAction.action(actionName);
    }

    /**
     * Expects this.scenario to be set already, since it may be stored and written to; the public
     * overload sets it first.
     */
    private void catsBeforeScenario() {
        this.catsFW = CATSCoreReportGenerator
            .getInstance(
                ThreadVariables.getSuiteName()
            )
            .getDynamicInstance();
        CATSGlobal.flgBddExecution = Boolean.TRUE;
        this.stepDefCounter = 0;

        this.catsAction = CATSCoreReportGenerator.getInstance(
            ThreadVariables.getSuiteName()).getCucumberActionMap();
        CATSCoreReportGenerator.getInstance(
        		ThreadVariables.getSuiteName());

        rp=CATSCoreReportGenerator.getCatsReportGenerator(ThreadVariables.getSuiteName()).getReportPortal();

        // Only the first scenario seen by a dynamic instance is stored on it and gets the
        // execution instance ID written out.
        if (this.catsFW.bddScenario == null) {
        	this.catsFW.bddScenario = this.scenario;
        	this.scenario.write("ExeInsId:"+String.valueOf(this.catsFW.getExnInstId()));
        }
    }

    public void  catsBeforeScenario(Scenario scr) {
    	this.scenario = scr;
    	catsBeforeScenario();
    	// The pickle's step count is compared with stepDefCounter later, in afterScenario.
    	totalNoOfStep=this.catsFW.getPickle().getSteps().size();
    }
    public void catsBeforeStep() {
    	// Runs only when no step is open, so a second call before catsAfterStep does nothing and
    	// the counter is not advanced twice.
    	if(!this.catsFW.isBeforeAlreadyExecuted()) {
    	this.startTime = new Date().getTime();
        this.catsAction.resetStatus();
        // The lookup keys on the execution instance, the step text and the 1-based step position,
        // so the third step passes 3.
        long stepDefID = this.defService
            .findIdBasedOnExecInstIdAndStepName(
                this.catsFW.getExnInstId(),
                this.catsFW.getPickle().getSteps().get(this.stepDefCounter).getText(),
                this.stepDefCounter + 1
            );
        // With leaf status set, each step becomes a test case in the report portal; otherwise it
        // becomes a step.
        if(TestConfig.rpEnabled) {
        	if(!TestConfig.rpleafStatus)
        		rp.createStep(this.catsFW.getPickle().getSteps().get(this.stepDefCounter).getText(), this.catsFW.getPickle().getSteps().get(this.stepDefCounter).getText());
        	else
        		rp.createTestCase(this.catsFW.getPickle().getSteps().get(this.stepDefCounter).getText(), this.catsFW.getPickle().getSteps().get(this.stepDefCounter).getText());
        }
        this.catsFW.setScenarioStepDefId(stepDefID);
        scenario.write("StepInstID:"+String.valueOf(stepDefID));
        this.stepDefCounter++;
        this.catsFW.bddStepDefCounter++;
        this.catsFW.setBeforeAlreadyExecuted(true);
    	}
    }

    public void catsAfterStep() {
    	// Skips unless catsBeforeStep opened a step, so each step's status is stored once.
    	if(this.catsFW.isBeforeAlreadyExecuted()) {
    	this.endTime = new Date().getTime();
        long duration = this.endTime - this.startTime;
        String status = this.catsAction.getStatus();
        Long id = this.catsFW.getScenarioStepDefId();

        this.catsFW.setBeforeAlreadyExecuted(false);
        new BDDScenarioStepDefService().updateStatusandDuration(id, status, duration);
        String rps;
        if(TestConfig.rpEnabled) {
        	// Any status other than PASS, in any letter case, is reported as FAILED.
        	if(status.equalsIgnoreCase("PASS"))
        		rps="PASSED";
        	else
        		rps="FAILED";
        	if(!TestConfig.rpleafStatus)
        		rp.updateStepStatus("",rps );
        	else
        		rp.updateTestCaseStatus("",rps);
        }
        HttpPostJsonExample.sendRunningRequest();
    	}
    }
    public void afterScenario() {

    	List<String> steps = new LinkedList<String>();

    	if(totalNoOfStep==this.stepDefCounter) {
    		// report portal only when enabled, as in the step hooks
    		if(TestConfig.rpEnabled)
    			rp.updateScnStatus("", this.scenario.getStatus().name());
    	}
    	else {
    		// Keep the steps that never ran for a scenario that stopped part-way
    		for(int i=this.stepDefCounter;i<totalNoOfStep;i++) {
    			steps.add(this.catsFW.getPickle().getSteps().get(i).getText());
    		}
    		// A scenario that stopped before its first step adds nothing, and putIfAbsent keeps
    		// the first list stored under a key. For example, with 5 steps and stepDefCounter 2,
    		// the texts of the third to fifth steps are stored under the suite name, an underscore
    		// and scncount.
    		if(this.stepDefCounter!=0)
    			getExecuwithstepcount().putIfAbsent(ThreadVariables.getSuiteName()+"_"+scncount, steps);

    	}
    	// Incremented for every scenario, complete or not, so each scenario gets its own key.
    	scncount++;
    }

    protected RemoteWebDriver getDriver() {
        return this.catsFW.getDriver();
    }

    protected void setDriver(RemoteWebDriver driver) {
        this.catsFW.setDriverForCucumber(driver);
    }

    protected DynamicInstTestcaseClassExtend getDynamicInstance() {
        return this.catsFW;
    }
    /**
     * Changes auto-assertion on the action map taken from the suite's CATSCoreReportGenerator, so
     * it holds for later actions that use that map.
     */
    protected void enableAutoAssertion() {
        this.catsAction.setAutoAssertion(true);
    }
    protected void disableAutoAssertion() {
        this.catsAction.setAutoAssertion(false);
    }

    /**
     * Returns a new inner CATS object bound to the current action map.
     */
    protected CucumberActionMap.CATS cats() {
        return this.catsAction.new CATS();
    }
}
