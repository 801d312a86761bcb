package com.ixnevio.qa.cats.core.vo;

import java.util.List;

/**
 * One feature of the input model (cats-data.json "features") with its scenarios.
 */
public class FeatureVO {

	private String id;
	private String name;
	private String description;
	private List<BDDScenarioVO> scenarios;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public List<BDDScenarioVO> getScenarios() {
		return scenarios;
	}

	public void setScenarios(List<BDDScenarioVO> scenarios) {
		this.scenarios = scenarios;
	}

}
