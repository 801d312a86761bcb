/*
 * Lists step outcomes with report strings from value(); DONE_SUCCESS gives "DONE (I)", DONE_FAILED
 * "DONE (W)", NOTSTARTED "NOT STARTED".
 */
package com.ixnevio.qa.cats.core.utils;

public enum StepStatus {
	PASSED("PASSED"), FAILED("FAILED"),DONE_SUCCESS("DONE (I)"),DONE_FAILED("DONE (W)"),SKIPPED("SKIPPED"),NOTSTARTED("NOT STARTED"),CNM("CNM") ;
	
	private String value;
	
	StepStatus(String status) {
		value = status;
	}
    public String value() {
        return value;
    }
}
