package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.remote.RemoteWebDriver;

/*
 * Class to store input data of a test step
 */
public class ActionInputVO implements Serializable {

	private static final long serialVersionUID = 8612069859894145204L;

	/**
	 * Stays null when the no-argument constructor is used.
	 */
	private final RemoteWebDriver driver;
	private String testData="";
	private String expectedResult="";
	private LocatorVO eleLocator;
	private ServiceDataVO serviceData=null;
	private String suiteName="";
	private String orRefName;
	private String testDataRef="";
	private String expResultRef="";
	private String description="";
	private String serviceSource="";

	/*
	 * Data for report 
	 */
	private String testDataForReport="";
	private String expectedResultForReport="";

	public void setServiceSource(String serviceSource) {
		this.serviceSource = serviceSource;
	}

	public String getServiceSource() {
		// Each call processes the current value and stores the result back. Once this getter has
		// run, getRawServiceSource returns the processed text, not the text that was set.
		serviceSource = DataHandler.process(suiteName,serviceSource);
		return serviceSource;
	}
	
	public String getRawServiceSource() {
		return this.serviceSource;
	}


	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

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
	private String resolvedTestData="";
	private String resolvedExpectedResult="";
	
	public ActionInputVO() {
		driver = null;
	}
	private String serviceConfig="";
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
		// The implicit wait is re-applied from the suite's report generator on every call. It is
		// skipped when there is no driver or its toString contains "null".
		if (null != driver && !driver.toString().contains("null")) {
			int implicitWaitTime = CATSReportGenerator.getInstance(getSuiteName()).getImplicitWaitTime();
			driver.manage().timeouts().implicitlyWait(implicitWaitTime, TimeUnit.SECONDS);

		}

		return driver;
	}

	public String getTestData() {
		// Processing runs only while resolved text still equals the raw text, ignoring case. The
		// result is then cached. If processing returns the same text, the next call processes
		// again.
		if (testData.equalsIgnoreCase(resolvedTestData)) {
			resolvedTestData = DataHandler.process(suiteName,testData);
		}
		return resolvedTestData;
	}

	public String getRawTestData() {
		if (testDataRef != null && testDataRef != "") {
			return testDataRef;
		} else {
			return testData;
		}
	}

	public void setTestData(String testData) {
		// Setting both fields to the same value marks the data as unresolved, so the next
		// getTestData call processes it.
		this.resolvedTestData = testData;
		this.testData = testData;
	}

	public String getExpectedResult() {
		if(expectedResult.equalsIgnoreCase(resolvedExpectedResult)){
			resolvedExpectedResult = DataHandler.process(suiteName, expectedResult);
		}
		return resolvedExpectedResult;
	}

	public String getRawExpectedResult() {
		if (expResultRef != null && expResultRef != "") {
			return expResultRef;
		} else {
			return expectedResult;
		}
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
		return "ActionInputVO [driver=" + driver + ", testData=" + testData + ", expectedResult=" + expectedResult
				+ ", suiteName=" + suiteName + ", orRefName=" + orRefName + ", testDataRef=" + testDataRef
				+ ", expResultRef=" + expResultRef + ", description=" + description + ", serviceSource=" + serviceSource
				+ ", resolvedTestData=" + resolvedTestData + ", resolvedExpectedResult=" + resolvedExpectedResult
				+ ", serviceConfig=" + serviceConfig + "]";
	}

	public void setOrRefName(String orRefName) {
		this.orRefName = orRefName;
	}

	public String getTestDataForReport() {
		// An empty report value falls back to the resolved test data.
		if(testDataForReport.isEmpty()){
			return getTestData();
		}else {
			return testDataForReport;
		}
	}

	public void setTestDataForReport(String testDataForReport) {
		this.testDataForReport = testDataForReport;
	}

	public String getExpectedResultForReport() {
		if(expectedResultForReport.isEmpty()){
			return getExpectedResult();
		}else {
			return expectedResultForReport;
		}
	}

	public void setExpectedResultForReport(String expectedResultForReport) {
		this.expectedResultForReport = expectedResultForReport;
	}

	/**
	 * Transient, so these are lost on serialization and come back null and 0.
	 */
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
}
