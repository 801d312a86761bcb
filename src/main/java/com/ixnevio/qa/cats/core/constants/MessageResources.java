/*
 * Supplies fixed status-message texts, mostly as success and failure pairs for element actions
 * (click, clear, display, enable, select, tap, exist) and app actions (install, launch, close),
 * plus swipe and scroll outcomes and two labels that tell a browser run from an app run.
 */
package com.ixnevio.qa.cats.core.constants;

public class MessageResources {
	
	/**
	 * Each success text here has its failure partner on the next line.
	 */
	public static final String ELEMENT_CLICKED = "Element Clicked";
	public static final String ELEMENT_CLEARED = "Cleared the value";
	public static final String ELEMENT_NOT_CLICKED = "Element Not Clickable";
	public static final String ELEMENT_NOT_CLEARED = "Unable to clear the value";
	public static final String APP_CLOSED = "App Closed";
	public static final String APP_NOT_CLOSED = "App Can Not Be Closed";
	public static final String APP_INSTALLED = "App is installed";
	public static final String APP_NOT_INSTALLED = "App Not Installed";
	/**
	 * Unlike the other app actions, activation has no failure counterpart in this class.
	 */
	public static final String APP_ACTIVATED = "App Activated";
	public static final String ELEMENT_EXIST = "Element Exist";
	public static final String ELEMENT_DONT_EXIST = "Element Does Not Exist";
	public static final String INVALID_PLATFORM = "Invalid Platform Name Entered";
	public static final String ELEMENT_DRAG_DROPPED = "Element Dragged and Dropped";
	public static final String INVALID_COORDINATES = "Invalid Coordinates Provided";
	/**
	 * BROWSER and APP are labels for the kind of target rather than an action outcome.
	 */
	public static final String BROWSER = "It is a Browser";
	public static final String APP = "It is a App";
	public static final String ELEMENT_DISPLAYED = "Element is Displayed";
	public static final String ELEMENT_NOT_DISPLAYED = "Element Not Displayed";
	public static final String ELEMENT_ENABLED = "Element Enabled";
	public static final String ELEMENT_NOT_ENABLED = "Element Not Enabled";
	public static final String ELEMENT_SELECTED = "Element Selected";
	public static final String ELEMENT_NOT_SELECTED = "Element Not Selected";
	public static final String APP_LAUNCHED = "App Launched";
	public static final String APP_NOT_LAUNCHED ="App Not Launched";
	/**
	 * Both swipe texts have two spaces after "from", so an exact text match must keep both.
	 */
	public static final String SWIPED_ELE_TO_ELE = "Swiped from  Element to Element";
	public static final String SWIPED_XCO_TO_YCO = "Swiped from  One Coordinate to Another";
	public static final String ELEMENT_TAPPED = "Element Tapped";
	/**
	 * Scroll and swipe list failure before success, and their success texts begin with "App
	 * Screen".
	 */
	public static final String SCROLL_FAILED = "Scrolling Failed";
	public static final String SCROLL_SUCCESS = "App Screen Scroll Success";
	public static final String SWIPE_FAILED = "Swiping Failed";
	public static final String SWIPE_SUCCESS = "App Screen Swipe Success";
}
