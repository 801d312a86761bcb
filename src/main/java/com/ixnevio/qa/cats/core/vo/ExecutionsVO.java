package com.ixnevio.qa.cats.core.vo;

/**
 * One execution (suite) of the input model (cats-data.json "executions"). config holds the id of a
 * config in "configs", e.g. CONFIG_CHROME.
 */
public class ExecutionsVO {

	private String id;
	private String name;
	private String run;
	private String iteration;
	private String release;
	private String batch;
	private String environmentVar;
	private String status;
	private String config;
	private String description;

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

	public String getRun() {
		return run;
	}

	public void setRun(String run) {
		this.run = run;
	}

	public String getIteration() {
		return iteration;
	}

	public void setIteration(String iteration) {
		this.iteration = iteration;
	}

	public String getRelease() {
		return release;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getEnvironmentVar() {
		return environmentVar;
	}

	public void setEnvironmentVar(String environmentVar) {
		this.environmentVar = environmentVar;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
