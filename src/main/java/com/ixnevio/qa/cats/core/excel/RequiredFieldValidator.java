/*
 * Checks sheet records of four value-object types for blank required columns and writes one
 * error-log entry per blank column. validate picks a per-type check by the record's exact class.
 * That check sets the type and name used in messages and calls checkNotEmpty, which collects blank
 * column names in missingColumns. reportMissing then turns the list into ErrorLog entries. The
 * list belongs to the instance and is never cleared, so a second validate on the same instance
 * reports earlier columns again under the new name.
 */
package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.vo.DevicesVO;
import com.ixnevio.qa.cats.core.vo.ExecutionsVO;
import com.ixnevio.qa.cats.core.vo.ScenariosVO;
import com.ixnevio.qa.cats.core.vo.TestCaseVO;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Checks that the required fields of sheet records are filled and reports the
 * missing ones
 *
 */
public class RequiredFieldValidator {
	private List<String> missingColumns = new ArrayList<>();
	/**
	 * Set by each per-type check before any column is tested, so reportMissing labels every entry
	 * with the most recently validated record.
	 */
	private String recordType;
	private String recordName;
	static Hashtable<String, List<String>> columnCache = new Hashtable<>();

	/**
	 * Validate an object. Will delegate validation to an appropriate validator based
	 * on type passed in, then reports all missing columns.
	 *
	 * @param obj
	 *            Object to validate
	 * 
	 */
	public boolean validate(Object obj) {
		boolean ret = false;
		// Matching uses exact class equality, so a subclass or any other type hits no branch; the
		// result is then false and only previously collected columns are reported. A null obj
		// throws NullPointerException here.
		if (obj.getClass() == ExecutionsVO.class) {
			ExecutionsVO executionsVO = (ExecutionsVO) obj;
			ret = validateExecution(executionsVO);
		} else if (obj.getClass() == ScenariosVO.class) {
			ScenariosVO scenariosVO = (ScenariosVO) obj;
			ret = validateScenario(scenariosVO);
		} else if (obj.getClass() == TestCaseVO.class) {
			TestCaseVO testCaseVO = (TestCaseVO) obj;
			ret = validateTestCase(testCaseVO);
		} else if (obj.getClass() == DevicesVO.class) {
			DevicesVO devicesVO = (DevicesVO) obj;
			ret = validateDevice(devicesVO);
		}
		reportMissing();
		return ret;
	}

