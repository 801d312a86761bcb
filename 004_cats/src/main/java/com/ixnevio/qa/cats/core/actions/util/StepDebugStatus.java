/*
 * Holds a test run before a step and exchanges debug flags and step details with another party
 * through a JSON file in the configuration folder. Static fields cache the last enable flag,
 * resume flag and step text. readjson refreshes the two flags from the file, writeJson overwrites
 * file and cache together, and stepDebug combines them into a polling wait. readStepDebugData and
 * readStepDebugEnable read single values straight from the file.
 */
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
 * Step debug state, shared through the DebugStatus json file.
 */
public class StepDebugStatus {

    protected static CATSLogger catsLogger = CATSLogger.getInstance(StepDebugStatus.class);
    private StepDebugStatus() {
    }

    /**
     * Resolved once when the class loads, so a later change to CATSGlobal.configFolderLocation
     * does not move the file.
     */
    private static final String DEBUG_STATUS_FILE = CATSGlobal.configFolderLocation + File.separator + "DebugStatus.json";
    private static final String DEBUG_ENABLED_STATUS = "statusDebugEnabled";
    private static final String DEBUG_RESUME_STATUS = "statusDebugResume";
    private static final String DEBUG_DATA = "stepDebugData";
    /**
     * Shared by every caller in the JVM; readjson refreshes only the two flags, while
     * stepDebugData changes only through writeJson and readStepDebugData.
     */
    static boolean stepDebugEnable;
    static boolean stepDebugResume;
    static String stepDebugData;


    /**
     * Cached values, last read from or written to the DebugStatus file.
     **/
    public static String getStepDebugData() {
        return stepDebugData;
    }

    public static boolean getStepDebugEnable() {
        return stepDebugEnable;
    }

    public static boolean getStepDebugResume() {
        return stepDebugResume;
    }

    public static void readjson() {
        try {
            File file = new File(DEBUG_STATUS_FILE);
            if (file.exists()) {
                List<Boolean> stepcontrollist = new ArrayList<Boolean>();
                JSONParser parser = new JSONParser();
                JSONObject jsonObject;
                try (FileReader reader = new FileReader(DEBUG_STATUS_FILE)) {
                    jsonObject = (JSONObject) parser.parse(reader);
                }
                // Both keys must hold JSON booleans; a missing key or quoted text throws. Because
                // stepDebugEnable is assigned first, a failure on the resume key leaves enable
                // refreshed but resume stale, and every such error is logged with the same
                // message.
                stepDebugEnable = (boolean) jsonObject.get(DEBUG_ENABLED_STATUS);
                boolean stepresume = (boolean) jsonObject.get(DEBUG_RESUME_STATUS);
                stepDebugResume = stepresume;
                stepcontrollist.add(stepresume);

            }
        } catch (Exception e) {
            catsLogger.error("file not found", e);
        }
    }

    /**
     * Writes the debug state to the DebugStatus file.
     **/
    @SuppressWarnings("unchecked")
    public static void writeJson(boolean enableDebugMode, boolean resumeDebugMode, String debugString) {

        // FileWriter truncates the file, so each call replaces all three keys. The cache is
        // updated only after the file opens: a failure to open leaves it untouched, but a failure
        // while writing leaves it already changed.
        try (FileWriter file = new FileWriter(DEBUG_STATUS_FILE);) {
            JSONObject obj = new JSONObject();
            stepDebugEnable = enableDebugMode;
            stepDebugResume = resumeDebugMode;
            stepDebugData = debugString;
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
     * Main method that would hold the execution.
     **/
    public static void stepDebug(String suiteid, String action, String description, String suiteID, String testcaseID, String testdata,
        String expectedResult, String exitFlag, String config, String locator, String orReferences, String controlflow) throws InterruptedException {
        String data;
        data = "\n"
                + "Suite ID: " + suiteid + "\n"
                + "SuitName: " + suiteID + "\n"
                + "TestCase Sheet and ID: " + testcaseID + "\n"
                + "Action Name: " + action + "\n"
                + "Description: " + description + "\n"
                + "OR Reference: " + orReferences + "\n"
                + "Locator: " + locator + "\n"
                + "Test Data: " + testdata + "\n"
                + "Expected Rsult: " + expectedResult + "\n"
                + "Exit Flag: " + exitFlag + "\n"
                + "ControlFlow: " + controlflow + "\n"
                + "SVC Config: " + config + "\n"
                + "------------------------------------------------------------------------------------------";

            readjson();


            // When debugging is enabled, the step sleeps at least once for 500 ms and keeps
            // re-reading while resume is true, continuing only once the file shows resume false;
            // if the file is gone, readjson changes nothing and the loop runs on the cached flag.
            if (StepDebugStatus.getStepDebugEnable()) {

                do {
                    Thread.sleep(500L);
                    readjson();
                } while (StepDebugStatus.getStepDebugResume() == true);

                // Re-reads after the wait so that turning debugging off in the meantime skips the
                // write; otherwise resume is set back to true together with this step's details,
                // so the next step waits again.
                readjson();
                if (StepDebugStatus.getStepDebugEnable()) {
                    writeJson(true, true, data);
                }
            }

    }

    /**
     * Reads the step data from the DebugStatus file.
     **/

    public static String readStepDebugData() {
        try {
            File file = new File(DEBUG_STATUS_FILE);
            // Starts from the cached text, so an absent file returns the last known value, while a
            // file without the key sets the cache to null.
            String rsult = stepDebugData;
            if (file.exists()) {
                JSONParser parser = new JSONParser();
                JSONObject jsonObject = (JSONObject) parser.parse(new FileReader(DEBUG_STATUS_FILE));
                stepDebugData = (String) jsonObject.get("stepDebugData");
                rsult = stepDebugData;
            }
            return rsult;

        } catch (Exception e) {
            catsLogger.error("Exception whiles reading StepDebug data ", e);
            return stepDebugData;
        }
    }

    public static boolean readStepDebugEnable() {
        try {
            File file = new File(DEBUG_STATUS_FILE);
            Boolean rsult =  false;
            if (file.exists()) {
                JSONParser parser = new JSONParser();
                JSONObject jsonObject = (JSONObject) parser.parse(new FileReader(DEBUG_STATUS_FILE));

                // Accepts the flag as a JSON boolean or as text, where Boolean.valueOf treats only
                // "true", ignoring case, as true; another type, a missing key or file, or an error
                // gives false, and the cache is left unchanged.
                if (jsonObject.get(DEBUG_ENABLED_STATUS) instanceof String) {
                    rsult = Boolean.valueOf((String) jsonObject.get(DEBUG_ENABLED_STATUS));
                } else if (jsonObject.get(DEBUG_ENABLED_STATUS) instanceof Boolean) {
                    rsult = (Boolean) jsonObject.get(DEBUG_ENABLED_STATUS);
                } else {
                    rsult = false;
                }


            }
            return rsult;

        } catch (Exception e) {
            catsLogger.error("step file not found", e);
            return false;
        }
    }
}
