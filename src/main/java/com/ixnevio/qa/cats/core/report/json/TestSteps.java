/*
 * Wraps one test case's step list, writing each step under the step name.
 */
package com.ixnevio.qa.cats.core.report.json;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class TestSteps {

	@XmlElement(name = "step")
	List<StepReport> steps = new ArrayList<>();

	public void setSteps(List<StepReport> steps) {
		this.steps = steps;
	}

}
