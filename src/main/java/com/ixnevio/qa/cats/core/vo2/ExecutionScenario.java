/*
 * JPA join row between one Execution and one Scenario, each referenced by a many-to-one foreign
 * key (execution_id, scenario_id). Its generated id has no accessor, and several rows may share
 * the same execution or the same scenario.
 */
package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class ExecutionScenario {
	
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;

	@ManyToOne
	@JoinColumn(name = "execution_id")
	private Execution execution;
	
	@ManyToOne
	@JoinColumn(name = "scenario_id")
	private Scenario scenario;

	public Execution getExecution() {
		return execution;
	}

	public void setExecution(Execution execution) {
		this.execution = execution;
	}
	
	public Scenario getScenario() {
		return scenario;
	}

	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}
	
	
}
