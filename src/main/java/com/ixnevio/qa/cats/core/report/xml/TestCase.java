/*
 * Binds one executed test case: id and name as attributes, then a StepsResults tally and a steps
 * list. The generator fills id with the execution instance's numeric id.
 */
package com.ixnevio.qa.cats.core.report.xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class TestCase {

	@XmlAttribute(name="id")
	String id=" ";
	
	@XmlAttribute(name="name")
	String name=" ";
	
	@XmlElement(name="StepsResults")
	StepResults stepResults=new StepResults();
	
	@XmlElement(name="steps")
	Steps steps=new Steps();
	
	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStepResults(StepResults stepResults) {
		this.stepResults = stepResults;
	}

	public void setSteps(Steps steps) {
		this.steps = steps;
	}
	
}
