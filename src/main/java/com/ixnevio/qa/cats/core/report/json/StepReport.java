/*
 * Holds one executed step for the JSON report, filled by buildSuites through the setters. JAXB
 * writes seq as an attribute and the other fields as elements under the names given, such as
 * expRes and screepath.
 */
package com.ixnevio.qa.cats.core.report.json;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class StepReport {

	/**
	 * Some fields default to a single space and others to empty text; a field keeps its default
	 * only if its setter is never called.
	 */
	@XmlAttribute(name = "seq")
	String seq = "";

	@XmlElement(name = "refOR")
	String refOr = " ";

	@XmlElement(name = "action")
	String action = " ";

	@XmlElement(name = "expRes")
	String expectedResult = " ";

	@XmlElement(name = "testData")
	String testData = " ";

	@XmlElement(name = "errorcode")
	String errorCode = " ";

	@XmlElement(name = "screepath")
	String screenshotPath = " ";

	@XmlElement(name = "description")
	String description = "";

	@XmlElement(name = "status")
	String status = "";

	/**
	 * buildSuites stores the raw duration here after dividing it by 1000.
	 */
	@XmlElement(name = "duration")
	float duration = 0.0f;

	public void setDescription(String description) {
		this.description = description;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public void setRefOr(String refOr) {
		this.refOr = refOr;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setExpectedResult(String expectedResult) {
		this.expectedResult = expectedResult;
	}

	public void setTestData(String testData) {
		this.testData = testData;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setScreenshotPath(String screenshotPath) {
		this.screenshotPath = screenshotPath;
	}

}
