/*
 * Reads and writes test variables by wrapping a name in a delimiter that marks its kind and
 * handing the token, with the current thread's suite name, to DataHandler. Local names use double
 * braces, global names triple braces, suite names angle brackets, command names an at-sign with
 * braces, and smart keys a hash with braces. Test data and object repository entries are looked up
 * through their services instead.
 */
package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;
import com.ixnevio.qa.cats.core.vo2.TestData;

import org.apache.commons.lang.StringEscapeUtils;

public class CATSVariable {

	/**
	 * 
	 * @param prop
	 * @return Gets the value based on the variable name
	 */
	public static String getLocal(String prop) {
		// setLocal uses the same wrapping, so a name "user" becomes the token {{user}} on both the
		// read and the write side.
		return DataHandler.process(ThreadVariables.getSuiteName(), "{{" + prop + "}}");
	}
	
	public static String process(String str) {
		return DataHandler.process(ThreadVariables.getSuiteName(), str);
	}

	public void setLocal(String varName, String varValue) {
		DataHandler.addToDictionary("{{" + varName + "}}", varValue, ThreadVariables.getSuiteName());
	}

	public static String getCMD(String variableName) {
		return DataHandler.process(ThreadVariables.getSuiteName(), "@{" + variableName + "}");
	}

	public String getGlobal(String variableName) {
		return DataHandler.process(ThreadVariables.getSuiteName(), "{{{" + variableName + "}}}");
	}
	
	public void setGlobal(String varName, String varValue) {
		DataHandler.addToDictionary("{{{" + varName + "}}}", varValue, ThreadVariables.getSuiteName());
	}

	public String getSuite(String variableName) {
		// Unlike the other getters this goes through processEnvVariable, while setSuite still
		// stores through addToDictionary.
		return DataHandler.processEnvVariable(ThreadVariables.getSuiteName(), "<<" + variableName + ">>");
	}

	public void setSuite(String varName, String varValue) {
		DataHandler.addToDictionary("<<" + varName + ">>", varValue, ThreadVariables.getSuiteName());
	}

	public String getSmartData(String smartKey) {
		// The key is trimmed first, so " email " and "email" both become #{email}; a null key
		// throws NullPointerException.
		return DataHandler.processFakerData(ThreadVariables.getSuiteName(), "#{" + smartKey.trim() + "}");
	}

	public String getRandomData(String smartKey) {
		return getSmartData(smartKey);
	}

	public String getTDMValue(String testDataRefId) {
		TestDataService testDataService = new TestDataService();
		TestData testData = testDataService.getTestData(testDataRefId);
		if(testData != null) {
			// Java escape sequences stored in the value, such as a backslash followed by n, become
			// the characters they stand for; a missing record gives null, not an empty string.
			return StringEscapeUtils.unescapeJava(testData.getDataValue());
		}else {
			return null;
		}
	}
	public ObjectRepository getORM(String ormReference)
	{
		ObjectRepositoryService objectRepService=new ObjectRepositoryService();
		// The reference is upper-cased before lookup, so "loginBtn" and "LOGINBTN" reach the same
		// key; a null reference throws NullPointerException.
		return (objectRepService.findByKeyName(ormReference.toUpperCase()));
	}
}
