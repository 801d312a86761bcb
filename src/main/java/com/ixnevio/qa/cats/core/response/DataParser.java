package com.ixnevio.qa.cats.core.response;

import com.ixnevio.qa.cats.core.exception.DataParserException;

/**
 * The Interface DataParser.
 */
public interface DataParser {

	/**
	 * Validate.
	 *
	 * @param actualValue
	 *            the actual value
	 * @param expectedValue
	 *            the expected value
	 * @param type
	 *            the comparison type
	 * @return true, if successful
	 * @throws DataParserException
	 *             if an error occurred while parsing the data.
	 */
	public boolean validate(String actualValue, String expectedValue, String type) throws DataParserException;

}
