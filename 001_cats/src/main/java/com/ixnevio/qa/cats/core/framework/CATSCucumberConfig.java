package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.NetworkData;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.hibernate.service.BddScenarioStepDefService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSVariable;
import com.ixnevio.qa.cats.core.utils.ThreadVariables;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.jsonconsolidatedstatus.HttpPostJsonExample;
import com.ixnevio.qa.cats.reportportal.services.ReportPortal;

import io.cucumber.java.Scenario;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Connects Cucumber hooks to the per-suite CATSReportGenerator state. One step-definition record
 * is written for each pickle step that starts.
 */
public class CATSCucumberConfig {
	private DynamicInstTestcaseClassExtend catsFW;
	private int stepDefCounter;
	private BddScenarioStepDefService defService= new BddScenarioStepDefService();
	protected CucumberActionMap catsAction;
	protected CATSVariable catsVariable = new CATSVariable();
	protected long startTime;
	protected long endTime;
	private Scenario scenario;
	protected static CATSLogger catsLogger = CATSLogger.getInstance(ThreadVariables.getSuiteName());
	protected NetworkData catsNetworkData = new NetworkData(ThreadVariables.getSuiteName());
	private ReportPortal rp;
	private int totalNoOfStep;
	/**
	 * This map is static, so every instance and thread shares it. The key is suite name plus "_"
	 * plus the scenario count. The value is the text of each step that never started.
	 */
	private static Map<String, List<String>> execuwithstepcount=new LinkedHashMap<String, List<String>>();
	private static int scncount;

	public static Map<String, List<String>> getExecuwithstepcount() {
		return execuwithstepcount;
	}

	protected CucumberActionMap action(String actionName) {
		return this.catsAction.action(actionName);
	};

	private void catsBeforeScenario() {
		this.catsFW = CATSReportGenerator.getInstance(ThreadVariables.getSuiteName()).getDynamicInstance();
		CATSGlobal.flgBddExecution = Boolean.TRUE;
		this.stepDefCounter = 0;
		this.catsAction = CATSReportGenerator.getInstance(ThreadVariables.getSuiteName()).getCucumberActionMap();
		this.rp = CATSReportGenerator.getInstance(ThreadVariables.getSuiteName()).getReportPortal();
		// Only the first scenario bound to this dynamic instance is stored on it, and only that
		// scenario gets the ExeInsId line.
		if (catsFW.bddScenario==null) {
			catsFW.bddScenario=this.scenario;
			this.scenario.write("ExeInsId:" + String.valueOf(catsFW.getExnInstId()));
		}
	}

	public void catsBeforeScenario(Scenario bddScenario) {
		// This must be set before the private overload runs, because that overload writes to
		// this.scenario.
		this.scenario = bddScenario;
		catsBeforeScenario();
		this.totalNoOfStep= catsFW.getPickle().getSteps().size();
	}

	public void catsBeforeStep() {
		// The flag makes repeat calls do nothing until catsAfterStep clears it. That keeps
		// stepDefCounter in step with the pickle.
		if(!catsFW.isBeforeAlreadyExecuted()){
			this.startTime = new Date().getTime();
			catsAction.resetStatus();
			// stepDefCounter is a zero-based pickle index, but the saved sequence is one-based.
			// For example, the third step is index 2 and is saved as 3.
			long stepDefID= this.defService.saveWithReuse(catsFW.getExnInstId(),catsFW.getPickle().getSteps().get(stepDefCounter).getText(),stepDefCounter+1);
			if (TestConfig.rpEnabled) {
				if (!TestConfig.rpleafStatus) {
					rp.createStep(catsFW.getPickle().getSteps().get(stepDefCounter).getText(),
							catsFW.getPickle().getSteps().get(stepDefCounter).getText());
				} else {
					rp.createTestCase(catsFW.getPickle().getSteps().get(stepDefCounter).getText(),
							catsFW.getPickle().getSteps().get(stepDefCounter).getText());
				}
			}
			catsFW.setScenarioStepDefId(stepDefID);
			this.scenario.write("StepInstID:" + String.valueOf(stepDefID));
			stepDefCounter++;
			catsFW.bddStepDefCounter++;
			catsFW.setBeforeAlreadyExecuted(true);
		}
	}

	public void catsAfterStep() {
		if(catsFW.isBeforeAlreadyExecuted()) {
			this.endTime = new Date().getTime();
			long duration=this.endTime - this.startTime;
			String status=catsAction.getStatus();
			Long id=catsFW.getScenarioStepDefId();
			catsFW.setBeforeAlreadyExecuted(false);
			BddScenarioStepDefService bsds=new BddScenarioStepDefService();
			bsds.updateStatus(id, status, duration);
			if (TestConfig.rpEnabled) {
				String rps;
				// Any status other than PASS, in any letter case, is reported as FAILED.
				if (status.equalsIgnoreCase("PASS")) {
					rps = "PASSED";
				} else {
					rps = "FAILED";
				}
				if (!TestConfig.rpleafStatus) {
					rp.updateStepStatus("", rps);
				} else {
					rp.updateTestCaseStatus("", "");
				}
			}
			HttpPostJsonExample.patchRunningStatus();
		}
	}

	public void afterScenario() {
		List<String> steps = new LinkedList<>();
		// Scenario status is pushed only when every pickle step started.
		if (this.totalNoOfStep == this.stepDefCounter)
			{
			rp.updateScnStatus("", this.scenario.getStatus().name());
			}

		else {
			for(int i=this.stepDefCounter;i<this.totalNoOfStep;i++) {
			steps.add(catsFW.getPickle().getSteps().get(i).getText());
			}
			// Leftover steps are recorded only if at least one step started. For example, with 5
			// steps of which 2 ran, the texts of steps 3 to 5 are stored.
			if (this.stepDefCounter != 0)
				{
				execuwithstepcount.putIfAbsent(ThreadVariables.getSuiteName()+"_"+scncount, steps);
				}
		}
		// This advances for every scenario, stored or not, so later keys never reuse a number.
		scncount++;
	}

	protected RemoteWebDriver getDriver() {
		return this.catsFW.getDriver();
	}

	protected void setDriver(RemoteWebDriver driver) {
		this.catsFW.setDriverForCucumber(driver);
	}

	protected DynamicInstTestcaseClassExtend getDynamicInstance() {
		return catsFW;
	}

	protected void enableAutoAssertion() {
		catsAction.setAutoAssertion(true);
	}

	protected void disableAutoAssertion() {
		catsAction.setAutoAssertion(false);
	}

}
