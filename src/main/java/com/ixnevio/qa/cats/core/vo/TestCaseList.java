/*
 * Holds test case names as a list of strings, together with an id and JPA mapping annotations.
 */
package com.ixnevio.qa.cats.core.vo;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.ElementCollection;
import javax.persistence.FetchType;
import javax.persistence.Id;

/**
 * Represents the list of test cases as a list of strings of test case names
 */

public class TestCaseList {
	@Id
	private long id;
	@ElementCollection(fetch = FetchType.EAGER)
	private List<String> testcases;

	/**
	 * Keeps the caller's list itself rather than a copy, so addTestcase writes into that list. A
	 * null list makes addTestcase throw NullPointerException.
	 */
	public TestCaseList(List<String> testcases) {
		this.testcases = testcases;
	}

	/**
	 * Starts with an empty list so that addTestcase works straight away.
	 */
	public TestCaseList() {
		this.testcases = new ArrayList<>();
	}

	public List<String> getTestcases() {
		return this.testcases;
	}

	public void setTestcases(List<String> testcases) {
		this.testcases = testcases;
	}

	public void addTestcase(String testcase) {
		testcases.add(testcase);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TestCaseList [id=").append(id).append(", testcases=").append(testcases).append("]");
		return builder.toString();
	}

}
