/*
 * Adapts test-step data held in a ServiceDataVO into calls on one CATSJSONUtilities instance, so
 * callers can validate, query, check and rewrite JSON text. Query and input parameters arrive as
 * raw strings. Private helpers cut them with StringTokenizer and group the tokens into
 * MultiUserParamVO objects, which the utilities consume. Results that come back as value objects
 * are flattened into "path : value" strings. Schema validation and equality switch between file
 * paths and in-memory strings based on the status code field.
 */
package com.ixnevio.qa.cats.core.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.github.fge.jsonschema.core.exceptions.ProcessingException;
import com.jayway.jsonpath.PathNotFoundException;
import com.ixnevio.qa.cats.core.utils.CATSJSONUtilities;
import com.ixnevio.qa.cats.core.vo2.MultiUserParamVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import net.minidev.json.JSONArray;

public class CATSJSONService {

	/**
	 * The only field; every public method delegates its JSON work to this one instance.
	 */
	private CATSJSONUtilities jsonParser = new CATSJSONUtilities();

	public boolean isJSONWellFormed(String jsonAsString) throws JsonProcessingException, IOException {
		return jsonParser.isJsonValid(jsonAsString);
	}

	public String replaceValuesByJsonPathsAndValues(String jsonAsString, ServiceDataVO serviceDataVo) {
		// Multi-line input: each record supplies dataType, path, old value and new value, so the
		// total token count must be a multiple of four.
		ArrayList<MultiUserParamVO> templateReplacementValuesList = splitInputParams(serviceDataVo.getInputParam());
		return jsonParser.replaceValuesByJsonPathsAndValues(jsonAsString, templateReplacementValuesList);
	}

	public String replaceValueByJsonPathAndValue(String jsonAsString, ServiceDataVO serviceDataVo)
			throws PathNotFoundException {
		// Single-entry form, split only on '=': line breaks stay inside tokens, fewer than four
		// tokens makes tokens.get throw IndexOutOfBoundsException, and tokens past the fourth are
		// ignored.
		MultiUserParamVO templateReplacementValueVo = splitInputParam(serviceDataVo.getInputParam());
		return jsonParser.replaceValueByJsonPathAndValue(jsonAsString, templateReplacementValueVo);
	}

	public List<String> getJSONPathValues(String jsonAsString, ServiceDataVO serviceDataVo) {
		// Each queried path becomes a VO with only its path set; the new value of each returned VO
		// is read as the value found at that path.
		List<MultiUserParamVO> templateReplacementValuesList = splitJsonPathParams(serviceDataVo.getQueryParam());
		List<MultiUserParamVO> userParamVoList = jsonParser.getJsonPathValues(jsonAsString,
				templateReplacementValuesList);
		List<String> strList = new ArrayList<String>();
		for (MultiUserParamVO userParamVo : userParamVoList) {
			StringBuffer strBuff = new StringBuffer();
			// Example: path $.id with value 7 yields the string "$.id : 7".
			strBuff.append(userParamVo.getxPath()).append(" : ").append(userParamVo.getNewValue());
			strList.add(strBuff.toString());
		}

		return strList;
	}

	public String getJSONPathValue(String jsonAsString, ServiceDataVO serviceDataVo) {
		return jsonParser.getJsonPathValue(jsonAsString, serviceDataVo.getQueryParam());
	}

	public boolean checkJsonPathForValue(String jsonAsString, ServiceDataVO serviceDataVo) {
		// The query param is the path and the input param the expected value, both passed through
		// without splitting.
		return jsonParser.checkJsonPathForValue(jsonAsString, serviceDataVo.getQueryParam(),
				serviceDataVo.getInputParam());
	}

	public boolean checkJsonPathForDataType(String jsonAsString, ServiceDataVO serviceDataVo) {
		return jsonParser.checkJsonPathForDataType(jsonAsString, serviceDataVo.getQueryParam(),
				serviceDataVo.getInputParam());
	}

	public boolean checkJSONPathExists(String jsonAsString, ServiceDataVO serviceDataVo) {
		return jsonParser.checkJsonPathExists(jsonAsString, serviceDataVo.getQueryParam());
	}

