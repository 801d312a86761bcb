/*
 * Base for actions that drive desktop windows and controls through a shared AutoItX COM wrapper
 * loaded with JACOB. getAutoIt builds the wrapper lazily: it points JACOB at its DLL, tries to
 * create the wrapper, and on Windows after a failed try registers the bundled AutoItX DLL and
 * creates it again. initProperty fills the locator fields, either from an action's element locator
 * or from arguments, and must run before getAdvanceWindowDescription or getControlID read them.
 * The static winHandle and the static advWinDesc/advWinText are shared by every instance and feed
 * getValidWindow and getParentWindow.
 */
package com.ixnevio.qa.cats.core.actions.autoit;

import com.jacob.com.ComFailException;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.DetectOperatingSytem;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.ControlNotFoundError;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

import java.io.File;

public abstract class AutoItWindowAction extends Action{
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(AutoItWindowAction.class);
	private static AutoItWrapper autoit = null;
	/**
	 * Holds only the raw handle; callers wrap it as "[HANDLE:" + winHandle + "]" before passing it
	 * to AutoIt.
	 */
	private static String winHandle="";
	public final String ACTIVE = "[ACTIVE]";
	public static final String LAST = "[LAST]";
	private static final String HANDLE_STR = "[HANDLE:";
	
	//TODO: Public Window description for reporting	
	public static String advWinDesc = "" ;
	public static String advWinText = "" ;
	
	public String controlID = "";    	
	private String advanceMode_dynamic = "";
	private String hwdID_htmlId = "";
	private String winInstance_css = "";
	private String winRegTitle_name = "";
	private String winRegClass_class = "";
	private String winText_link = "";
	private String ctrlText_link = "";
	private String ctrlID_htmlId = "";
	private String ctrlCNN_name = "";
	public String title = "";
	public String text = "";
	
	public final String EXCEP_ControlNotFound = ControlNotFoundError.class.getName();
	public final String EXCEP_WindowNotFound = WindowNotFoundError.class.getName();

	/**
	 * Parsed once per instance at construction, so a non-numeric property value makes
	 * Integer.parseInt throw a NumberFormatException from the constructor.
	 */
	protected int timeout = Integer.parseInt(PropertiesCache.get("implicit.wait.time"));
		
	public AutoItWindowAction(final ActionReportVO action) {
		super(action);
	}

	public void setWinHandle(final String lastWinHandle) {
		winHandle = lastWinHandle;
	}
	
	public void setWinHandle() {
		winHandle = getAutoIt().getWindowHandle(LAST);
	}	
			
	public static AutoItWrapper getAutoIt() {
		if(autoit == null) {
			setJacobPath();
			// The && short-circuits, so creation is only tried on Windows; elsewhere autoit stays
			// null and that null is returned.
			if(DetectOperatingSytem.name().equals(DetectOperatingSytem.OSType.WINDOWS) && !initializeAutoIt() ){
					//Check for custom dlls
						registerDll();
						// This second creation has no catch, so a repeated COM failure propagates
						// to the caller.
						autoit = new AutoItWrapper();
						// Uses the same option as initializeAutoIt, so both creation paths behave
						// alike.
						autoit.setOption("WinTitleMatchMode", "4");
						return autoit;
			} else
				return autoit;
		} else
			return autoit;
	}	
	
	private static void setJacobPath() {
		String jacobDllVersionToUse;
		// The property reads "32" or "64" on common JVMs; "32" selects the x86 DLL, and anything
		// else selects x64.
		if (jvmBitVersion().contains("32")) {
			jacobDllVersionToUse = "jacob-1.19-x86.dll";
		} else {
			jacobDllVersionToUse = "jacob-1.19-x64.dll";
		}
		File file = new File("lib", jacobDllVersionToUse);		
		catsLogger.debug("Jacob Path: " + file.getAbsolutePath());
		// Runs before any wrapper is created because JACOB reads this property when it loads its
		// native library.
		System.setProperty("jacob.dll.path", file.getAbsolutePath());		
	}
	
