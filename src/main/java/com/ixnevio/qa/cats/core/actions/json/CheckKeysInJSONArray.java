/*
 * Verifies that every key listed in the service data's input parameter appears among the objects
 * of a JSON array selected by path. The array comes from
 * CATSJSONService.getJsonObjectArrayForPath, and Gson maps each element to Detail to collect its
 * key. The input parameter is split into expected keys on carriage returns and line feeds. If all
 * keys are present the step passes; otherwise the missing keys are named in the message.
 */
package com.ixnevio.qa.cats.core.actions.json;

import com.google.gson.Gson;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.delete.Detail;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSJSONService;
import com.ixnevio.qa.cats.core.utils.CATSJSONUtilities;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import net.minidev.json.JSONArray;

public class CheckKeysInJSONArray extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(CheckKeysInJSONArray.class);

    public CheckKeysInJSONArray(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside CheckKeysInJSONArray Action Class");
        boolean serviceExecutionStatus = false;
        String message = "trying to CheckKeysInJSONArray ";
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            ActionInputVO actionInput = action.getActionInput();
            String getParamVar = actionUtil.getParamVariable(actionInput);
            // Get Service Data
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);

            CATSJSONService jsonService = new CATSJSONService();
            if (getParamVar.isEmpty()) {
                return actionUtil.setActionResult(false, "no input parameter provided");
            } else {
                JSONArray jsonArray = jsonService.getJsonObjectArrayForPath(actionUtil.getParamValue(actionInput),
                        serviceDataVo);
                // Each of the carriage return and line feed is a separate delimiter, so the lines
                // a, b and c split to [a, b, c], and blank lines yield no empty keys.
                List<String> keysList = tokenizeByMultipleDelimiter(serviceDataVo.getInputParam(), "\r\n");
                // Runs before the null check below, so a null array fails inside
                // getKeysPresentInJson and ends in the catch block.
                List<String> keyPresentInJson = getKeysPresentInJson(jsonArray);
                // An empty array leaves the status false and the starting message unchanged.
                if (jsonArray != null && !jsonArray.isEmpty()) {
                    if (keyPresentInJson.containsAll(keysList)) {
                        serviceExecutionStatus = true;
                        message = "Contains all keys specified";
                    } else {
                        // keysList becomes the missing keys: expected [id, name, age] against
                        // present [id, name] leaves [age] for the message.
                        keysList.removeAll(keyPresentInJson);
                        serviceExecutionStatus = false;
                        message = "The json does not contain the following keys " + keysList;
                    }

                }
                catsLogger.info(" KeysList " + keysList + "Keys Present" + keyPresentInJson);

            }
            // actionValue is never changed in this class, so setParam always receives the empty
            // string.
            actionUtil.setParam(actionValue, actionInput);
        } catch (Exception e) {
            catsLogger.error("Unable to perform action " + e.getMessage());
            return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
        }

        return actionUtil.setActionResult(serviceExecutionStatus, message);
    }

    /**
     * Turns the array back into JSON text and lets Gson bind it as Detail[]. Keys come out in
     * array order and duplicates are kept, which containsAll tolerates.
     */
    private List<String> getKeysPresentInJson(JSONArray jsonArray) {
        List<String> keysPresent = new ArrayList<String>();
        // Interpret the JSON text.
        Gson gson = new Gson();
        new CATSJSONUtilities();
        Detail[] detailArray = gson.fromJson(jsonArray.toJSONString(), Detail[].class);
        for (Detail detail : detailArray) {
            keysPresent.add(detail.getKey());
        }
        return keysPresent;

    }

    /**
     * StringTokenizer treats delim as a set of characters, not a sequence, and skips the empty
     * tokens between adjacent delimiters.
     */
    private static ArrayList<String> tokenizeByMultipleDelimiter(String str, String delim) {
        catsLogger.info("Tokenizing string by multiple delimeter.");
        StringTokenizer st = new StringTokenizer(str, delim);
        ArrayList<String> tokenList = new ArrayList<>();
        while (st.hasMoreTokens()) {
            tokenList.add(st.nextToken());
        }
        catsLogger.info("Tokenizing multiple delimeter successful.");
        return tokenList;
    }

}
