/*
 * Test outcome states, each carrying the label returned by getStatus, for example DONE_SUCCESS
 * shows as "DONE (I)".
 */
package com.ixnevio.qa.cats.core.utils;

public enum TestStatus {
    PASSED("PASSED"),
	FAILED("FAILED"),
	DONE_SUCCESS("DONE (I)"),
	DONE_FAILED("DONE (W)"),
	SKIPPED("SKIPPED"),
	NOTSTARTED("NOT STARTED"),
	CNM("CNM");

	private String status;
	
	private TestStatus(String status) {
		this.status = status;
	}
	
	public String getStatus() {
		return this.status;
	}
	
}
