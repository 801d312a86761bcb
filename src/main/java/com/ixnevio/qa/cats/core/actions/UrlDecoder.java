/*
 * Decodes the action's test data as a UTF-8 URL-encoded string and saves the decoded text in a
 * suite-scoped dictionary, keyed by the raw expected result. The outcome is reported through a
 * fresh ActionResultVO: passed with the decoded text, or failed with a message or exception
 * details.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The Class UrlDecoder.
 */
public class UrlDecoder extends Action {

	/**
	 * One logger shared by all instances of this action.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(UrlDecoder.class);
	
	/**
	 * Instantiates a new URL decoder.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException the driver not initialized exception
	 */
	public UrlDecoder(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/* (non-Javadoc)
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionInputVO actionInput = action.getActionInput();
		String testData =  actionInput.getTestData();
		String expRawResult =  actionInput.getRawExpectedResult();
		
		ActionResultVO actionResult = new ActionResultVO();

		String urlString = testData;
	    String decoded = null;
	    try{
	        //decoding url
	        decoded = URLDecoder.decode(urlString, "UTF-8");
	    	actionResult.setPassed();
			actionResult.setDonePassed();
			catsLogger.info("decode string :"+ decoded);
			// The raw expected result names the dictionary key, so later actions in the same suite
			// can read the decoded value.
			DataHandler.addToDictionary(expRawResult, decoded, actionInput.getSuiteName());
			actionResult.setActualResult(String.format("Decoded string :%s", decoded));
		    
	    }catch(UnsupportedEncodingException e){
	    	CATSLogger.log(e);
	    	actionResult.setFailed();
			actionResult.setDoneFailed();
			catsLogger.info("Unsupported Encoding String");
			actionResult.setActualResult("Unsupported Encoding String");
	    }catch (Exception e) {
			// Records the exception's simple class name, such as IllegalArgumentException, as the
			// failure code.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		} 
		return actionResult;
	}
}
