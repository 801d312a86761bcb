package com.ixnevio.qa.cats.core.response;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnevio.qa.cats.core.exception.DataParserException;

import java.io.IOException;

/**
 * The Class JsonDataParser: data parser for "application/json" content.
 */
public class JsonDataParser extends AbstractDataParser {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * Compares the actual and the expected JSON as trees, so key order and white
	 * space do not matter.
	 *
	 * @throws DataParserException
	 *             if either value is not JSON; it carries the given type.
	 */
	@Override
	public boolean validate(String actualValue, String expectedValue, String type) throws DataParserException {
		try {
			JsonNode actual = MAPPER.readTree(actualValue);
			JsonNode expected = MAPPER.readTree(expectedValue);
			return actual.equals(expected);
		} catch (IOException e) {
			throw new DataParserException(type, e);
		}
	}

}
