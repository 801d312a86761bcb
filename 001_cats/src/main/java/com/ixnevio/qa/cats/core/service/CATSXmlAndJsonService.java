package com.ixnevio.qa.cats.core.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnevio.qa.cats.core.actions.base.IServiceDataHandler;
import com.ixnevio.qa.cats.core.actions.base.JsonDataHandler;
import com.ixnevio.qa.cats.core.actions.base.XmlDataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileHelper;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Static entry point for node queries on service payloads. Each call chooses the XML or JSON
 * handler from FileHelper.detectFileType on the source text, comparing case-insensitively with
 * "xml" and "json". Invalid input does not throw: it is logged at debug and the method returns a
 * neutral value (false, null, "" or -1, depending on the method), so callers must check the return
 * value instead of catching.
 */
public class CATSXmlAndJsonService {
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSXMLService.class);
	/**
	 * Shared by all calls and threads. Every method assigns it just before use, so no method
	 * relies on the handler left by an earlier call.
	 */
	private static IServiceDataHandler serviceDataHandler;
	private static final String XML = "xml";
	private static final String JSON = "json";
	private static final String SERVICEVOISEMPTY = "ServiceDataVO is empty ";
	private static final String TWOINPUTPARAMETERSMISSING  = "Either the Source XML or nodePath is Empty.Please provide the value in empty column";
	private static final String THREEINPUTPARAMETERSMISSING = "Either the New Value or Source XML or nodePath is Empty.Please provide the value in empty column";
	
	/**
	 * Method to check the xml is well formed or not
	 * 
	 * @param sourceXML
	 * @return boolean
	 */
	public static boolean isFILEWellFormed(String sourceXML) throws Exception{
		/* Validation for the inputs starts here */
		if (ValueUtils.anyNull(new Object[]{sourceXML})){
			catsLogger.debug("Source XML is Empty.Please provide the value in empty column");
		} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(sourceXML))){
			// XML is tested before JSON, and detectFileType runs again for the JSON test, so a
			// JSON source is detected twice.
			serviceDataHandler = XmlDataHandler.getInstance();
			return serviceDataHandler.checkWellFormed(sourceXML);
		} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(sourceXML))){
			serviceDataHandler = JsonDataHandler.getInstance();
			return serviceDataHandler.checkWellFormed(sourceXML);
		}
		// Null input and a source detected as neither XML nor JSON both end here, so false does
		// not tell malformed input from an unsupported type.
		return Boolean.FALSE;
	}
	
	/**
	 * Method to verify nodes value is empty
	 * 
	 * @param sourceData
	 * @param serviceDataVo
	 * @return true if the node value is empty
	 * @throws Exception
	 */
	public static boolean checkNodeValueEmpty(String sourceData, ServiceDataVO serviceDataVo) throws Exception{
		String nodePath = null;		
		// A null ServiceDataVO is logged and gives false. Otherwise the node path is read from its
		// query param.
		if (!ValueUtils.anyNull(serviceDataVo)){
			nodePath = serviceDataVo.getQueryParam();
			/* Validation for the inputs starts here */
			if (ValueUtils.anyBlank(sourceData, nodePath)){
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(sourceData))){
				serviceDataHandler = XmlDataHandler.getInstance();
				// The path is trimmed before lookup, so spaces around it in the input column do
				// not reach the handler.
				return serviceDataHandler.checkNodeValueEmpty(sourceData, nodePath.trim());
			} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(sourceData))){
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.checkNodeValueEmpty(sourceData, nodePath.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		// false here can also mean invalid input or an unsupported type, not only that the node
		// holds a value.
		return Boolean.FALSE;
	}
	
	/**
	 * Method to verify the nodes are exists in this xml
	 * 
	 * @param sourceData
	 * @param nodePath
	 * @return true if the nodes exist
	 * @throws Exception
	 */
	public static boolean verifyNodesExist(String sourceData, String nodePath) throws Exception{
		/* Validation for the inputs starts here */
		if (ValueUtils.anyBlank(sourceData, nodePath)){
			catsLogger.debug(THREEINPUTPARAMETERSMISSING);
		} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(sourceData))){
			serviceDataHandler = XmlDataHandler.getInstance();
			return serviceDataHandler.checkNodesExist(sourceData, nodePath.trim());
		} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(sourceData))){
			serviceDataHandler = JsonDataHandler.getInstance();
			return serviceDataHandler.checkNodesExist(sourceData, nodePath.trim());
		}
		return Boolean.FALSE;
	}
	
	/**
	 * Method to verify the xml has child nodes or not
	 * 
	 * @param serviceSource
	 * @param serviceDataVo
	 * @return true if child nodes are present
	 * @throws Exception
	 */
	public static boolean verifyXmlhasChildNodes(String serviceSource, ServiceDataVO serviceDataVo) throws Exception{
		String nodePath = null;		
		/* Validation for the inputs starts here */
		if (!ValueUtils.anyNull(serviceDataVo)){
			nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(serviceSource, nodePath)){
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = XmlDataHandler.getInstance();
				// Child-node checks are XML-only; a JSON source passes validation and falls
				// through to false.
				return serviceDataHandler.verifyChildNodesPresent(serviceSource, nodePath.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return Boolean.FALSE;
	}
	
	/**
	 * Method to verify the nodes Value in this xml
	 * 
	 * @param newValue
	 * @param serviceSource
	 * @param nodePath
	 * @return true if the nodes have the expected value
	 */
	public static boolean verifyNodesValue(String newValue, String serviceSource, String nodePath) throws Exception{
		/* Validation for the inputs starts here */
		if (ValueUtils.anyBlank(newValue, serviceSource, nodePath)){
			catsLogger.debug(THREEINPUTPARAMETERSMISSING);
		} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
			serviceDataHandler = XmlDataHandler.getInstance();
			// Both the path and the expected value are trimmed, so leading and trailing spaces in
			// the expected value are not passed to the handler.
			return serviceDataHandler.verifyNodesValue(serviceSource, nodePath.trim(), newValue.trim());
		} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
			serviceDataHandler = JsonDataHandler.getInstance();
			return serviceDataHandler.verifyNodesValue(serviceSource, nodePath.trim(), newValue.trim());
		}
		return Boolean.FALSE;
	}
	
	/**
	 * Method to verify the nodes Value in this xml
	 * 
	 * @param newValue
	 * @param serviceSource
	 * @param nodePath
	 * @param subStep
	 * @return true if the nodes have the expected value
	 */
	public static boolean verifyNodesValue(String newValue, String serviceSource, String nodePath, SubStepResult subStep) throws Exception{
		/* Validation for the inputs starts here */
		if (ValueUtils.anyBlank(newValue, serviceSource, nodePath)){
			catsLogger.debug(THREEINPUTPARAMETERSMISSING);
		} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
			serviceDataHandler = XmlDataHandler.getInstance();
			// Same checks as the three-argument overload; this one also passes subStep to the
			// handler.
			return serviceDataHandler.verifyNodesValue(serviceSource, nodePath.trim(), newValue.trim(), subStep);
		} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
			serviceDataHandler = JsonDataHandler.getInstance();
			return serviceDataHandler.verifyNodesValue(serviceSource, nodePath.trim(), newValue.trim(), subStep);
		}
		return Boolean.FALSE;
	}
	
	/**
	 * Method to verify the parent node name in this xml
	 * 
	 * @param newValue
	 * @param serviceSource
	 * @param serviceDataVo
	 * @param actionResult
	 * @return true if the parent node has the expected name
	 */
	public static boolean verifyParentNodeName(String newValue, String serviceSource, ServiceDataVO serviceDataVo, ActionResultVO actionResult) throws Exception{
		String nodePath = null;		
		/* Validation for the inputs starts here */
		if (!ValueUtils.anyNull(serviceDataVo)){
			nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(newValue, serviceSource, nodePath)){
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = XmlDataHandler.getInstance();
				// Parent-name checks are XML-only; a JSON source returns false.
				return serviceDataHandler.verifyParentNodeName(serviceSource, nodePath.trim(), newValue.trim(), actionResult);
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return Boolean.FALSE;
	}

	/**
	 * Method to verify the Attributte Value .
	 * 
	 * @param serviceSource
	 * @param serviceDataVo
	 * @param nodeName
	 * @return true if the attributte value is empty
	 */
	public static boolean verifyNodeAttributeValueIsEmpty(String serviceSource, ServiceDataVO serviceDataVo, String nodeName) throws Exception{
		String nodePath = null;		
		/* Validation for the inputs starts here */
		if (!ValueUtils.anyNull(serviceDataVo)){
			nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(serviceSource, nodePath)){
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = XmlDataHandler.getInstance();
				// nodeName is passed as given; it gets neither the blank check nor the trim
				// applied to the path.
				return serviceDataHandler.verifyNodeAttributeValueIsEmpty(serviceSource, nodePath.trim(),nodeName);
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return Boolean.FALSE;
	}
	
	/**
	 * Method to replace the nodes Attribute values in this xml
	 * 
	 * @param newValue
	 * @param serviceSource
	 * @param serviceDataVo
	 * @return the updated source
	 * @throws Exception
	 */
	public static String replaceXMLNodeAttributeValues(String newValue, String serviceSource, ServiceDataVO serviceDataVo) throws Exception{
		String nodePath = null;		
		/* Validation for the inputs starts here */
		if (!ValueUtils.anyNull(serviceDataVo)){
			nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(newValue, serviceSource, nodePath)){
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = XmlDataHandler.getInstance();
				return serviceDataHandler.replaceNodeAttributeValues(serviceSource, nodePath.trim(), newValue.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		// null, rather than the unchanged source, is returned when no replacement was made, so
		// callers must not use the result as the new payload without checking.
		return null;
	}
	
	/**
	 * Method to verify the nodes Attribute name exists in this xml
	 * 
	 * @param newValue
	 * @param serviceSource
	 * @param serviceDataVo
	 * @return
	 * @throws Exception
	 */
	public static boolean verifyNodeAttributeExist(String newValue, String serviceSource, ServiceDataVO serviceDataVo) throws Exception{
		String nodePath = null;		
		/* Validation for the inputs starts here */
		if (!ValueUtils.anyNull(serviceDataVo)){
			nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(newValue, serviceSource, nodePath)){
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = XmlDataHandler.getInstance();
				// A blank newValue is rejected, so the attribute name to look for must be
				// supplied.
				return serviceDataHandler.verifyNodeAttributeExist(serviceSource, nodePath.trim(), newValue.trim());
			} else {
				catsLogger.debug(SERVICEVOISEMPTY);
			}
		} return Boolean.FALSE;
	}
	
	/**
	 * Method to verify the nodes Attribute values & Names
	 * 
	 * @param newValue
	 * @param value
	 * @param serviceSource
	 * @param serviceDataVo
	 * @param actionResult
	 * @return
	 */
	public static boolean verifyNodeAttributeValue(String newValue, String value, String serviceSource, ServiceDataVO serviceDataVo, ActionResultVO actionResult) throws Exception{
		String nodePath = null;
		/* Validation for the inputs starts here */
		if (!ValueUtils.anyNull(serviceDataVo)){
			nodePath = serviceDataVo.getQueryParam();
			// All four values must be non-blank here, including value, which is also trimmed
			// before the comparison.
			if (ValueUtils.anyBlank(newValue, serviceSource, nodePath, value)){
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
			serviceDataHandler = XmlDataHandler.getInstance();
			return serviceDataHandler.verifyNodeAttributeValue(serviceSource, nodePath.trim(), newValue.trim(), value.trim(), actionResult);
			} else {
				catsLogger.debug(SERVICEVOISEMPTY);
			}
		}return Boolean.FALSE;
	}
	
	/**
	 * Method to get the nodes Attribute values in this xml
	 * 
	 * @param localName
	 * @param serviceSource
	 * @param serviceDataVo
	 * @param actionResult
	 * @return
	 * @throws Exception
	 */
	public static String setNodeAttributeValue(String localName, String serviceSource, ServiceDataVO serviceDataVo, ActionResultVO actionResult) throws Exception{
		String nodePath = null;
		/* Validation for the inputs starts here */
		if (!ValueUtils.anyNull(serviceDataVo)){
			nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(localName, serviceSource, nodePath)){
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))) {
				serviceDataHandler = XmlDataHandler.getInstance();
				return serviceDataHandler.getNodeAttributeValue(serviceSource, nodePath.trim(), localName.trim(), actionResult);
			} else {
				catsLogger.debug(SERVICEVOISEMPTY);
			}
		}
		// This returns an empty string, not null, on invalid input or a non-XML source, so callers
		// cannot tell that case from an empty attribute value.
		return "";
	}
	
	/**
	 * Method to get Node Value in this Json or Xml
	 * 
	 * @param serviceSource
	 * @param serviceDataVo
	 * @return
	 * @throws Exception
	 */
	public static String setNodeValue(String serviceSource, ServiceDataVO serviceDataVo) throws Exception{
		if (!ValueUtils.anyNull(serviceDataVo)){
			String nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(serviceSource, nodePath)){
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = XmlDataHandler.getInstance();
				return serviceDataHandler.getNodeValue(serviceSource, nodePath.trim());
			} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNodeValue(serviceSource, nodePath.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}
	
	/**
	 * Method to get Node Values in this Json or Xml
	 * 
	 * @param serviceSource
	 * @param serviceDataVo
	 * @return
	 * @throws Exception
	 */
	public static String setNodeValuesNew(String serviceSource, ServiceDataVO serviceDataVo) throws Exception{
		if (!ValueUtils.anyNull(serviceDataVo)){
			String nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(serviceSource, nodePath)){
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = XmlDataHandler.getInstance();
				return serviceDataHandler.getNodeValues(serviceSource, nodePath.trim());
			} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNodeValues(serviceSource, nodePath.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}
	
	/**
	 * Method to get the nodes in this Json or Xml
	 * 
	 * @param serviceSource
	 * @param serviceDataVo
	 * @return
	 * @throws Exception
	 */
	public static String setNodes(String serviceSource, ServiceDataVO serviceDataVo) throws Exception{
		if (!ValueUtils.anyNull(serviceDataVo)){
			String nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(serviceSource, nodePath)){
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = XmlDataHandler.getInstance();
				return serviceDataHandler.getNodes(serviceSource, nodePath.trim());
			} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNodes(serviceSource, nodePath.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}
	
	/**
	 * Method to get the node by index position in this Json or Xml
	 * 
	 * @param serviceSource
	 * @param serviceDataVo
	 * @param datasetIndex
	 * @return
	 * @throws Exception
	 */
	public static String setNode(String serviceSource, ServiceDataVO serviceDataVo, String datasetIndex) throws Exception{
		if (!ValueUtils.anyNull(serviceDataVo)){
			String nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(serviceSource, nodePath)){
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = XmlDataHandler.getInstance();
				// datasetIndex is neither checked nor trimmed; it reaches the handler exactly as
				// given.
				return serviceDataHandler.getNode(serviceSource, nodePath.trim(), datasetIndex);
			} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNode(serviceSource, nodePath.trim(), datasetIndex);
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}
	
	/**
	 * Method to get all nodes value in this Json or Xml
	 * 
	 * @param serviceSource
	 * @param serviceDataVo
	 * @return
	 * @throws Exception
	 */
	public static String setNodesValue(String serviceSource, ServiceDataVO serviceDataVo) throws Exception{
		if (!ValueUtils.anyNull(serviceDataVo)){
			String nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(serviceSource, nodePath)){
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = XmlDataHandler.getInstance();
				return serviceDataHandler.getNodesValue(serviceSource, nodePath.trim());
			} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNodesValue(serviceSource, nodePath.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}
	
	/**
	 * Method to get the parent node in this Json
	 * 
	 * @param serviceSource
	 * @param serviceDataVo
	 * @return
	 * @throws Exception
	 */
	public static String setParentNodes(String serviceSource, ServiceDataVO serviceDataVo) throws Exception{
		if (!ValueUtils.anyNull(serviceDataVo)){
			String nodePath = serviceDataVo.getQueryParam();
			// This check uses anyNull, not the anyBlank used by the getters above. Only JSON is
			// handled, so an XML source returns null.
			if (ValueUtils.anyNull(serviceSource, nodePath)){
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				JsonDataHandler jsonData = JsonDataHandler.getInstance();
				return jsonData.getParentNode(serviceSource, nodePath.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}
	
	/**
	 * Method to get the parent node by value contains in this Json
	 * 
	 * @param serviceSource
	 * @param serviceDataVo
	 * @return
	 * @throws Exception
	 */
	public static String setParentNodesbyVauleContains(String serviceSource, ServiceDataVO serviceDataVo) throws Exception{
		if (!ValueUtils.anyNull(serviceDataVo)){
			String nodePath = serviceDataVo.getQueryParam();
			// This check also uses anyNull; only JSON sources reach the handler, and anything else
			// returns null.
			if (ValueUtils.anyNull(serviceSource, nodePath)){
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				JsonDataHandler jsonData = JsonDataHandler.getInstance();
				return jsonData.getParentNodeByValueContains(serviceSource, nodePath.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}
	
	/**
	 * Returns the data type that the JSON handler reports for the node at the query path. Only
	 * JSON sources are handled; others return null.
	 */
	public static String setJsonValueDataType(String serviceSource, ServiceDataVO serviceDataVo) throws Exception{
		if (!ValueUtils.anyNull(serviceDataVo)){
			String nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyNull(serviceSource, nodePath)){
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				JsonDataHandler jsonData = JsonDataHandler.getInstance();
				return jsonData.getTheDataType(serviceSource, nodePath.trim());
			}
		}  else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}
	
	/**
	 * Same lookup as setJsonValueDataType. The type string is returned for the caller to compare;
	 * no check happens here.
	 */
	public static String verifyJSONValueDataTypes(String serviceSource, ServiceDataVO serviceDataVo) throws Exception{
		String nodePath = null;		
		if (!ValueUtils.anyNull(serviceDataVo)){
			nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyNull(serviceSource, nodePath)){
				catsLogger.debug("Either the New Value or Source json or nodePath is Empty.Please provide the value in empty column");
			} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				JsonDataHandler jsonData = JsonDataHandler.getInstance();
				return jsonData.getTheDataType(serviceSource, nodePath.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}
	
	/**
	 * Method to getNodeChildCount in this Json or Xml
	 * 
	 * @param serviceSource
	 * @param serviceDataVo
	 * @return count of childNodes
	 * @throws Exception
	 */
	public static Integer getNodeChildCount(String serviceSource, ServiceDataVO serviceDataVo) throws Exception{
		if (!ValueUtils.anyNull(serviceDataVo)){
			String nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(serviceSource, nodePath)){
				catsLogger.debug(TWOINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
					serviceDataHandler = XmlDataHandler.getInstance();
					return serviceDataHandler.getNodeChildCount(serviceSource, nodePath.trim());
			} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNodeChildCount(serviceSource, nodePath.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		// -1 marks invalid input or an unsupported type, since a real child count cannot be
		// negative.
		return -1;
	}
	
	/**
	 * Method to returns count of searched nodes in this Json or Xml
	 * 
	 * @param serviceSource
	 * @param serviceDataVo
	 * @param actionResult
	 * @return
	 * @throws Exception
	 */
	public static Integer verifyNodeCount(String serviceSource, ServiceDataVO serviceDataVo, ActionResultVO actionResult) throws Exception{
		String nodePath = null;		
		if (!ValueUtils.anyNull(serviceDataVo)){
			nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(serviceSource, nodePath)){
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
					serviceDataHandler = XmlDataHandler.getInstance();
					return serviceDataHandler.getNodeCount(serviceSource, nodePath.trim(), actionResult);
			} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNodeCount(serviceSource, nodePath.trim(), actionResult);
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		// -1 marks invalid input or an unsupported type, kept apart from a genuine count of 0.
		return -1;
	}
	
	/**
	 * Method to count the sibling nodes in this Json or Xml
	 * 
	 * @param serviceSource
	 * @param serviceDataVo
	 * @param actionResult
	 * @return
	 * @throws Exception
	 */
	public static Integer verifyNodeSiblingCount(String serviceSource, ServiceDataVO serviceDataVo, ActionResultVO actionResult) throws Exception{
		String nodePath = null;		
		if (!ValueUtils.anyNull(serviceDataVo)){
			nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(serviceSource, nodePath)){
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
					serviceDataHandler = XmlDataHandler.getInstance();
					return serviceDataHandler.getNodeSiblingCount(serviceSource, nodePath.trim(), actionResult);
			} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.getNodeSiblingCount(serviceSource, nodePath.trim(), actionResult);
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		// Unlike the other count methods, this one returns null on failure, not -1, so unboxing
		// the result to int throws NullPointerException.
		return null;
	}
	
	/**
	 * Method to Upadte nodes Value in this Json or Xml
	 * 
	 * @param newValue
	 * @param serviceSource
	 * @param serviceDataVo
	 * @return
	 * @throws Exception
	 */
	public static String replaceNodeValuesNew(String newValue, String serviceSource, ServiceDataVO serviceDataVo) throws Exception{
		String nodePath = null;		
		if (!ValueUtils.anyNull(serviceDataVo)){
			nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(newValue, serviceSource, nodePath)){	
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = XmlDataHandler.getInstance();
				// The handler returns the updated source text. The input string itself is not
				// modified, since Java strings are immutable, so callers must keep the return
				// value.
				return serviceDataHandler.replaceNodeValues(serviceSource, nodePath.trim(), newValue.trim());
			} else if(JSON.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
				serviceDataHandler = JsonDataHandler.getInstance();
				return serviceDataHandler.replaceNodeValues(serviceSource, nodePath.trim(), newValue.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}
	
	/**
	 * Method to Upadte node Value in this xml
	 * 
	 * @param newValue
	 * @param serviceSource
	 * @param serviceDataVo
	 * @return
	 * @throws Exception
	 */
	public static String replaceNodeValueNew(String newValue, String serviceSource, ServiceDataVO serviceDataVo) throws Exception{
		String nodePath = null;		
		if (!ValueUtils.anyNull(serviceDataVo)){
			nodePath = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(newValue, serviceSource, nodePath)){						
				catsLogger.debug(THREEINPUTPARAMETERSMISSING);
			} else if(XML.equalsIgnoreCase(FileHelper.detectFileType(serviceSource))){
					serviceDataHandler = XmlDataHandler.getInstance();
					// XML only; a JSON source passes validation and returns null.
					return serviceDataHandler.replaceNodeValueNew(serviceSource, nodePath.trim(), newValue.trim());
			}
		} else {
			catsLogger.debug(SERVICEVOISEMPTY);
		}
		return null;
	}
	
	
	/**
	 * Builds one JSON object whose keys are row1, row2, ... in list order, one per element, each
	 * value being that element serialized by Jackson. Two rows [1,"a"] and [2,"b"] give
	 * {"row1":[1,"a"],"row2":[2,"b"]}. An empty list gives "{}"; a null list throws
	 * NullPointerException at the loop.
	 */
	public static String writeJsonforQuery(List<Object> dbValues) {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		int i = 0;
		for (Object object : dbValues) {
			// The counter advances before serializing, so keys are 1-based and a row that fails
			// still uses up its number. The next row keeps its own position, e.g. row3 follows a
			// failed row2.
			i++;
			ObjectMapper Objectvalue = new ObjectMapper();
			try {
				String jsonStr = Objectvalue.writeValueAsString(object);
				sb.append("\"row" + i + "\":");
				sb.append(jsonStr);
				// A comma follows every row except the one at position size, so a comma never
				// follows the last row when it serializes.
				if(i < dbValues.size()) {
					sb.append(",");
				}
			} catch (JsonProcessingException e) {
					catsLogger.info("Exception in writeJsonforQuery",e);
			}
		}
		sb.append("}");
		return sb.toString();
	}
	
	
	/**
	 * Column count is the length of the row1 array, matching the layout from writeJsonforQuery:
	 * {"row1":[1,"a","x"]} gives 3. Only the first row is measured, so later rows of other lengths
	 * do not affect it.
	 */
	public static int calculateColumnCount(String actualObjArrStr) {
		try {
			JSONObject jo = (JSONObject) new JSONParser().parse(actualObjArrStr);
			JSONArray ja = (JSONArray) jo.get("row1");
			return ja.size();
		} catch(Exception e) {
			return 1;
		}
	}
	
	/**
	 * Row count is the number of top-level keys, so {"row1":[..],"row2":[..]} gives 2 and "{}"
	 * gives 0.
	 */
	public static int calculateRowCount(String actualObjArrStr) {
		try {
			JSONObject jo = (JSONObject) new JSONParser().parse(actualObjArrStr);
			return jo.size();
		} catch (ParseException e) {
			catsLogger.info("GetRowCount Parser Exception",e);
			return 0;
		}
	}	
}
