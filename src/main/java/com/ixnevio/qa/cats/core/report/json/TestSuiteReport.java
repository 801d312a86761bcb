/*
 * One suite in the report: its identifying attributes, its scenario totals and its scenario list.
 * buildSuites sets name and id to the same suite name. It then reads the name back through getName
 * to key its ReportService queries.
 */
package com.ixnevio.qa.cats.core.report.json;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class TestSuiteReport {

	@XmlAttribute(name = "name")
	String name = "";

	@XmlAttribute(name = "id")
	String id = "";

	@XmlAttribute(name = "browser")
	String browser = "";

	@XmlAttribute(name = "channel")
	String channel = "";
	@XmlAttribute(name = "batch")
	String batch = "";
	/**
	 * Start and end times hold the Date.toString text of the run bounds passed to generate, the
	 * same for every suite.
	 */
	@XmlAttribute(name = "startTime")
	String startTime = "";
	@XmlAttribute(name = "endTime")
	String endTime = "";

	/**
	 * This type also holds per-scenario test case counts. Here it holds scenario totals, whose
	 * passed value buildSuites derives by subtraction.
	 */
	@XmlElement(name = "ScenarioResults")
	TestCaseResultCounts scenarioResults = new TestCaseResultCounts();

	@XmlElement(name = "scenarios")
	ScenarioList2 scenarios = new ScenarioList2();

	public void setName(String name) {
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setScenarioResults(TestCaseResultCounts scenarioResults) {
		this.scenarioResults = scenarioResults;
	}

	public void setScenarios(ScenarioList2 scenarios) {
		this.scenarios = scenarios;
	}

	/**
	 * buildSuites uses this value as the suite name for all its lookups.
	 */
	public String getName() {
		return name;
	}

}
