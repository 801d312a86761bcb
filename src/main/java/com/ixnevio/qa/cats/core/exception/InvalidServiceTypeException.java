package com.ixnevio.qa.cats.core.exception;

/**
 * This exception will occur if service type for services is Invalid
 * 
 */
public class InvalidServiceTypeException extends Exception {

	/**
	 * Field serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	private String serviceType;

	public InvalidServiceTypeException(String mimeType) {
		// The value passed as mimeType is kept and shown as the service type in the message.
		serviceType = mimeType;
	}

	/**
	 * Returns the error message containing the invalid service type.
	 * @return
	 */
	public String getErrorMessage() {
		// For "xml" this returns: Error: Invalid Service Client Type "xml".
		return String.format("Error: Invalid Service Client Type \"%s\"",
				serviceType);
	}
}
