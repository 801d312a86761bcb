package com.ixnevio.qa.cats.core.actions.sikuli;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.util.regex.Matcher;

import org.sikuli.basics.Settings;
import org.sikuli.script.FindFailed;
import org.sikuli.script.Key;
import org.sikuli.script.Match;
import org.sikuli.script.Region;
import org.sikuli.script.Screen;

public abstract class SikuliAction extends Action {

	private static Screen screen = null;
	private static Region region = null;
	private  String targetPSI = "";
	private boolean isTextSearch = true;
	private String position = "";
	CATSLogger catsLogger = CATSLogger.getInstance(SikuliAction.class);
	/**
	 * Parsed once when the class loads and shared by all waits.
	 */
	static double waittime= Double.parseDouble(PropertiesCache.get("implicit.wait.time"));

	public SikuliAction(ActionReportVO action) {
		super(action);
	}

	private boolean isValidFile(String fileName) {
		File file = new File(fileName);
		return file.exists();
	}

	public void initProperty() {
		// Replaces the shared screen and also turns on highlighting, which getSKScreen's lazy path
		// does not.
		screen = new Screen();
		Settings.OcrTextRead = true;
		Settings.OcrTextSearch = true;
        Settings.Highlight = true;
		catsLogger.debug("Constructor screen = " + screen.getRect().toString());
	}

	public static Screen getSKScreen() {
		if (screen == null) {
			screen = new Screen();
			Settings.OcrTextRead = true;
			Settings.OcrTextSearch = true;
			return screen;
		} else
			return screen;
	}

	private void evalTargetPSI() {
		//Target image path taken from the xpath locator, else the link text is searched
		targetPSI = action.getActionInput().getEleLocator().getXpath();
		// The xpath is treated as an image path only when it matches this pattern and the file
		// exists after placeholder expansion. Otherwise link text is searched.
		if( CATSRegex.find(targetPSI, "(?i)(\\\\w+|\\.png)" ) ){
			targetPSI=osImagePath(targetPSI);
			File f = new File(targetPSI);
			if(f.exists()){
				targetPSI= f.getAbsolutePath();
				isTextSearch = false;
			}
		}
		if(isTextSearch){
			String text = action.getActionInput().getEleLocator().getLinkText();
			// With empty link text, the xpath value stays as the text to search.
			if(!text.isEmpty()){
				targetPSI = text;
			}
		}
		position = action.getActionInput().getTestData();
	}

	public Region skFind() throws FindFailed {
		evalTargetPSI();
		// An empty target gives the whole screen as the region.
		if (targetPSI.isEmpty()) {		
			region=getSKScreen();
		} else {
		region=	skFind(targetPSI, position, isTextSearch);
		}
		return region;
	}

	public Match skFind(String target) throws FindFailed {
		Match match =null;
		// An existing file is searched as an image. Anything else is searched as OCR text.
		if(isValidFile(target)){
			 match = screen.find(target);	 
			 catsLogger.debug("FIND002 - image search and match= " + match.getRect().toString());
		}else{
			match = screen.findText(target);
			catsLogger.debug("FIND002 - text search and match = " + match.getRect().toString());
		}
		return match;
	}
	
