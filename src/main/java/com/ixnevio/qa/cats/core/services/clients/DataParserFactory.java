package com.ixnevio.qa.cats.core.services.clients;

import com.ixnevio.qa.cats.core.exception.InvalidMimeTypeException;

public class DataParserFactory {

	/**
	 *  Create method is used to  
	 *  initialize instance of JSON or XML specific
	 *  method based on the mime type
	 *  
	 * @param type Mima type : XML , JSON , SOAP etc.
	 * @return XMLDataParser or JSONDataParser
	 * @throws InvalidMimeTypeException
	 */
	public static IDataParser create(String type) throws InvalidMimeTypeException {

		IDataParser dataParser = null;

		// Matching is exact and case-sensitive, so a type with a charset suffix is rejected, and a
		// null type throws NullPointerException.
		if (type.equals("application/xml") || type.equals("application/soap+xml"))
			dataParser = new XMLDataParser();
		else if (type.equals("application/json"))
			dataParser = new JSONDataParser();
		else
			throw new InvalidMimeTypeException(type);

		return dataParser;
	}

}
