package com.ixnevio.qa.cats.core.vo2;

import com.ixnevio.qa.cats.core.vo.ScenariosVO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A scenario stored from cats-data.json "scenarios". scenarioId (e.g. SCENARIOS_12) is the assigned
 * primary key; HQL and criteria reach it as scenario.scenarioId or scenario.id.
 */
@Entity
public class Scenario {

	@Id
	private String scenarioId;
	private String name;
	@Column(length = 2000)
	private String description;
	private String priority;
	private String datakey;
	@Column(length = 2000)
	private String environVar;

	public Scenario() {
	}

	/**
	 * Copies name, description, priority, data key and scenario variables. The id is not copied:
	 * callers set it from the map key.
	 */
	public Scenario(ScenariosVO scenariosVO) {
		this.name = scenariosVO.getName();
		this.description = scenariosVO.getDescription();
		this.priority = scenariosVO.getPriority();
		this.datakey = scenariosVO.getDataKey();
		this.environVar = scenariosVO.getEnvironmentVar();
	}

	public String getScenarioId() {
		return scenarioId;
	}

	public void setScenarioId(String scenarioId) {
		this.scenarioId = scenarioId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getDatakey() {
		return datakey;
	}

	public void setDatakey(String datakey) {
		this.datakey = datakey;
	}

	public String getEnvironVar() {
		return environVar;
	}

	public void setEnvironVar(String environVar) {
		this.environVar = environVar;
	}

	@Override
	public String toString() {
		return "Scenario [scenarioId=" + scenarioId + ", name=" + name + ", priority=" + priority + ", datakey="
				+ datakey + "]";
	}
}
