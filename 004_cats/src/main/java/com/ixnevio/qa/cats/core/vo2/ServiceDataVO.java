/*
 * Holds the settings for one service request: server URL, media type, expected status code,
 * credentials, redirect flag, and query, input and header parameters. Rows are keyed by a
 * caller-chosen string. Each parameter set is one string of "key=value" lines, each line ending in
 * CRLF, and the add methods extend it. Those methods call concat on the current value, so the
 * field must first be non-null (for example "" from the full constructor or a setter). The no-arg
 * constructor leaves every field null.
 */
package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;

@Entity
public class ServiceDataVO {

	/**
	 * The key is not generated, so it must be set before persisting. Saving a second object with
	 * the same key targets the same row.
	 */
	@Id
	private String serviceDataKey;

	/**
	 * Query and header parameters are stored as clob LOBs, so their size is not bound by the usual
	 * string column length.
	 */
	@Column(columnDefinition = "clob",length=1000 )
	@Lob
	private String queryParam;

	/**
	 * Input parameters use a plain column, so the standard JPA default length of 255 applies.
	 */
	@Column
	private String inputParam;

	@Column(columnDefinition = "clob")
	@Lob
	private String headerParam;

	@Column
	private String statusCode;

	@Column
	private String username;

	@Column
	private String password;

	@Column
	private String mediaType;

	/**
	 * Allows URLs of up to 512 characters.
	 */
	@Column(length = 512)
	private String serverUrl;

	/**
	 * The redirect setting is kept as a string, not a boolean. How it is read is left to the code
	 * that uses it.
	 */
	@Column
	private String autoRedirect;

	/**
	 * The persistence provider needs this no-arg constructor. All fields stay null until set.
	 */
	public ServiceDataVO() {

	}

	public ServiceDataVO(String serviceDataKey, String queryParam, String inputParam, String headerParam,
			String statusCode, String username, String password, String mediaType, String serverUrl,
			String autoRedirect) {
		super();
		this.serviceDataKey = serviceDataKey;
		this.queryParam = queryParam;
		this.inputParam = inputParam;
		this.headerParam = headerParam;
		this.statusCode = statusCode;
		this.username = username;
		this.password = password;
		this.mediaType = mediaType;
		this.serverUrl = serverUrl;
		this.autoRedirect = autoRedirect;
	}

	public String getServiceDataKey() {
		return serviceDataKey;
	}

	public void setServiceDataKey(String serviceDataKey) {
		this.serviceDataKey = serviceDataKey;
	}

	public String getQueryParam() {
		return queryParam;
	}

	public void setQueryParam(String queryParam) {
		this.queryParam = queryParam;
	}

	public String getInputParam() {
		return inputParam;
	}

	public void setInputParam(String inputParam) {
		this.inputParam = inputParam;
	}

	public String getHeaderParam() {
		return headerParam;
	}

	public void setHeaderParam(String headerParam) {
		this.headerParam = headerParam;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getAutoRedirect() {
		return autoRedirect;
	}

	public void setAutoRedirect(String autoRedirect) {
		this.autoRedirect = autoRedirect;
	}

	@Override
	public String toString() {
		return "ServiceDataVO [serviceDataKey=" + serviceDataKey + ", queryParam=" + queryParam + ", inputParam="
				+ inputParam + ", headerParam=" + headerParam + ", statusCode=" + statusCode + ", username=" + username
				+ ", password=" + password + ", mediaType=" + mediaType + ", serverUrl=" + serverUrl
				+ ", autoRedirect=" + autoRedirect + "]";
	}

	/**
	 * Example: with headerParam "", addHeaderParam("Accept","json") gives "Accept=json\r\n", and a
	 * second call appends its own line after that. Keys and values are not escaped, so an '=' or a
	 * line break inside one changes how the lines split.
	 */
	public void addHeaderParam(String k, String v) {
		this.headerParam = this.headerParam.concat(k + "=" + v + "\r\n");
	}

	public void addInputParam(String k, String v) {
		this.inputParam = this.inputParam.concat(k + "=" + v + "\r\n");
	}

	public void addQueryParam(String k, String v) {
		this.queryParam = this.queryParam.concat(k + "=" + v + "\r\n");
	}
}
