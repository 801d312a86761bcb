package com.ixnevio.qa.cats.core.report.json;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * Wrapper so each scenario of a suite is emitted under "Scenario", in list order.
 */
public class ScenarioList2 {

	@XmlElement(name = "Scenario")
	List<Scenario2> scenarios = new ArrayList<>();

	public void setScenarios(List<Scenario2> scenarios) {
		this.scenarios = scenarios;
	}

}
