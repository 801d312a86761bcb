/*
 * Plain in-memory record of one test step, with public fields that callers read and write
 * directly. The constructor fills every field except Executed, which starts false and is reported
 * by toString.
 */
package com.ixnevio.qa.cats.core.vo2;

public class StepsMap {
	public String id;
	public String actionName;
	public String desc;
	public String testData;
	public String expectedResult;
	public String exitFlag;
	public String serviceConfig;
	public String locatorString;
	public String objectReference;
	public String controlFlow;
	public String serviceSource;
	public Integer stepNumber;
	/**
	 * Not set by the constructor; it stays false until a caller assigns it.
	 */
	public boolean Executed = false;

	/**
	 * Parameter order differs from field order: stepNumber comes first and is autoboxed, svcConfig
	 * fills serviceConfig, orRefName fills objectReference, and servSource fills serviceSource.
	 */
	public StepsMap(int stepNumber,String id, String actName, String desc, String tdata, String expResult, String exitFlag,
			String svcConfig, String locatorString, String orRefName,String controlFlow,String servSource) {
		this.id = id;
		this.stepNumber=stepNumber;
		this.actionName = actName;
		this.desc = desc;
		this.exitFlag = exitFlag;
		this.locatorString = locatorString;
		this.testData = tdata;
		this.expectedResult = expResult;
		this.serviceConfig = svcConfig;
		this.serviceSource=servSource;
		this.objectReference = orRefName;
		this.controlFlow=controlFlow;
	}
	
	

	/**
	 * Prints objectReference under the label orRefName, matching the constructor parameter name
	 * rather than the field.
	 */
	@Override
	public String toString() {
		return "StepsMap [id=" + id + ", actionName=" + actionName + ", desc=" + desc + ", testData=" + testData
				+ ", expectedResult=" + expectedResult + ", exitFlag=" + exitFlag + ", serviceConfig=" + serviceConfig
				+ ", locatorString=" + locatorString + ", orRefName=" + objectReference + ", controlFlow=" + controlFlow
				+ ", serviceSource="+ serviceSource + ", StepNumber=" + stepNumber + ", Executed=" + Executed + "]";
	}

}
