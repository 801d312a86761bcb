/*
 * Checks that the required fields of execution, scenario, test case and device value objects are
 * filled, then reports each missing column to ExcelParserErrors. validate picks an overload by the
 * object's exact runtime class. Each overload sets type and id for the messages and calls
 * checkValue, which adds the column name to columns when the value is null or empty. addErrors
 * then turns each entry in columns into one error carrying that id and type, so an overload must
 * run before it.
 */
package com.ixnevio.qa.cats.core.e2j;

import com.ixnevio.qa.cats.core.vo.DevicesVO;
import com.ixnevio.qa.cats.core.vo.ExecutionsVO;
import com.ixnevio.qa.cats.core.vo.ScenariosVO;
import com.ixnevio.qa.cats.core.vo.TestCaseVO;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ValidatorRequired {
	/**
	 * Names of missing columns collected by checkValue and checkIfObjIsNull, and read by
	 * addErrors.
	 */
	private List<String> columns = new ArrayList<String>();
	/**
	 * Label and identifier of the object most recently validated; every error message uses them.
	 */
	private String type;
	private String id;
	static Hashtable<String, List<String>> ruleList = new Hashtable<String, List<String>>();
	private static final String VERSION = "Version";
	private static final String DRIVER = "Driver";
	private static final String BROWSER = "Browser";
	private static final String PLATFORM = "Platform";
	private static final String PROTOCOL = "Protocol";
	private static final String SERVER = "Server";
	private static final String CONTEXT = "Context";
	
	/**
	 * The class comparison is exact, so a subclass of any of these value objects matches no branch
	 * and validate returns false, though addErrors still reports any columns already collected.
	 */
	public boolean validate(Object obj) {
		boolean ret = false;
		if (obj.getClass() == ExecutionsVO.class) {
			ExecutionsVO obj1 = (ExecutionsVO) obj;
			ret = validateObj(obj1);
		} else if (obj.getClass() == ScenariosVO.class) {
			ScenariosVO obj1 = (ScenariosVO) obj;
			ret = validateObj(obj1);
		} else if (obj.getClass() == TestCaseVO.class) {
			TestCaseVO obj1 = (TestCaseVO) obj;
			ret = validateObj(obj1);
		} else if (obj.getClass() == DevicesVO.class) {
			DevicesVO obj1 = (DevicesVO) obj;
			ret = validateObj(obj1);
		}
		
		addErrors();
				
		return ret;
	}

	/**
	 * A null driver, or one that contains neither android nor ios, passes with no checks. The
	 * driver is matched case-insensitively, with android tested first. A browser of APP adds app
	 * fields: driver "Android" with browser "app" also requires AppPath, Pkgname and Activity.
	 * Because && short-circuits, only the first missing field in the list is recorded.
	 */
	private boolean validateObj(DevicesVO obj) {
		boolean ret = true;
		type = "Device";
		id = obj.getName();
		String drvr=obj.getDriver();
		if (null!=drvr) {
		if (drvr.toLowerCase().contains("android") && !"APP".equalsIgnoreCase(obj.getBrowser())) {
		ret = checkValue("ID", obj.getId()) &&
			  checkValue("Name", obj.getName()) && 
			  checkValue(VERSION, obj.getVersion()) && 
			  checkValue(DRIVER, drvr) && 
			  checkValue(PLATFORM, obj.getPlatform()) && 
			  checkValue(BROWSER, obj.getBrowser()) && 
			  checkValue(PROTOCOL, obj.getProtocol()) && 
			  checkValue(SERVER, obj.getServer()) && 
			  checkValue("Port", obj.getPort()) && 
			  checkValue(CONTEXT, obj.getContext());} 
		else if(drvr.toLowerCase().contains("android") && "APP".equalsIgnoreCase(obj.getBrowser())) {
		ret = checkValue("ID", obj.getId()) && 
			  checkValue("Name", obj.getName()) && 
			  checkValue(VERSION, obj.getVersion()) && 
			  checkValue(DRIVER, drvr) && 
			  checkValue(PLATFORM, obj.getPlatform()) && 
			  checkValue("AppPath", obj.getAppPath()) && 
			  checkValue(BROWSER, obj.getBrowser()) && 
			  checkValue(PROTOCOL, obj.getProtocol()) && 
			  checkValue(SERVER, obj.getServer()) && 
			  checkValue("Port", obj.getPort()) && 
			  checkValue("Pkgname", obj.getPackagename()) && 
			  checkValue("Activity", obj.getActivity()) && 
			  checkValue(CONTEXT, obj.getContext());
		}
		else if (drvr.toLowerCase().contains("ios") && !"APP".equalsIgnoreCase(obj.getBrowser())) {
		ret = checkValue("ID", obj.getId()) &&
			  checkValue("Name", obj.getName()) && 
			  checkValue(VERSION, obj.getVersion()) && 
			  checkValue(DRIVER, drvr) && 
			  checkValue(PLATFORM, obj.getPlatform()) && 
			  checkValue(BROWSER, obj.getBrowser()) && 
			  checkValue(PROTOCOL, obj.getProtocol()) && 
			  checkValue(SERVER, obj.getServer()) && 
			  checkValue("Port", obj.getPort()) && 
			  checkValue(CONTEXT, obj.getContext());}
		
		else if (drvr.toLowerCase().contains("ios") && "APP".equalsIgnoreCase(obj.getBrowser())) {
		ret = checkValue("ID", obj.getId()) &&
			  checkValue("Name", obj.getName()) && 
			  checkValue(VERSION, obj.getVersion()) && 
			  checkValue(DRIVER, drvr) && 
			  checkValue(PLATFORM, obj.getPlatform()) && 
			  checkValue("UDID", obj.getUDID()) && 
			  checkValue("BundleId", obj.getBundleid()) && 
			  checkValue("AppPath", obj.getAppPath()) && 
			  checkValue(BROWSER, obj.getBrowser()) && 
			  checkValue(PROTOCOL, obj.getProtocol()) && 
			  checkValue(SERVER, obj.getServer()) && 
			  checkValue("Port", obj.getPort()) && 
			  checkValue("Pkgname", obj.getPackagename()) && 
			  checkValue("Activity", obj.getActivity()) && 
			  checkValue(CONTEXT, obj.getContext());
		}	
		}
		return ret;
	}

	/**
	 * If ID is empty, the short-circuit means Name, Title and OR are never checked or reported.
	 */
	private boolean validateObj(TestCaseVO obj) {
		type = "TestCase";
		id = obj.getName();
		boolean ret = checkValue("ID", obj.getId()) &&
					  checkValue("Name", obj.getName()) && 
					  checkValue("Title",obj.getTitle()) &&
					  checkValue("OR",obj.getRepo());
		return ret;
	}

	private boolean validateObj(ScenariosVO obj) {
		boolean ret = true;
		type = "Scenarios";
		id = obj.getId();
		// Priority is checked only when ID is present, so at most one column is reported.
		ret = checkValue("ID", obj.getId());
		if(ret)
		{
			ret = checkValue("Priority", obj.getPriority());
		}
		return ret;
	}

	private boolean validateObj(ExecutionsVO obj) {
		boolean ret = true;
		type = "Execution";
		id = obj.getName();

		ret = checkValue("Name", obj.getName());
		// Iteration and Run are recorded when missing, but the result depends on Name alone.
		checkValue("Iteration", obj.getIteration());
		checkValue("Run", obj.getRun());

		return ret;
	}

	private boolean checkValue(String ColumnName, String val) {
		boolean ret = true;
		// An empty string counts as missing, the same as null.
		if ((val == null) || (val.length() == 0)) {
			columns.add(ColumnName);
			ret = false;
		}
		return ret;
	}

	private boolean checkIfObjIsNull(String ColumnName, Object ob) {
		boolean ret = true;
		if (ob == null) {
			columns.add(ColumnName);
			ret = false;
		}
		return ret;
	}
	// add the errors
	public void addErrors() {
		for (String str : columns) {
			// One error is raised per recorded column; a missing Port on device D1 gives "Missing
			// Port  for (D1)" with type Device.
			ExcelParserErrors.addError("Missing " + str + "  for (" + id + ")",
					type, null);
		}
	}
}
