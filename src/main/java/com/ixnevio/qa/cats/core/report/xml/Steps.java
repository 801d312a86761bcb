/*
 * Wraps a test case's steps so each is written as a repeated step element.
 */
package com.ixnevio.qa.cats.core.report.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class Steps {
	@XmlElement(name="step")
	List<Step> step=new ArrayList<Step>();
	
	
	public void setStep(List<Step> step) {
		this.step = step;
	}

}