	private static boolean initializeAutoIt(){
		try {
			catsLogger.info("Creating AutoItX instance...");
			autoit = new AutoItWrapper();	
			autoit.setOption("WinTitleMatchMode", "4"); 
			catsLogger.debug("AutoItX created successfully");	
			return true;
		} catch (ComFailException comException) {
			catsLogger.debug(comException.getMessage());			
			return false;			
		} catch (Exception e) {
			catsLogger.debug(e.getMessage());			
			return false;
		}
	}

	
	private static  boolean registerDll() {		
		catsLogger.debug("AutoItX DLL not registered...");
		// Builds a Windows-style path; with user.dir C:\cats on a 64-bit JVM the result is
		// C:\cats\lib\AutoItX3_x64.dll.
		String autoitDllLocation = System.getProperty("user.dir");
		if( jvmBitVersion().contains("32") )
			autoitDllLocation = autoitDllLocation.concat( "\\lib\\AutoItX3.dll" );
		else
			autoitDllLocation = autoitDllLocation.concat( "\\lib\\AutoItX3_x64.dll" );
		
		File dll = new File( autoitDllLocation);
		if( !dll.exists() ){
			catsLogger.debug("Couldn't find " + autoitDllLocation );
			return false;
		}		
		String registryCommand = "regsvr32 /s ".concat( autoitDllLocation );
		
		try{
			catsLogger.debug("AutoItX DLL Registration in process...");
			Runtime.getRuntime().exec( registryCommand );
			// exec does not wait for regsvr32, so the fixed two-second pause gives registration
			// time before getAutoIt creates the wrapper again.
			Thread.sleep( 2000 );
		}
		catch( Exception e ){
			catsLogger.debug("AutoItX DLL Registration FAILED", e);			
			return false;
		}
		return true;
	}	
	
	private static String jvmBitVersion(){			
		return System.getProperty( "sun.arch.data.model" );			
	}
			
	public void initProperty(ActionReportVO action){
		// Web-locator fields carry window parts: htmlId is the handle, cssSelector the instance,
		// name the title regex, className the class regex and linkText the text; each value is
		// trimmed.
		advanceMode_dynamic = action.getActionInput().getEleLocator().getDynamicProperty().trim();		
		hwdID_htmlId = action.getActionInput().getEleLocator().getHtmlId().trim();
		winInstance_css = action.getActionInput().getEleLocator().getCssSelector().trim();
		winRegTitle_name = action.getActionInput().getEleLocator().getName().trim();
		winRegClass_class = action.getActionInput().getEleLocator().getClassName().trim();
		winText_link = action.getActionInput().getEleLocator().getLinkText().trim();
		// Control fields reuse the window values, so one locator describes both the window and the
		// control.
		ctrlText_link = winText_link;
		ctrlCNN_name = winRegTitle_name;
		ctrlID_htmlId = hwdID_htmlId;
	}

