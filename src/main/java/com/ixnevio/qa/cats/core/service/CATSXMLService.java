package com.ixnevio.qa.cats.core.service;

import com.ixnevio.qa.cats.core.actions.base.XmlDataHandler;
import com.ixnevio.qa.cats.core.services.clients.XMLDataParser;
import com.ixnevio.qa.cats.core.exception.DataParserException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileHelper;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo2.MultiUserParamVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Stateless facade over XmlDocumentParser and XmlDataHandler; each method takes its parameters
 * from a ServiceDataVO's input or query param.
 */
public class CATSXMLService {
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSXMLService.class);
	private static XMLDataParser xmlParser = new XMLDataParser();
	private static XmlDataHandler xmlDataHandler = XmlDataHandler.getInstance();

	/**
	 * Checks if the XML String is well-formed
	 * 
	 * @param xml
	 *            XML string
	 * @return True - Well-formed, False - Not Well formed
	 * @throws Exception
	 */
	public boolean isXMLWellFormed(final String xml) throws Exception {

		// A blank input and a string not detected as XML both fall through to false, so false does
		// not tell these cases apart from malformed XML.
		if (ValueUtils.anyBlank(xml)) {
			catsLogger.info("Source XML is Empty.Please provide the value in empty column");
		} else {
			if ("xml".equalsIgnoreCase(FileHelper.detectFileType(xml))) {
				return xmlDataHandler.checkWellFormed(xml);
			}
		}
		return Boolean.FALSE;
	}

	/**
	 * This Service will read each line from the Excel Cell and Replaces the
	 * values for the path provided in the Excel with the value provided in the
	 * Excel The Input Param should be in the format of XPath=OriginalVal=NewVal
	 * Multiple xpaths and values can be provided as
	 * XPath1=OriginalVal1=NewVal1 XPath2=OriginalVal2=NewVal2
	 * 
	 * @param xml
	 *            XML String
	 * @param serviceDataVo
	 *            The serviceVO holding the input param
	 * @return :XML String with the new values
	 */
	public String replaceByPathAndValues(final String xml, final ServiceDataVO serviceDataVo) {
		// Each replacement group is applied by the parser to the same XML string in one call.
		ArrayList<MultiUserParamVO> templateReplacementValuesList = splitInputParams(serviceDataVo.getInputParam());
		return xmlParser.replaceByPathAndValues(templateReplacementValuesList, xml);
	}

	/**
	 * This Service will read Input Cell from the Excel Cell and Replaces the
	 * value for the path provided in the Excel with the value provided in the
	 * Excel The Input Param should be in the format of XPath=OriginalVal=NewVal
	 * 
	 * @param xml
	 *            XML String
	 * @param serviceDataVo
	 *            The serviceVO holding the input param
	 * @return XML String with the new values
	 */
	public String replaceByPathAndValue(final String xml, final ServiceDataVO serviceDataVo) {
		MultiUserParamVO templateReplacementValueVo = splitInputParam(serviceDataVo.getInputParam());
		try {
			return xmlParser.replaceByPathAndValue(xml, templateReplacementValueVo.getxPath(),
					templateReplacementValueVo.getOldValue(), templateReplacementValueVo.getNewValue());
		} catch (DataParserException e) {
			catsLogger.error("ERROR processing the XML data replacing values");
		}
		// An empty string, not null, signals a failed replacement, so callers cannot tell it from
		// a legitimately empty result.
		return "";
	}

	/**
	 * verify the source xml complies with the schema
	 * @param sourceXmlString
	 *            The xml to be validated
	 * @param serviceDataVo
	 *            The ServiceDataVO which has all the inputs and in this case
	 *            the xsd file containing the schema
	 * @return Boolean indicating true if the xml complies with the schema else
	 *         false
	 * @throws Exception
	 */
	public boolean verifyXMLSchemaCompliant(String sourceXmlString, final ServiceDataVO serviceDataVo) throws Exception {
		String xsdFile = null;
		// A null VO or a blank XML or XSD path only logs and yields false; the XSD path is read
		// from the query param.
		if (!ValueUtils.anyNull(serviceDataVo)) {
			xsdFile = serviceDataVo.getQueryParam();
			if (ValueUtils.anyBlank(sourceXmlString, xsdFile)) {
				catsLogger.info(
						"Either the New Value or Source XML or nodePath is Empty.Please provide the value in empty column");
			} else {
				return XMLDataParser.validateXMLSchema(xsdFile, sourceXmlString);
			}
		} else {
			catsLogger.info("ServiceDataVO is empty ");
		}
		return Boolean.FALSE;
	}

	/**
	 * This method finds the node values specified in the Query Parameter
	 * 
	 * @param xml
	 *            The XML from which the values are read
	 * @param serviceDataVo
	 *            The service data vo which contains the input values form the
	 *            excel
	 * @return Arraylist of the string containing all the node values
	 */
	public ArrayList<String> getXMLNodeValues(final String xml, final ServiceDataVO serviceDataVo) {
		return xmlParser.getNodeValues(xml, serviceDataVo.getQueryParam());
	}

	/**
	 * checks the node value for the value specified
	 * 
	 * @param xml
	 *            The XML to be checked
	 * @param serviceDataVo
	 *            The Service data vo from which the input parameter will be
	 *            taken
	 * @return : Boolean value true if the condition satisfies else false
	 */
	public boolean checkXMLXPathForValue(final String xml, final ServiceDataVO serviceDataVo) {
		try {
			return xmlParser.getByXPathAndValue(xml, serviceDataVo.getQueryParam(), serviceDataVo.getInputParam());
		} catch (DataParserException e) {
			catsLogger.error("ERROR processing the XML data replacing values");
			System.out.println("data parser excepton");
		}
		return false;
	}

	/**
	 * This method determines if a given xpath exist in xml or not
	 * 
	 * @param xml
	 *            The XML from which the existence needs to be checked
	 * @param serviceDataVo
	 *            The service data vo which contains the input values form the
	 *            excel
	 * @return : Boolean indicating if the xpath exists or not
	 */
	public boolean checkNodeExists(final String xml, final ServiceDataVO serviceDataVo) {
		return xmlParser.checkNodeExists(xml, serviceDataVo.getQueryParam());
	}

	public ArrayList<String> checkMultipleNodesExist(final String xml, final ServiceDataVO serviceDataVo) {
		// Returns the XPaths from the query param that are not found; one XPath per line.
		return xmlParser.checkMultipleNodesExist(xml, splitMultipleXPathParams(serviceDataVo.getQueryParam()));
	}

	/**
	 * It splits inputparam which is separated by '=' and '\r\n' into groups of
	 * xpath, old-value and new-value Eg: xpath1=old-value1=new-value1 and
	 * xpath2=old-value2=new-value2
	 *
	 * @param param
	 * @return:Arraylist
	 */
	public static ArrayList<MultiUserParamVO> splitInputParams(final String param) {
		// The delimiter string is a set of single characters, so CR, LF and '=' all split, runs of
		// them collapse and empty fields vanish. For "a=1=2\r\nb=3=4" the tokens are a,1,2,b,3,4,
		// giving two groups. Values cannot contain '=', and an empty value shifts every later
		// group.
		ArrayList<String> tokens = tokenizeByMultipleDelimiter(param, "\r\n=");
		ArrayList<MultiUserParamVO> returnList = new ArrayList<MultiUserParamVO>();
		// The step is three tokens per group. The token count must be a multiple of three, or the
		// last get() goes out of range.
		for (int i = 0; i < tokens.size(); i += 2, i++) {
			MultiUserParamVO userparamVo = new MultiUserParamVO();
			userparamVo.setxPath(tokens.get(i));
			userparamVo.setOldValue(tokens.get(i + 1));
			userparamVo.setNewValue(tokens.get(i + 2));
			returnList.add(userparamVo);
		}
		return returnList;
	}

	public static ArrayList<String> splitMultipleXPathParams(String param) {
		// Blank lines produce no entries because StringTokenizer skips empty tokens.
		return tokenizeByMultipleDelimiter(param, "\r\n");
	}

	/**
	 * It splits param which is separated by '=' from input for a single system Eg:
	 * xpath=old-value=new-value
	 *
	 * @param param
	 * @return
	 */
	public static MultiUserParamVO splitInputParam(final String param) {
		// Only the first three '='-separated tokens are used. Fewer than three throws, and "p==v"
		// yields just two tokens.
		ArrayList<String> tokens = tokenizeByMultipleDelimiter(param, "=");
		MultiUserParamVO paramsVo = new MultiUserParamVO();
		paramsVo.setxPath(tokens.get(0));
		paramsVo.setOldValue(tokens.get(1));
		paramsVo.setNewValue(tokens.get(2));
		return paramsVo;
	}

	private static ArrayList<String> tokenizeByMultipleDelimiter(String str, String delim) {
		StringTokenizer st = new StringTokenizer(str, delim);
		ArrayList<String> tokenList = new ArrayList<String>();
		while (st.hasMoreTokens()) {
			tokenList.add(st.nextToken());
		}
		return tokenList;
	}

}
