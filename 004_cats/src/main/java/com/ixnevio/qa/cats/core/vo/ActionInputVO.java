/*
 * Carries the inputs of one action: a web driver fixed at construction, test data, expected
 * result, element locator, service data, suite name and several reference and description strings.
 * Test data and expected result are each kept in a raw form and a resolved form. Their getters run
 * the raw text through DataHandler.process with the current suiteName, so the suite name should be
 * set before those getters are called. getDriver applies the suite's implicit wait from
 * CATSReportGenerationWrapper2 on every call. The report getters return a separately set report
 * text, or fall back to the resolved values when none was set.
 */
package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.framework.CATSReportGenerationWrapper2;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * This class is parameter wrapper for all action methods
 */
public class ActionInputVO implements Serializable{

	private static final long serialVersionUID = 8612069859894145204L;
	private final RemoteWebDriver driver;
	/**
	 * Text fields start empty rather than null, so the equalsIgnoreCase and isEmpty calls below do
	 * not throw unless a setter is given null.
	 */
	private String testData = "";
	private String expectedResult = "";
	private LocatorVO eleLocator;
	private ServiceDataVO serviceData = null;
	private String suiteName = "";
	private String orRefName;
	private String testDataRef = "";
	private String expResultRef = "";
	private String description = "";
	private String serviceSource = "";
	private String testDataForReport="";
	private String expectedResultForReport="";

	public void setServiceSource(String serviceSource) {
		this.serviceSource = serviceSource;
	}

	public String getServiceSource() {
		// The processed text overwrites the stored field, so after the first call
		// getRawServiceSource returns the processed form rather than the text that was set.
		this.serviceSource = DataHandler.process(suiteName,serviceSource);
		return serviceSource;
	}

	public String getRawServiceSource() {
		return serviceSource;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Cached results of DataHandler.process; a setter makes each cache equal to its raw value,
	 * which marks it for processing on the next get.
	 */
	private String  resolvedExpectedResult= "";
	private String  resolvedTestData= "";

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
		this.driver = null;
	}

	private String serviceConfig = "";

	public ActionInputVO(RemoteWebDriver driver) {
		this.driver = driver;
	}
	public String getSuiteName() {
		return suiteName;
	}
	public void setSuiteName(String suiteName) {
		this.suiteName = suiteName;
	}
	
	public RemoteWebDriver getDriver() {
		 // The timeout call is skipped when the driver is null or its toString text contains
		 // "null"; in either case the driver, possibly null, is still returned.
		 if (driver !=null && !driver.toString().contains("null")){
		int implicitWaitTime = CATSReportGenerationWrapper2.getInstance(getSuiteName()).getImplicitWaitTime();
		driver.manage().timeouts().implicitlyWait(implicitWaitTime, TimeUnit.SECONDS);
		 }
		return this.driver;
	}
	public String getTestData() {
		// Processing runs only while the cache still matches the raw text. Example: after
		// setTestData("${x}") the first get processes it into, say, "abc"; the next get compares
		// "${x}" with "abc", finds them different and returns "abc" without processing again. If
		// processing returns the same text, it runs on every call.
		if(testData.equalsIgnoreCase(resolvedTestData)){
			this.resolvedTestData = 	DataHandler.process(suiteName, testData);
		}
		return this.resolvedTestData;
	}
	public String getRawTestData(){
		// A non-empty reference name takes priority over the literal test data, so callers get the
		// name it was looked up by rather than the value.
		if(testDataRef != null && !testDataRef.isEmpty()){
			return testDataRef;
		}
		else{
			return this.testData;	
		}
		
	}
	public void setTestData(String testData) {
		// Setting the cache to the raw text first makes the next getTestData call reprocess the
		// new value.
		this.resolvedTestData = testData;
		this.testData = testData;
	}
	public String getExpectedResult() {
		if(expectedResult.equalsIgnoreCase(resolvedExpectedResult)){
			this.resolvedExpectedResult = 	DataHandler.process(suiteName, expectedResult);
		}
		return this.resolvedExpectedResult;
	}

	public String getRawExpectedResult(){
			
		if(expResultRef != null && !expResultRef.isEmpty()){
			return expResultRef;
		}
		else{
			return this.expectedResult;			
		}
		
	}

	public void setExpectedResult(String expectedResult) {
		// Setting the cache to the raw text first makes the next getExpectedResult call reprocess
		// the new value.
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
		return "ActionInputVO [driver=" + driver + ", testData=" + testData + ", expectedResult=" + expectedResult
				+ ", eleLocator=" + eleLocator + ", suiteName=" + suiteName + ", orRefName=" + orRefName
				+ ", testDataRef=" + testDataRef + ", expResultRef=" + expResultRef + ", description=" + description
				+ ", serviceSource=" + serviceSource + ", resolvedTestData=" + resolvedTestData
				+ ", resolvedExpectedResult=" + resolvedExpectedResult + ", serviceConfig=" + serviceConfig + "]";
	}
	public void setOrRefName(String orRefName) {
		this.orRefName = orRefName;
	}

	public String getTestDataForReport()
	{
		// An empty report override means the report shows the resolved test data, which may
		// trigger processing through getTestData.
		if(testDataForReport.isEmpty())
		{
			return getTestData();
		}
		return testDataForReport;
	}

	public void setTestDataForReport(String testDataForReport)
	{
		this.testDataForReport = testDataForReport;
	}

	public String getExpectedResultForReport()
	{
		// An empty report override means the report shows the resolved expected result, which may
		// trigger processing through getExpectedResult.
		if(expectedResultForReport.isEmpty())
		{
			return getExpectedResult();
		}
		return expectedResultForReport;
	}

	public void setExpectedResultForReport(String expectedResultForReport)
	{
		this.expectedResultForReport = expectedResultForReport;
	}
}
