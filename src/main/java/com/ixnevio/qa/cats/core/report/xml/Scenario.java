/*
 * Binds one scenario: name, id, field and start and end times become attributes, followed by a
 * TestCaseResults count element and a testcases list. Unset attributes keep a single space, so
 * they are still written rather than dropped.
 */
package com.ixnevio.qa.cats.core.report.xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class Scenario {
	@XmlAttribute(name="name")
	String name=" ";
	
	@XmlAttribute(name="id")
	String id=" ";
	
	/**
	 * Has no setter, so it keeps its single space unless set from within this package.
	 */
	@XmlAttribute(name="field")
	String field=" ";
	
	@XmlAttribute(name="startTime")
	String startTime=" ";
	
	@XmlAttribute(name="endTime")
	String endTime=" ";
	
	@XmlElement(name="TestCaseResults")
	TestCaseResults testCaseResults=new TestCaseResults();
	
	@XmlElement(name="testcases")
	TestCases testcases=new TestCases();
	

	public void setName(String name) {
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setTestCaseResults(TestCaseResults testCaseResults) {
		this.testCaseResults = testCaseResults;
	}

	public void setTestcases(TestCases testcases) {
		this.testcases = testcases;
	}

}
