/*
 * Root of the report, marshalled as the suites element: one SuiteResults tally followed by a
 * repeated Suite element per suite. The generator fills suiteResults while it builds the suite
 * list and attaches the list itself afterwards.
 */
package com.ixnevio.qa.cats.core.report.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "suites")  
@XmlAccessorType(XmlAccessType.FIELD)  
public class Suites {
	@XmlElement(name="SuiteResults")
	SuiteResults suiteResults=new SuiteResults();
	
	@XmlElement(name="Suite")
	List<Suite> suite=new ArrayList<Suite>();
	
	public void setSuiteResults(SuiteResults suiteResults) {
		this.suiteResults = suiteResults;
	}
	public void setSuite(List<Suite> suite) {
		this.suite = suite;
	}

}
