package com.ixnevio.qa.cats.core.vo;

import java.util.List;

/**
 * One scenario of the input model (cats-data.json "scenarios"). scnTestFiles names the generated test
 * classes the scenario runs.
 */
public class ScenariosVO {

	private String id;
	private String scenarioId;
	private String priority;
	private String name;
	private String description;
	private String dataKey;
	private String fileName;
	private String environmentVar;
	private List<String> scnTestFiles;
	private String labels;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getScenarioId() {
		return scenarioId;
	}

	public void setScenarioId(String scenarioId) {
		this.scenarioId = scenarioId;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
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

	public String getDataKey() {
		return dataKey;
	}

	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getEnvironmentVar() {
		return environmentVar;
	}

	public void setEnvironmentVar(String environmentVar) {
		this.environmentVar = environmentVar;
	}

	public List<String> getScnTestFiles() {
		return scnTestFiles;
	}

	public void setScnTestFiles(List<String> scnTestFiles) {
		this.scnTestFiles = scnTestFiles;
	}

	public String getLabels() {
		return labels;
	}

	public void setLabels(String labels) {
		this.labels = labels;
	}

}
