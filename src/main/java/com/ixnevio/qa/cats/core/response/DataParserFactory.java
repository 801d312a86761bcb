package com.ixnevio.qa.cats.core.response;

import com.ixnevio.qa.cats.core.exception.InvalidMimeTypeException;

/**
 * The Class DataParserFactory.
 */
public class DataParserFactory {

	/**
	 * Creates the parser.
	 *
	 * @param type
	 *            the type
	 * @return the data parser
	 * @throws InvalidMimeTypeException
	 *             the invalid mime type exception
	 */
	public static DataParser createParser(String type) throws InvalidMimeTypeException {
		DataParser dataParser = null;
		if (type.equals("application/xml") || type.equals("application/soap+xml")) {
			dataParser = new XmlDataParser();
		} else if (type.equals("application/json")) {
			dataParser = new JsonDataParser();
		} else {
			throw new InvalidMimeTypeException(type);
		}
		return dataParser;

	}
}
