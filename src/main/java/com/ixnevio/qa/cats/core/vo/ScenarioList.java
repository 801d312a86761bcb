package com.ixnevio.qa.cats.core.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * The scenario ids run by one execution (cats-data.json "executionScenarioMap"), or by one feature
 * in BDD input. Entries starting with feature# name a feature instead of a scenario.
 */
public class ScenarioList {

	private List<String> scenarios;

	/**
	 * Keeps the caller's list, so adding to this object changes that list too.
	 */
	public ScenarioList(List<String> scenarios) {
		this.scenarios = scenarios;
	}

	public ScenarioList() {
		this.scenarios = new ArrayList<>();
	}

	public List<String> getScenarios() {
		return scenarios;
	}

	public void setScenarios(List<String> scenarios) {
		this.scenarios = scenarios;
	}

	public void addScenario(String value) {
		scenarios.add(value);
	}

	@Override
	public String toString() {
		return "ScenarioList [scenarios=" + scenarios + "]";
	}
}
