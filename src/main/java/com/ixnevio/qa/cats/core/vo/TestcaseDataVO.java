/*
 * Plain holder for the settings of one test run: test files, browser, iterations, execute value,
 * test and scenario names, suite path and a list of Parameter objects. All values are stored as
 * given with no parsing, so iterations and execute stay strings, and every field is null until it
 * is set.
 */
package com.ixnevio.qa.cats.core.vo;

import java.util.ArrayList;
import java.util.List;

public class TestcaseDataVO {
	
	
	/**
	 * This field is public as well as exposed through its getter and setter, so it can be changed
	 * by either route.
	 */
	public List<String> testFiles;
	private String browser;
	private String iterations;
	private String execute;
	private String testName;
	private String scenarioName;
	private String suitepath;
	private ArrayList<Parameter> parameters;
	
	public List<String> getTestFiles() {
		return testFiles;
	}
	public void setTestFiles(List<String> testFiles) {
		this.testFiles = testFiles;
	}
	public String getBrowser() {
		return browser;
	}
	public void setBrowser(String browser) {
		this.browser = browser;
	}
	public String getIterations() {
		return iterations;
	}
	public void setIterations(String iterations) {
		this.iterations = iterations;
	}
	public String getExecute() {
		return execute;
	}
	public void setExecute(String execute) {
		this.execute = execute;
	}
	public String getTestName() {
		return testName;
	}
	public void setTestName(String tests) {
		this.testName = tests;
	}
	public String getScenarioName() {
		return scenarioName;
	}
	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}
	
	public String getSuitepath() {
		return suitepath;
	}
	public void setSuitepath(String suitepath) {
		this.suitepath = suitepath;
	}
	
	public ArrayList<Parameter> getParameters() {
		return parameters;
	}
	public void setParameters(ArrayList<Parameter> parameters) {
		this.parameters = parameters;
	}

}