	public static Region skFind(String target, String position, boolean isTextSearch) throws FindFailed {
		Match baseObject = null;
		String location = "";
		int intW = 0;
		int intH = 0;
		try {
			if (isTextSearch) {
				baseObject = getSKScreen().waitText(target,waittime);
			} else {
				baseObject = getSKScreen().wait(target,waittime);
			}
		} catch (FindFailed f) {
			throw new FindFailed(f.getMessage());
		}
		
		// A null or empty position returns the match centred on itself.
		if(position != null && (position == null || !position.isEmpty()))
		{
			
			String strW =null;
		    String strH =null;
	
			String pattern ="(?i)((center|left|right|below|above)(\\s*;\\s*(\\-{0,1}\\d+){0,1}(\\s*,\\s*(\\-{0,1}\\d+)){0,1}){0,1}){0,1}(\\d+\\s*,\\s*\\d+){0,1}(\\d+%\\s*,\\s*\\d+%){0,1}";
			
			Matcher m = CATSRegex.matcher(position, pattern);
			// Every part of the pattern is optional, so find always succeeds. A position not
			// starting in a known form, such as " left" with a leading space, matches empty at
			// index 0 and falls through to default-center.
			if (m.find()) {
				/*   STEP001: Group 1 full match  - position
 				     set the location w,h (location) based on region(position); can be center/left;5/right;6,8/above;0,30/below/;4%,55%/4,7
 				       if location available will get the center           
				             if position value is empty then it will set region as center with value baseObject
				        if location not available
				             if(X,Y available) location = offset
				             if(W,H available) location =x,y  
				        
				     STEP002: if size values are available for X,Y,W,H accordingly 
				             if center ; //don't do anything
				             if left/right then X =W (4), no Y (to use base object Y)
				             if below/above then Y =W (6),  no X (to use base object X)
				             
				     STEP003: re assign base object center as to right/left/above/below
				     baseObject.right(int) which will return a new region 
				     STEP004: if(X,Y =0) , take W/H as basic size of the region
				     STEP005: if (X,Y ..) , take W/H as base size of the region accordingly
				*/		
				
				location = m.group(2);
				strW = m.group(4);
				strH = m.group(6);
				
				location = (location != null) ? location : "";
				
				if(strW != null && !strW.isEmpty()){
					intW = Integer.valueOf(strW);
				}else{
					// With no size given, the match's own size is used, raised to 50 when under
					// 20, e.g. a 12x30 match gives 50x30.
					intW = (baseObject.w <20) ? 50 : baseObject.w;
				}
				
				if(strH != null && !strH.isEmpty()){
					intH = Integer.valueOf(strH);
				}else{
					intH = (baseObject.h <20) ? 50 : baseObject.h;
				}

				
				switch (location.toLowerCase().trim()) {
				case "left":
					// W - breadth from left top to within
					intW = baseObject.x - intW < 0 ? baseObject.x : intW; //re assign if -ve values
					region = baseObject.left(intW);
					break;
				case "right":					
					region = baseObject.right(intW);
					// W - breadth from right top to within
					break;
				case "below":
					// w - height from left bottom to below
					region = baseObject.below(intH);
					break;
				case "above":
					// w - height from left bottom to above
					intH = baseObject.y - intH < 0 ? baseObject.y : intH; //re assign if -ve values
					region = baseObject.above(intH);
					break;
				case "center":
					//get the center - center point
					region = baseObject.setCenter(baseObject.getCenter());
					break;				
				default:
					if(m.group(7)!= null){
						//offset values retrieved	
						String[] parts = m.group(7).split("\\s*,\\s*");
						intW = Integer.parseInt(parts[0]);
						intH = Integer.parseInt(parts[1]);
						// "10,20" gives a 10x10 region at the match's top-left plus (10, 20). Only
						// non-negative offsets match.
						region = baseObject.setRect(baseObject.x + intW, baseObject.y + intH, 10, 10);
					}else if (m.group(8)!= null){
						//percentage values.						
						String[] parts = (m.group(8).replaceAll("%", "")).split("\\s*,\\s*");
						int percentW = Integer.parseInt(parts[0]);
						int percentH = Integer.parseInt(parts[1]);
						//avoid integer overflow
						if(percentW == 0 || baseObject.w < (Integer.MAX_VALUE/percentW)){
							// E.g. "50%,25%" on a 200x80 match gives offsets 100 and 20.
							intW =  (percentW * baseObject.w)/100;
					    }
					    if(percentH == 0 || baseObject.h < (Integer.MAX_VALUE/percentH)){
							intH =  (percentH * baseObject.h)/100;
					    }
					    region = baseObject.setRect(baseObject.x + intW, baseObject.y + intH, 10, 10);
					}else if ((strW != null && !strW.isEmpty()) || (strH != null && !strH.isEmpty())) {
						location = "x, y";
						region = baseObject.setRect(baseObject.x + intW, baseObject.y + intH, baseObject.w, baseObject.h);
					} else{
						location = "default-center";
						region = baseObject.setCenter(baseObject.getCenter());
					}
				}

			} else{
				location = "Invalid-center";
				region = baseObject.setCenter(baseObject.getCenter());
			}
		} else{
			location = "no position-center";
			region = baseObject.setCenter(baseObject.getCenter());
		}

		//STEP-final take temp object and file out the region
		if(region !=null){
			// Flashes the chosen region for one second so the target is visible on screen.
			region.highlight(1.0);
		}		
	   else {
			region=baseObject;	
	   }
	
		return region;
	}
	
