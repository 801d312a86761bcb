package com.ixnevio.qa.cats.core.vo;

import java.util.List;

/**
 * One scenario of a feature in the input model, with its step definitions.
 */
public class BDDScenarioVO {

	private String id;
	private String name;
	private List<BDDStepDefinitionVO> stepDefinitions;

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

	public List<BDDStepDefinitionVO> getStepDefinitions() {
		return stepDefinitions;
	}

	public void setStepDefinitions(List<BDDStepDefinitionVO> stepDefinitions) {
		this.stepDefinitions = stepDefinitions;
	}

}
