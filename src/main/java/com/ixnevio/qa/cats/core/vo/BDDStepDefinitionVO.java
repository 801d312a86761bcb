/*
 * Holds one BDD step definition as four strings: a clause, a description, a mapped test case and a
 * test data key. It offers plain accessors only. toString labels its output "BDDStepDefinition"
 * rather than the class name, so log searches should use that text.
 */
package com.ixnevio.qa.cats.core.vo;

public class BDDStepDefinitionVO {

	private String clause;
	private String description;
	private String mappingTestcase;
	private String testDataKey;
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
	public String getMappingTestcase() {
		return mappingTestcase;
	}
	public void setMappingTestcase(String mappingTestcase) {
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
		return "BDDStepDefinition [clause=" + clause + ", description=" + description + ", mappingTestcase="
				+ mappingTestcase + ", testDataKey=" + testDataKey + "]";
	}
	
	
	
}
