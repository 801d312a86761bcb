/*
 * Enumerates the states of an execution; each constant carries a string identical to its own name,
 * returned by getExecutionStatus.
 */
package com.ixnevio.qa.cats.core.utils;

public enum ExecutionStatusEnums {
	NOTSTARTED("NOTSTARTED"), PASSED("PASSED"),FAILED("FAILED"),SKIPPED("SKIPPED"),PARTIALLYSKIPPED("PARTIALLYSKIPPED"),NORUN("NORUN") ;
	
	private String executionStatus;
	
	ExecutionStatusEnums(String executionStatus) {
		this.executionStatus = executionStatus;
	}
    public String getExecutionStatus() {
        return this.executionStatus;
    }
}
