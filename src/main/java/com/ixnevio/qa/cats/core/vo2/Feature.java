package com.ixnevio.qa.cats.core.vo2;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * A stored BDD feature and its scenarios. The id is assigned, not generated; an execution names it in
 * place of a scenario id (ids without the SCENARIOS_ prefix). The scenarios load with the feature.
 */
@Entity
public class Feature {

	@Id
	private String id;
	private String name;
	private String fileName;
	@Column(length = 2000)
	private String description;
	@OneToMany(fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	private List<BDDScenario> scenarios;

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

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<BDDScenario> getScenarios() {
		return scenarios;
	}

	public void setScenarios(List<BDDScenario> scenarios) {
		this.scenarios = scenarios;
	}

	@Override
	public String toString() {
		return "Feature [id=" + id + ", name=" + name + ", fileName=" + fileName + "]";
	}
}
