/*
 * JPA entity that links a BDD step clause to a Testcase and a test data key, and keeps a free-text
 * description as a large object. The full constructor sets every field, including the id. The
 * no-argument constructor is the one JPA uses when loading rows. The linked Testcase is fetched
 * together with each step definition because the association is eager.
 */
package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.OneToOne;

@Entity
public class BDDStepDefinition {
	
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	
	private String clause;
	
	/**
	 * The explicit clob column definition decides the database type, so descriptions are not
	 * limited to an ordinary varchar.
	 */
	@Column(columnDefinition = "clob", length = 2000)
	@Lob
	private String description;
	
	@OneToOne(fetch = FetchType.EAGER)
	private Testcase mappingTestcase;
	
	private String testDataKey;
	
	public BDDStepDefinition() {
	}
	
	public BDDStepDefinition(Long id, String clause, String description, Testcase mappingTestcase, String testDataKey) {
		this.id = id;
		this.clause = clause;
		this.description = description;
		this.mappingTestcase = mappingTestcase;
		this.testDataKey = testDataKey;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getClause() {
		return clause;
	}

	public void setClause(String clause) {
		this.clause = clause;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Testcase getMappingTestcase() {
		return mappingTestcase;
	}

	public void setMappingTestcase(Testcase mappingTestcase) {
		this.mappingTestcase = mappingTestcase;
	}

	public String getTestDataKey() {
		return testDataKey;
	}

	public void setTestDataKey(String testDataKey) {
		this.testDataKey = testDataKey;
	}

	@Override
	public String toString() {
		// Includes mappingTestcase, so printing a step definition also runs Testcase.toString on
		// the eagerly loaded object.
		return "BDDStepDefinition [id=" + id + ", clause=" + clause + ", description=" + description
				+ ", mappingTestcase=" + mappingTestcase + ", testDataKey=" + testDataKey + "]";
	}
	
	

}
