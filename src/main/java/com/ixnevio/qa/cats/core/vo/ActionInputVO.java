/*
 * Carries the inputs of one automation step: driver, locator, raw test data and expected result,
 * their reference names, and suite and report values. Getters for test data, expected result and
 * service source resolve raw text through DataHandler.process with suiteName, so the suite name
 * should be set before those getters are first called. Test data and expected result each keep a
 * resolved copy beside the raw value. When no report text was set, the report getters fall back to
 * those resolved values.
 */
package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.Serializable;

import org.openqa.selenium.remote.RemoteWebDriver;

public class ActionInputVO implements Serializable{
	private static final long serialVersionUID = 8612069859894145204L;
	/**
	 * Final and transient: Java serialization skips it, so a deserialized instance always has a
	 * null driver; the no-argument constructor also leaves it null.
	 */
	private final transient RemoteWebDriver driver;
	private String testData = "";
	private String expectedResult = "";
	private transient LocatorVO eleLocator;
	private transient ServiceDataVO serviceData = null;
	private String suiteName = "";
	private String orRefName;
	private String testDataRef = "";
	private String expResultRef = "";
	private String description = "";
	private String serviceSource = "";
	private String testDataForReport = "";
	private String expectedResultForReport = "";
	private transient String secnarioName;
	private transient long stepNumber;
	
	public String getSecnarioName() {
		return secnarioName;
	}
	public void setSecnarioName(String secnarioName) {
		this.secnarioName = secnarioName;
	}
	public long getStepNumber() {
		return stepNumber;
	}
	public void setStepNumber(long stepNumber) {
		this.stepNumber = stepNumber;
	}
	public void setServiceSource(String serviceSource) {
		this.serviceSource = serviceSource;
	}
	public String getServiceSource() {
		// Overwrites the stored raw value with the processed one on every call, so after the first
		// call getRawServiceSource returns the processed text as well.
		this.serviceSource = DataHandler.process(suiteName, this.serviceSource);
		return this.serviceSource;
	}
	
	public String getRawServiceSource(){
		return this.serviceSource;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	private String resolvedExpectedResult = "";
	private String resolvedTestData = "";
	public String getTestDataRef() {
			return testDataRef;	
	}
	public void setTestDataRef(String testDataRef) {
		this.testDataRef = testDataRef;
	}
	public String getExpResultRef() {
			return expResultRef;
	}
	public void setExpResultRef(String expResultRef) {
		this.expResultRef = expResultRef;
	}
	
	public ActionInputVO() {
		driver = null;
	}
	private String serviceConfig = "";
	public ActionInputVO(RemoteWebDriver driver){
		this.driver = driver;
	}
	public String getSuiteName() {
		return suiteName;
	}
	public void setSuiteName(String suiteName) {
		this.suiteName = suiteName;
	}
	public RemoteWebDriver getDriver() {
		return driver;
	}
	public String getTestData() {
		// setTestData makes resolved and raw equal. Resolution runs only while they still compare
		// equal ignoring case, and its result is kept. For example, if raw A is processed to B,
		// later calls see that A differs from B and return B without reprocessing, even if
		// suiteName changes. If processing returns the text unchanged, every call processes it
		// again.
		if ( testData.equalsIgnoreCase(resolvedTestData) )
			resolvedTestData =  DataHandler.process(suiteName, testData);
		return resolvedTestData;
	}
	
	
	
	public String getRawTestData() {
			// A non-empty reference name takes precedence over the literal test data.
			if (testDataRef != null && !testDataRef.equals(""))
				return testDataRef;
			else
				return testData;
	}
	public void setTestData(String testData) {
		// Setting both fields to the same value re-arms the lazy resolution in getTestData.
		this.resolvedTestData = testData;
		this.testData = testData;
	}
	public String getExpectedResult() {
		// Same lazy caching as getTestData, applied to the expected result.
		if ( expectedResult.equalsIgnoreCase(resolvedExpectedResult) )
			resolvedExpectedResult = DataHandler.process(suiteName, expectedResult);
		return resolvedExpectedResult;
	}
	
	public String getRawExpectedResult(){
		
			if(expResultRef != null && !expResultRef.equals(""))
				return expResultRef ;
			else
				return this.expectedResult;
		
	}
	public void setExpectedResult(String expectedResult) {
		this.resolvedExpectedResult = expectedResult;
		this.expectedResult = expectedResult;
	}
	
	public LocatorVO getEleLocator() {
		return eleLocator;
	}
	public void setEleLocator(LocatorVO eleLocator) {
		this.eleLocator = eleLocator;
	}
	public ServiceDataVO getServiceData() {
		return serviceData;
	}
	public void setServiceData(ServiceDataVO serviceData) {
		this.serviceData = serviceData;
	}
	public String getServiceConfig() {
		return serviceConfig;
	}
	public void setServiceConfig(String serviceConfig) {
		this.serviceConfig = serviceConfig;
	}

	
	public String getOrRefName() {
		return orRefName;
	}
	@Override
	public String toString() {
		return "ActionInputVO [driver=" + driver + ", testData=" + testData
				+ ", expectedResult=" + expectedResult + ", suiteName="
				+ suiteName + ", orRefName=" + orRefName + ", testDataRef="
				+ testDataRef + ", expResultRef=" + expResultRef
				+ ", description=" + description + ", serviceSource="
				+ serviceSource + ", resolvedTestData=" + resolvedTestData
				+ ", resolvedExpectedResult=" + resolvedExpectedResult + ", serviceConfig=" + serviceConfig + "]";
	}
	
	public void setOrRefName(String orRefName) {
		this.orRefName = orRefName;
	}
	public String getTestDataForReport() {
		// An empty report value means the resolved test data is reported instead.
		if (testDataForReport.isEmpty())
			return getTestData();
		
		return testDataForReport;
	}
	public void setTestDataForReport(String testDataForReport) {
		this.testDataForReport = testDataForReport;
	}
	public String getExpectedResultForReport() {
		if (expectedResultForReport.isEmpty())
			return getExpectedResult();
		
		return expectedResultForReport;
	}
	public void setExpectedResultForReport(String expectedResultForReport) {
		this.expectedResultForReport = expectedResultForReport;
	}
	
	
}
