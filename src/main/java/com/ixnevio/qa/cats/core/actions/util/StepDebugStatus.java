package com.ixnevio.qa.cats.core.actions.util;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * This class is used to capture the details of a step and control the
 * execution flow when the component is invoked under step debug mode
 *
 */

public class StepDebugStatus {

	/**
	 * All state is static and shared across the JVM. The JSON file is the lasting copy; the fields
	 * only hold what was last read or written.
	 */
	protected static CATSLogger catsLogger = CATSLogger.getInstance(StepDebugStatus.class);

	private StepDebugStatus() {
	}

	/**
	 * The file location where the data related to step is stored
	 */
	private static final String DEBUG_STATUS_FILE = CATSGlobal.configFolderLocation + File.separator
			+ "DebugStatus.json";

	/**
	 * The property using which to enable and disable the step
	 */
	private static final String DEBUG_ENABLED_STATUS = "statusDebugEnabled";

	/**
	 * The property using which the flow control is manages
	 */
	private static final String DEBUG_RESUME_STATUS = "statusDebugResume";

	/**
	 * The property which holds the test case data
	 */
	private static final String DEBUG_DATA = "stepDebugData";

	/**
	 * boolean value to control the enabling and disabling of the step debugging
	 */
	static boolean stepDebugEnable;

	/**
	 * Boolean value to control the pause
	 */
	static boolean stepDebugResume;

	/**
	 * String to hold the step details like test case id and step detials
	 */
	static String stepDebugData;

	/**
	 * method to get the step debug data
	 * 
	 * @return the step debug data
	 */
	public static String getStepDebugData() {
		return stepDebugData;
	}

	/**
	 * method to get the step debug enable flag
	 * 
	 * @return the step debug enable flag
	 */
	public static boolean getStepDebugEnable() {
		return stepDebugEnable;
	}

	/**
	 * method to get the step debug resume flag
	 * 
	 * @return the step debug resume flag
	 */
	public static boolean getStepDebugResume() {
		return stepDebugResume;
	}

	/**
	 * method to read the json content
	 */
	public static void readjson() {
		File file = null;
		try {
			file = new File(DEBUG_STATUS_FILE);
			if (file.exists()) {
				boolean stepresume;
				List<Boolean> stepcontrollist = new ArrayList<>();
				Object obj;
				try (FileReader reader = new FileReader(DEBUG_STATUS_FILE)) {
					obj = new JSONParser().parse(reader);
				}
				JSONObject jsonObject = (JSONObject) obj;

				// A missing key or a non-boolean value throws on the cast and is logged as "file
				// not found". Because enable is assigned first, a failure on the resume key can
				// leave enable updated and resume stale.
				stepDebugEnable = (boolean) jsonObject.get(DEBUG_ENABLED_STATUS);
				stepresume = (boolean) jsonObject.get(DEBUG_RESUME_STATUS);
				stepDebugResume = stepresume;
				stepcontrollist.add(stepresume);
			}
		} catch (Exception e) {
			catsLogger.error("file not found", e);
		}
	}
	
	/**
	 * method to write to the json file
	 * @param stepDebugEnable1
	 * @param stepDebugResume1
	 * @param debugData
	 */

	public static void writeJson(boolean stepDebugEnable1, boolean stepDebugResume1, String debugData) {
		// Opening the writer truncates the file, so afterwards it holds only the three keys
		// written here.
		try (FileWriter file = new FileWriter(DEBUG_STATUS_FILE)) {

			JSONObject obj = new JSONObject();

			// The static fields change before the write, so they hold the new values even if
			// writing fails.
			stepDebugEnable = stepDebugEnable1;
			stepDebugResume = stepDebugResume1;
			stepDebugData = debugData;

			obj.put(DEBUG_ENABLED_STATUS, stepDebugEnable);
			obj.put(DEBUG_RESUME_STATUS, stepDebugResume);
			obj.put(DEBUG_DATA, stepDebugData);

			file.write(obj.toJSONString());
			file.flush();

		} catch (Exception e) {
			catsLogger.error("Exception while writing to DebugStatus json", e);
		}
	}
	
