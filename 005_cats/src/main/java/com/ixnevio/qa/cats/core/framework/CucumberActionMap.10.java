package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

import io.cucumber.java.Scenario;

import java.lang.reflect.Method;

import org.openqa.selenium.By;

/**
 * Maps step definitions onto framework keywords. Each action method passes a step description, a
 * keyword and seven more positional values to dynInstance.executeTestStep, then turns the returned
 * status into a boolean through catsAssertion. Any value a method does not take as a parameter
 * comes from the matching field below.
 */
public class CucumberActionMap {
		
		/**
		 * Static, so one logger is shared by every instance of this class.
		 */
		protected static CATSLogger catsLogger = CATSLogger.getInstance(CucumberActionMap.class);

		/**
		 * Must be assigned before any action method runs, because every method dereferences it and
		 * a null here throws NullPointerException.
		 */
		protected DynamicInstTestcaseClassExtend dynInstance;
		// Default values for the raw action API. Mostly empty values are passed to keep the method signature same
		private String objectReference = ""; // UI Element reference Or Name/default value etc. 
		private String testData = ""; // could be optional based on action
		/**
		 * Nothing in this class writes to these fields, so a value a method does not take always
		 * goes out as an empty string.
		 */
		private String expResult = "";
		private String exitFlag = "";
		private String svcConfig = "";
		private String controlFlow = "";
		private String servSource = "";
		
