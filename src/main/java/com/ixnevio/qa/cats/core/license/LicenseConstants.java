/*
 * Collects string constants used for license handling: field key names, license type labels,
 * numeric identifiers held as strings, log level names and action codes. Every member is a public
 * static final String, and the private constructor blocks instantiation, so code reads the values
 * through the class name. Several names share one value, so a lookup by value cannot tell them
 * apart.
 */
package com.ixnevio.qa.cats.core.license;

public class LicenseConstants {
	
	/**
	 * Each value is matched as an exact string, so changing a value here changes it for every
	 * user, while renaming a constant only changes the reference.
	 */
	public static final String ID = "id";
	public static final String KEY = "key";
	public static final String CI_CD = "CI/CD";
	public static final String EXTERNAL = "External";
	public static final String INTERNAL = "Internal";
	public static final String INTERNAL_SERVER = "InternalServer";
	public static final String TRAIL = "Trail";
	public static final String PERMANENT = "Permanent";
	public static final String LICENSE = "License";
	public static final String TOTAL = "total";
	public static final String ASSIGNEE = "assignee";
	public static final String REPORTER = "reporter";
	public static final String BODY = "body";
	public static final String COMPONENTS = "components";
	public static final String DESCRIPTION = "description";
	public static final String DUEDATE = "duedate";
	public static final String FIELDS ="fields";
	public static final String FIX_VERSIONS = "fixVersions";
	public static final String ISSUETYPE = "issuetype";
	public static final String LABELS = "labels";
	public static final String NAME = "name";
	public static final String PROJECT = "project";
	public static final String STATUS = "status";
	public static final String SUMMARY = "summary";
	public static final String SYSTEM_DATA = "systemData";
	public static final String TRANSITION = "transition";
	public static final String LIC_GENERATED = "License Generated";
	public static final String FLD_PROJECT_NAME = "customfield_10307";
	public static final String FLD_LAST_RENEWAL_DATE = "customfield_47101";
	public static final String FLD_LICENSE_TYPE = "customfield_47102";
	public static final String LICENSE_TYPE = "License Type";
	public static final String CLIENT_I = "Client Individual";
	
	/**
	 * Numeric identifiers are kept as String, not int, so compare them with equals rather than ==,
	 * and no parsing is needed to place them in text.
	 */
	public static final String INTERNAL_I_ID = "44006";
	public static final String INTERNAL_S_ID = "44007";
	public static final String CLIENT_I_ID = "44008";
	public static final String CLIENT_S_ID = "44009";
	public static final String TRAIL_ID = "44010";
	public static final String CI_CD_INTGRTN_ID = "44635";
	public static final String PROJECT_ID = "27543";
	public static final String ISSUETYPE_ID = "16006";
	public static final String LICENSE_TYPE_ID = "10140";
	public static final String COMPONENT_ID = "77285";
	public static final String STATUS_NEW = "10017";  // Status Id - NEW
	/**
	 * Holds the same value as STS_RENEWED below; editing one without the other makes them differ.
	 */
	public static final String STATUS_RENEWED = "19153";  // Status Id - RENEWED
	
	/**
	 * Lower-case level names as plain strings, not logger level objects.
	 */
	public static final String INFO  = "info";
	public static final String ERROR = "error";
	public static final String DEBUG = "debug";
	public static final String SERVER = "server";
	
	public static final String  STS_RENEWAL_REQUEST = "19149";
	public static final String  STS_RENEWED = "19153";
	public static final String STS_LICENSE_GENERATED = "19147";
	
    public static final String LICENSE_GENERATED = "11";//  License Generated
	public static final String PENDING_APPROVAL = "21";//  Pending Approval
	public static final String GENERATE_LICENSE = "101";//  GENERATE LICENSE
	public static final String APPROVE_LICENSE = "41";
	public static final String REJECT_LICENSE = "51";//  REJECT LICENSE
	
	//Renewal Actions
	public static final String NEED_APPROVAL = "61";
	public static final String RENEWAL_REJECTED = "71";
	public static final String IN_RENEW ="81";
	public static final String IN_RENEW_RNWA = "161";
	/**
	 * Same value as GENERATE_LICENSE, so either constant produces the same code.
	 */
	public static final String GENERATED_LICENSE = "101";
	public static final String RENEWAL_REQUEST = "151";
	public static final String REQUEST_RENEWAL = "131";
	public static final String EXPIRED_RNWD = "141";
	public static final String EXPIRED_LG = "171";
	public static final String EXPIRED ="191";
	public static final String RENEWED = "201";
	
	/**
	 * A JsonPath expression where $ is the document root, so it selects the top-level issueId
	 * member.
	 */
	public static final String P_ISSUEID = "$.issueId";
	
	/**
	 * Private constructor with no body; the class only holds constants.
	 */
	private LicenseConstants() {
	}

}
