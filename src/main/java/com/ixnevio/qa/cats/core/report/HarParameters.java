package com.ixnevio.qa.cats.core.report;

/**
 * One request entry of a HAR log for the analytics report: HarReportGenerator fills it from the
 * log entries (request, response and timings) and hands the lists of them to the template as
 * "harData". Sizes are in bytes and timings in milliseconds, as the HAR file gives them.
 */
public class HarParameters {

	private String comment;
	private String pageref;
	private String url;
	private String requestType;
	private long requestSize;
	private long responseCode;
	private String mimeType;
	private long responseSize;
	private long connect;
	private long wait;
	private long receive;
	private long dns;
	private long blocked;
	private long send;
	private long ssl;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getPageref() {
		return pageref;
	}

	public void setPageref(String pageref) {
		this.pageref = pageref;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public long getRequestSize() {
		return requestSize;
	}

	public void setRequestSize(long requestSize) {
		this.requestSize = requestSize;
	}

	public long getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(long responseCode) {
		this.responseCode = responseCode;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public long getResponseSize() {
		return responseSize;
	}

	public void setResponseSize(long responseSize) {
		this.responseSize = responseSize;
	}

	public long getConnect() {
		return connect;
	}

	public void setConnect(long connect) {
		this.connect = connect;
	}

	public long getWait() {
		return wait;
	}

	public void setWait(long wait) {
		this.wait = wait;
	}

	public long getReceive() {
		return receive;
	}

	public void setReceive(long receive) {
		this.receive = receive;
	}

	public long getDns() {
		return dns;
	}

	public void setDns(long dns) {
		this.dns = dns;
	}

	public long getBlocked() {
		return blocked;
	}

	public void setBlocked(long blocked) {
		this.blocked = blocked;
	}

	public long getSend() {
		return send;
	}

	public void setSend(long send) {
		this.send = send;
	}

	public long getSsl() {
		return ssl;
	}

	public void setSsl(long ssl) {
		this.ssl = ssl;
	}
}
