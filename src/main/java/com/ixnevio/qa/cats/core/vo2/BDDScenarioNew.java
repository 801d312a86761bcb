package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A stored scenario of a feature file read for a BDD run (the stored form of BDDScenarioVONew). The id
 * is assigned, not generated.
 */
@Entity
public class BDDScenarioNew {

	@Id
	private String id;
	private String featureId;
	private String name;
	private String keyword;
	private String type;
	private Long line;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFeatureId() {
		return featureId;
	}

	public void setFeatureId(String featureId) {
		this.featureId = featureId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getLine() {
		return line;
	}

	public void setLine(Long line) {
		this.line = line;
	}

}