	/**
	 * Same mapping as the other overload, but from arguments and without trimming.
	 */
	public void initProperty(String TitleORControlCNN, String regexClass, String text, String instance, String handleID){
		hwdID_htmlId = handleID;
		winInstance_css = instance;
		winRegTitle_name = TitleORControlCNN;
		winRegClass_class = regexClass;
		winText_link = text;
		ctrlText_link = text;
		ctrlCNN_name = TitleORControlCNN;
		ctrlID_htmlId = handleID;
	}
	
	
	public void getAdvanceWindowDescription(){
		//STEP001: advanceMode_dynamic detection
		try{
			//STEP002: prepate the Desc
			String tempAdvWinDesc = "";
			String tempAdvWinText = "";
			
			//STEP003: priority - advanced_mode > HTML_ID
			
			if(!advanceMode_dynamic.isEmpty()){
				// A dynamic property is used verbatim, and the other window parts are ignored.
				tempAdvWinDesc = advanceMode_dynamic;
			}
			
			else {
				if(!hwdID_htmlId.isEmpty()){
					tempAdvWinDesc += "HANDLE:"+hwdID_htmlId+"; ";
				}
				if(!winInstance_css.isEmpty()){
					tempAdvWinDesc += "INSTANCE:"+winInstance_css+"; ";
				}
				if(!winRegTitle_name.isEmpty()){
					tempAdvWinDesc += "REGEXPTITLE:"+winRegTitle_name+"; ";
				}
				if(!winRegClass_class.isEmpty()){
					tempAdvWinDesc += "REGEXPCLASS:"+winRegClass_class+"; ";
				}
				
				tempAdvWinDesc = tempAdvWinDesc.trim();
				
				if(! tempAdvWinDesc.isEmpty()){
					// Drops the trailing semicolon and brackets the result; handle 0x1 and name
					// Note.* give "[HANDLE:0x1; REGEXPTITLE:Note.*]".
					tempAdvWinDesc = "["+tempAdvWinDesc.substring(0, tempAdvWinDesc.length()-1)+"]"; //remove last ;
				}
			}
			
			tempAdvWinText = winText_link;
			// The shared values change only when something was found, so otherwise they keep the
			// previous description for all instances.
			if(!tempAdvWinDesc.isEmpty() || !tempAdvWinText.isEmpty() ){
				advWinDesc = tempAdvWinDesc;
				advWinText = tempAdvWinText;
			}			
		}
		catch( Exception e ){			
			catsLogger.debug("Detection of Window Desc failed"+e.getMessage() );		
		}
	}

	//---------------------------------------------------------------------------------------------------------------------------
	// for getting control description 	
	public String getControlID(){		
		// The first non-empty result is cached, and later initProperty calls do not change it; the
		// priority order is dynamic, handle, name, [TEXT:...], then class followed by instance,
		// and the result stays empty if none apply.
		if( !controlID.isEmpty() )
			return controlID;
		
		if( !advanceMode_dynamic.isEmpty() )			
			controlID = advanceMode_dynamic;
		
		else if( !ctrlID_htmlId.isEmpty() )			
			controlID = ctrlID_htmlId;
		
		else if( !ctrlCNN_name.isEmpty() )			
			controlID = ctrlCNN_name;
		
		else if( !ctrlText_link.isEmpty() )			
			controlID = "[TEXT:" + ctrlText_link + "]";
		
		else if( !winRegClass_class.isEmpty() && !winInstance_css.isEmpty() )
			controlID = winRegClass_class + winInstance_css;
		
		return controlID;
	}
	
	public String getValidWindow(){
		// Falls back from the stored handle to [LAST] and then to [ACTIVE], then reads the handle
		// of [LAST] again so winHandle follows whichever window was activated.
		if( getAutoIt().windowExists( HANDLE_STR + winHandle + "]") )
			getAutoIt().activate( HANDLE_STR + winHandle + "]" );		
		else if( getAutoIt().windowExists( LAST) )
			getAutoIt().activate( LAST );
		else
			getAutoIt().activate( ACTIVE);
				
		winHandle = getAutoIt().getWindowHandle( LAST);
		
		return HANDLE_STR + winHandle + "]";
	}
	
	public String getParentWindow() throws Exception {
		String hwnd = HANDLE_STR + winHandle + "]";
		
		// A known handle is returned without activating it; otherwise the window is activated from
		// the shared description and text.
		if( getAutoIt().windowExists( hwnd ) )
			return hwnd;
		
		else if( getAutoIt().activate( advWinDesc, advWinText) )
			return advWinDesc;
		
		else
			throw new WindowNotFoundError();
	}
	
	public String getActiveWindow(){
		return ACTIVE;
	}
	
	public String getLastWindow(){
		return LAST;
	}
	
	public boolean isControlExist() throws ControlNotFoundError {
		// Reads AutoIt's error flag from the most recent call, so it must run right after the
		// control operation; flag 1 throws, and any other value returns true.
		if(getAutoIt().getError() == 1){
			throw new ControlNotFoundError("Control not found");						
		}
		return true;
	}	
	public int runCommand() {
		return timeout;
	}
}
