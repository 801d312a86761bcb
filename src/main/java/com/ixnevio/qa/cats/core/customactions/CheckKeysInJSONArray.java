/*
 * Checks that a JSON array, found through the path in the action's parameter value, holds an entry
 * for every key listed in the action's input parameter. execute reads the parameter variable,
 * fetches the array through CATSJSONService, splits the expected keys on line breaks, and collects
 * each array element's key through getKeysPresentInJson. The result carries a pass flag and a
 * message that names any missing keys. Every exception becomes a result that carries the
 * exception's message.
 */
package com.ixnevio.qa.cats.core.customactions;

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

    public CheckKeysInJSONArray (ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }
    
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside CheckKeysInJSONArray Action Class");
		boolean serviceExecutionStatus = false;
        String message = "trying to CheckKeysInJSONArray ";
        ActionUtility actionUtil = new ActionUtility();
        // actionValue is never reassigned, so the setParam call at the end always receives an
        // empty string.
        String actionValue = "";
		try{
            ActionInputVO actionInput = action.getActionInput();
            String getParamVar = actionUtil.getParamVariable(actionInput);
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			CATSJSONService jsonService=new CATSJSONService();
            // Without a parameter variable the action fails before any JSON is read.
            if(getParamVar.isEmpty()){
            	return actionUtil.setActionResult(false, "no input parameter provided");
            }
            JSONArray jsonArray = jsonService.getJsonObjectArrayForPath(actionUtil.
            		getParamValue(actionInput),serviceDataVo);
            // StringTokenizer treats each character of the delimiter as a separate separator and
            // drops empty tokens, so "id\r\nname\r\n" yields [id, name]. Bare \n line endings
            // split the same way.
            List<String> keysList = CheckKeysInJSONArray.tokenizeByMultipleDelimiter(serviceDataVo.getInputParam(),"\r\n");
            List<String> keyPresentInJson = getKeysPresentInJson(jsonArray);
            // When the array is empty this branch is skipped, so the result is false and keeps the
            // initial message.
            if (jsonArray != null && !jsonArray.isEmpty()) {
            	if(keyPresentInJson.containsAll(keysList))
            	{
            		serviceExecutionStatus = true;
            		message = "Contains all keys specified";
            	}
            	else
            	{
            		// removeAll drops every occurrence of a found key and leaves only the missing
            		// ones. With expected [id, name, code] and found [id, name], the message lists
            		// [code].
            		keysList.removeAll(keyPresentInJson);
            		serviceExecutionStatus = false;
                	message ="The json does not contain the following keys "+keysList;
            	}
            }
            catsLogger.info(" KeysList "+keysList+"Keys Present"+keyPresentInJson);
            actionUtil.setParam(actionValue, actionInput);
            
        } catch (Exception e){
            catsLogger.error("Unable to perform action "+e.getMessage());
            return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
        }
        return actionUtil.setActionResult(serviceExecutionStatus, message);
	}
	/**
	 * Re-serialises the array to JSON text, lets Gson bind it to Detail objects, then collects
	 * each element's key in array order. Duplicate keys stay in the list.
	 */
	private List<String> getKeysPresentInJson(JSONArray jsonArray) {
	    List<String> keysPresent = new ArrayList<>();
	    Gson gson = new Gson();
	    CATSJSONUtilities utils =new CATSJSONUtilities();
	    Detail[] detailArray = gson.fromJson(jsonArray.toJSONString(), Detail[].class);
	    for (Detail detail : detailArray) {
	        keysPresent.add(detail.getKey());
	    }
	    return keysPresent;
	}
	/**
	 * Splits str at any character found in delim, so a multi-character delimiter acts as a set of
	 * single-character separators.
	 */
	private static ArrayList<String> tokenizeByMultipleDelimiter(String str, String delim) {
		catsLogger.info("Tokenizing string by multiple delimeter.");
		StringTokenizer st = new StringTokenizer(str, delim);
		ArrayList<String> tokenList = new ArrayList<String>();
		while (st.hasMoreTokens()) {
			tokenList.add(st.nextToken());
		}
		catsLogger.info("Tokenizing multiple delimeter successful.");
		return tokenList;
	}

}
