/*
 * Root object that writeJson marshals. It holds the overall SuiteResults counts plus one Suite
 * entry per TestSuiteReport. With FIELD access, JAXB binds the fields directly, since the class
 * has no getters.
 */
package com.ixnevio.qa.cats.core.report.json;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "suites")
@XmlAccessorType(XmlAccessType.FIELD)
public class SuitesReport {

	@XmlElement(name = "SuiteResults")
	SuiteResultCounts suiteResults = new SuiteResultCounts();

	@XmlElement(name = "Suite")
	List<TestSuiteReport> suites = new ArrayList<>();

	public void setSuiteResults(SuiteResultCounts suiteResults) {
		this.suiteResults = suiteResults;
	}

	public void setSuites(List<TestSuiteReport> suites) {
		this.suites = suites;
	}



}
