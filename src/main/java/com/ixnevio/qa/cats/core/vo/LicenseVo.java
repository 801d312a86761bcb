package com.ixnevio.qa.cats.core.vo;

/**
 * LicenseVo
 *
 * Holds the values a CATS License is built from: holder, validity dates,
 * issue date, issuer, number of licenses, product key and subject. The dates
 * and the number of licenses are kept as text; the license builder parses
 * them as numbers (dates as yyyyMMdd).
 *
 */
public class LicenseVo {

	private String holder;
	private String goodAfterDate;
	private String goodBeforeDate;
	private String issueDate;
	private String issuer;
	private String numberOfLicenses;
	private String productKey;
	private String subject;

	public String getHolder() {
		return holder;
	}

	public void setHolder(String holder) {
		this.holder = holder;
	}

	public String getGoodAfterDate() {
		return goodAfterDate;
	}

	public void setGoodAfterDate(String goodAfterDate) {
		this.goodAfterDate = goodAfterDate;
	}

	public String getGoodBeforeDate() {
		return goodBeforeDate;
	}

	public void setGoodBeforeDate(String goodBeforeDate) {
		this.goodBeforeDate = goodBeforeDate;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public String getNumberOfLicenses() {
		return numberOfLicenses;
	}

	public void setNumberOfLicenses(String numberOfLicenses) {
		this.numberOfLicenses = numberOfLicenses;
	}

	public String getProductKey() {
		return productKey;
	}

	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

}
