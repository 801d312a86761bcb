/*
 * Binds one test suite: identity, browser, channel, batch and run times as attributes, then its
 * ScenarioResults tallies and its scenarios list. Its attributes default to empty strings. Field
 * access makes JAXB read the annotated fields directly, so the getName and setName pair is not
 * bound a second time as a property.
 */
package com.ixnevio.qa.cats.core.report.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Suite {
	@XmlAttribute(name="name")
	String name="";
	
	@XmlAttribute(name="id")
	String id="";
	
	@XmlAttribute(name="browser")
	String browser="";
	
	@XmlAttribute(name="channel")
	String channel="";
	
	@XmlAttribute(name="batch")
	String batch="";
	
	@XmlAttribute(name="startTime")
	String startTime="";
	
	@XmlAttribute(name="endTime")
	String endTime="";
	
	@XmlElement(name="ScenarioResults")
	ScenarioResults scenarioResults=new ScenarioResults();
	
	@XmlElement(name="scenarios")
	Scenarios scenarios=new Scenarios();

	public void setName(String name) {
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setScenarioResults(ScenarioResults scenarioResults) {
		this.scenarioResults = scenarioResults;
	}

	public void setScenarios(Scenarios scenarios) {
		this.scenarios = scenarios;
	}
	
	/**
	 * The generator reads the name back after setting it and uses it to look up the suite's
	 * scenarios and counts.
	 */
	public String getName() {
		return name;
	}
	
}
