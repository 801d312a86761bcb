/*
 * Wraps a suite's scenarios so each one is written as a repeated Scenario element inside the
 * scenarios element.
 */
package com.ixnevio.qa.cats.core.report.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class Scenarios {
	@XmlElement(name="Scenario")
	List<Scenario> scenario=new ArrayList<Scenario>();
	
	public void setScenario(List<Scenario> scenario) {
		this.scenario = scenario;
	}
}