	public JSONArray getJsonObjectArrayForPath(String jsonAsString, ServiceDataVO serviceDataVo) {
		return jsonParser.getJsonObjectArrayForPath(jsonAsString, serviceDataVo.getQueryParam());
	}

	/**
	 * Returns the paths that do not exist, each as "path : false".
	 */
	public List<String> checkMultipleJSONPathsExist(String jsonAsString, ServiceDataVO serviceDataVo) {
		List<MultiUserParamVO> templateReplacementValuesList = splitJsonPathParams(serviceDataVo.getQueryParam());
		List<MultiUserParamVO> userParamVoList = jsonParser.checkMultipleJsonPathsExist(jsonAsString,
				templateReplacementValuesList);
		List<String> strList = new ArrayList<String>();
		for (MultiUserParamVO userParamVo : userParamVoList) {
			StringBuffer strBuff = new StringBuffer();
			// Only failing paths are kept, so an empty result means every queried path was
			// reported valid.
			if (!userParamVo.isPathValid()) {
				strBuff.append(userParamVo.getxPath()).append(" : ").append(userParamVo.isPathValid());
				strList.add(strBuff.toString());
			}
		}

		return strList;
	}

	public String replaceValuesByJsonPaths(String jsonAsString, ServiceDataVO serviceDataVo)
			throws PathNotFoundException {
		// Three tokens per record here (dataType, path, new value), with no old value, unlike
		// replaceValuesByJsonPathsAndValues.
		List<MultiUserParamVO> templateReplacementValuesList = splitInputParams2(serviceDataVo.getInputParam());
		return jsonParser.replaceValuesByJsonPaths(jsonAsString, templateReplacementValuesList);
	}

	public String replaceValueByJsonPath(String jsonAsString, ServiceDataVO serviceDataVo)
			throws PathNotFoundException {
		MultiUserParamVO templateReplacementValueVo = splitInputParam2(serviceDataVo.getInputParam());
		return jsonParser.replaceValueByJsonPath(jsonAsString, templateReplacementValueVo);
	}

	public boolean validateJSONSchema(String schemaAsString, String jsonAsString, ServiceDataVO serviceDataVo)
			throws IOException, ProcessingException {
		// The status code doubles as a mode switch. "FILE" in any letter case resolves both inputs
		// to file paths through CATSIOService and ignores the two string arguments. Any other
		// value, including null, validates the strings passed in.
		if ("FILE".equalsIgnoreCase(serviceDataVo.getStatusCode())) {
			CATSIOService ioService = new CATSIOService();
			String jsonSchemaPath = ioService.getFileOrUrlPath(serviceDataVo);
			String jsonDataPath = ioService.createInputParamFilePath(serviceDataVo);
			return jsonParser.isJsonSchemaCompliant(jsonSchemaPath, jsonDataPath, "FILE");
		} else {
			return jsonParser.isJsonSchemaCompliant(schemaAsString, jsonAsString, "STRING");
		}
	}

	public boolean isJSONEqual(String jsonObj1, String jsonObj2, ServiceDataVO serviceDataVo)
			throws IOException, ProcessingException {
		if ("FILE".equalsIgnoreCase(serviceDataVo.getStatusCode())) {
			CATSIOService ioService = new CATSIOService();
			// Despite the variable name, this is the first JSON document to compare, not a schema;
			// the second comes from the input-param file path.
			String jsonSchemaPath = ioService.getFileOrUrlPath(serviceDataVo);
			String jsonDataPath = ioService.createInputParamFilePath(serviceDataVo);
			return jsonParser.isJSONEquals(jsonSchemaPath, jsonDataPath, "FILE");
		} else {
			return jsonParser.isJSONEquals(jsonObj1, jsonObj2, "STRING");
		}
	}

	private ArrayList<String> splitMultipleXPathParams(String param) {
		// Splits on carriage return and line feed only, so '=' stays inside each token.
		return tokenizeByMultipleDelimiter(param, "\r\n");
	}

