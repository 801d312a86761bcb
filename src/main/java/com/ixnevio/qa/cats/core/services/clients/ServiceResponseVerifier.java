package com.ixnevio.qa.cats.core.services.clients;

/**
 * Holds one field's name with its actual and expected values from a service response check.
 */
public class ServiceResponseVerifier {
	
	private String fieldName;
	private String actualFieldVal;
	private String expectedFieldVal;
	
	public ServiceResponseVerifier() {
		super();
	}
	/**
	 * Constructor definition to set fieldname , actual field value and expected value
	 * @param fieldName
	 * @param actualFieldVal
	 * @param expectedFieldVal
	 */
	public ServiceResponseVerifier(String fieldName, String actualFieldVal,
			String expectedFieldVal) {
		super();
		this.fieldName = fieldName;
		this.actualFieldVal = actualFieldVal;
		this.expectedFieldVal = expectedFieldVal;
	}
	
	public String getFieldName() {
		return fieldName;
	}
	/**
	 * This can be used to set the field name
	 * @param fieldName
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	
	public String getActualFieldVal() {
		return actualFieldVal;
	}
	/**
	 * This can be used to set the actual field value
	 * @param actualFieldVal
	 */
	public void setActualFieldVal(String actualFieldVal) {
		this.actualFieldVal = actualFieldVal;
	}
	
	public String getExpectedFieldVal() {
		return expectedFieldVal;
	}
	/**
	 * This can be used to set the expected field value
	 * @param expectedFieldVal
	 */
	public void setExpectedFieldVal(String expectedFieldVal) {
		this.expectedFieldVal = expectedFieldVal;
	}
	
	@Override
	public String toString() {
		// Prints the name, then the expected value, then the actual one, e.g. "status OK FAIL". A
		// null field prints as "null".
		return getFieldName()+" "+getExpectedFieldVal()+" "+getActualFieldVal();
	}
	

}
