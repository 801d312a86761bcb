/*
 * Looks up a list of row maps stored in the suite's CATSMap under the test-data key, turns each
 * row into a JSON object and reports the JSON array text as the action's result. Empty test data
 * and an empty list each end as a failure with its own failure code and message. Any exception is
 * turned into a failed result instead of propagating to the caller.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSMap;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.json.JSONArray;
import org.json.simple.JSONObject;

public class ConvertCatsMaptoJson extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(ConvertCatsMaptoJson.class);
	ThreadLocal<Session> session = new ThreadLocal<>();

	public ConvertCatsMaptoJson(ActionReportVO action) {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		List<JSONObject> jsonObj;

		try {
			ActionInputVO actionInput = action.getActionInput();
			// The raw test data is used without expansion. It is trimmed and upper-cased to form
			// the lookup key, so " orders " and "ORDERS" find the same entry.
			if (!actionInput.getRawTestData().isEmpty()) {
				// The stored value is cast without a check, so an entry of another type raises
				// ClassCastException, which the catch below reports with that class name as
				// failure code.
				List<Map<String, Object>> listofMap = (List<Map<String, Object>>) CATSMap
						.getMap(actionInput.getSuiteName()).get(actionInput.getRawTestData().trim().toUpperCase());
				if (!listofMap.isEmpty()) {
					jsonObj = new ArrayList<JSONObject>();
					for (Map<String, Object> data : listofMap) {
						// Each row map is wrapped as one json-simple object, so a two-row list
						// yields a two-element array such as [{...},{...}].
						JSONObject obj = new JSONObject(data);
						jsonObj.add(obj);
					}
					JSONArray test = new JSONArray(jsonObj);
					String result = test.toString();
					// The same JSON text goes into both the service result and the actual result.
					actionResult.setServiceResult(result);
					actionResult.setActualResult(result);
					actionResult.setDonePassed();
				} else {
					actionResult.setFailed();
					actionResult.setFailureCode("Invalid TestData");
					actionResult.setActualResult("TestData provided is invalid");
					actionResult.setServiceResult("TestData provided is invalid");
					catsLogger.info("TestData provided is invalid");
				}
			} else {
				actionResult.setFailed();
				actionResult.setFailureCode("TestData is mandatory");
				actionResult.setActualResult("TestData is empty");
				actionResult.setServiceResult("TestData is empty");
				catsLogger.info("TestData shouldnt be empty");
			}

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			actionResult.setServiceResult(e.getMessage());
			catsLogger.info("Exception in PerformingDBOpertaion", e);
		}

		return actionResult;
	}

}
