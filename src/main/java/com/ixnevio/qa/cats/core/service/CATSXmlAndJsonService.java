/*
 * Routes XML and JSON query operations to a format-specific handler, and also turns database rows
 * into a JSON string and counts rows and columns in it. Nearly every public method follows the
 * same path: reject a null ServiceDataVO, take the node path from its query parameter, reject
 * empty inputs, and ask CATSFileUtilities.checkFileisXMLorJSON for the format. It then stores the
 * XmlDataHandler or JsonDataHandler singleton in the shared static serviceDataHandler field and
 * delegates with a trimmed path. A missing input is logged at debug level, and every failed guard
 * or unmatched format ends in a fixed fallback (-1, null, false or an empty string).
 * writeJsonforQuery builds a row-keyed object that calculateRowCount and calculateColumnCount can
 * then measure.
 */
package com.ixnevio.qa.cats.core.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnevio.qa.cats.core.actions.base.IServiceDataHandler;
import com.ixnevio.qa.cats.core.actions.base.JsonDataHandler;
import com.ixnevio.qa.cats.core.actions.base.XmlDataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSFileUtilities;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.IOException;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Holds only static members, so all state shared between calls lives in the static fields below.
 */
public class CATSXmlAndJsonService {

	/**
	 * Private so the class is reached only through its static methods.
	 */
	private CATSXmlAndJsonService() {

	}

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(CATSXmlAndJsonService.class);

	/**
	 * Reassigned on every dispatch just before it is used, so no method relies on which handler an
	 * earlier call left here. The JSON-only methods near the end call JsonDataHandler directly and
	 * leave this field untouched.
	 */
	private static IServiceDataHandler serviceDataHandler;

	/**
	 * Both format names are compared case-insensitively with the string returned by
	 * checkFileisXMLorJSON; any other result falls through to the method's fallback return.
	 */
	private static final String XML = "xml";
	private static final String JSON = "json";
	private static final String SERVICEVOISEMPTY = "ServiceDataVO is empty ";
	private static final String TWOINPUTPARAMETERSMISSING = "Either the Source XML or nodePath is Empty.Please provide the value in empty column";
	private static final String THREEINPUTPARAMETERSMISSING = "Either the New Value or Source XML or nodePath is Empty.Please provide the value in empty column";

	public static boolean isFILEWellFormed(String file) throws IOException {

		// A null source only logs. An XML or JSON source is checked by the matching handler, and
		// any other format result returns false with nothing logged.
		if (CATSStringUtils.isNull(file)) {
			catsLogger.debug("Source XML is Empty.Please provide the value in empty column");
		} else if (XML.equalsIgnoreCase(CATSFileUtilities.checkFileisXMLorJSON(file))) {
			serviceDataHandler = XmlDataHandler.getInstance();
			return serviceDataHandler.checkWellFormed(file);
		} else if (JSON.equalsIgnoreCase(CATSFileUtilities.checkFileisXMLorJSON(file))) {
			serviceDataHandler = JsonDataHandler.getInstance();
			return serviceDataHandler.checkWellFormed(file);
		}
		// Boolean.FALSE unboxes to false; this is reached for a null source and for an
		// unrecognised format.
		return Boolean.FALSE;
	}

