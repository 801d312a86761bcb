package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

/**
 * Step methods that send a named test step to the shared executor and return whether the result passed.
 */
public class CucumberActionMap
{
	/**
	 * Every step method dereferences dynInstance without a check, so it must be assigned before
	 * the first step runs. It is protected, so a subclass or a class in this package has to set
	 * it.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;
	/**
	 * Nothing in this class assigns these fields after they are initialised. A step that takes no
	 * parameter for a slot therefore always sends an empty string in that slot. A parameter with
	 * the same name as a field shadows it inside that method, so the caller's value is sent
	 * instead.
	 */
	private String objectReference =""; 
	private String testData = "";
	private String expResult = "";
	private String exitFlag = "";
	private String svcConfig= "";
	private String controlFlow= "";
	private String servSource = "";
	
	/**
	* This method is used to Move the mouse to the specified Location.
	* @param obj
	* @param testData
	* @return boolean
	*/				
	public boolean skMouseMove(String obj,String testData)
	{
		boolean result = false;
		
		// executeTestStep takes its arguments by position: description, keyword, object reference,
		// test data, expected result, exit flag, service config, control flow, service source.
		// Every method here keeps that order. Moving an argument would hand a value to the wrong
		// slot without any compile error, because all nine are Strings. The sk steps pass an empty
		// description, while the win steps pass readable text.
		String executionStatus = dynInstance.executeTestStep("","SKMOUSEMOVE",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		// The boolean a step method returns comes from catsAssertion's reading of the status
		// string. The false set above is replaced on every path that returns normally.
		result = catsAssertion(executionStatus);
		
		return result;
	}
	/**
	* This method is used to Move the mouse wheel.
	* @param objectReference
	* @param direction
	* @return boolean
	*/
	public boolean skMouseWheel(String objectReference, String direction)
	{
		boolean result = false;

		// The wheel direction travels in the test data slot, because that is the slot the executor
		// reads for this keyword. The expected result and the later slots keep the empty field
		// values.
		String executionStatus = dynInstance.executeTestStep("","SKMOUSEWHEEL",objectReference,direction,expResult,exitFlag,svcConfig,controlFlow,servSource);

		result = catsAssertion(executionStatus);

		return result;
	}
	/**
	 * This runs the SKVERIFYTEXTEQUALS step on the given object.
	 * @param obj
	 * @param expResult
	 * @return boolean
	 */
	public boolean skVerifyTextContains(String obj,String expResult)
	{
		boolean result = false;
		
		// Here the expResult parameter shadows the field, so the caller's expected text is sent.
		// testData is still the field and goes out empty. The keyword is a literal string and is
		// not derived from the method name.
		String executionStatus = dynInstance.executeTestStep("","SKVERIFYTEXTEQUALS",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		result = catsAssertion(executionStatus);
		
		return result;
	}
	/**
	 * This runs the SKVERIFYTARGETEXIST step on the given object.
	 * @param obj
	 * @param expResult
	 * @return boolean
	 */
	public boolean skVerifyTextEquals(String obj,String expResult)
	{
		boolean result = false;
		
		// As above, only the object and the expected result carry caller values. The keyword is
		// the literal string passed here, whatever the method is called.
		String executionStatus = dynInstance.executeTestStep("","SKVERIFYTARGETEXIST",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		result = catsAssertion(executionStatus);
		
		return result;
	}

	
	/**
	* This is used for imageVariation verification
	* @param objectReference,testData,expResult
	* @return boolean
	*/
	public boolean verifyImageVariation(String objectReference,String testData,String expResult)
	{
		boolean result = false;
		
		// All three parameters shadow their fields, so object, test data and expected result come
		// from the caller. The last four slots stay empty.
		String executionStatus = dynInstance.executeTestStep("","VERIFYIMAGEVARIATION",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		result = catsAssertion(executionStatus);
		
		return result;
	}
	
	/**
	 * This is used for imageVariation verification Offline
	 * @param categoryTag,groupName
	 * @return boolean
	 */
	public boolean verifyImageVariationOffline(String categoryTag,String groupName)
	{
		boolean result = false;
		
		// The slots are reused for other meanings in this step. objectReference is the field, so
		// it always goes out empty. categoryTag is sent in the test data slot and groupName in the
		// expected result slot. For example, ("tagA", "group1") produces ("",
		// "VERIFYIMAGEVARIATIONOFFLINE", "", "tagA", "group1", "", "", "", "").
		String executionStatus = dynInstance.executeTestStep("","VERIFYIMAGEVARIATIONOFFLINE",objectReference,categoryTag,groupName,exitFlag,svcConfig,controlFlow,servSource);
		
		result = catsAssertion(executionStatus);
		
		return result;
	}
	
	/**
	* This is used to wait until the expected CSS value exists
	* @param objectReference
	* @param testData
	* @param expResult
	* @return
	*/
	public boolean waitUntilCSSValue(String objectReference,String testData,String expResult)
	{
		boolean result = false;
		
		// The keyword sent is WAITTILLCSSVALUEDISPLAY, which does not spell out the method name.
		// Renaming the method is harmless, but changing this string changes which executor step
		// runs.
		String executionStatus = dynInstance.executeTestStep("","WAITTILLCSSVALUEDISPLAY",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		result = catsAssertion(executionStatus);
		
		return result;
	}
	
	/**
	 * This is used for XML schema validations.
	 * @param svcConfig
	 * @param servSource
	 * @return
	 */
	public boolean verifyXMLSchemaCompliant(String svcConfig, String servSource)
	{
		boolean result = false;

		// This is the only method in the class that sends caller values in the service config and
		// service source slots; its parameters shadow those two fields. The object reference is
		// the fixed literal "Service", not a caller value. Test data and expected result go out
		// empty.
		String executionStatus = dynInstance.executeTestStep("","XMLVERIFYSCHEMACOMPLIANT","Service",testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		result = catsAssertion(executionStatus);
		
		return result;
	}
	
	/**
	* This method is used to Check on the control provided
	* @param objectReference
	* @return boolean
	*/
		public boolean winControlCheck(String objectReference)
		{
			boolean result = false;
			
			// The first argument is fixed descriptive text for this step. The caller supplies only
			// the object, so test data and expected result are sent empty.
			String executionStatus = dynInstance.executeTestStep("Select the checkbox control","WINCONTROLCHECK",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		* This method is used to click on the control
		* @param objectReference
		* @param testData
		* @return boolean
		*/
		public boolean winControlClick(String objectReference,String testData)
		{
			boolean result = false;
			
			// The caller's testData parameter shadows the field. The expected result and later
			// slots stay empty.
			String executionStatus = dynInstance.executeTestStep("Click on the control","WINCONTROLCLICK",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		* This method is used to set the value on the list box
		* @param objectReference
		* @param testData
		* @return boolean
		*/
		public boolean winControlSelectListBox(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Select the item from the list box","WINCONTROLSELECTLISTBOX",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		* This method is used to control change the tab of the window.
		* @param objectReference
		* @param testData
		* @return boolean
		*/
		public boolean winControlSwitchTab(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Switch the win Tab","WINCONTROLSWITCHTAB",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		
		/**
		* This method is used to control type.
		* @param objectReference
		* @param testData
		* @return boolean
		*/
		public boolean winControlType(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Send the keystrokes to the window","WINCONTROLTYPE",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}

		/**
		* This method is used to send special key combinations to the control.
		* @param objectReference
		* @param testData
		* @return boolean
		*/
		public boolean winControlTypeSpecial(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Sends the special keys with combination","WINCONTROLTYPESPECIAL",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		* This method is used to deselect the control
		* @param objectReference
		* @return boolean
		*/
		public boolean winControlUnCheck(String objectReference)
		{
			boolean result = false;
			
			// Only the object is supplied, so the target state is carried by the keyword alone,
			// with empty test data.
			String executionStatus = dynInstance.executeTestStep("Deselect the control","WINCONTROLUNCHECK",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the control current line
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlCurrentLine(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Current line of the object","WINGETCONTROLCURRENTLINE",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the text of the control and store in a variable
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlEditBoxText(String objectReference,String testData)
		{
			boolean result = false;
			
			// testData is passed straight through as the value for this keyword. The result is
			// reported only through the status string, never through the boolean's content.
			String executionStatus = dynInstance.executeTestStep("Get the text of the object and store it in a variable","WINGETCONTROLEDITBOXTEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the height of the control and store in the variable
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlHeight(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the height of the control","WINGETCONTROLHEIGHT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the line count of the control and store in a variable
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlLineCount(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the line count","WINGETCONTROLLINECOUNT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the text of the control at the line on which cursor is at and store in the variable.
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlLineText(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the text at the line","WINGETCONTROLLINETEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the selected item index of the list box
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlListBoxSelectedItem(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the index of the selected item","WINGETCONTROLLISTBOXSELECTEDITEM",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the location of the control window on the screen
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlLocation(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the location of the control","WINGETCONTROLLOCATION",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		 
		 /**
		  * This method is used to get the X position of the control on the screen
		  * @param objectReference
		  * @param testData
		  * @return boolean
		  */
		public boolean winGetControlPosX(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the control x position","WINGETCONTROLPOSX",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		 
		 /**
		  * This method is used to get the y position of the control on the screen
		  * @param objectReference
		  * @param testData
		  * @return boolean
		  */
		public boolean winGetControlPosY(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the control y position","WINGETCONTROLPOSY",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the rect size of the control window on the screen
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlRect(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the control rect size","WINGETCONTROLRECT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		 
		 /**
		  * This method is used to get the size of the control on the screen
		  * @param objectReference
		  * @param testData
		  * @return boolean
		  */
		public boolean winGetControlSize(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the control size in a variable","WINGETCONTROLSIZE",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the text of the control at the window.
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetControlText(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the control text in a variable","WINGETCONTROLTEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		 
		 /**
		  * This method is used to get width of the control of the window
		  * @param objectReference
		  * @param testData
		  * @return
		  */
		public boolean winGetControlWidth(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the control width in a variable","WINGETCONTROLWIDTH",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		 
		 /**
		  * This method is get the columns count of the list view in the window
		  * @param objectReference
		  * @param testData
		  * @return
		  */
		public boolean winGetListViewColumnCount(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the columns count of the list view","WINGETLISTVIEWCOLUMNCOUNT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		 
		 /**
		  * This method is used to get the first index of the selected items from the list
		  * @param objectReference
		  * @param testData
		  * @return
		  */
		public boolean winGetListViewFirstSelIndex(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the first index of the selected items","WINGETLISTVIEWFIRSTSELINDEX",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the count of the list items
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetListViewItemsCount(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the count of the list items","WINGETLISTVIEWITEMSCOUNT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the items text of the list view items and store in a variable
		 * @param objectReference
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean winGetListViewItemsText(String objectReference,String testData,String expResult)
		{
			boolean result = false;
			
			// This list view step accepts all three of object, test data and expected result from
			// the caller.
			String executionStatus = dynInstance.executeTestStep("Get the items text in a variable","WINGETLISTVIEWITEMSTEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the count of the selected items from the list and store in a variable
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetListViewSelectCount(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the count of the selected items from the list","WINGETLISTVIEWSELECTCOUNT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the count of the items of the tree view from the window on the specified path and store in a variable.
		 * @param objectReference
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean winGetTreeViewItemCount(String objectReference,String testData,String expResult)
		{
			boolean result = false;
			
			// Like the list view text step, this takes the object, test data and expected result
			// from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the items count of the tree view at selected path","WINGETTREEVIEWITEMCOUNT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the height of the window in pixel and store in the variable
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetWindowHeight(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the height of the window","WINGETWINDOWHEIGHT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get location of the window on the screen and store in a variable.
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetWindowLocation(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the location of the window","WINGETWINDOWLOCATION",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the x position of the window on the screen and store in a variable.
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetWindowPosX(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the window x position","WINGETWINDOWPOSX",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the y position of the window on the screen and store in a variable.
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetWindowPosY(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the window y position","WINGETWINDOWPOSY",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the rect size of the window on the screen and store in a variable.
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetWindowRect(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the window rect size","WINGETWINDOWRECT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the size of the window on the screen and store in a variable.
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetWindowSize(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the window size in a variable","WINGETWINDOWSIZE",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the width of the window and store in a variable.
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetWindowWidth(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Get the window width in a variable","WINGETWINDOWWIDTH",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to kill the window
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winKill(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Kill the window","WINKILL",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to de-select the item from the list view
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winListViewDeSelect(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Deselect the item from the list","WINLISTVIEWDESELECT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to select the item from the list view
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winListViewSelect(String objectReference,String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Select the item from the list","WINLISTVIEWSELECT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to print the list of available windows
		 * @return
		 */
		public boolean winPrintList()
		{
			boolean result = false;
			
			// This step takes no parameters, so everything after the description and keyword is an
			// empty field value, including the object reference.
			String executionStatus = dynInstance.executeTestStep("Print the list of available windows","WINPRINTLIST",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to close one of the process .
		 * @param testData
		 * @return
		 */
		public boolean winProcessClose(String testData)
		{
			boolean result = false;
			
			// The process name is appended to the description. A null testData would appear as the
			// text "null" there, by Java string concatenation, and would also be passed as null in
			// the test data slot. The object reference slot is the field, so it is always empty.
			String executionStatus = dynInstance.executeTestStep("Close one of the process named "+testData,"WINPROCESSCLOSE",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to close all the process with a specific name
		 * @param testData
		 * @return
		 */
		public boolean winProcessCloseAll(String testData)
		{
			boolean result = false;
			
			// Same layout as the single-process close. Only the keyword and the description text
			// differ, and the process name goes in both the description and the test data slot.
			String executionStatus = dynInstance.executeTestStep("Close all the process named "+testData,"WINPROCESSCLOSEALL",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to execute the command 
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean winRun(String testData,String expResult)
		{
			boolean result = false;
			
			// The command goes in the test data slot and the caller's expResult in the expected
			// result slot. The object reference is always empty here.
			String executionStatus = dynInstance.executeTestStep("Run the command","WINRUN",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to execute the command and wait for completion 
		 * @param testData
		 * @return
		 */
		public boolean winRunAndWait(String testData)
		{
			boolean result = false;
			
			// Unlike winRun, the expected result is not taken from the caller, so it is sent
			// empty.
			String executionStatus = dynInstance.executeTestStep("Run the command and wait for command to complete","WINRUNANDWAIT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to select the menu item
		 * @param obj
		 * @param testData
		 * @return
		 */
		public boolean winSelectMenuItem(String obj, String testData)
		{	
			boolean result = false;
			
			// The obj parameter fills the object reference slot. It does not shadow the field,
			// which keeps its empty value.
			String executionStatus = dynInstance.executeTestStep("Select the menu item","WINSELECTMENUITEM",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to change the state of the window
		 * @param obj
		 * @return
		 */
		public boolean winSetWindowState(String obj)
		{
			boolean result = false;
			
			// Only the object is supplied. Whatever state the window should take is not in the
			// test data slot, which goes out empty.
			String executionStatus = dynInstance.executeTestStep("Change the window state","WINSETWINDOWSTATE",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to select the checkbox in the tree view for the specified item
		 * @param obj
		 * @param testData
		 * @return
		 */
		public boolean winTreeViewCheck(String obj, String testData)
		{
			boolean result = false;
			
			// This description text is the same as the one winControlCheck sends. Only the keyword
			// tells the two steps apart for the executor.
			String executionStatus = dynInstance.executeTestStep("Select the checkbox control","WINTREEVIEWCHECK",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to collapse the tree view of the window for the specified item
		 * @param obj
		 * @param testData
		 * @return
		 */
		public boolean winTreeViewCollapse(String obj, String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Collapse the tree view of the item","WINTREEVIEWCOLLAPSE",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to expand the tree view of the windown item
		 * @param obj
		 * @param testData
		 * @return
		 */
		public boolean winTreeViewExpand(String obj, String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Expand the tree view of the item","WINTREEVIEWEXPAND",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to select the item from the tree view 
		 * @param obj
		 * @param testData
		 * @return
		 */
		public boolean winTreeViewSelect(String obj, String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Select the tree view item","WINTREEVIEWSELECT",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to deselect the checkbox from the tree view for the given item
		 * @param obj
		 * @param testData
		 * @return
		 */
		public boolean winTreeViewUnCheck(String obj, String testData)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("De-select the checkbox from the tree view for the given item","WINTREEVIEWUNCHECK",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify the checkbox control is checked
		 * @param objectReference
		 * @return
		 */
		public boolean winVerifyControlChecked(String objectReference)
		{
			boolean result = false;
			
			// The verify steps that take only an object send an empty expected result. The state
			// being checked is implied by the keyword.
			String executionStatus = dynInstance.executeTestStep("Verify the checkbox control is checked","WINVERIFYCONTROLCHECKED",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify that the control is disabled
		 * @param objectReference
		 * @return
		 */
		public boolean winVerifyControlDisabled(String objectReference)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Verify that the control is disabled","WINVERIFYCONTROLDISABLED",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify the text of the edit box against the regex pattern
		 * @param objectReference
		 * @param expResult
		 * @return
		 */
		public boolean winVerifyControlEditBoxRegexText(String objectReference,String expResult)
		{
			boolean result = false;
			
			// The regex pattern travels in the expected result slot, with empty test data.
			String executionStatus = dynInstance.executeTestStep("Verify text of the edit box against the regex pattern","WINVERIFYCONTROLEDITBOXREGEXTEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify the text of the edit box
		 * @param objectReference
		 * @param expResult
		 * @return
		 */
		public boolean winVerifyControlEditBoxText(String objectReference,String expResult)
		{
			boolean result = false;
			
			// The plain text comparison uses the same slot layout as the regex variant. Only the
			// keyword differs.
			String executionStatus = dynInstance.executeTestStep("Verify text of the edit box","WINVERIFYCONTROLEDITBOXTEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify the control is enabled
		 * @param objectReference
		 * @return
		 */
		public boolean winVerifyControlEnabled(String objectReference)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Verify the control is enabled","WINVERIFYCONTROLENABLED",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		
		/**
		 * This method is used to the verify the text using regex pattern
		 * @param objectReference
		 * @param expResult
		 * @return
		 */
		public boolean winVerifyControlRegexText(String objectReference,String expResult)
		{
			boolean result = false;
			
			// Same layout as the edit box regex step: the pattern goes in the expected result slot
			// and the test data is empty.
			String executionStatus = dynInstance.executeTestStep("Verify the text using regex pattern","WINVERIFYCONTROLREGEXTEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify the text 
		 * @param objectReference
		 * @param expResult
		 * @return
		 */
		public boolean winVerifyControlText(String objectReference,String expResult)
		{
			boolean result = false;
			
			String executionStatus = dynInstance.executeTestStep("Verify the text","WINVERIFYCONTROLTEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify the checkbox is unchecked
		 * @param objectReference
		 * @return
		 */
		public boolean winVerifyControlUnChecked(String objectReference)
		{
			boolean result = false;
			
			// As with the other object-only verify steps, the expected result goes out empty and
			// the checked state comes from the keyword.
			String executionStatus = dynInstance.executeTestStep("Very checkbox is unchecked","WINVERIFYCONTROLUNCHECKED",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify the list item exist
		 * @param objectReference
		 * @param expResult
		 * @return
		 */
		public boolean winVerifyListViewItemsExist(String objectReference,String expResult)
		{
			boolean result = false;
			
			// The items to look for are sent in the expected result slot. The test data slot stays
			// empty.
			String executionStatus = dynInstance.executeTestStep("Verify list item exist","WINVERIFYLISTVIEWITEMSEXIST",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
}
