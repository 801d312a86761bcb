package com.ixnevio.qa.cats.core.response;

import com.ixnevio.qa.cats.core.exception.DataParserException;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The Class XmlDataParser: data parser for "application/xml" and
 * "application/soap+xml" content.
 */
public class XmlDataParser extends AbstractDataParser {

	/**
	 * Compares the actual and the expected XML as normalized documents.
	 *
	 * @throws DataParserException
	 *             if either value is not XML; it carries the given type.
	 */
	@Override
	public boolean validate(String actualValue, String expectedValue, String type) throws DataParserException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			factory.setIgnoringElementContentWhitespace(true);
			factory.setIgnoringComments(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document actual = builder.parse(new InputSource(new StringReader(actualValue)));
			Document expected = builder.parse(new InputSource(new StringReader(expectedValue)));
			actual.normalizeDocument();
			expected.normalizeDocument();
			return actual.isEqualNode(expected);
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new DataParserException(type, e);
		}
	}

}
