package com.ixnevio.qa.cats.core.services.clients;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.ixnevio.qa.cats.core.exception.DataParserException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.CustomRESTUserDataVO;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * The Class WebServiceHelper.
 */
public class WebServiceHelper {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(WebServiceHelper.class);

	/**
	 * Gets the data driven replaced.
	 *
	 * @param strTemplate the template
	 * @param values the values
	 * @param dp the data parser
	 * @return the data driven replaced
	 * @throws JsonProcessingException the json processing exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public String constructBody(String strTemplate, HashMap<String, String> values, IDataParser dp) throws JsonProcessingException, IOException {
		// Each replacement works on the previous result, in the map's iteration order, which a
		// HashMap leaves unspecified. A path that fails is logged and skipped, and the template
		// keeps its earlier text.
		for (Map.Entry<String, String> entry : values.entrySet()) {
			String fieldPath = entry.getKey();
			String fieldvalue = entry.getValue();
			
			try {
				strTemplate = dp.replaceByPath(strTemplate, fieldvalue, fieldPath);
			} catch (DataParserException e) {
				CATSLogger.log(e);
			}
		}
		return strTemplate;
	}
	
	/**
	 * Split the Input Param String and Convert into CustomRESTUserDataVO.
	 *
	 * @param param the param
	 * @return the array list
	 */
	public static ArrayList<CustomRESTUserDataVO> splitInputParams(String param) {
		catsLogger.info("Processing the InputParams fo Custom User Data.");
		// Every character of "\r\n=" is a delimiter, and runs of delimiters collapse. An empty
		// value therefore vanishes and shifts the later triples; "a=b=c\r\n" gives [a, b, c].
		ArrayList<String> tokens = tokenizeByMultipleDelimiter(param, "\r\n=");
		ArrayList<CustomRESTUserDataVO> returnList = new ArrayList<>();
		// Tokens are read in groups of three: xPath, old value, new value. A count not divisible
		// by three throws IndexOutOfBoundsException on the last group.
		for (int i = 0; i < tokens.size(); i += 3) {
			CustomRESTUserDataVO userDataVO = new CustomRESTUserDataVO();
			userDataVO.setxPath(tokens.get(i));
			userDataVO.setOldValue(tokens.get(i + 1));
			userDataVO.setNewValue(tokens.get(i + 2));
			returnList.add(userDataVO);
		}
		catsLogger.info("splitInputParams processed successfully.");
		return returnList;
	}
	
	/**
	 * Tokenize string by New Line and Carriage Return.
	 *
	 * @param text the text
	 * @return the array list
	 */
	@Deprecated
	private static ArrayList<String> tokenizeByCarriageReturnAndNewLine(String text) {
		catsLogger.info("Tokenizing string by new line.");
		// The default delimiters are space, tab, newline, carriage return and form feed, so spaces
		// split tokens too.
		StringTokenizer st = new StringTokenizer(text);
		ArrayList<String> tokenList = new ArrayList<>();
		// \r = carriage return, \n = new line
		while (st.hasMoreTokens()) {
			tokenList.add(st.nextToken());
		}
		catsLogger.info("Tokenizing new line string successful.");
		return tokenList;
	}

	/**
	 * Tokenize string by multiple delimiter.
	 *
	 * @param str   the str
	 * @param delim the delim
	 * @return the array list
	 */
	private static ArrayList<String> tokenizeByMultipleDelimiter(String str, String delim) {
		catsLogger.info("Tokenizing string by multiple delimeter.");
		ArrayList<String> tokenList = new ArrayList<>();

		// Null input gives an empty list, so callers loop zero times.
		if (null != str) {
			StringTokenizer st = new StringTokenizer(str, delim);
			while (st.hasMoreTokens()) {
				tokenList.add(st.nextToken());
			}

			catsLogger.info("Tokenizing multiple delimeter successful.");
		}
		return tokenList;
	}

