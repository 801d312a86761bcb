/*
 * Holds the outcome strings of a run: passed, failed, skipped, partially skipped, not started and
 * no run, plus a config value. Unlike ConsolidatedRunInfo, every field is private and is reached
 * only through its getter and setter. toString lists config first, then the six outcomes. No value
 * is parsed or checked, and each stays null until it is set.
 */
package com.ixnevio.qa.cats.core.vo;

public class CurrentRunInfo {
	private String config;
	private String passed;
	private String failed;
	private String skipped;
	private String partiallySkipped;
	private String notStarted;
	private String noRun;
	
	public String getNotStarted() {
		return notStarted;
	}
	public void setNotStarted(String notStarted) {
		this.notStarted = notStarted;
	}
	public String getConfig() {
		return config;
	}
	@Override
	public String toString() {
		return "CurrentRunInfo [config=" + config + ", passed=" + passed + ", failed=" + failed + ", skipped=" + skipped
				+ ", partiallySkipped=" + partiallySkipped + ", notStarted=" + notStarted + ", noRun=" + noRun + "]";
	}
	public void setConfig(String config) {
		this.config = config;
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