	public static Integer getNodeChildCount(String sourceFile,
			ServiceDataVO serviceDataVo) throws IllegalArgumentException {

		// -1 is the single failure value here: a null VO, an empty source or path, and an
		// unrecognised format all end at the final return.
		if (!CATSStringUtils.isNull(serviceDataVo)) {
			String nodePath = serviceDataVo.getQueryParam();

			if (CATSStringUtils.isEmpty(sourceFile, nodePath)) {
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				// The path is trimmed only after the emptiness check, so a query parameter of "
				// /a/b " is passed to the handler as "/a/b".
				return serviceDataHandler.getNodeChildCount(sourceFile,
						nodePath.trim());
			} else if (JSON.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNodeChildCount(sourceFile,
						nodePath.trim());
			}

		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return -1;

	}

	public static Integer verifyNodeCount(String serviceSource,
			ServiceDataVO serviceDataVo, ActionResultVO actionResult)
					throws IllegalArgumentException {

		String nodePath = null;
		if (!CATSStringUtils.isNull(serviceDataVo)) {
			nodePath = serviceDataVo.getQueryParam();

			if (CATSStringUtils.isEmpty(serviceSource, nodePath)) {
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(serviceSource))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				// actionResult is handed to the handler unchanged; nothing in this class reads or
				// writes it.
				return serviceDataHandler.getNodeCount(serviceSource,
						nodePath.trim(), actionResult);
			} else if (JSON.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(serviceSource))) {
				serviceDataHandler = JsonDataHandler.getInstance();

				return serviceDataHandler.getNodeCount(serviceSource,
						nodePath.trim(), actionResult);
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);

		}
		// Returns -1 for a null VO, missing inputs or a format that matched neither branch.
		return -1;
	}

	public static Integer verifyNodeSiblingCount(String sourceFile,
			ServiceDataVO serviceDataVo, ActionResultVO actionResult)
					throws IllegalArgumentException {

		String nodePath = null;
		if (!CATSStringUtils.isNull(serviceDataVo)) {
			nodePath = serviceDataVo.getQueryParam();
			if (CATSStringUtils.isEmpty(sourceFile, nodePath)) {
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				return serviceDataHandler.getNodeSiblingCount(sourceFile,
						nodePath.trim(), actionResult);
			} else if (JSON.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNodeSiblingCount(sourceFile,
						nodePath.trim(), actionResult);
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		// On failure this returns null rather than the -1 the other count methods use, so a caller
		// unboxing the result to int must test for null first.
		return null;

	}

	public static boolean verifyNodesExist(String sourceFile, String nodePath)
			throws IOException {
		// Takes the path as a plain argument instead of from a ServiceDataVO, so there is no VO
		// check. An empty source or path and an unknown format both end in false.
		if (CATSStringUtils.isEmpty(sourceFile, nodePath)) {
			catsLogger.debug(THREEINPUTPARAMETERSMISSING);
		} else if (XML.equalsIgnoreCase(CATSFileUtilities
				.checkFileisXMLorJSON(sourceFile))) {
			serviceDataHandler = XmlDataHandler.getInstance();
			return serviceDataHandler.checkNodesExist(sourceFile,
					nodePath.trim());
		} else if (JSON.equalsIgnoreCase(CATSFileUtilities
				.checkFileisXMLorJSON(sourceFile))) {
			serviceDataHandler = JsonDataHandler.getInstance();
			return serviceDataHandler.checkNodesExist(sourceFile,
					nodePath.trim());
		}
		return Boolean.FALSE;
	}

	public static boolean checkNodeValueEmpty(String sourceFile,
			ServiceDataVO serviceDataVo) throws IllegalArgumentException {

		String nodePath = null;
		if (!CATSStringUtils.isNull(serviceDataVo)) {

			nodePath = serviceDataVo.getQueryParam();
			if (CATSStringUtils.isEmpty(sourceFile, nodePath)) {
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				return serviceDataHandler.checkNodeValueEmpty(sourceFile,
						nodePath.trim());
			} else if (JSON.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.checkNodeValueEmpty(sourceFile,
						nodePath.trim());
			}
		} else {

			catsLogger.debug(SERVICEVOISEMPTY);

		}
		// false is also the result for invalid input or an unknown format, so a false here does
		// not by itself show that the node has a value.
		return Boolean.FALSE;
	}

	public static String setNodeValue(String sourceFile,
			ServiceDataVO serviceDataVo) throws IllegalArgumentException {

		if (!CATSStringUtils.isNull(serviceDataVo)) {

			String nodePath = serviceDataVo.getQueryParam();

			if (CATSStringUtils.isEmpty(sourceFile, nodePath)) {
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				// Reads rather than writes: it returns the handler's getNodeValue result for the
				// trimmed path, or null when a guard fails.
				return serviceDataHandler.getNodeValue(sourceFile,
						nodePath.trim());
			} else if (JSON.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNodeValue(sourceFile,
						nodePath.trim());
			}
		} else {

			catsLogger.debug(SERVICEVOISEMPTY);

		}
		return null;
	}
	public static String setNodeValuesNew(String sourceFile, ServiceDataVO serviceDataVo)
			throws IllegalArgumentException {
		if (!CATSStringUtils.isNull(serviceDataVo)) {
			String nodePath=serviceDataVo.getQueryParam();
			if (CATSStringUtils.isEmpty(sourceFile,nodePath)) {
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				// Uses the same guards and dispatch as setNodeValue but calls the handler's
				// getNodeValues; it returns null when a guard fails or the format is unknown.
				return serviceDataHandler.getNodeValues(sourceFile, nodePath.trim());
			} else if (JSON.equalsIgnoreCase(CATSFileUtilities.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNodeValues(sourceFile, nodePath.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}


	public static String writeJsonforQuery(List<Object> dbValues)
	{
		// Each element becomes one member keyed row1, row2 and so on, in list order. For example,
		// two rows [a,1] and [b,2] give {"row1":["a",1],"row2":["b",2]}.
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		int i=0;
		String jsonStr;
		for(Object object : dbValues)
		{
			// The counter advances before serialising, so keys start at row1 and an element that
			// fails to serialise still uses up its number.
			i++;
			ObjectMapper objectMapper = new ObjectMapper();
			try {
				jsonStr = objectMapper.writeValueAsString(object);
				sb.append("\"row" + i + "\":");
				
				sb.append(jsonStr);
				
				// The comma depends on the 1-based counter against the list size: for three
				// elements, commas follow row1 and row2 only.
				if(i < dbValues.size())
					sb.append(",");
			} catch (JsonProcessingException e) {
			// A serialisation failure is logged and that element is left out; the loop carries on
			// with the next one.
			catsLogger.info("Exception in writeJsonforQuery", e);
			}
		}
		// An empty list produces "{}".
		sb.append("}");

		return sb.toString();

	}

	public static String setNode(String sourceFile, ServiceDataVO serviceDataVo,String index)
			throws IllegalArgumentException {

		if (!CATSStringUtils.isNull(serviceDataVo)) {
			String nodePath = serviceDataVo.getQueryParam();
			if (CATSStringUtils.isEmpty(sourceFile, nodePath)) {
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				// index is forwarded as given; it is neither trimmed nor part of the emptiness
				// check.
				return serviceDataHandler.getNode(sourceFile, nodePath.trim(), index);
			} else if (JSON.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNode(sourceFile, nodePath.trim(), index);
			}
		} else {

			catsLogger.debug(SERVICEVOISEMPTY);

		}
		return null;
	}

	public static String setNodes(String sourceFile,
			ServiceDataVO serviceDataVo) throws IllegalArgumentException {

		if (!CATSStringUtils.isNull(serviceDataVo)) {

			String nodePath = serviceDataVo.getQueryParam();
			if (CATSStringUtils.isEmpty(sourceFile, nodePath)) {
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				// Returns the handler's getNodes result, or null when a guard fails or the format
				// is neither XML nor JSON.
				return serviceDataHandler.getNodes(sourceFile, nodePath.trim());
			} else if (JSON.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNodes(sourceFile, nodePath.trim());
			}
		} else {

			catsLogger.debug(SERVICEVOISEMPTY);

		}
		return null;
	}

	public static String setNodesValue(String sourceFile,
			ServiceDataVO serviceDataVo) throws IllegalArgumentException {

		if (!CATSStringUtils.isNull(serviceDataVo)) {
			String nodePath = serviceDataVo.getQueryParam();
			if (CATSStringUtils.isEmpty(sourceFile, nodePath)) {
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				// Same flow as setNodes, delegating to getNodesValue instead.
				return serviceDataHandler
						.getNodesValue(sourceFile, nodePath.trim());
			} else if (JSON.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNodesValue(sourceFile,
						nodePath.trim());
			}
		} else {

			catsLogger.debug(SERVICEVOISEMPTY);

		}
		return null;
	}

	public static String replaceNodeValuesNew(String newValue, String sourceFile,
			ServiceDataVO serviceDataVo) throws IllegalArgumentException {

		String nodePath = null;
		if (!CATSStringUtils.isNull(serviceDataVo)) {
			nodePath = serviceDataVo.getQueryParam();

			// All three of new value, source and path must be present. Both the path and the new
			// value are trimmed, so " 42 " reaches the handler as "42".
			if (CATSStringUtils.isEmpty(newValue, sourceFile, nodePath)) {
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				return serviceDataHandler.replaceNodeValues(sourceFile,
						nodePath.trim() ,newValue.trim());
			} else if (JSON.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.replaceNodeValues(sourceFile,
						nodePath.trim(),newValue.trim());
			}

		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}

	public static String replaceNodeValueNew(String newValue, String sourceFile,
			ServiceDataVO serviceDataVo) throws IllegalArgumentException {

		String nodePath = null;
		if (!CATSStringUtils.isNull(serviceDataVo)) {
			nodePath = serviceDataVo.getQueryParam();

			// Only XML sources are handled. A JSON source passes every guard but matches no branch
			// and returns null with nothing logged.
			if (CATSStringUtils.isEmpty(newValue, sourceFile, nodePath)) {
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				return serviceDataHandler.replaceNodeValueNew(sourceFile,
						nodePath.trim() ,newValue.trim());
			}

		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}

	public static boolean verifyNodesValue(String newValue, String sourceFile,
			String nodePath) throws IllegalArgumentException
	{
		// Identical to the overload below except that no SubStepResult is handed to the handler.
		if (CATSStringUtils.isEmpty(newValue, sourceFile, nodePath)) {
			catsLogger.debug(THREEINPUTPARAMETERSMISSING);
		} else if (XML.equalsIgnoreCase(CATSFileUtilities.checkFileisXMLorJSON(sourceFile))) {
			serviceDataHandler = XmlDataHandler.getInstance();
			return serviceDataHandler.verifyNodesValue(sourceFile,
					nodePath.trim() ,newValue.trim());
		} else if (JSON.equalsIgnoreCase(CATSFileUtilities
				.checkFileisXMLorJSON(sourceFile))) {
			serviceDataHandler = JsonDataHandler.getInstance();
			return serviceDataHandler.verifyNodesValue(sourceFile, nodePath.trim(),newValue.trim());
		}
		return Boolean.FALSE;
	}
	
	public static boolean verifyNodesValue(String newValue, String sourceFile,String nodePath, SubStepResult subStep) throws IllegalArgumentException{
		if (CATSStringUtils.isEmpty(newValue, sourceFile, nodePath)) {
			catsLogger.debug(THREEINPUTPARAMETERSMISSING);
		} else if (XML.equalsIgnoreCase(CATSFileUtilities
				.checkFileisXMLorJSON(sourceFile))) {
			serviceDataHandler = XmlDataHandler.getInstance();
			// subStep is forwarded to the handler; this class does not inspect it.
			return serviceDataHandler.verifyNodesValue(sourceFile,
					nodePath.trim() ,newValue.trim(),subStep);
		} else if (JSON.equalsIgnoreCase(CATSFileUtilities
				.checkFileisXMLorJSON(sourceFile))) {
			serviceDataHandler = JsonDataHandler.getInstance();
			return serviceDataHandler.verifyNodesValue(sourceFile, nodePath.trim(),newValue.trim(),subStep);
		}
		return Boolean.FALSE;
	}

	/**
	 * @param sourceFile
	 * @param serviceDataVo
	 * @return true if node has child
	 */
	public static boolean verifyXmlhasChildNodes(String sourceFile,
			ServiceDataVO serviceDataVo) throws IllegalArgumentException {
		// XML only: a JSON source returns false without a log, the same result as a node with no
		// children.
		String nodePath = null;
		if (!CATSStringUtils.isNull(serviceDataVo)) {
			nodePath = serviceDataVo.getQueryParam();
			if (CATSStringUtils.isEmpty(sourceFile, nodePath)) {
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				return serviceDataHandler.verifyChildNodesPresent(sourceFile,
						nodePath.trim());
			}
		} else {

			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return Boolean.FALSE;
	}

	/**
	 * @param newValue
	 * @param sourceFile
	 * @param serviceDataVo
	 * @param actionResult
	 * @return true if node name match with parent node name
	 */
	public static boolean verifyParentNodeName(String newValue,
			String sourceFile, ServiceDataVO serviceDataVo,
			ActionResultVO actionResult) throws IllegalArgumentException {
		String nodePath = null;
		if (!CATSStringUtils.isNull(serviceDataVo)) {

			nodePath = serviceDataVo.getQueryParam();

			if (CATSStringUtils.isEmpty(newValue, sourceFile, nodePath)) {
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				// XML only. The new value and path are trimmed and actionResult is forwarded
				// unchanged; a JSON source returns false silently.
				return serviceDataHandler.verifyParentNodeName(sourceFile,
						nodePath.trim() ,newValue.trim(),actionResult);
			}
		}  else {

			catsLogger
			.debug(SERVICEVOISEMPTY);

		}
		return Boolean.FALSE;
	}

	/**
	 * @param sourceFile
	 * @param serviceDataVo
	 * @param testData
	 * @return true if node value is empty or null
	 */
	public static boolean verifyNodeAttributeValueIsEmpty(String sourceFile,
			ServiceDataVO serviceDataVo, String testData)
					throws IllegalArgumentException {
		String nodePath = null;
		if (!CATSStringUtils.isNull(serviceDataVo)) {
			nodePath = serviceDataVo.getQueryParam();
			if (CATSStringUtils.isEmpty(sourceFile, nodePath)) {
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				// testData is not part of the emptiness check and, unlike the path, is forwarded
				// untrimmed, so it may reach the handler as null or blank.
				return serviceDataHandler
						.verifyNodeAttributeValueIsEmpty(sourceFile,
								nodePath.trim(), testData);
			}
		} else {

			catsLogger
			.debug(SERVICEVOISEMPTY);
		}
		return Boolean.FALSE;
	}

	/**
	 * @param newValue
	 * @param sourceFile
	 * @param serviceDataVo
	 * @return replace all the node attribute with the values
	 */
	public static String replaceXMLNodeAttributeValues(String newValue,
			String sourceFile, ServiceDataVO serviceDataVo)
					throws IllegalArgumentException {
		String nodePath = null;
		if (!CATSStringUtils.isNull(serviceDataVo)) {
			nodePath = serviceDataVo.getQueryParam();
			if (CATSStringUtils.isEmpty(newValue, sourceFile, nodePath)) {
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				// XML only: null comes back for a JSON source or for missing inputs.
				return serviceDataHandler
						.replaceNodeAttributeValues(sourceFile, nodePath.trim() ,newValue.trim());
			}
		} else {

			catsLogger
			.debug(SERVICEVOISEMPTY);
		}

		return null;
	}

	/**
	 * @param newValue
	 * @param sourceFile
	 * @param serviceDataVo
	 * @return true if node attribute exist
	 */
	public static boolean verifyNodeAttributeExist(String newValue,
			String sourceFile, ServiceDataVO serviceDataVo)
					throws IllegalArgumentException {
		String nodePath = null;
		if (!CATSStringUtils.isNull(serviceDataVo)) {
			nodePath = serviceDataVo.getQueryParam();

			if (CATSStringUtils.isEmpty(newValue, sourceFile, nodePath)) {
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				return serviceDataHandler.verifyNodeAttributeExist(sourceFile,
						nodePath.trim(),newValue.trim());
			} else {

				// Reached when every input is present but the source is not XML, so this message
				// marks a format mismatch. A null VO skips every branch and returns false without
				// logging.
				catsLogger.debug(SERVICEVOISEMPTY);


			}
		}

		return Boolean.FALSE;
	}

	/**
	 * @param attrName
	 * @param value
	 * @param sourceFile
	 * @param serviceDataVo
	 * @param actionResult
	 * @return true if Node Attribute value matches
	 */
	public static boolean verifyNodeAttributeValue(String attrName,
			String value, String sourceFile, ServiceDataVO serviceDataVo,
			ActionResultVO actionResult) throws IllegalArgumentException {
		String nodePath = null;
		if (!CATSStringUtils.isNull(serviceDataVo)) {
			nodePath = serviceDataVo.getQueryParam();

			// Four values are required here: attribute name, source, path and expected value. All
			// except the source are trimmed before delegation.
			if (CATSStringUtils.isEmpty(attrName, sourceFile, nodePath, value)) {
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				return serviceDataHandler.verifyNodeAttributeValue(sourceFile,
						nodePath.trim(), attrName.trim(), value.trim(),
						actionResult);
			} else {

				// As in verifyNodeAttributeExist, this message is logged for a non-XML source; a
				// null VO returns false silently.
				catsLogger
				.debug(SERVICEVOISEMPTY);


			}
		}

		return Boolean.FALSE;

	}

	/**
	 * @param attrName
	 * @param sourceFile
	 * @param serviceDataVo
	 * @param actionResult
	 * @return value of node Attribute
	 */
	public static String setNodeAttributeValue(String attrName,
			String sourceFile, ServiceDataVO serviceDataVo,
			ActionResultVO actionResult) throws IllegalArgumentException {
		String nodePath = null;
		if (!CATSStringUtils.isNull(serviceDataVo)) {

			nodePath = serviceDataVo.getQueryParam();

			// Attribute name, source and path must all be present; the name and path are trimmed
			// before the XML handler looks up the value.
			if (CATSStringUtils.isEmpty(attrName, sourceFile, nodePath)) {
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if (XML.equalsIgnoreCase(CATSFileUtilities
					.checkFileisXMLorJSON(sourceFile))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				return serviceDataHandler.getNodeAttributeValue(sourceFile,
						nodePath.trim(), attrName.trim(), actionResult);
			} else {

				catsLogger
				.debug(SERVICEVOISEMPTY);


			}
		}

		// The fallback here is an empty string rather than the null the other getters return.
		return "";

	}

	public static String setParentNodes(String sourceFile, ServiceDataVO serviceDataVo)
			throws IllegalArgumentException {

		if (!CATSStringUtils.isNull(serviceDataVo)) {

			String nodePath = serviceDataVo.getQueryParam();
			// Guards with isNull rather than isEmpty, unlike the XML/JSON dispatchers above.
			if (CATSStringUtils.isNull(sourceFile, nodePath)) {
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if (JSON.equalsIgnoreCase(CATSFileUtilities.checkFileisXMLorJSON(sourceFile))) {
				// JSON only. The concrete JsonDataHandler is held locally so getParentNode can be
				// called on it, and the shared serviceDataHandler field is left as it was.
				JsonDataHandler jsonData = JsonDataHandler.getInstance();
				return jsonData.getParentNode(sourceFile,  nodePath.trim());
			}
		} else {

			catsLogger.debug(SERVICEVOISEMPTY);
		}

		return null;
	}

	public static String setParentNodesbyVauleContains(String sourceFile, ServiceDataVO serviceDataVo)
			throws IllegalArgumentException {

		if (!CATSStringUtils.isNull(serviceDataVo)) {

			String nodePath = serviceDataVo.getQueryParam();
			if (CATSStringUtils.isNull(sourceFile, nodePath)) {
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if (JSON.equalsIgnoreCase(CATSFileUtilities.checkFileisXMLorJSON(sourceFile))) {
				JsonDataHandler jsonData = JsonDataHandler.getInstance();
				// Same flow as setParentNodes but calls getParentNodeByValueContains; any non-JSON
				// source returns null.
				return jsonData.getParentNodeByValueContains(sourceFile,nodePath.trim());
			}
		} else {

			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}

	public static String setJsonValueDataType(String sourceFile, ServiceDataVO serviceDataVo)
			throws IllegalArgumentException {
		if (!CATSStringUtils.isNull(serviceDataVo)) {

			String nodePath = serviceDataVo.getQueryParam();
			if (CATSStringUtils.isNull(sourceFile, nodePath)) {
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if (JSON.equalsIgnoreCase(CATSFileUtilities.checkFileisXMLorJSON(sourceFile))) {
				// getTheDataType is static, so no instance is fetched. verifyJSONValueDataTypes
				// below makes the same call and differs only in its log message.
				return JsonDataHandler.getTheDataType(sourceFile,nodePath.trim());
			}
		} else {

			catsLogger.debug(SERVICEVOISEMPTY);
		}

		return null;
	}

	public static String verifyJSONValueDataTypes(String sourceFile, ServiceDataVO serviceDataVo)
			throws IllegalArgumentException {
		String nodePath = null;
		if (!CATSStringUtils.isNull(serviceDataVo)) {
			nodePath = serviceDataVo.getQueryParam();
			if (CATSStringUtils.isNull(sourceFile, nodePath)) {
				catsLogger.debug("Either the New Value or Source json or nodePath is Empty.Please provide the value in empty column");
			} else if (JSON.equalsIgnoreCase(CATSFileUtilities.checkFileisXMLorJSON(sourceFile))) {
				// Returns the same value setJsonValueDataType would for the same inputs, or null
				// when a guard fails or the source is not JSON.
				return JsonDataHandler.getTheDataType(sourceFile, nodePath.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}

		return null;
	}

	// Size of the "row1" array; 1 when it can't be read
	public static int calculateColumnCount(String sourceFile){
		int warnings =1;
		try{
			JSONParser parser1 = new JSONParser();
			JSONObject jo = (JSONObject)parser1.parse(sourceFile);
			// The cast fails when row1 is an object rather than an array, and a missing row1
			// leaves ja null; both end in the catch. For example, {"row1":["a",1,true]} gives 3.
			JSONArray ja=(JSONArray) jo.get("row1");
			warnings = ja.size();
		}
		catch (Exception e){
			// Parse errors, cast failures and a missing key are all handled alike here, with
			// nothing logged.
			return warnings;
		}
		return warnings;
	}

	public static int calculateRowCount(String sourceFile){
		int row=0;
		JSONParser parser = new JSONParser();
		JSONObject json;
		try {
			json = (JSONObject)parser.parse(sourceFile);
			// Counts top-level members, so writeJsonforQuery output for three rows gives 3; an
			// unparsable string is logged and leaves 0.
			row = json.size();
		} catch (ParseException e) {
			catsLogger.info("GetRowCount Parser Exception",e);
		}
		return row;
	}
	
	
}
