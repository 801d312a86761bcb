/*
 * Maps each way an execution can end to an integer status, 0 for EXECUTIONSUCCESS through 3 for
 * EXITSUITE.
 */
package com.ixnevio.qa.cats.core.utils;

public enum ExecutionExitTypeEnums {
	EXECUTIONSUCCESS(0), EXITTC(1),EXITSC(2),EXITSUITE(3);
	
	private int execExitStatus;
	
	ExecutionExitTypeEnums(int exitStatus) {
		execExitStatus = exitStatus;
	}
    public int getExecExitStatus() {
        return this.execExitStatus;
    }
}
