package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.vo2.TestData;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Accessors for local and global variables of the current suite.
 * 
 */
public class CATSVariable {
	
	private CATSVariable(){
		
		
	}	
	
	/**
	 * {{variableName}} is added internally and the value is searched in the dictionary
	 * 
	 * @param variableName
	 * @return
	 */
	public static String getLocal(final String variableName) {

		// Local names are wrapped in two braces and global names in three. So "x" is looked up as
		// "{{x}}" locally and "{{{x}}}" globally, both within the current thread's suite.
		return DataHandler.process(ThreadVariables.getSuiteName(), "{{" + variableName + "}}"); 
																						  

	}

	/**
	 * Add to Dictionary {{varName}}
	 * 
	 * @param varName
	 * @param varValue
	 */
	public static void setLocal(String varName, String varValue) {
		// Stored under the current thread's suite name, so only lookups running under that suite
		// name see it.
		DataHandler.addToDictionary("{{" + varName + "}}", varValue, ThreadVariables.getSuiteName()); 
																 
	}

	/**
	 * {{{variableName}}} is added internally and the value is searched in the dictionary
	 * 
	 * @param variableName
	 * @return
	 */
	public static String getGlobal(String variableName) {
		return DataHandler.process(ThreadVariables.getSuiteName(), "{{{" + variableName + "}}}");
																								
	}

	/**
	 * Add to Dictionary {{{varName}}}
	 * 
	 * @param varName
	 * @param varValue
	 */
	public static void setGlobal(String varName, String varValue) {
		DataHandler.addToDictionary("{{{" + varName + "}}}", varValue, ThreadVariables.getSuiteName()); 
																 
	}

	
	/**
	 * This function takes a test data reference id and returns its corresponding tdm value
	 * 
	 * @param testDataRefId
	 * @return tdmValueString
	 */
	public static String getTDMValue(String testDataRefId)
    {
		TestDataService testDataService = new TestDataService();
        TestData testData = testDataService.findTestData(testDataRefId);
        // Null when no test data matches the id.
        if(testData != null) {
            // Escape sequences in the stored value become real characters, e.g. a backslash
            // followed by n becomes a newline.
            String TESTDATAVALUE = StringEscapeUtils.unescapeJava(testData.getDataValue());
            return TESTDATAVALUE;
        }
        
		return null; 
		
    }

	
}
