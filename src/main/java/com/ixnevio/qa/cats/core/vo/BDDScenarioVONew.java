package com.ixnevio.qa.cats.core.vo;

import java.util.HashSet;
import java.util.Set;

/**
 * One scenario of a feature file read for a BDD run (CATSBDDInputVO "bddScenario"). key is the
 * Gherkin keyword, type the scenario type, line its line in the feature file.
 */
public class BDDScenarioVONew {

	private String id;
	private String featureId;
	private String name;
	private String description;
	private String key;
	private String type;
	private Long line;
	private Set<String> tagList;

	public BDDScenarioVONew() {
		this.tagList = new HashSet<>();
	}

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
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

	public Set<String> getTagList() {
		return tagList;
	}

	public void setTagList(Set<String> tagList) {
		this.tagList = tagList;
	}

	public void addTagToList(String tag) {
		this.tagList.add(tag);
	}
}
