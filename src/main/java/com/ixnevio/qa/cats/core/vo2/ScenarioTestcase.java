/*
 * A persistent link entity that joins one Scenario to one Testcase through the scenario_id and
 * testcase_id foreign-key columns, with a generated Long key.
 */
package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class ScenarioTestcase {

	/**
	 * The id has no setter, so the persistence provider generates it when the link is saved.
	 */
	@Id
	@GeneratedValue
	private Long id;
	@ManyToOne
	@JoinColumn(name = "scenario_id")
	private Scenario scenario;
	@ManyToOne
	@JoinColumn(name = "testcase_id")
	private Testcase testcase;

	public Scenario getScenario() {
		return scenario;
	}

	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}

	public Testcase getTestcase() {
		return testcase;
	}

	public void setTestcase(Testcase testcase) {
		this.testcase = testcase;
	}

	@Override
	public String toString() {
		return "ScenarioTestcase [id=" + id + ", scenario=" + scenario + ", testcase=" + testcase + "]";
	}

}
