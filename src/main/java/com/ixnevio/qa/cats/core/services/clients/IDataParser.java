package com.ixnevio.qa.cats.core.services.clients;

import com.ixnevio.qa.cats.core.exception.DataParserException;

import java.util.HashMap;

/**
 * The Interface IDataParser.
 */
public interface IDataParser {
	
	/**
	 * Find by field.
	 *
	 * @param content the content
	 * @param fieldName the field name
	 * @param fieldValue the field value
	 * @return true, if successful
	 * @throws DataParserException 
	 */
	public boolean findByField(String content, String fieldName, String fieldValue) throws DataParserException;
	
	
	/***
	 * Checks the Path and replaces the field value with the provided value
	 * @param content
	 * @param value
	 * @param path
	 * @return
	 * @throws DataParserException
	 */
	public String replaceByPath(String content, String value, String path) throws DataParserException;
	
	/***
	 * Checks the value,path pair and replaces the field value with the provided value 
	 * @param content
	 * @param oldValue
	 * @param newValue
	 * @param path
	 * @return
	 * @throws DataParserException
	 */
	public String replaceByPathAndValue(String content,String oldValue, String newValue, String path) throws DataParserException;
	
	/**
	 * Find and update.
	 *
	 * @param content the content
	 * @param path the path of the pattern before fieldName
	 * @param fieldName the field name
	 * @param fieldValue the field value
	 * @return the string
	 * @throws DataParserException 
	 */
	public String findAndUpdate(String content, String path, String fieldName, String fieldValue) throws DataParserException;
	
	/**
	 * Find & update.
	 *
	 * @param fieldsMap the Fields Map to find in content and replace
	 * @param content the content
	 * @return the string
	 * @throws DataParserException 
	 */
	public String findAndUpdate(String content, HashMap<String,String> fieldsMap) throws DataParserException;
	
	/**
	 * Capture the value from its key.
	 *
	 * @param content the content
	 * @param fieldName the field name
	 * @return the field value
	 * @throws DataParserException 
	 */
	public String getFieldValue(String content, String fieldName) throws DataParserException;
}
