/*
 * JPA entity recording one execution of a feature, scenario and example. It holds two string ids,
 * three long sequence numbers, the suite name, a status string and a tags string, each in its own
 * column and read or written only through plain accessors. The id is generated by the persistence
 * provider on insert and has no setter, so callers set every field except it.
 */
package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class BDDDefExecutionInstance {
	
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	long id;
	
	@Column
	private String featureId;
	
	@Column
	private String scenarioId;
	
	@Column
	private long  featureSeq;
	
	@Column
	private long  scnSeq;
	
	@Column
	private long exampleSeq;
	
	@Column
	private String suiteName;
	
	@Column
	private String status;
	
	@Column
	private String tags;

	public String getSuiteName() {
		return suiteName;
	}

	public void setSuiteName(String suiteName) {
		this.suiteName = suiteName;
	}

	public void setFeatureId(String featureId) {
		this.featureId = featureId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getId() {
		return this.id;
	}

	public String getFeatureId() {
		return this.featureId;
	}

	public String getScenarioId() {
		return this.scenarioId;
	}

	public void setScenarioId(String scenarioId) {
		this.scenarioId = scenarioId;
	}

	public long getFeatureSeq() {
		return this.featureSeq;
	}

	public void setFeatureSeq(long feature_seq) {
		this.featureSeq = feature_seq;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	/**
	 * @return the scn_seq
	 */
	public long getScnSeq() {
		return this.scnSeq;
	}

	/**
	 * @param scn_seq the scn_seq to set
	 */
	public void setScnSeq(long scn_seq) {
		this.scnSeq = scn_seq;
	}

	public long getExampleSeq() {
		return exampleSeq;
	}

	public void setExampleSeq(long exampleSeq) {
		this.exampleSeq = exampleSeq;
	}
	
	

}
