/*
 * JPA entity pairing a BDD step clause with a free-text description, the Testcase it maps to and a
 * test data key. Rows get a generated id on persist, while the full constructor also lets a caller
 * set the id directly. The mapped Testcase is a one-to-one relation fetched eagerly, so loading a
 * step definition also loads its test case.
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
	 * Stored as a character LOB so that descriptions longer than an ordinary string column still
	 * fit.
	 */
	@Column(columnDefinition="clob", length=2000)
	@Lob
	private String description;
	@OneToOne(fetch=FetchType.EAGER)
	private Testcase mappingTestcase;
	private String testDataKey;
	
	public BDDStepDefinition() {
		
	}
	public BDDStepDefinition(Long id, String clause, String description, Testcase mappingTestcase, String testDataKey) {
		super();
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
		StringBuilder builder = new StringBuilder();
		// Appends mappingTestcase through its own toString, so this output also depends on how
		// Testcase prints itself.
		builder.append("BDDStepDefinition [id=").append(id).append(", clause=").append(clause)
				.append(", description=").append(description).append(", mappingTestcase=").append(mappingTestcase)
				.append(", testDataKey=").append(testDataKey).append("]");
		return builder.toString();
	}
	
}
