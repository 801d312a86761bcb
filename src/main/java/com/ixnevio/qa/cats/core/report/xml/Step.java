/*
 * Binds one executed step as a step element, with seq as an attribute and the rest as child
 * elements copied from a stored step record. Most text fields default to a single space, but seq,
 * description and status default to empty.
 */
package com.ixnevio.qa.cats.core.report.xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class Step {
	@XmlAttribute(name="seq")
	String seq="";
	@XmlElement(name="refOR")
	String refOr=" ";
	@XmlElement(name="action")
	String action=" ";
	@XmlElement(name="expRes")
	String expRes=" ";
	@XmlElement(name="testData")
	String testData=" ";
	@XmlElement(name="errorcode")
	String errorcode=" ";
	@XmlElement(name="screepath")
	String screepath=" ";
	@XmlElement(name="description")
	String description="";
	@XmlElement(name="status")
	String status="";
	/**
	 * Holds the stored duration divided by 1000, so 2500 is written as 2.5, and stays 0 if never
	 * set.
	 */
	@XmlElement(name="duration")
	float duration=0;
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
	public void setExpRes(String expRes) {
		this.expRes = expRes;
	}
	public void setTestData(String testData) {
		this.testData = testData;
	}
	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}
	public void setScreepath(String screepath) {
		this.screepath = screepath;
	}
	
}
