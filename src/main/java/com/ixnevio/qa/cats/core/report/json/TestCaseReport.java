/*
 * One test case in the report: its id and name as attributes, its step totals and its step list.
 * Both nested objects start non-null, so a case whose setters are never called still writes their
 * defaults.
 */
package com.ixnevio.qa.cats.core.report.json;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class TestCaseReport {

	@XmlAttribute(name = "id")
	String id = " ";

	@XmlAttribute(name = "name")
	String name = " ";

	@XmlElement(name = "StepsResults")
	StepResultCounts stepsResults = new StepResultCounts();

	@XmlElement(name = "steps")
	TestSteps steps = new TestSteps();

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStepsResults(StepResultCounts stepResults) {
		this.stepsResults = stepResults;
	}

	public void setSteps(TestSteps steps) {
		this.steps = steps;
	}
}
