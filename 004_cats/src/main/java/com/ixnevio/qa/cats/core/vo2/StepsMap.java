/*
 * Holds one test step as public, mutable fields: action, description, test data, expected result,
 * exit flag, service settings, locator, object reference and control flow, all strings. It also
 * holds a boxed step number and an Executed flag. The constructor never touches Executed, so it
 * starts false and callers set it after running the step.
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
	public boolean Executed=false;
	/**
	 * The parameter order differs from the field order. sno comes first and servSource last, and
	 * all the middle values are Strings, so swapped arguments still compile; callers must keep
	 * this order.
	 */
	public StepsMap(int sno,String id, String actName, String desc,String tdata,  String expResult ,String exFlag, String svcConfig, String lString, String orRef, String controlFlow, String servSource )
	{
		this.id=id;
		this.stepNumber=sno;
		this.actionName=actName;
		this.desc=desc;
		this.exitFlag=exFlag;
		this.locatorString=lString;
		this.testData=tdata;
 		this.expectedResult=expResult;
 		this.serviceConfig=svcConfig;
 		this.serviceSource=servSource;
 		this.objectReference=orRef;
 		this.controlFlow=controlFlow;
	}
	@Override
	public String toString() {
		// Prints objectReference under the label orRefName.
		return "StepsMap [id=" + id + ", actionName=" + actionName + ", desc=" + desc + ", testData=" + testData
				+ ", expectedResult=" + expectedResult + ", exitFlag=" + exitFlag + ", serviceConfig=" + serviceConfig
				+ ", locatorString=" + locatorString + ", orRefName=" + objectReference + ", controlFlow=" + controlFlow
				+ ", serviceSource=" + serviceSource + ", StepNumber=" + stepNumber + ", Executed=" + Executed + "]";
	}
}
