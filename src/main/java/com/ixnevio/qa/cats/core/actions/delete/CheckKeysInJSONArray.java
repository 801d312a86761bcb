/*
 * Checks that a JSON array selected by a path contains entries carrying every expected key.
 * execute reads the path from the action's parameter value and the expected keys from the service
 * data's input parameter, resolves the array through CATSJSONService, collects each element's key
 * with Gson, and compares the two lists. The outcome becomes the result's status and message; when
 * the array is null or empty the status stays false and the initial message is kept.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.google.gson.Gson;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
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

public class CheckKeysInJSONArray extends ServicesAction {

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
			ActionInputVO actionInput = this.action.getActionInput();
			String getParamVar = actionUtil.getParamVariable(actionInput);
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			CATSJSONService jsonService = new CATSJSONService();

			// A blank parameter variable stops the action before any JSON lookup, with a fixed
			// failure message.
			if (getParamVar.isEmpty()) {
				return actionUtil.setActionResult(false, "no input parameter provided");
			}

			JSONArray jsonArray = jsonService.getJsonObjectArrayForPath(actionUtil.getParamValue(actionInput),
					serviceDataVo);
			// StringTokenizer treats \r and \n as separate delimiters and drops empty tokens, so
			// "id\r\nname\n\nage" yields [id, name, age].
			List<String> keysList = tokenizeByMultipleDelimiter(serviceDataVo.getInputParam(), "\r\n");
			List<String> keyPresentInJson = getKeysPresentInJson(jsonArray);
			if (null != jsonArray && !jsonArray.isEmpty()) {
				// containsAll ignores order and repeats, so expected keys [id, id] pass when one
				// element has the key id.
				if (keyPresentInJson.containsAll(keysList)) {
					serviceExecutionStatus = true;
					message = "Contains all keys specified";
				} else {
					// Leaves only the missing keys for the message: expected [a, b, c] against
					// present [a, c] reports [b].
					keysList.removeAll(keyPresentInJson);
					serviceExecutionStatus = false;
					message = "The json does not contain the following keys " + keysList;
				}
			}
			catsLogger.info(" KeysList " + keysList + "Keys Present" + keyPresentInJson);
			actionUtil.setParam(actionValue, actionInput);

		} catch (Exception e) {
			catsLogger.error("Unable to perform action " + e.getMessage());
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}

		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}

	/**
	 * Turns the array back into JSON text, lets Gson map each element onto Detail, and keeps each
	 * element's key in array order.
	 */
	private List<String> getKeysPresentInJson(JSONArray jsonArray) {
		List<String> keysPresent = new ArrayList<String>();
		Gson gson = new Gson();
		new CATSJSONUtilities();

		Detail[] detailArray = gson.fromJson(jsonArray.toJSONString(), Detail[].class);
		for (Detail detail : detailArray) {
			keysPresent.add(detail.getKey());
		}
		return keysPresent;

	}

	/**
	 * Splits on any single character of delim, not on delim as a whole string.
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