	public void skKeyPress(String keysSeq) throws Exception {
		String pattern = "\\{\\s*\\w+\\s*\\}";
		// Key sets separated by ";" are pressed in turn, and "+" joins keys within a set. E.g.
		// "{CTRL}+a; {ENTER}" presses CTRL+a, releases, then ENTER.
		for (String keySet : keysSeq.split("\\s*;\\s*")) {
			String keyCode = "";
			for (String value : keySet.split("\\s*\\+\\s*")) {
				if (CATSRegex.find(value, pattern)) {
					// Strips braces and whitespace so the name matches a Key constant. An unknown
					// name throws NoSuchFieldException.
					String keyName = CATSRegex.replaceAllMatch(value, "[\\{\\s*\\}]", "").toUpperCase();
					keyCode += Key.class.getField(keyName).get(null).toString();
				} else {
					keyCode += value;
				}
			}
			getSKScreen().keyDown(keyCode);
			// Releases every key held by the keyDown above before the next set.
			getSKScreen().keyUp();
		}

	}

	public int skClick() throws FindFailed {
		return skFind().click();		
	}

	public int skClick(String imgLocation) throws FindFailed {
		return skFind(imgLocation).click();		
	}

	
	public int skType() throws FindFailed {
		return skType(action.getActionInput().getTestData());	
	}

	public int skType(String input) throws FindFailed {
		return skFind().type(input);
	}
		
	public String getTargetPSI(){
		return targetPSI;
	}

	public int skType(String imgLocation, String input) throws FindFailed {
		return screen.type(imgLocation, input);		
	}
	
	private static String scrResolution(){
		// Reads the primary screen size from AWT, which throws HeadlessException in a headless
		// JVM.
		Toolkit toolkit =  Toolkit.getDefaultToolkit ();
		Dimension dim = toolkit.getScreenSize();
		int width = (int)dim.getWidth();
		int height = (int)dim.getHeight();
		return width+"x"+height;
	}
	
	private static String currentOS(){
		String osType = "";
		if (Settings.isWindows()){
			osType = "win";
		} else if (Settings.isLinux()){
			osType = "nix";
		} else if (Settings.isMac()){
			osType = "mac";
		}else {
			osType = "oth";
		}
		return osType;
	}
	private static String currentOSVersion(){
		return System.getProperty("os.version");
	}
	
	public static String osImagePath(String fileName){
		// {os}, {ver} and {res} are replaced case-insensitively, e.g. "img/{os}/{res}/ok.png"
		// becomes "img/win/1920x1080/ok.png".
		if(CATSRegex.find(fileName, "(?i)\\{\\s*(os|ver|res)\\s*\\}")){
			fileName=fileName.replaceAll("(?i)\\{\\s*os\\s*\\}", currentOS());
			fileName=fileName.replaceAll("(?i)\\{\\s*ver\\s*\\}", currentOSVersion());
			fileName=fileName.replaceAll("(?i)\\{\\s*res\\s*\\}", scrResolution());
		}
		return fileName;
	}
	
}
