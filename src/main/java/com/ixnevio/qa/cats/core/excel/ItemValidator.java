/*
 * Checks that a template item has its mandatory columns filled and logs each missing column to
 * ErrorLog. validate picks a checker by the object's exact runtime class. Each checker sets
 * category and itemName, then calls checkField, which appends the name of any empty column to
 * missingFields. reportMissing then logs every entry in that list under the current category and
 * item name. The list is only ever appended to, so each later call logs everything recorded on
 * this instance so far.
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
 * Checks various Items in the template for mandatory fields, reports missing fields as errors
 * 
 *
 */
public class ItemValidator {

    /**
     * Holds the missing column names in the order they were found; category and itemName are the
     * labels that reportMissing attaches to every message.
     */
    private List<String> missingFields = new ArrayList<String>();
    private String category;
    private String itemName;

    static Hashtable<String, List<String>> cache = new Hashtable<String, List<String>>();

    /**
     * Checks the mandatory fields of the passed object according to its type and reports missing ones
     * 
     * @param obj
     *            :object to be checked.
     * @return true if the mandatory fields are present
     */
    public boolean validate(Object obj) {
        boolean ret = false;
        
        // The check uses getClass() ==, so a subclass of these value types matches no branch and
        // validate returns false. A null obj throws here.
        if (obj.getClass() == ExecutionsVO.class) {
            ExecutionsVO obj1 = (ExecutionsVO) obj;
            ret = validateExecution(obj1);
        } else if (obj.getClass() == ScenariosVO.class) {
            ScenariosVO obj1 = (ScenariosVO) obj;
            ret = validateScenario(obj1);
        } else if (obj.getClass() == TestCaseVO.class) {
            TestCaseVO obj1 = (TestCaseVO) obj;
            ret = validateTestCase(obj1);
        } else if (obj.getClass() == DevicesVO.class) {
            DevicesVO obj1 = (DevicesVO) obj;
            ret = validateDevice(obj1);
        }
        // This runs for every call, including types that match no branch, and logs the whole list,
        // not only this item's entries.
        reportMissing();
        return ret;
    }

    private boolean validateDevice(DevicesVO obj) {
        // If the driver is null, or contains neither "android" nor "ios", no branch runs and the
        // device passes with nothing checked.
        boolean ret = true;
        category = "Device";
        itemName = obj.getName();
        String drvr = obj.getDriver();
        if (null != drvr) {
            // The driver name is matched case-insensitively by substring. A browser of "APP" in
            // any case selects the app field set. A driver containing both words takes an android
            // branch.
            if (drvr.toLowerCase().contains("android") && !"APP".equalsIgnoreCase(obj.getBrowser())) {
                // Because && short-circuits, only the first empty column is recorded. For example,
                // if Version and Port are both empty, only "Version" is reported.
                ret = checkField("ID", obj.getId()) && checkField("Name", obj.getName())
                        && checkField("Version", obj.getVersion()) && checkField("Driver", drvr)
                        && checkField("Platform", obj.getPlatform())
                        && checkField("Browser", obj.getBrowser())
                        && checkField("Protocol", obj.getProtocol())
                        && checkField("Server", obj.getServer()) && checkField("Port", obj.getPort())
                        && checkField("Context", obj.getContext());
            } else if (drvr.toLowerCase().contains("android") && "APP".equalsIgnoreCase(obj.getBrowser())) {
                // This is the android web set plus AppPath, Pkgname and Activity.
                ret = checkField("ID", obj.getId()) && checkField("Name", obj.getName())
                        && checkField("Version", obj.getVersion()) && checkField("Driver", drvr)
                        && checkField("Platform", obj.getPlatform())
                        && checkField("AppPath", obj.getAppPath())
                        && checkField("Browser", obj.getBrowser())
                        && checkField("Protocol", obj.getProtocol())
                        && checkField("Server", obj.getServer()) && checkField("Port", obj.getPort())
                        && checkField("Pkgname", obj.getPackagename())
                        && checkField("Activity", obj.getActivity())
                        && checkField("Context", obj.getContext());
            } else if (drvr.toLowerCase().contains("ios") && !"APP".equalsIgnoreCase(obj.getBrowser())) {
                ret = checkField("ID", obj.getId()) && checkField("Name", obj.getName())
                        && checkField("Version", obj.getVersion()) && checkField("Driver", drvr)
                        && checkField("Platform", obj.getPlatform())
                        && checkField("Browser", obj.getBrowser())
                        && checkField("Protocol", obj.getProtocol())
                        && checkField("Server", obj.getServer()) && checkField("Port", obj.getPort())
                        && checkField("Context", obj.getContext());
            } else if (drvr.toLowerCase().contains("ios") && "APP".equalsIgnoreCase(obj.getBrowser())) {
                // This is the iOS web set plus UDID, BundleId, AppPath, Pkgname and Activity.
                ret = checkField("ID", obj.getId()) && checkField("Name", obj.getName())
                        && checkField("Version", obj.getVersion()) && checkField("Driver", drvr)
                        && checkField("Platform", obj.getPlatform()) && checkField("UDID", obj.getUDID())
                        && checkField("BundleId", obj.getBundleid())
                        && checkField("AppPath", obj.getAppPath())
                        && checkField("Browser", obj.getBrowser())
                        && checkField("Protocol", obj.getProtocol())
                        && checkField("Server", obj.getServer()) && checkField("Port", obj.getPort())
                        && checkField("Pkgname", obj.getPackagename())
                        && checkField("Activity", obj.getActivity())
                        && checkField("Context", obj.getContext());
            }
        }
        return ret;
    }

    private boolean validateTestCase(TestCaseVO obj) {
        category = "TestCase";
        itemName = obj.getName();
        // This chain also stops at the first empty column.
        return checkField("ID", obj.getId()) && checkField("Name", obj.getName())
                && checkField("Title", obj.getTitle()) && checkField("OR", obj.getRepo());
    }

    private boolean validateScenario(ScenariosVO obj) {
        boolean ret = true;
        category = "Scenarios";
        // Scenarios are labelled by their ID in messages, not by a name.
        itemName = obj.getId();
        ret = checkField("ID", obj.getId());
        // Priority is only checked when ID is present, so at most one scenario column is reported.
        if (ret) {
            ret = checkField("Priority", obj.getPriority());
        }
        return ret;
    }

    private boolean validateExecution(ExecutionsVO obj) {
        boolean ret = true;
        category = "Execution";
        itemName = obj.getName();
        // Only Name decides the result. Iteration and Run are always checked and logged when
        // empty, but they do not fail the item. For example, with a Name set and Run empty, the
        // method returns true yet "Missing Run" is still reported.
        ret = checkField("Name", obj.getName());
        checkField("Iteration", obj.getIteration());
        checkField("Run", obj.getRun());
        return ret;
    }

    /**
     * Checks the fields passed for null and length, which are then reported as missing or not
     * 
     * @param columnName
     *            :name of the column
     * @param value
     *            :the value of the mandatory column
     * @return true if only value has some data
     */
    private boolean checkField(String columnName, String value) {
        boolean ret = true;
        // A value of only spaces has nonzero length, so it counts as present.
        if (value == null || value.length() == 0) {
            missingFields.add(columnName);
            ret = false;
        }
        return ret;
    }

    /**
     * Submits the missing fields to Error Log as errors
     */
    public void reportMissing() {
        for (String str : missingFields) {
            // The message reads like "Missing Port  for (dev1)", with two spaces before "for", and
            // the category goes to ErrorLog as the second argument.
            ErrorLog.addError("Missing " + str + "  for (" + itemName + ")", category, null);
        }
    }
}
