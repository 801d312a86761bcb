/*
 * Reads a JSON array from the service data at the path given as the action's parameter value,
 * turns each element into a Detail and gathers its key, then checks that every key listed in the
 * service input parameter is among them. ActionUtility supplies the inputs and builds the result.
 * execute runs the flow, and the two private helpers pull out the keys and split the input into
 * lines. Any exception inside the try becomes a failed result that carries the exception message.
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

public class CheckKeysInJSONArray extends Action{

	private static CATSLogger catsLogger = CATSLogger.getInstance(CheckKeysInJSONArray.class);

	public CheckKeysInJSONArray(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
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
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			CATSJSONService jsonService = new CATSJSONService();
			// A missing parameter variable fails at once, before any JSON lookup is made.
			if (getParamVar.isEmpty()) {
				return actionUtil.setActionResult(false, "no input parameter provided");
			}
			
			JSONArray jsonArray = jsonService.getJsonObjectArrayForPath(actionUtil.getParamValue(actionInput),
					serviceDataVo);
			// CR and LF each count as a separator, so CRLF, a bare LF and blank lines all split
			// the same way: "a\r\nb\n\nc" gives [a, b, c].
			List<String> keysList = tokenizeByMultipleDelimiter(serviceDataVo.getInputParam(),"\r\n");//get the keys from the input
			// Keys are read before the null check below, so a null array throws here and the catch
			// returns a failure with the exception message.
			List<String> keyPresentInJson = getKeysPresentInJson(jsonArray);//get the keys present in json
			// An empty array leaves the status false and the opening message unchanged.
			if(null!=jsonArray&&!jsonArray.isEmpty()) {
				if(keyPresentInJson.containsAll(keysList)) {//check if list of keys given is present in json or not
					serviceExecutionStatus=true;
					message="Contains all keys specified";
				}
				else {
					// Removes the found keys so the message names only the missing ones: wanted
					// [a, b, c] with present [a, c] reports [b].
					keysList.removeAll(keyPresentInJson);
					serviceExecutionStatus=false;
					message="The json does not contain the following keys "+keysList;
				}
			}
			catsLogger.info(" KeysList "+keysList+"Keys Present"+ keyPresentInJson);
			actionUtil.setParam(actionValue, actionInput);
		} catch (Exception e) {
			catsLogger.error("Unable to perform action " + e.getMessage());
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}
	
	/**
	 * Writes the array out as JSON text, reads it back into Detail objects with Gson, and collects
	 * each getKey value in array order; duplicate and null keys are kept.
	 */
	private List<String> getKeysPresentInJson(JSONArray jsonArray) {
		List<String> keysPresent= new ArrayList<>();
		Gson gson= new Gson();
		new CATSJSONUtilities();
		
		Detail[] detailArray=gson.fromJson(jsonArray.toJSONString(), Detail[].class) ;//Get Json string to List of POJO
		for (Detail detail : detailArray) {
			keysPresent.add(detail.getKey());
		}
		return keysPresent;
	}
	
	
	private static ArrayList<String> tokenizeByMultipleDelimiter(String str,String delim)
	{
		catsLogger.info("Tokenizing string by multiple delimeter.");
		StringTokenizer st = new StringTokenizer(str, delim); 

		ArrayList<String> tokenList= new ArrayList<>(); 
		while (st.hasMoreTokens())
			tokenList.add(st.nextToken()); 

		catsLogger.info("Tokenizing multiple delimeter successful.");
		return tokenList; 
	} 
	

}
