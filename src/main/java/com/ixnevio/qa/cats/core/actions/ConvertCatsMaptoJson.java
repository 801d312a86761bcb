/*
 * Converts a named list of row maps from the suite's CATS map into one JSON array string and
 * stores it in the suite dictionary under the key given as the expected result. Each row becomes a
 * JSON object, with null values written as the text "null", and the array text is also returned as
 * the service result. Empty test data fails the action, while an empty list stores an empty string
 * and still passes.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSMap;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hibernate.Session;
import org.json.JSONArray;
import org.json.simple.JSONObject;

@SuppressWarnings("unchecked")
public class ConvertCatsMaptoJson extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(ConvertCatsMaptoJson.class);
	ThreadLocal<Session> session = new ThreadLocal<>();
	@SuppressWarnings("rawtypes")

	public ConvertCatsMaptoJson(ActionReportVO action) {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		try {
			ActionInputVO actionInput = action.getActionInput();
			// The expected result is the dictionary key that the JSON text is stored under, not a
			// value to compare against.
			String value = actionInput.getRawExpectedResult();
			if (!(actionInput.getRawTestData().isEmpty())) {

				// The test data is trimmed and upper-cased before lookup, so " orders " looks up
				// "ORDERS".
				List<Map<String, Object>> listofMap = (List<Map<String, Object>>) CATSMap
						.getMap(actionInput.getSuiteName()).get(actionInput.getRawTestData().trim().toUpperCase());

				if (!(listofMap.isEmpty())) {
					List<JSONObject> jsonObj = new ArrayList<>();
					for (Map<String, Object> data : listofMap) {

						if (data.containsValue(null)) {
							// Null values are replaced by the text "null"
							Map<Object, Object> nullMap = data.entrySet().stream().map(entry -> {
								if (entry.getValue() == null) {
									entry.setValue("null");
								}
								return entry;
							}).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
							JSONObject obj1 = new JSONObject(nullMap);
							jsonObj.add(obj1);
						} else {
							JSONObject obj = new JSONObject(data);
							jsonObj.add(obj);
						}
					}

					// A list of three rows yields a three-element array such as
					// [{...},{...},{...}].
					JSONArray test = new JSONArray(jsonObj);
					String result = test.toString();

					DataHandler.addToDictionary(value, result, actionInput.getSuiteName());
					actionInput.setExpectedResultForReport(value);
					actionResult.setServiceResult(result);
					actionResult.setDonePassed();

				} else {
					// The key is still defined with an empty string, and the reason is recorded
					// although the action passes.
					DataHandler.addToDictionary(value, "", actionInput.getSuiteName());
					actionResult.setDonePassed();
					String reason = "CATS map specified in input is empty";
					actionResult.setFailureCode(reason);
					actionResult.setActualResult(reason);
					actionResult.setServiceResult(reason);
					catsLogger.info(reason);
				}
			} else {
				actionResult.setFailed();
				String reason = "TestData shouldn't be empty";
				actionResult.setFailureCode(reason);
				actionResult.setActualResult(reason);
				actionResult.setServiceResult(reason);
				catsLogger.info(reason);

			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			actionResult.setServiceResult(e.getMessage());
			catsLogger.info("Exception in PerformingDBOperation", e);
		}
		return actionResult;
	}

}
