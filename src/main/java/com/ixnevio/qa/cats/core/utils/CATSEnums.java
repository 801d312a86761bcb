package com.ixnevio.qa.cats.core.utils;

/**
 * Enums for CATS, This will have message codes
 */
public enum CATSEnums {
	/**
	 * Each constant carries a fixed message, set once in the constructor and read through
	 * getMessage.
	 */
	BROWSER_FAILURE("Browser is closed or crashed"), 
	BROWSER_NA("Requested browser not available. Please check coonfig or check if browser exist"), 
	SITE_FAILURE("Site not loading or site down"), 
	SITE_TOOSLOW("Site is invalid or not running"),
	SELENIUM_FAILURE("Unable to find element in page"),
	SITE_RESPONSE_FAILURE("Site response failed, status code not of 2xx, 3xx or 403");

	private String message;

	/**
	 * Parameterised constructor.
	 *
	 * @param text String message
	 */
	private CATSEnums(String text) {
		this.message = text;
	}

	/**
	 * Gets the message.
	 *
	 * @return the message
	 */
	public String getMessage() {
		return this.message;
	}

}
