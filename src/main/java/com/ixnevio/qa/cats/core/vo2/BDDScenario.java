package com.ixnevio.qa.cats.core.vo2;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * A stored BDD scenario of a feature with its step definitions, each mapped to a test case. The step
 * definitions load with the scenario, so they can be read after the session is closed.
 */
@Entity
public class BDDScenario {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	private String name;
	@OneToMany(fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	private List<BDDStepDefinition> stepDefinitions;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<BDDStepDefinition> getStepDefinitions() {
		return stepDefinitions;
	}

	public void setStepDefinitions(List<BDDStepDefinition> stepDefinitions) {
		this.stepDefinitions = stepDefinitions;
	}

	@Override
	public String toString() {
		return "BDDScenario [id=" + id + ", name=" + name + ", stepDefinitions=" + stepDefinitions + "]";
	}
}
