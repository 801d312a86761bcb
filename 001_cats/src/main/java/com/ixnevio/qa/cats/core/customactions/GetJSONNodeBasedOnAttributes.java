package com.ixnevio.qa.cats.core.customactions;

import com.google.gson.Gson;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.json.share.ShareClassEntry;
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

/**
 * Reads a JSON array of ShareClassEntry items and stores one field of a selected entry in the
 * action parameter.
 */
public class GetJSONNodeBasedOnAttributes extends Action{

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
			if (getParamVar.isEmpty()) {
				return actionUtil.setActionResult(false, "no input parameter provided");
			}
			JSONArray jsonArray = jsonService.getJsonObjectArrayForPath(actionUtil.getParamValue(actionInput),
					serviceDataVo);
			Gson gson= new Gson();
			
	
	        System.out.println(jsonArray.toJSONString());
	        
	        
	        String testData = serviceDataVo.getInputParam();
	        int count=0;
	        // Splits on CR, LF and '=' with no empty tokens, so "a=1\r\nb=2" gives [a, 1, b, 2].
	        // Below, index 0 is the attribute name, 1 its value, 4 the field to return, and 5 is
	        // compared with shareClass. With fewer than six tokens, get(5) throws and the catch
	        // reports the message.
	        ArrayList<String> strList = tokenizeByMultipleDelimiter(testData,"\r\n=");
	        if("shareClass".equals(strList.get(5))){
	        	
	        	ShareClassEntry[] shareClassArray = gson.fromJson(jsonArray.toJSONString(), ShareClassEntry[].class);//Get Json string to List of POJO
	        	System.out.println(Arrays.toString(shareClassArray));
	        	
	        	ShareClassEntry shareclassWanted = null;
				for (ShareClassEntry shareClass : shareClassArray) {
					count = 0;
					if("returnDate".equals(strList.get(0)) && strList.get(1).equals(shareClass.returnDate)) {
						count++;
					}
					
					if("frequency".equals(strList.get(0)) && strList.get(1).equals(shareClass.frequency)) {
						count++;
					}
					
					if("value".equals(strList.get(0)) && strList.get(1).equals(shareClass.value)) {
						count++;
					}
					if("type".equals(strList.get(0)) && strList.get(1).equals(shareClass.type)) {
						count++;
					}
					if("interval".equals(strList.get(0)) && strList.get(1).equals(shareClass.interval)) {
						count++;
					}
					if("product".equals(strList.get(0)) && strList.get(1).equals(shareClass.product)) {
						count++;
					}
					
					if (count == 1) {
						shareclassWanted = shareClass;
					}
					
					
				}
				
				if (shareclassWanted != null) {
					String valueNeeded = strList.get(4);
					
					if("returnDate".equals(valueNeeded)) {
						actionValue =  shareclassWanted.returnDate;	        
			        	
					}
					
					if("frequency".equals(valueNeeded)) {
						actionValue =  shareclassWanted.frequency;
					}
					if("value".equals(valueNeeded)) {
						actionValue =  shareclassWanted.value;	        
			        	
					}
					if("type".equals(valueNeeded)) {
						actionValue =  shareclassWanted.type;	        
			        	
					}
					if("interval".equals(valueNeeded)) {
						actionValue =  shareclassWanted.interval;	        
			        	
					}
					if("product".equals(valueNeeded)) {
						actionValue =  shareclassWanted.product;	        
			        	
					}
					
					
			    
				}
	        }
	       
			// The action fails when no entry was selected or the requested field has no value.
			if (actionValue == null) {
				return actionUtil.setActionResult(false, "no node matches the test data or the requested field is unknown");
			}
			serviceExecutionStatus=true;
			message="Contains all keys specified";
			
			getVal();
	        // Double quotes are stripped from the value before it is stored.
	        actionUtil.setParam(actionValue.replace("\"", ""), actionInput);
		} catch (Exception e) {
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
	 * Each character of delim is its own delimiter, and runs of delimiters yield no empty tokens.
	 */
	protected static ArrayList<String> tokenizeByMultipleDelimiter(String str,String delim)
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
