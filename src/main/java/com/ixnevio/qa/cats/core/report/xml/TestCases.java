/*
 * Wraps a scenario's test cases so each is written as a repeated testCase element.
 */
package com.ixnevio.qa.cats.core.report.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class TestCases {
	@XmlElement(name="testCase")
	List<TestCase> testCase=new ArrayList<TestCase>();
	
	
	public void setTestCase(List<TestCase> testCase) {
		this.testCase = testCase;
	}
	
}
