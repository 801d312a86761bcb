/*
 * Picks one element of a JSON array whose attribute equals a wanted value and stores another
 * attribute of that element as the action's parameter. execute fetches the array through the path
 * in the parameter value and splits the input parameter on CR, LF and '='. It then reads the
 * tokens by position: 0 names the attribute to match, 1 is its value, 4 names the attribute to
 * return, and 5 must be "shareClass". Elements are bound to ShareClass through Gson and compared
 * field by field, and the chosen value, with double quotes stripped, goes to setParam. Any
 * failure, including too few tokens, is returned as a failed result.
 */
package com.ixnevio.qa.cats.core.customactions;

import com.google.gson.Gson;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.json.model.ShareClass;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSJSONService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import net.minidev.json.JSONArray;

public class GetJSONNodeBasedOnAttributes extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetJSONNodeBasedOnAttributes.class);

	public GetJSONNodeBasedOnAttributes(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside CheckKeysInJSONArray Action Class");
		boolean serviceExecutionStatus = false;
		String message = "trying to CheckKeysInJSONArray ";
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = null;
		try {
			ActionInputVO actionInput = action.getActionInput();
			String getParamVar = actionUtil.getParamVariable(actionInput);
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			CATSJSONService jsonService = new CATSJSONService();
			// An empty parameter variable ends the action before the JSON path is resolved.
			if (getParamVar.isEmpty()) {
				return actionUtil.setActionResult(false, "no input parameter provided");
			}
			JSONArray jsonArray = jsonService.getJsonObjectArrayForPath(actionUtil.getParamValue(actionInput),
					serviceDataVo);
			Gson gson = new Gson();
			// Writes the fetched array to standard output rather than to the CATS logger.
			System.out.println(jsonArray.toJSONString());

			String testData = serviceDataVo.getInputParam();
			
			int count = 0;
			// '=' is also a separator, so a value that contains '=' splits into extra tokens and
			// shifts every later position. Fewer than six tokens make get(5) below throw, and the
			// catch turns that into a failed result.
			ArrayList<String> strList = GetJSONNodeBasedOnAttributes.tokenizeByMultipleDelimiter(testData,"\r\n=");
			// Only the "shareClass" node type is handled. Any other token here leaves actionValue
			// null, so the check after this block fails the action.
			if("shareClass".equals(strList.get(5))) {
				
		        // Gson binds JSON properties to ShareClass fields of the same names and ignores
		        // properties that have no matching field.
		        ShareClass[] shareClassArray = gson.fromJson(jsonArray.toJSONString(), ShareClass[].class);

				System.out.println(Arrays.toString(shareClassArray));
				
				ShareClass shareclassWanted=null;
				
				// count is reset for each element. An element is chosen whenever count is exactly 1
				// after its checks, and a later choice replaces an earlier one.
				for(ShareClass shareClass:shareClassArray) {
					count = 0;
					// Each test pairs a different attribute name with token 0, so at most one test
					// can succeed per element and count ends as 0 or 1. For tokens [type, Acc, a,
					// b, product, shareClass], an element counts when its type equals "Acc".
					if("returnDate".equals(strList.get(0))&&strList.get(1).equals(shareClass.returnDate)) {
						count++;
					}
					if("frequency".equals(strList.get(0))&&strList.get(1).equals(shareClass.frequency)) {
						count++;
					}
					if("value".equals(strList.get(0))&&strList.get(1).equals(shareClass.value)) {
						count++;
					}
					if("type".equals(strList.get(0))&&strList.get(1).equals(shareClass.type)) {
						count++;
					}
					if("interval".equals(strList.get(0))&&strList.get(1).equals(shareClass.interval)) {
						count++;
					}
					if("product".equals(strList.get(0))&&strList.get(1).equals(shareClass.product)) {
						count++;
					}
					if(count==1) {
						shareclassWanted=shareClass;
					}
					
				}
				// The field named at position 4 is copied. When no element was chosen, actionValue
				// stays null.
				if(shareclassWanted!=null) {
					// With the example tokens, the chosen element's product field becomes
					// actionValue. A name that matches none of the checks leaves actionValue null.
					String valueNeeded=strList.get(4);
					if("returnDate".equals(valueNeeded)){
						actionValue=shareclassWanted.returnDate;
					}
					if("frequency".equals(valueNeeded)){
						actionValue=shareclassWanted.frequency;
					}
					if("value".equals(valueNeeded)){
						actionValue=shareclassWanted.value;
					}
					if("type".equals(valueNeeded)){
						actionValue=shareclassWanted.type;
					}
					if("interval".equals(valueNeeded)){
						actionValue=shareclassWanted.interval;
					}
					if("product".equals(valueNeeded)){
						actionValue=shareclassWanted.product;
					}
					
				}
				
				
			}
			
						
			// The action fails when no element was chosen or the requested field has no value.
			if (actionValue == null) {
				return actionUtil.setActionResult(false, "no node matches the test data or the requested field is unknown");
			}
			serviceExecutionStatus = true;
			message = "Contains all keys specified";
			getVal();

			// Double quotes are removed from the copied value before setParam stores it, so a
			// quoted "A1" is stored as A1.
			actionUtil.setParam(actionValue.replace("\"", ""), actionInput);

		} catch (Exception e) {
			// serviceExecutionStatus is already true here if setParam threw after a match.
			catsLogger.error("Unable to perform action " + e.getMessage());
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}

	private String getVal() {
		return null;
	}

	public static void main(String[] args) {
	}

	/**
	 * Splits str at any single character of delim and drops empty tokens, so "type=Acc\r\n" with
	 * "\r\n=" yields [type, Acc].
	 */
	protected static ArrayList<String> tokenizeByMultipleDelimiter(String str,String delim) {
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
