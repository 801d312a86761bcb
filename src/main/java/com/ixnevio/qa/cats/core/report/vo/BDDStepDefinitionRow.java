package com.ixnevio.qa.cats.core.report.vo;

/**
 * One step definition of a BDD scenario in the summary report: its clause and text, the test case it is
 * mapped to with the data key used, and the result of that test case.
 */
public class BDDStepDefinitionRow {

	private String clause;
	private String description;
	private String mappingTestCase;
	private String testDataKey;
	private String status;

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

	public String getMappingTestCase() {
		return mappingTestCase;
	}

	public void setMappingTestCase(String mappingTestCase) {
		this.mappingTestCase = mappingTestCase;
	}

	public String getTestDataKey() {
		return testDataKey;
	}

	public void setTestDataKey(String testDataKey) {
		this.testDataKey = testDataKey;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