	/**
	 * method to read the step detials and based on the enavblin of step debugging control the flow of execution
	 * @param tsId
	 * @param actName
	 * @param desc
	 * @param suiteName
	 * @param tcId
	 * @param tdata
	 * @param expResult
	 * @param exitFlag
	 * @param svcConfig
	 * @param locatorString
	 * @param orRefName
	 * @param controlFlow
	 * @throws InterruptedException
	 */

	public static void stepDebug(String tsId, String actName, String desc, String suiteName, String tcId, String tdata,
			String expResult, String exitFlag, String svcConfig, String locatorString, String orRefName, String controlFlow)
			throws InterruptedException {


		String data = "\nSuite ID: " + tsId + "\nSuitName: " + suiteName + "\nTestCase Sheet and ID: " + tcId
				+ "\nAction Name: " + actName + "\nDescription: " + desc + "\nOR Reference: " + orRefName
				+ "\nLocator: " + locatorString + "\nTest Data: " + tdata + "\nExpected Rsult: " + expResult
				+ "\nExit Flag: " + exitFlag + "\nControlFlow: " + controlFlow+"\nSVC Config: " + svcConfig
				+ "\n------------------------------------------------------------------------------------------";

		StepDebugStatus.readjson();

		// When enabled, execution blocks here, checking the file every 500 ms while the resume
		// flag is true; it always sleeps at least once. Once the flag reads false, and debugging
		// is still enabled, the flag is set back to true with this step's details, so the next
		// step blocks again.
		if (StepDebugStatus.getStepDebugEnable()) {

			do {
				Thread.sleep(500);
				StepDebugStatus.readjson();
			} while (StepDebugStatus.getStepDebugResume() == true);

			StepDebugStatus.readjson();
			if (StepDebugStatus.getStepDebugEnable()) {
				StepDebugStatus.writeJson(true, true, data);
			}
		}
	}

	/**
	 * method to read step debug data
	 * @return stepDebugData
	 */
	public static String readStepDebugData() {
		try {
			File file = new File(DEBUG_STATUS_FILE);
			// If the file is missing, or the read or the String cast fails, the last cached value
			// is returned.
			if (file.exists()) {
				JSONObject jsonObject = (JSONObject) new JSONParser().parse(new FileReader(DEBUG_STATUS_FILE));

				stepDebugData = (String) jsonObject.get(DEBUG_DATA);
			}

			return stepDebugData;

		} catch (Exception e) {
			catsLogger.error("Exception whiles reading StepDebug data ",e);
			return stepDebugData;

		}

	}

	/**
	 * method to read the step debug enable flag.
	 * @return statusDebugEnabled flag
	 */

	public static boolean readStepDebugEnable() {
		File newfile = null;
		try {
			newfile = new File(DEBUG_STATUS_FILE);
			if (newfile.exists()) {
				Object obj1 = new JSONParser().parse(new FileReader(DEBUG_STATUS_FILE));
				JSONObject jsonObject = (JSONObject) obj1;
				// Accepts either a JSON string, compared to "true" ignoring case, or a JSON
				// boolean. A missing file, a missing key or any other type gives false. Unlike
				// readjson, this does not update stepDebugEnable.
				if (((jsonObject.get(DEBUG_ENABLED_STATUS)) instanceof String)) {
					return (boolean) Boolean.valueOf((String) jsonObject.get(DEBUG_ENABLED_STATUS));
				} else if (((jsonObject.get(DEBUG_ENABLED_STATUS)) instanceof Boolean)) {
					return (boolean) jsonObject.get(DEBUG_ENABLED_STATUS);
				}
			}
			return false;
		} catch (Exception e) {
			catsLogger.error("step file not found", e);
			return false;
		}
	}

}
