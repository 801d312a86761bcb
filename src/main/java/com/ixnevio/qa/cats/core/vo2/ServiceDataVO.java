/*
 * JPA entity holding one stored service request, keyed by a caller-supplied string: query, input
 * and header parameter blocks, expected status code, credentials, media type, server URL and
 * redirect setting. The three parameter blocks are plain text built up through addQueryParam,
 * addInputParam and addHeaderParam. Each of these routes through the shared add helper, which
 * appends one key=value line ending in CRLF.
 */
package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;

@Entity
public class ServiceDataVO {
	
	/**
	 * No generator is declared, so the key must be set through the constructor or setter before
	 * persisting, and it alone identifies the row.
	 */
	@Id
	private String serviceDataKey;
	
	/**
	 * Grows one line at a time through addQueryParam, so it is mapped as a clob rather than a
	 * bounded string.
	 */
	@Column(columnDefinition = "clob", length = 1000)
    @Lob
	private String queryParam;

	/**
	 * A large text column, like the query and header blocks, since addInputParam grows it the same
	 * way.
	 */
	@Column(columnDefinition = "clob")
    @Lob
	private String inputParam;

	/**
	 * Same line-per-entry format as the query block, filled by addHeaderParam.
	 */
	@Column(columnDefinition = "clob")
    @Lob
	private String headerParam;

	/**
	 * Held as text, not a number, so any comparison with a real response code has to convert one
	 * side.
	 */
	@Column
	private String statusCode;

	@Column
	private String username;

	@Column
	private String password;

	@Column
	private String mediaType;

	/**
	 * The generated column allows up to 512 characters.
	 */
	@Column(length = 512)
	private String serverUrl;
	
	@Column
	private String autoRedirect;
	
	/**
	 * No-argument constructor needed by JPA to build instances when loading rows.
	 */
	public ServiceDataVO() {
	}

	/**
	 * Assigns every field exactly as passed, without validation, so null blocks stay null until
	 * the first add call.
	 */
	public ServiceDataVO(String serviceDataKey, String queryParam, String inputParam, String headerParam,
			String statusCode, String username, String password, String mediaType, String serverUrl,String autoRedirect) {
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
		this.autoRedirect=autoRedirect;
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
	 * Example: on a null header block, addHeaderParam("Accept", "json") leaves "Accept=json\r\n",
	 * and a second call appends after it; a repeated key adds a new line instead of replacing the
	 * old one.
	 */
	public void addHeaderParam(String k, String v){
		headerParam=add(headerParam,k, v);
	}
	public void  addInputParam(String k, String v){
		inputParam=add(inputParam,k, v);
	}
	public void  addQueryParam(String k, String v){
		queryParam=add(queryParam,k, v);
	}
	
	// Appends a "key=value" line (CRLF-terminated) to the given parameter block.
	private String add(String current, String k,String v){
		// A null block is treated as empty so the first append does not throw on concat.
		if(null==current){
			 current="";
		}
		// Key and value are joined without escaping, so a value containing '=' or CRLF lands in
		// the block unchanged, and a null key or value is written as the text "null".
		return current.concat(k+"="+v+"\r\n");
	}

}
