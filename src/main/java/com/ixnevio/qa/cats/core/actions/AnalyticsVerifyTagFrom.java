/*
 * Verifies that a captured HAR file of network traffic contains a request carrying an expected
 * key=value pair, either as a query-string parameter or inside the POST body text. It gets the
 * suite's WebProxy and config from CATSReportGenerator, and when proxying is off it skips the
 * check with a done-passed result. Otherwise it reads the HAR file named by the test data and
 * scans its entries in order until one matches.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import de.sstoehr.harreader.HarReader;
import de.sstoehr.harreader.model.Har;
import de.sstoehr.harreader.model.HarEntry;
import de.sstoehr.harreader.model.HarQueryParam;

import java.io.File;
import java.util.List;

public class AnalyticsVerifyTagFrom extends Action {
	
	
	public AnalyticsVerifyTagFrom(ActionReportVO action) throws DriverNotInitializedException {
		super(action,false);
	}

	
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		// This marks the result as a web analytics step. The HAR file path is attached further
		// down so the report can point at it.
		actionResult.setWebAnalyticsAction(true);
		ActionInputVO actionInput = action.getActionInput();
		String suiteName = actionInput.getSuiteName();
		Boolean result = false;
		try {
			
			WebProxy analytics = CATSReportGenerator.getInstance(suiteName).getWebProxy();
			// The proxy flag is compared case-insensitively with "yes", and any other value skips
			// the step as done-passed rather than failing it. If the flag is on but the WebProxy
			// is null, the step fails.
			if (CATSReportGenerator.getInstance(suiteName).getConfigInfo().getProxyEnable().equalsIgnoreCase("yes")) {

			if (analytics != null) {
				String varName = actionInput.getRawTestData();// Get TestData
				// returns
				// AnalyticsVar
				// from testData
				String expectedValue = actionInput.getExpectedResult();// Get
																		// ExpectedResult
																		// Value
																		// from
																		// ExpectedResult
				if (varName != null && !varName.isEmpty() && expectedValue != null && !expectedValue.isEmpty()) {
					// Emptiness is checked on getRawTestData, while the HAR path and the link both
					// use getTestData.
					actionResult.setWebAnalyticsFilePath("file:///"+actionInput.getTestData());
					String[] arr = expectedValue.split(":");
					if (arr.length > 1 && !arr[0].isEmpty() && !arr[1].isEmpty()) {
						// Both parts must be non-empty, so "evar:" fails the format check. The
						// value is the original text after key.length()+1 characters:
						// "evar:foo:bar" gives key "evar" and value "foo:bar". This lines up only
						// when DataHandler.process keeps the key's length.
						String key = DataHandler.process(suiteName, arr[0]);
						String value = DataHandler.process(suiteName, expectedValue.substring(key.length() + 1));
						Har har  = new HarReader().readFromFile(new File(actionInput.getTestData()));
						List<HarEntry>  entryLst = har.getLog().getEntries();
						List<HarQueryParam> queryStringLst;
						// Each entry is tried by query string first, then by POST text. An entry
						// whose query params don't match still falls through to its body. The loop
						// stops at the first match, so result is true only if some entry matched.
						for (HarEntry entry:entryLst){	
							queryStringLst = entry.getRequest().getQueryString();  
							if (!queryStringLst.isEmpty()) {						
							result  = verifyTagValue(queryStringLst,key,value);
							if (Boolean.TRUE.equals(result))
							break;
							}
							// Entries without post data skip straight to the next entry.
							if(null==entry.getRequest().getPostData())
							{continue;}
							result  = verifyTagValueforPost(null!=entry.getRequest().getPostData().getText()?entry.getRequest().getPostData().getText():null,key,value);
							if (Boolean.TRUE.equals(result))
							break;
						}	
						if (Boolean.TRUE.equals(result)){
							actionResult.setActualResult("Given key value pair is matched");
							actionResult.setPassed();
						}	
						else{
							actionResult.setActualResult("Given key value pair is not matched");
							actionResult.setFailed();
						}
					} else {
						actionResult.setActualResult("Expected Result Value provided is not in correct format");
						actionResult.setFailed();
						catsLogger.console("Expected Result Value provided is not in correct format ");
					}
				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Either TestData or ExpectedResult is empty");
					catsLogger.console("Either TestData or ExpectedResult is empty");
				}
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("WebAnalytics is disabled for this suite");
				catsLogger.console("WebAnalytics is disabled for this suite");
			}
        }else{
        	actionResult.setDonePassed();
			actionResult.setActualResult(
					"web analytics is disabled hence ignored!!!");
        }
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}
		return actionResult;
	}
	/**
	 * This is a substring test of key=value anywhere in the body, so "v1=abc" also matches inside
	 * "xv1=abcd". Null text gives false.
	 */
	private Boolean verifyTagValueforPost(String text, String key, String value) 
	{		
		if(null!=text){
		if(text.contains(key+"="+value))
			return true;
		else
		    return false;
		}
		return false;
			
	}
	/*
	    Iterates over the query parameters and checks whether one of them
	    has the given key and value.
	 */
	boolean verifyTagValue(List<HarQueryParam> harQueryLst,String key, String value){
		for (HarQueryParam param:harQueryLst){
			// Names and values are compared exactly and case-sensitively. A parameter with the
			// right key but another value is passed over, so a later duplicate of that key can
			// still match.
			if (key.equals(param.getName())){
				if (value.equals(param.getValue())){
							return true;	
						}
					}	
				}
		return false;			
	}
	}
