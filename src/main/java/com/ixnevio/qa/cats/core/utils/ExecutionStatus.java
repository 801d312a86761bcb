package com.ixnevio.qa.cats.core.utils;

/**
 * The Enum ExecutionStatus.
 */
public enum ExecutionStatus {

	/** The passed. */
	PASSED("PASSED"),
	/** The failed. */
	FAILED("FAILED"),
	/** The done success. */
	DONE_SUCCESS("DONE (I)"),
	/** The done failed. */
	DONE_FAILED("DONE (W)"),
	/** The skipped. */
	SKIPPED("SKIPPED"),
	/** The notstarted */
	NOTSTARTED("NOT STARTED"),
	/** The cnm */
	CNM("CNM");

	/** The status text. */
	private String statusText;

	/**
	 * Instantiates a new execution status.
	 *
	 * @param status the status
	 */
	private ExecutionStatus(String status) {
		// Text differs from the constant name for DONE_SUCCESS, DONE_FAILED and NOTSTARTED, so
		// valueOf("DONE (I)") throws.
		statusText = status;
	}

	/**
	 * Gets the status text.
	 *
	 * @return the status text
	 */
	public String getStatusText() {
		return statusText;
	}

}
