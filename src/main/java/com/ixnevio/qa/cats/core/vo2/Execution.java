/*
 * JPA entity for one execution, keyed by a string id that the caller assigns rather than one that
 * is generated. It can be built empty or from an ExecutionsVO, which copies name, run, iteration,
 * release, batch, environment variable and description. The id, test suite, times, config and
 * status must be set afterwards. Each execution references a Config through config_id, and its
 * status is stored as the name of an ExecutionStatusEnums constant.
 */
package com.ixnevio.qa.cats.core.vo2;

import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.vo.ExecutionsVO;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class Execution {

	@Id
	private String executionId;

	@Column
	private String batch;

	@Column
	private String environVar;

	@Column
	private String name;

	@Column
	private String run;

	@Column
	private String iteration;

	@Column
	private String releaseNumber;

	@Column
	private String testSuite;

	@Column
	private Date start_time;

	@Column
	private Date end_time;

	/**
	 * optional = false declares config as required, so an execution is expected to always carry a
	 * Config in config_id.
	 */
	@ManyToOne(optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "config_id")
	private Config config;

	private String status;

	@Column
	private String descrption;

	public String getStatus() {
		return status;
	}

	/**
	 * Takes the enum but stores its name(), so getStatus returns a String; a null argument throws
	 * NullPointerException.
	 */
	public void setStatus(ExecutionStatusEnums status) {
		this.status = status.name();
	}

	public String getDescrption() {
		return descrption;
	}

	public void setDescrption(String descrption) {
		this.descrption = descrption;
	}

	public Execution() {

	}

	/**
	 * Copies only the descriptive fields from the VO: releaseNumber comes from getRelease and
	 * environVar comes from getEnvironmentVar.
	 */
	public Execution(ExecutionsVO execution) {
		this.name = execution.getName();
		this.run = execution.getRun();
		this.iteration = execution.getIteration();
		this.releaseNumber = execution.getRelease();
		this.batch = execution.getBatch();
		this.environVar = execution.getEnvironmentVar();
		this.descrption = execution.getDescription();
	}

	public String getId() {
		return executionId;
	}

	public void setId(String id) {
		this.executionId = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRun() {
		return run;
	}

	public void setRun(String run) {
		this.run = run;
	}

	public String getIteration() {
		return iteration;
	}

	public void setIteration(String iteration) {
		this.iteration = iteration;
	}

	public String getRelease() {
		return releaseNumber;
	}

	public void setRelease(String release) {
		this.releaseNumber = release;
	}

	public String getTestSuite() {
		return testSuite;
	}

	public void setTestSuite(String testSuite) {
		this.testSuite = testSuite;
	}

	public Config getConfig() {
		return config;
	}

	public void setConfig(Config config) {
		this.config = config;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getEnvironVar() {
		return environVar;
	}

	public void setEnvironVar(String environVar) {
		this.environVar = environVar;
	}

	public Date getStart_time() {
		return start_time;
	}

	public void setStart_time(Date start_time) {
		this.start_time = start_time;
	}

	public Date getEnd_time() {
		return end_time;
	}

	public void setEnd_time(Date end_time) {
		this.end_time = end_time;
	}

}