	private List<MultiUserParamVO> splitJsonPathParams(String param) {
		// Line breaks and '=' are both delimiters, so a line containing '=' yields several
		// separate paths, and blank lines produce no entries.
		ArrayList<String> tokens = tokenizeByMultipleDelimiter(param, "\r\n=");
		ArrayList<MultiUserParamVO> returnList = new ArrayList<MultiUserParamVO>();
		for (int i = 0; i < tokens.size(); i++) {
			MultiUserParamVO userparamVo = new MultiUserParamVO();
			userparamVo.setxPath(tokens.get(i));
			returnList.add(userparamVo);
		}
		return returnList;
	}

	/**
	 * Splits lines of the form dataType=path=newValue.
	 */
	private List<MultiUserParamVO> splitInputParams2(String param) {
		ArrayList<String> tokens = tokenizeByMultipleDelimiter(param, "\r\n=");
		ArrayList<MultiUserParamVO> returnList = new ArrayList<MultiUserParamVO>();
		// The update "i += 2, i++" advances by three per record. For tokens [int, $.a, 5, str,
		// $.b, x], records start at 0 and 3. A count not divisible by three makes get(i + 2) throw
		// IndexOutOfBoundsException.
		for (int i = 0; i < tokens.size(); i += 2, i++) {
			MultiUserParamVO userparamVo = new MultiUserParamVO();
			userparamVo.setDataType(tokens.get(i));
			userparamVo.setxPath(tokens.get(i + 1));
			userparamVo.setNewValue(tokens.get(i + 2));
			returnList.add(userparamVo);
		}
		return returnList;
	}

	private MultiUserParamVO splitInputParam2(String param) {
		// Expects dataType=path=newValue; tokens past the third are ignored, and fewer than three
		// throws IndexOutOfBoundsException.
		ArrayList<String> tokens = tokenizeByMultipleDelimiter(param, "=");
		MultiUserParamVO paramsVo = new MultiUserParamVO();
		paramsVo.setDataType(tokens.get(0));
		paramsVo.setxPath(tokens.get(1));
		paramsVo.setNewValue(tokens.get(2));
		return paramsVo;
	}

	/**
	 * Splits lines of the form dataType=path=oldValue=newValue.
	 */
	private ArrayList<MultiUserParamVO> splitInputParams(String param) {
		ArrayList<String> tokens = tokenizeByMultipleDelimiter(param, "\r\n=");
		ArrayList<MultiUserParamVO> returnList = new ArrayList<MultiUserParamVO>();
		// Advances by four per record (i += 3, then i++), matching dataType, path, old value, new
		// value. Eight tokens give records at 0 and 4, while a leftover partial record throws
		// IndexOutOfBoundsException.
		for (int i = 0; i < tokens.size(); i += 3, i++) {
			MultiUserParamVO userparamVo = new MultiUserParamVO();
			userparamVo.setDataType(tokens.get(i));
			userparamVo.setxPath(tokens.get(i + 1));
			userparamVo.setOldValue(tokens.get(i + 2));
			userparamVo.setNewValue(tokens.get(i + 3));
			returnList.add(userparamVo);
		}
		return returnList;
	}

	private MultiUserParamVO splitInputParam(String param) {
		ArrayList<String> tokens = tokenizeByMultipleDelimiter(param, "=");
		MultiUserParamVO paramsVo = new MultiUserParamVO();
		paramsVo.setDataType(tokens.get(0));
		paramsVo.setxPath(tokens.get(1));
		paramsVo.setOldValue(tokens.get(2));
		paramsVo.setNewValue(tokens.get(3));
		return paramsVo;
	}

	private ArrayList<String> tokenizeByMultipleDelimiter(String str, String delim) {

		// Each character of delim is its own delimiter, and runs of delimiters collapse with no
		// empty tokens returned. A missing field between two '=' therefore shifts the later fields
		// left. An empty input yields an empty list.
		StringTokenizer st = new StringTokenizer(str, delim);
		ArrayList<String> tokenList = new ArrayList<String>();
		while (st.hasMoreTokens()) {
			tokenList.add(st.nextToken());
		}

		return tokenList;
	}

}