		/**
		 * Expects permissions as argument or list of permissions, If specified permissions available, returns true; else returns false
		 * @param testData
		 * @param expResult
		 * @return
		 */	
		public boolean ioGetFilePermissions(String testData,String expResult) {
			// Argument order for executeTestStep is description, keyword, object reference, test
			// data, expected result, exit flag, service config, control flow, service source. For
			// service actions the literal "Service" fills the object-reference slot instead of an
			// element name.
			String executionStatus = dynInstance.executeTestStep("Get the permissions available on the file","IOGETFILEPERMISSIONS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Get number of files available in a given folder
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioGetFilesCountInFolder(String testData, String expResult) {
			String executionStatus = dynInstance.executeTestStep("Get the count of the files in a folder","IOGETFILESCOUNTINFOLDER","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Get file size in bytes
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioGetFileSizeInBytes(String testData,String expResult) {
			String executionStatus = dynInstance.executeTestStep("Get the file size in bytes","IOGETFILESIZEINBYTES","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Compares the expected date with given file updated date, if matches returns true
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioGetFileUpdatedDate(String testData,String expResult) {
			String executionStatus = dynInstance.executeTestStep("Get the file updated date","IOGETFILEUPDATEDDATE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Compares the expected date with given folder created date, if mathces returns true
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioGetFolderCreatedDate(String testData,String expResult) {
			String executionStatus = dynInstance.executeTestStep("Get the folder created date","IOGETFOLDERCREATEDDATE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Compares the expected date with given folder last accessed date
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioGetFolderLastAccessedDate(String testData,String expResult) {
			String executionStatus = dynInstance.executeTestStep("Get the folder last accessed date","IOGETFOLDERLASTACCESSEDDATE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Expects permissions as argument or list of permissions, If specified permissions available, returns true; else returns false
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioGetFolderPermissions(String testData,String expResult) {
			String executionStatus = dynInstance.executeTestStep("Get the folder persmission detail","IOGETFOLDERPERMISSIONS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Compares the expected date with given folder updated date
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioGetFolderUpdatedDate(String testData,String expResult) {
			String executionStatus = dynInstance.executeTestStep("Get the folder updated date","IOGETFOLDERUPDATEDDATE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Returns count of the word sought
		 * @param testData
		 * @param expResult
		 * @param servSource
		 * @return
		 */
		public boolean ioGetWordCount(String testData,String expResult,String servSource) {
			// The servSource parameter shadows the field, so the caller's value fills the last
			// slot while exitFlag, svcConfig and controlFlow stay empty.
			String executionStatus = dynInstance.executeTestStep("Get the given word count in a variable","IOGETWORDCOUNT","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Gets the count of the matches of the given regex pattern
		 * @param testData
		 * @param expResult
		 * @param servSource
		 * @return
		 */
		public boolean ioGetWordCountByRegexPattern(String testData,String expResult,String servSource) {
			String executionStatus = dynInstance.executeTestStep("Get the given word count in a variable by regex match","IOGETWORDCOUNTBYREGEXPATTERN","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Performs case-insensitive operations to get the count of the query string
		 * @param testData
		 * @param expResult
		 * @param servSource
		 * @return
		 */
		public boolean ioGetWordCountIgnorecase(String testData,String expResult,String servSource) { 
			String executionStatus = dynInstance.executeTestStep("Get the given word count in a variable by ignoring the case","IOGETWORDCOUNTIGNORECASE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Verifies that the passed file has read access
		 * @param testData
		 * @return
		 */
		public boolean ioHasFileReadAccess(String testData) { 
			// Only testData comes from the caller; expResult is the empty field value.
			String executionStatus = dynInstance.executeTestStep("Verify if file has read access","IOHASFILEREADACCESS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Verifies that the passed file has write access
		 * @param testData
		 * @return
		 */
		public boolean ioHasFileWriteAccess(String testData) {
			String executionStatus = dynInstance.executeTestStep("Verify if file has write access","IOHASFILEWRITEACCESS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		/**
		 * Verifies that the passed folder has read access
		 * @param testData
		 * @return
		 */
		public boolean ioHasFolderReadAccess(String testData) {
			String executionStatus = dynInstance.executeTestStep("Verify if folder has read access","IOHASFOLDERREADACCESS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Verifies that the passed folder has write access
		 * @param testData
		 * @return
		 */
		public boolean ioHasFolderWriteAccess(String testData) {
			String executionStatus = dynInstance.executeTestStep("Verify if folder has write access","IOHASFOLDERWRITEACCESS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Reads the file and stores its content in a variable
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioReadFileAsString(String testData,String expResult) {
			String executionStatus = dynInstance.executeTestStep("Read the fild and store in a variable ","IOREADFILEASSTRING","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Removes the extra white space from the given string
		 * @param servSource
		 * @return
		 */
		public boolean ioRemoveExtraSpaces(String servSource) {
			// testData and expResult here are the empty fields, not caller values; only the
			// service source varies.
			String executionStatus = dynInstance.executeTestStep("Remove the extra white space","IOREMOVEEXTRASPACES","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
        /**
         * Removes the white space characters except space from the string
         * @param testData
         * @param expResult
         * @param servSource
         * @return
         */
	    public boolean ioRemoveWhiteSpaceCharactersExceptSpace(String testData,String expResult,String servSource) {
			String executionStatus = dynInstance.executeTestStep("Remove the white space characters except space","IOREMOVEWHITESPACECHARACTERSEXCEPTSPACE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
	    /**
	     * Renames a file or folder
	     * @param testData
	     * @param expResult
	     * @return
	     */
	    public boolean ioRenameFileOrFolder(String testData,String expResult) {
			String executionStatus = dynInstance.executeTestStep("Rename the file or folder","IORENAMEFILEORFOLDER","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
	    /**
	     * Renames files matching a regular expression in a given folder
	     * @param testData
	     * @param expResult
	     * @param svcConfig
	     * @return
	     */
	    public boolean ioRenameFilesInFolderByRegexPattern(String testData,String expResult,String svcConfig) {
			// The svcConfig parameter shadows the field and fills the service-config slot, while
			// servSource stays empty.
			String executionStatus = dynInstance.executeTestStep("Rename the files matching the regex pattern in a given folder","IORENAMEFILESINFOLDERBYREGEXPATTERN","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
	    /**
	     * Finds and replaces the text
	     * @param testData
	     * @param expResult
	     * @param servSource
	     * @return
	     */
		public boolean ioReplaceCharactersInSequence(String testData,String expResult,String servSource) {
			String executionStatus = dynInstance.executeTestStep("Find and replace the text","IOREPLACECHARACTERSINSEQUENCE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean ioReplaceCharactersInSequenceIgnoreCase(String testData,String expResult,String servSource) {
			String executionStatus = dynInstance.executeTestStep("Find and replace the text ignoring the case","IOREPLACECHARACTERSINSEQUENCEIGNORECASE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Replaces the line breaks to OS specific line breaks
		 * @param servSource
		 * @return
		 */
		public boolean ioReplaceWithOSBasedLineBreak(String servSource) {
			String executionStatus = dynInstance.executeTestStep("Replace the line breaks to OS specific line breaks","IOREPLACEWITHOSBASEDLINEBREAK","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Saves the file in a given location
		 * @param testData
		 * @param servSource
		 * @return
		 */
		public boolean ioSaveFile(String testData,String servSource) {
			String executionStatus = dynInstance.executeTestStep("Save the file","IOSAVEFILE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Saves the file in a given location
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioSaveFileAs(String testData,String expResult) {
			String executionStatus = dynInstance.executeTestStep("Save as the file","IOSAVEFILEAS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Iterates through each item in the array given in the service source
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean IterateArray(String testData,String expResult) {
			String executionStatus = dynInstance.executeTestStep("Iterate the array given in the service source","ITERATEARRAY","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Iterates through each item in the map given in the service source
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean IterateMap(String testData,String expResult) {
			String executionStatus = dynInstance.executeTestStep("Iterate the map given in the serverice source","ITERATEMAP","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Gets the first index of a JSON Array
		 * @param expResult
		 * @param servSource
		 * @param svcConfig
		 * @return
		 */
		public boolean jsonGetArrayFirstIndex(String expResult, String servSource, String svcConfig) {
			// testData is not a parameter here, so this step always runs with empty test data.
			String executionStatus = dynInstance.executeTestStep("Get the first array based on the index","JSONGETARRAYFIRSTINDEX","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Click on a link on the page by its text
		 * @param testData
		 * @return
		 */
		public boolean mobileClickByLinkText(String testData) {
			String executionStatus = dynInstance.executeTestStep("Click the link on the page","MOBILECLICKBYLINKTEXT","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Reprocesses the variables in a string
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean SetVariableReProcess(String testData, String expResult) {
			String executionStatus = dynInstance.executeTestStep("Reprocess the variables in a string","SETVARIABLEREPROCESS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean xmlGetNodeAttributeValue(String testData,String expResult,String servSource,String svcConfig) {
			String executionStatus = dynInstance.executeTestStep("Get the attribute value in a variable","GETNODEATTRIBUTEVALUE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		/*
		 * Cookie Step Definitions 
		 */		
		public boolean cookieGetDetailByName(String testData) {
			// The single-argument cookie overloads send the same keyword as the two-argument ones,
			// only with an empty expected result, so the keyword, not the overload, picks the
			// action. "Custom" fills the object-reference slot.
			String executionStatus = dynInstance.executeTestStep("Get cookie detail","COOKIEGETDETAILBYNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Gets the cookie detail by name
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean cookieGetDetailByName(String testData, String expResult) {
			String executionStatus = dynInstance.executeTestStep("Get cookie detail","COOKIEGETDETAILBYNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean cookieGetDetailByRegexName(String testData) {
			String executionStatus = dynInstance.executeTestStep("Get cookie detail","COOKIEGETDETAILBYREGEXNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean cookieGetDetailByRegexName(String testData, String expResult) {
			String executionStatus = dynInstance.executeTestStep("Get cookie detail","COOKIEGETDETAILBYREGEXNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean cookieGetValueByName(String testData) {
			String executionStatus = dynInstance.executeTestStep("Get cookie value","COOKIEGETVALUEBYNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean cookieGetValueByName(String testData, String expResult) {
			String executionStatus = dynInstance.executeTestStep("Get cookie value","COOKIEGETVALUEBYNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean cookieGetValueByRegexName(String testData) {
			String executionStatus = dynInstance.executeTestStep("Get cookie value","COOKIEGETVALUEBYREGEXNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean cookieGetValueByRegexName(String testData, String expResult) {
			String executionStatus = dynInstance.executeTestStep("Get cookie value","COOKIEGETVALUEBYREGEXNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Export cookies to the default location
		 * @return
		 */
		public boolean cookiesExport() {
			// With no argument testData is the empty field value, which the Javadoc ties to the
			// default export location.
			String executionStatus = dynInstance.executeTestStep("Export cookies","COOKIESEXPORT","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Export cookies to a custom location
		 * @param testData
		 * @return
		 */
		public boolean cookiesExport(String testData) {
			String executionStatus = dynInstance.executeTestStep("Export cookies","COOKIESEXPORT","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Export cookies to a custom location
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean cookiesExport(String testData, String expResult) {
			String executionStatus = dynInstance.executeTestStep("Export cookies","COOKIESEXPORT","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Import cookies from a file
		 * @param testData
		 * @return
		 */
		public boolean cookiesImport(String testData) {
			String executionStatus = dynInstance.executeTestStep("Import cookies","COOKIESIMPORT","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		/*
		 * Zip Step Definition
		 */
		public boolean zipCompress(String testData, String expResult) {
			// Zip steps also put the literal "Custom" in the object-reference slot.
			String executionStatus = dynInstance.executeTestStep("compress the folder/file","ZIPCOMPRESS","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean zipExtract(String testData, String expResult) {
			String executionStatus = dynInstance.executeTestStep("Extract the compressed file to expected location","ZIPEXTRACT","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		/*
		 * Window Action Step Definition
		 */
		public boolean winActivate(String objectReference) {
			// Window actions send the caller's object reference in the third slot instead of a
			// literal.
			String executionStatus = dynInstance.executeTestStep("Activate the window","WINACTIVATE",objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		public boolean winClose(String objectReference, String testData) {
			String executionStatus = dynInstance.executeTestStep("Close the window","WINCLOSE",objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Same keyword as the two-argument form; test data goes out empty.
		 */
		public boolean winClose(String objectReference) {
			String executionStatus = dynInstance.executeTestStep("Close the window","WINCLOSE",objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		// Runs a generated test case class by name through reflection
		public boolean callTestCase(String sheetName_TestCaseId,String... args) {
			try {
				// The id must name a class in the cats.selenium.bdd.testcases package. Any other
				// name raises ClassNotFoundException, which the catch below absorbs.
				Class<?> cls=Class.forName("cats.selenium.bdd.testcases."+sheetName_TestCaseId);
				// Class.newInstance needs an accessible no-argument constructor, and it rethrows
				// checked exceptions from that constructor without wrapping them.
				Object obj=cls.newInstance();
				// getDeclaredMethod sees only methods declared on the class itself, so setData,
				// initMap, setArgs and execute must be declared there, not just inherited. They
				// are invoked in this order: setData, initMap, setArgs, execute.
				Method setData=cls.getDeclaredMethod("setData");
				setData.invoke(obj);
				Method init=cls.getDeclaredMethod("initMap");
				init.invoke(obj);
				Class<?>[] dataSet = {String[].class};
				Method method=cls.getDeclaredMethod("setArgs",dataSet);
				// args is wrapped in an Object[] so reflection passes the whole String[] as the
				// single parameter. Passing args directly would spread its elements as separate
				// arguments, so two strings would count as two parameters and zero strings as
				// none.
				method.invoke(obj,new java.lang.Object[] {args});
				// These types must match execute exactly. Long.class means boxed Long parameters,
				// and boolean.class means a primitive boolean.
				Class<?>[] paramString = {String.class,Scenario.class,Long.class,Long.class,String.class,String.class,String.class,boolean.class};
				Method execute =cls.getDeclaredMethod("execute",paramString);
				// The context values are read from dynInstance at call time; the last argument is
				// this object's auto-assertion setting.
				execute.invoke(obj,dynInstance.getSuiteName(),dynInstance.bddScenario, dynInstance.getScenarioStepDefId(), dynInstance.getExnInstId(),dynInstance.getScenarioId(),dynInstance.getTestCaseId(),dynInstance.getTestCaseName(),  this.isAutoAssertion());
			}catch(Exception e) {
				// Any failure in lookup or invocation, including an exception thrown inside the
				// test case and wrapped as InvocationTargetException, is only logged at debug
				// level. An InvocationTargetException built from its cause alone has a null
				// message, so the log line may carry no detail.
				catsLogger.debug(e.getMessage());
			}
			// The result comes from the shared static statusCallTestCase, not from execute's
			// return value, so after an exception it holds whatever status that field last had.
			return catsAssertion(DynamicInstTestcaseClassExtend.statusCallTestCase);
		}
		
		/**
		 * Overload for By locators. The locator must be stored before the keyword runs, because
		 * the string overload passes only the "__BY__" marker.
		 */
		public boolean appScrollToElement(By objLocator,String testData) {
			// Keep the By locator in dynInstance for later use
			dynInstance.setLocatorUsingBy(objLocator);
			// "__BY__" as objectReference indicates that the locator kept in dynInstance is to be used
			return appScrollToElement("__BY__",testData);
		}

		/**
		 * Called only from the By overload in this class, so objectReference here is always
		 * "__BY__".
		 */
		private boolean appScrollToElement(String objectReference, String testData) {
			String executionStatus = dynInstance.executeTestStep("Perform press on the element","APPSCROLLTOELEMENT" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		public boolean axeCheckFullPage(String testData) { 
			// No object reference is sent: the empty field fills that slot, and the step
			// description is empty too.
			String executionStatus = dynInstance.executeTestStep("","AXECHECKFULLPAGE" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		public boolean axeCheckFullPageByURL(String testData) {
			String executionStatus = dynInstance.executeTestStep("Accessibility check full page by URL" ,"AXECHECKFULLPAGEBYURL", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		public boolean callCustomTestCase(String testData) { 
			// The keyword is passed in the mixed case shown, unlike most keywords here, so any
			// lookup must match this exact string.
			String executionStatus = dynInstance.executeTestStep("" ,"CallCustomTestCase" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		public boolean dateOpertaions(String testData,String expResult) {
			String executionStatus = dynInstance.executeTestStep("" ,"DATEOPERATIONS" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

	
		public boolean getSubstringFromString(String testData,String expResult) {
			String executionStatus = dynInstance.executeTestStep("" ,"GETSUBSTRINGFROMSTRING" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		/**
		 * SK actions send the caller's object reference in the third slot, with an empty
		 * description.
		 */
		public boolean skClick(String objectReference, String testData) {
			String executionStatus = dynInstance.executeTestStep("" ,"SKClick" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		public boolean skDoubleClick(String objectReference, String testData) {
			String executionStatus = dynInstance.executeTestStep("" ,"SKDOUBLECLICK" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		/**
		 * The second parameter goes to expResult, not testData; test data is sent empty.
		 */
		public boolean skDargAndDrop(String objectReference,String expResult) {
			String executionStatus = dynInstance.executeTestStep("" ,"SKDRAGANDDROP" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		public boolean skGetTest(String objectReference, String testData) {
			String executionStatus = dynInstance.executeTestStep("" ,"SKGETTEXT" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		/**
		 * Only test data varies; the object reference goes out as the empty field value.
		 */
		public boolean skKeyPress(String testData) {
			String executionStatus = dynInstance.executeTestStep("" ,"SKKEYPRESS" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		public boolean skKeyType(String objectReference, String testData,String expResult) { 
			String executionStatus = dynInstance.executeTestStep("" ,"SKKEYTYPE" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		public boolean skMouseClick(String objectReference, String testData,String expResult) {
			String executionStatus = dynInstance.executeTestStep("" ,"SKMOUSECLICK" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

}
