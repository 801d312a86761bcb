/*
 * Holds the outcome counts of a run as strings: passed, failed, skipped, partially skipped, not
 * started and no run. Each has a getter and setter, and toString prints all six. The fields are
 * package-private, so classes in this package can also read them directly. Nothing parses or
 * checks the values, and each stays null until it is set.
 */
package com.ixnevio.qa.cats.core.vo;

public class ConsolidatedRunInfo {
	String passed;
	String failed;
	String skipped;
	String partiallySkipped;
	String notStarted;
	String noRun;
	
	public String getNotStarted() {
		return notStarted;
	}
	public void setNotStarted(String notStarted) {
		this.notStarted = notStarted;
	}
	public String getPassed() {
		return passed;
	}
	public void setPassed(String passed) {
		this.passed = passed;
	}
	public String getFailed() {
		return failed;
	}
	@Override
	public String toString() {
		return "ConsolidatedRunInfo [passed=" + passed + ", failed=" + failed + ", skipped=" + skipped
				+ ", partiallySkipped=" + partiallySkipped + ", notStarted=" + notStarted + ", noRun=" + noRun + "]";
	}
	public void setFailed(String failed) {
		this.failed = failed;
	}
	public String getSkipped() {
		return skipped;
	}
	public void setSkipped(String skipped) {
		this.skipped = skipped;
	}
	public String getPartiallySkipped() {
		return partiallySkipped;
	}
	public void setPartiallySkipped(String partiallySkipped) {
		this.partiallySkipped = partiallySkipped;
	}
	public String getNoRun() {
		return noRun;
	}
	public void setNoRun(String noRun) {
		this.noRun = noRun;
	}
	
}