	/**
	 * Checks if is XML well formed.
	 *
	 * @param xml the xml
	 * @throws SAXException the sAX exception
	 * @throws IOException  Signals that an I/O exception has occurred.
	 */
	public static void checkXMLWellFormed(String xml) throws SAXException, IOException {
		XMLReader parser = XMLReaderFactory.createXMLReader();
		// DOCTYPE declarations are rejected and external general entities are off. Returning
		// normally means the text was well formed; otherwise SAXException is thrown.
		parser.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setContentHandler(new DefaultHandler());
		// getBytes uses the platform default charset.
		InputSource source = new InputSource(new ByteArrayInputStream(xml.getBytes()));
		parser.parse(source);
	}

	/**
	 * Process the Query param and creates a URL Encoded String.
	 *
	 * @param queryParam the query param
	 * @return the map
	 */
	public Map<String, String> processQueryParam(String queryParam) {
		catsLogger.info("Processing the Query parameters for the REST Request.");
		// Keeps input order; a repeated key keeps its first position but takes the last value.
		Map<String, String> queryParamsMap = new LinkedHashMap<>();
		ArrayList<String> tokens = tokenizeByMultipleDelimiter(queryParam, "\r\n" + "=");
		// Tokens pair as key and value. An odd count makes get(i + 1) throw; the catch below logs
		// it and drops that key.
		for (int i = 0; i < tokens.size(); i += 2) {
			String key = tokens.get(i);
			try {
				// Because '=' is a delimiter, a literal '=' is written as "%3D" and encodes back
				// to "%3D" rather than "%253D"; "a%3Db" gives "a%3Db".
				String val = URLEncoder.encode(tokens.get(i + 1).replaceAll("%3D", "="), "UTF-8");
				if (!(val.isEmpty())) {
					// URLEncoder writes a space as '+'. A literal '+' is already "%2B", so only
					// spaces change: "a b" gives "a+b", then "a%20b".
					val = val.replace("+", "%20");
				}
				queryParamsMap.put(key, val);
			} catch (Exception e) {
				catsLogger.error(e.getMessage());
			}
		}
		catsLogger.info("Processed the Query parameters successfully.");
		return queryParamsMap;
	}
	
	/**
	 * Process header query param.
	 *
	 * @param headerParam the header param
	 * @return the map
	 */
	public Map<String, String> processHeaderQueryParam(String headerParam) {
		catsLogger.info("Processing the Header parameters for the REST Request.");
		Map<String, String> headerParamsMap = new LinkedHashMap<>();
		ArrayList<String> tokens = tokenizeByMultipleDelimiter(headerParam, "\r\n");
		for (int i = 0; i < tokens.size(); i++) {
			// The regex "\\\\" matches one backslash, so "\=" is a literal '='. "X-A=b\=c" gives
			// key "X-A" and value "b=c".
			ArrayList<String> cleanTokens = splitStringByEscapePattern("\\\\", "=", tokens.get(i));
			// A line with no unescaped '=' yields one token and is stored with an empty value. The
			// split limit keeps the size at most two.
			if (cleanTokens.size() != 2) {
				headerParamsMap.put(cleanTokens.get(0), "");
				catsLogger.debug("Header Params : Empty or invalid values in key value" + cleanTokens.get(0));
			} else {
				headerParamsMap.put(cleanTokens.get(0), cleanTokens.get(1));
			}
		}
		catsLogger.info("Processed the Header parameters successfully.");
		return headerParamsMap;
	}

	/**
	 * Split a string by regex pattern, ignoring escape sequence(s).
	 *
	 * @param escSeq escape sequence for the delimiter regex pattern
	 * @param delim regex pattern for delimiter
	 * @param text string that needs to be tokenized
	 * @return the list
	 */
	private ArrayList<String> splitStringByEscapePattern(String escSeq, String delim, String text) {
		ArrayList<String> headerParamsList = new ArrayList<>();
		// A negative lookbehind stops a delimiter preceded by the escape from being a split point.
		String regex = "(?<!"+escSeq+")"+delim;
		// Limit 2 splits only at the first unescaped delimiter; later ones stay in the value.
		for (String s : text.split(regex, 2)) {
			s = s.replaceAll(escSeq+delim, delim);
			headerParamsList.add(s);
		}
		return headerParamsList;
	}
}