	private boolean validateDevice(DevicesVO obj) {
		boolean ret = true;
		recordType = "Device";
		recordName = obj.getName();
		// The driver is matched by substring after lowercasing, with "android" tried before "ios".
		// A driver naming neither leaves ret true with nothing checked, and a null driver throws
		// NullPointerException. A browser of "APP" in any case selects the app branch, which also
		// requires the app and package columns.
		if (obj.getDriver().toLowerCase().contains("android")
				&& !"APP".equalsIgnoreCase(obj.getBrowser())) {
			// The && chain stops at the first blank column, so at most one column is recorded per
			// device; empty Version and Port record only Version.
			ret = (checkNotEmpty("ID", obj.getId()))
					&& (checkNotEmpty("Name", obj.getName()))
					&& (checkNotEmpty("Version", obj.getVersion()))
					&& (checkNotEmpty("Driver", obj.getDriver()))
					&& (checkNotEmpty("Platform", obj.getPlatform()))
					&& (checkNotEmpty("Browser", obj.getBrowser()))
					&& (checkNotEmpty("Protocol", obj.getProtocol()))
					&& (checkNotEmpty("Server", obj.getServer()))
					&& (checkNotEmpty("Port", obj.getPort()))
					&& (checkNotEmpty("Context", obj.getContext()));
		} else if (obj.getDriver().toLowerCase().contains("android")
				&& "APP".equalsIgnoreCase(obj.getBrowser())) {
			ret = (checkNotEmpty("ID", obj.getId()))
					&& (checkNotEmpty("Name", obj.getName()))
					&& (checkNotEmpty("Version", obj.getVersion()))
					&& (checkNotEmpty("Driver", obj.getDriver()))
					&& (checkNotEmpty("Platform", obj.getPlatform()))
					&& (checkNotEmpty("AppPath", obj.getAppPath()))
					&& (checkNotEmpty("Browser", obj.getBrowser()))
					&& (checkNotEmpty("Protocol", obj.getProtocol()))
					&& (checkNotEmpty("Server", obj.getServer()))
					&& (checkNotEmpty("Port", obj.getPort()))
					&& (checkNotEmpty("Pkgname", obj.getPackagename()))
					&& (checkNotEmpty("Activity", obj.getActivity()))
					&& (checkNotEmpty("Context", obj.getContext()));
		} else if (obj.getDriver().toLowerCase().contains("ios")
				&& !"APP".equalsIgnoreCase(obj.getBrowser())) {
			ret = (checkNotEmpty("ID", obj.getId()))
					&& (checkNotEmpty("Name", obj.getName()))
					&& (checkNotEmpty("Version", obj.getVersion()))
					&& (checkNotEmpty("Driver", obj.getDriver()))
					&& (checkNotEmpty("Platform", obj.getPlatform()))
					&& (checkNotEmpty("Browser", obj.getBrowser()))
					&& (checkNotEmpty("Protocol", obj.getProtocol()))
					&& (checkNotEmpty("Server", obj.getServer()))
					&& (checkNotEmpty("Port", obj.getPort()))
					&& (checkNotEmpty("Context", obj.getContext()));
		} else if (obj.getDriver().toLowerCase().contains("ios")
				&& "APP".equalsIgnoreCase(obj.getBrowser())) {
			ret = (checkNotEmpty("ID", obj.getId()))
					&& (checkNotEmpty("Name", obj.getName()))
					&& (checkNotEmpty("Version", obj.getVersion()))
					&& (checkNotEmpty("Driver", obj.getDriver()))
					&& (checkNotEmpty("Platform", obj.getPlatform()))
					&& (checkNotEmpty("UDID", obj.getUDID()))
					&& (checkNotEmpty("BundleId", obj.getBundleid()))
					&& (checkNotEmpty("AppPath", obj.getAppPath()))
					&& (checkNotEmpty("Browser", obj.getBrowser()))
					&& (checkNotEmpty("Protocol", obj.getProtocol()))
					&& (checkNotEmpty("Server", obj.getServer()))
					&& (checkNotEmpty("Port", obj.getPort()))
					&& (checkNotEmpty("Pkgname", obj.getPackagename()))
					&& (checkNotEmpty("Activity", obj.getActivity()))
					&& (checkNotEmpty("Context", obj.getContext()));
		}

		return ret;
	}

	private boolean validateTestCase(TestCaseVO obj) {
		boolean ret = true;
		recordType = "TestCase";
		recordName = obj.getName();
		// Each column is checked separately, so every blank one is recorded, but the method
		// returns true whatever they hold.
		checkNotEmpty("ID", obj.getId());
		checkNotEmpty("Name", obj.getName());
		checkNotEmpty("Title", obj.getTitle());
		checkNotEmpty("OR", obj.getRepo());
		return ret;
	}

	private boolean validateScenario(ScenariosVO obj) {
		boolean ret = true;
		recordType = "Scenarios";
		recordName = obj.getId();
		// Priority is checked only when ID is present, so at most one column is recorded.
		ret = checkNotEmpty("ID", obj.getId());
		if(ret)
		{
			ret = checkNotEmpty("Priority", obj.getPriority());
		}
		return ret;
	}


	private boolean validateExecution(ExecutionsVO obj) {
		boolean ret = true;
		recordType = "Execution";
		recordName = obj.getName();
		if(ret)
		{
			// ret is still true here, so Name alone decides the result; Iteration and Run are
			// recorded when blank but do not change it.
			ret = checkNotEmpty("Name",obj.getName());
		}

		checkNotEmpty("Iteration",obj.getIteration());
		checkNotEmpty("Run",obj.getRun());

		return ret;
	}

	private boolean checkNotEmpty(String columnName, String value) {
		boolean ret = true;
		// Only null or zero length counts as empty; a value made of spaces passes.
		if (value == null || value.length() == 0) {
			missingColumns.add(columnName);
			ret = false;
		}

		return ret;
	}
	public void reportMissing(){
		// Gives one ErrorLog entry per recorded column: missing Port on device X logs "Missing
		// Port  for (X)" under type "Device".
		for(String column : missingColumns){
			ErrorLog.addError("Missing "+column+"  for (" + recordName + ")",recordType,null);
		}
	}

}
