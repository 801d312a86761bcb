/*
 * JPA entity recording one executed BDD step: its keyword and name, source line, step location,
 * feature location, order within the scenario, status text and duration. It links to its execution
 * instance only by storing that id as a plain column rather than a relation, so JPA neither loads
 * nor checks the linked row.
 */
package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class BDDScenarioStepDef {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	long id;

	@Column
	private String name;
	@Column
	private String keyword;

	/**
	 * These wrapper fields may be null in a row, but getLine, getStepSeq and getExecutionInstID
	 * return primitives, so reading an unset value throws NullPointerException.
	 */
	@Column
	private Long line;
	@Column
	private String stepLocationName;
	@Column
	private Integer stepSeq;
	@Column
	private Long executionInstID;
	@Column
	private String featureLocation;
	@Column
	private String status;
	/**
	 * Primitive, so it reads 0 until set; the unit is whatever the caller stores.
	 */
	@Column
	private long durations;

	public long getDurations() {
		return durations;
	}

	public void setDurations(long durations) {
		this.durations = durations;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStepLocationName() {
		return stepLocationName;
	}

	public void setStepLocationName(String stepLocationName) {
		this.stepLocationName = stepLocationName;
	}

	public String getFeatureLocation() {
		return featureLocation;
	}

	public void setFeatureLocation(String featureLocation) {
		this.featureLocation = featureLocation;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public long getLine() {
		return line;
	}

	public void setLine(long line) {
		this.line = line;
	}

	public int getStepSeq() {
		return stepSeq;
	}

	public void setStepSeq(int stepSeq) {
		this.stepSeq = stepSeq;
	}

	public long getExecutionInstID() {
		return executionInstID;
	}

	public void setExecutionInstID(long executionInstID) {
		this.executionInstID = executionInstID;
	}

	public long getId() {
		return id;
	}

}
