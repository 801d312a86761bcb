package com.ixnevio.qa.cats.core.report.vo;

/**
 * Step counts of one test case run: all steps, and those passed, failed, skipped, not started and
 * done.
 */
public class TestCaseResultVO {

	private int totalSteps;
	private int passed;
	private int failed;
	private int skipped;
	private int notStarted;
	private int doneStepsCount;

	public int getTotalSteps() {
		return totalSteps;
	}

	public void setTotalSteps(int totalSteps) {
		this.totalSteps = totalSteps;
	}

	public int getPassed() {
		return passed;
	}

	public void setPassed(int passed) {
		this.passed = passed;
	}

	public int getFailed() {
		return failed;
	}

	public void setFailed(int failed) {
		this.failed = failed;
	}

	public int getSkipped() {
		return skipped;
	}

	public void setSkipped(int skipped) {
		this.skipped = skipped;
	}

	public int getNotStarted() {
		return notStarted;
	}

	public void setNotStarted(int notStarted) {
		this.notStarted = notStarted;
	}

	public int getDoneStepsCount() {
		return doneStepsCount;
	}

	public void setDoneStepsCount(int doneStepsCount) {
		this.doneStepsCount = doneStepsCount;
	}

}
