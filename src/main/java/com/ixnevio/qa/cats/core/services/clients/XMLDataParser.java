/*
 * Parses XML strings into namespace-aware DOM documents with DOCTYPE declarations rejected. It
 * then reads, searches or rewrites element text, either by walking the tree by element name or by
 * evaluating XPath expressions. Every editing method re-parses its input string and serializes the
 * edited document back to a single-line string without an XML declaration. It can also validate
 * XML against an XSD, where each argument may be a file path or the content itself.
 */
package com.ixnevio.qa.cats.core.services.clients;

import com.ixnevio.qa.cats.core.exception.DataParserException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.MultiUserParamVO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLDataParser extends DataParser {
	
	private static CATSLogger catsLogger=CATSLogger.getInstance(XMLDataParser.class);
	
	private static void logException(Exception e, String message) {
		catsLogger.error(message);
		catsLogger.error(e);
		CATSLogger.log(e);
	}
	
	/**
	 * Prefixing "//" matches the sequence at any depth; for example "Body/Amount" becomes
	 * "//Body/Amount".
	 */
	protected String nodeSeqToXPath(String nodeSequence){
		StringBuilder builder = new StringBuilder();
		builder.append("//").append(nodeSequence);
		return builder.toString();
	}

	@Override
	public String getFieldValue(String input, String fieldName)
			throws DataParserException {
		String fieldValue;
		Document document = stringToDocument(input);
	
		fieldValue = fieldValueGetter(document, fieldName);
		return fieldValue;
	}

	/**
	 * Walks breadth-first from the root element and returns the full text content of the first
	 * element whose qualified name equals fieldName. The text content includes descendants' text.
	 * The shallowest match wins, and the result is null when nothing matches.
	 */
	protected String fieldValueGetter(Document document, String fieldName) {
		String ret = null;
		Queue<Node> nodeQueue = new LinkedList<Node>();
		nodeQueue.add(document.getDocumentElement());
		while(!nodeQueue.isEmpty()){
			Node current = nodeQueue.remove();
			if(current.getNodeName().equals(fieldName)){
				ret = current.getTextContent();
				break;
			}
			NodeList children = current.getChildNodes();
			for(int i = 0;i < children.getLength();i++){
				nodeQueue.add(children.item(i));
			}
		}
		return ret;
	}

	/**
	 * if the field name and value both match, the new value replaces old
	 */
	@Override
	public String findAndUpdate(String input, String fieldName,
			String fieldOldValue, String fieldNewValue)
			throws DataParserException {
		// Walks depth-first and rewrites every matching element, not only the first. A match
		// compares the element's whole concatenated text, so <a>1<b>2</b></a> matches only "12".
		// After a rewrite the element's children are replaced by the new text, so elements nested
		// inside a match are not visited.
		Stack<Node> nodeStack = new Stack<Node>();
		Document document = stringToDocument(input);
		nodeStack.push(document.getDocumentElement());
		while(!nodeStack.isEmpty()){
			Node current = nodeStack.pop();
			if(current.getNodeName().equals(fieldName) && current.getTextContent().equals(fieldOldValue)){
				current.setTextContent(fieldNewValue);
			}
			NodeList children = current.getChildNodes();
			for(int i = 0;i < children.getLength();i++){
				nodeStack.push(children.item(i));
			}
		}
		return documentToString(document);
	}
	
	/**
	 * Omits the XML declaration and removes every CR and LF, including ones inside text values, so
	 * "<a>x\ny</a>" comes back as "<a>xy</a>". Transformer errors are wrapped in a
	 * DataParserException.
	 */
	public String documentToString(Document document)
			throws DataParserException {
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer;
		String output=null;
		try {
			// An empty string allows no protocols, so external DTDs and stylesheets cannot be
			// fetched during serialization.
			tf.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			tf.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
			transformer = tf.newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer= new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			output = writer.getBuffer().toString().replaceAll("\n|\r", "");
		} catch (TransformerException e) {
			throw new DataParserException(e.getClass().getSimpleName(), e);
		}
		return output;
	}
	
	/**
	 * The input is parsed as UTF-8 bytes; a null input fails with a NullPointerException from
	 * getBytes. Every parse or configuration error is wrapped in a DataParserException named after
	 * the original exception class.
	 */
	protected Document stringToDocument(String input) throws DataParserException {
		DocumentBuilderFactory factory;
		DocumentBuilder builder;
		Document document=null;
		factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			// Any input containing a DOCTYPE fails to parse, and the failure surfaces as a
			// DataParserException.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder = factory.newDocumentBuilder();
			document = builder.parse(new ByteArrayInputStream(input.getBytes("UTF-8")));
		} catch (ParserConfigurationException e) {
			throw new DataParserException(e.getClass().getSimpleName(), e);
		} catch (SAXException e) {
			throw new DataParserException(e.getClass().getSimpleName(), e);
		} catch (IOException e) {
			throw new DataParserException(e.getClass().getSimpleName(), e);
		}
		return document;
	}

	/**
	 * Uses the same depth-first walk and match rule as findAndUpdate, but stops at the first match
	 * and only reports whether one exists.
	 */
	protected boolean deepSearch(Document document, String fieldName, String fieldValue) {
		boolean ret=false;
		Stack<Node> nodeStack = new Stack<Node>();
		nodeStack.push(document.getDocumentElement());
		while(!nodeStack.isEmpty()){
			Node current = nodeStack.pop();
			if(current.getNodeName().equals(fieldName) && current.getTextContent().equals(fieldValue)){
				ret = true;
				break;
			}
			NodeList children = current.getChildNodes();
			for(int i = 0;i < children.getLength();i++){
				nodeStack.push(children.item(i));
			}
		}
		return ret;
	}
	
	/**
	 * Only the first node in document order is compared. With <id>1</id><id>2</id> and value "2"
	 * the result is false. XPath errors are thrown as-is, not wrapped.
	 */
	protected boolean deepSearchByXpath(Document document, String nodeSequence,String fieldValue) throws XPathExpressionException{
		boolean ret=false;
			XPathFactory xpathFactory = XPathFactory.newInstance();
			XPath xpath = xpathFactory.newXPath();
			XPathExpression xpathExpression = xpath.compile(nodeSeqToXPath(nodeSequence));
			Node node = (Node)xpathExpression.evaluate(document, XPathConstants.NODE);
			if(node != null && node.getTextContent().equals(fieldValue)){
				ret = true;
			}
		return ret;
	}
	
	/**
	 * The sequence is prefixed with "//", and every matched element has its content replaced by
	 * the new text, removing any child elements. Matched non-element nodes, such as attributes or
	 * text nodes, are left untouched.
	 */
	public String replaceByPath(String input, String nodeSequence,String fieldNewValue) throws DataParserException
	{
		Document document = stringToDocument(input);
		NodeList nodeList=null;
		XPathFactory xpathFactory = XPathFactory.newInstance();
		XPath xpath = xpathFactory.newXPath();
		XPathExpression xpathExpression;
		try {
			xpathExpression = xpath.compile(nodeSeqToXPath(nodeSequence));
			nodeList = (NodeList) xpathExpression.evaluate(document,XPathConstants.NODESET);
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node currentNode = nodeList.item(i);
				if (currentNode.getNodeType() == Node.ELEMENT_NODE) {
					currentNode.setTextContent(fieldNewValue);
				}
			}
		} catch (XPathExpressionException e) {
			throw new DataParserException(e.getClass().getSimpleName(), e);
		}
		return documentToString(document);
		}
	
	/**
	 * Unlike replaceByPath, nodeSequence is used as given with no "//" prefix, so it must already
	 * be a full XPath. Only nodes that have a text child equal to fieldOldValue are replaced.
	 */
	public String replaceByPathAndValue(String input, String nodeSequence,String fieldOldValue,String fieldNewValue) throws DataParserException {
		NodeList nodeList;
		Document document = stringToDocument(input);
		XPathFactory xpathFactory = XPathFactory.newInstance();
		XPath xpath = xpathFactory.newXPath();
		// the old value is bound as an XPath variable so quotes in it cannot alter the expression
		xpath.setXPathVariableResolver(variableName -> fieldOldValue);
		StringBuffer constructNodeSequence = new StringBuffer();
		// For example, "/Envelope/Body/Id" becomes "/Envelope/Body/Id[text()=$value]"; the
		// resolver returns fieldOldValue for any variable name.
		constructNodeSequence.append(nodeSequence).append("[text()=$value]");
		try {
			nodeList = (NodeList)xpath.evaluate(constructNodeSequence.toString(), document,
					XPathConstants.NODESET);
			for (int idx = 0; idx < nodeList.getLength(); idx++) {
				nodeList.item(idx).setTextContent(fieldNewValue);
			}
		} catch (XPathExpressionException e) {
			throw new DataParserException(e.getClass().getSimpleName(), e);
		}
		return documentToString(document);
	}

	/**
	 * Applies the replacements in list order, and each step works on the output of the previous
	 * one, so later entries see earlier changes. An empty list returns templateDoc unchanged. The
	 * first failure discards everything and returns an empty string.
	 */
	public String replaceByPathAndValues(ArrayList<MultiUserParamVO> templateReplacementValuesList, String templateDoc) {
		String responseDoc="";
		for (Iterator<MultiUserParamVO> it = templateReplacementValuesList.iterator(); it.hasNext();) 
		{
			MultiUserParamVO customUserData= new MultiUserParamVO();
			customUserData=it.next();
			
			try {
				responseDoc=replaceByPathAndValue(templateDoc, customUserData.getxPath(),customUserData.getOldValue(), customUserData.getNewValue());
				templateDoc=responseDoc;
			} catch (DataParserException e) {
				logException(e,"ERROR processing the XML data replacing values");
				return "";
			}			
		}
		return templateDoc;
	}
	
	/**
	 * Parse errors propagate as DataParserException; otherwise the result is the outcome of
	 * deepSearch.
	 */
	@Override
	public boolean findByField(String input, String fieldName, String fieldValue)
			throws DataParserException {
		Boolean searchFlag=false;
		Document document = stringToDocument(input);
		searchFlag=deepSearch(document, fieldName, fieldValue);
		return searchFlag;
		
	}
	
	/**
	 * Validate the given XML input against the given XSD schema file path.
	 * Both arguments may be a file path or the content itself.
	 * 
	 * @param xsdPath
	 * @param xmlPath
	 * @return true if the XML is valid, false on a parse or IO error
	 * @throws Exception
	 */
	public static boolean validateXMLSchema(String xsdPath, String xmlPath) throws Exception {
		catsLogger.info("XSD File Path : "+xsdPath);
		catsLogger.info("XML File Path : "+xmlPath);
		// Each argument is treated as a file path when a file exists there; otherwise it is read
		// as content. An empty xsdPath yields a schema from the no-argument newSchema, which
		// relies on schema location hints inside the XML itself.
		File xmlFile = new File(xmlPath);
		File xsdFile = null;
		if(!xsdPath.isEmpty())
			xsdFile = new File(xsdPath); 
		try {
			Schema schema = null;
			SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			if(!xsdPath.isEmpty())
			{
				if(xsdFile!= null && xsdFile.exists())				
					schema = factory.newSchema(xsdFile);				
				else
					schema = factory.newSchema(new StreamSource(new StringReader(xsdPath)));				
			}
			else
				schema = factory.newSchema();
			Validator validator = schema.newValidator();
			// External DTD and schema loading are both disabled for validation.
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
			if(xmlFile.exists())
				validator.validate(new StreamSource(xmlFile));
			else
				validator.validate(new StreamSource(new StringReader(xmlPath)));
			// Reached only when validation raises nothing. Validation errors arrive as
			// SAXException and yield false, while other runtime exceptions, such as a null
			// argument, propagate.
			return true;
		}
		catch (SAXException e) {			
			CATSLogger.log("SAX ERROR parsing the string XML");
			logException(e, "SAX ERROR parsing the string XML");
			return false;
		} catch (IOException e) {			
			CATSLogger.log("IO ERROR parsing the string XML");
			logException(e, "IO ERROR parsing the string XML");
			return false;
		}
	}
	
	/**
	 * Returns the values of the nodes matching the xPath. Only the text in the node is supported, not the XML inside of the node.
	 * @param xml
	 * @param xPathNode
	 * @return the node values, or an empty list on error
	 */
	public ArrayList<String> getNodeValues(String xml,String xPathNode){
		// The XPath is used exactly as given. For each match only the first child's value is
		// taken: <a>x<b/>y</a> gives "x", while an empty element or one starting with a child
		// element gives null, which is still added to the list.
		Document document;
		ArrayList<String> nodeValuesList = new ArrayList<>();
		try {
			document = stringToDocument(xml);
			XPath xPath =  XPathFactory.newInstance().newXPath();
			NodeList nodeList = (NodeList) xPath.compile(xPathNode).evaluate(document, XPathConstants.NODESET);
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				Node firstChild = nodeList.item(i).getFirstChild();
				String nodeValue = firstChild == null ? null : firstChild.getNodeValue();
				CATSLogger.log(nodeValue);
				catsLogger.debug(nodeValue);
				nodeValuesList.add(nodeValue);
			  }
				
		}
		catch(DataParserException dpE)
		{
			logException(dpE, "ERROR parsing the string XML");
			// A parse or XPath error returns an empty list, which callers cannot tell apart from
			// an expression that matched nothing.
			return new ArrayList<String>();
		}
		catch (XPathExpressionException xPathE)
		{
			logException(xPathE, "ERROR parsing the xPath provided");
			return new ArrayList<String>();
		}			
		return nodeValuesList;
	}
	
	/**
	 * Checks whether at least one node matches the xPath.
	 * @param xml
	 * @param xPathNode
	 * @return
	 */
	public boolean checkNodeExists(String xml,String xPathNode){
		// A parse or XPath error is logged and reported as false, the same result as no match.
		Document document;
		boolean returnValue = false;
		try {
			document = stringToDocument(xml);
			XPath xPath =  XPathFactory.newInstance().newXPath();
			NodeList nodeList = (NodeList) xPath.compile(xPathNode).evaluate(document, XPathConstants.NODESET);		
			if(null!=nodeList && nodeList.getLength()>0)
				returnValue = true;
		}
		catch(DataParserException dpE)
		{
			logException(dpE, "ERROR parsing the string XML");
			returnValue = false;
		}
		catch (XPathExpressionException xPathE)
		{
			logException(xPathE, "ERROR parsing the xPath provided");
			returnValue = false;
		}			
		return returnValue;
	}
	
	
	/**
	 * Returns the xPaths that match no node in the XML.
	 * @param xml
	 * @param xPathNodes
	 * @return
	 */
	public ArrayList<String> checkMultipleNodesExist(String xml,ArrayList<String> xPathNodes)
	{
		// checkNodeExists re-parses the XML once per XPath. If the XML cannot be parsed, every
		// XPath is reported as missing. Order and duplicates of the input list are preserved.
		ArrayList<String> badNodeList= new ArrayList<>();
		for(int index=0;index<xPathNodes.size();index++)
		{
			if(!checkNodeExists(xml,xPathNodes.get(index)))
				badNodeList.add(xPathNodes.get(index));
		}
		return badNodeList;
	}
	
	/**
	 * Verifies that a node at the given xPath has the given value.
	 */
	public boolean getByXPathAndValue(String input, String nodeXPath, String fieldValue)
			throws DataParserException {
				// Uses the same text()=$value predicate as replaceByPathAndValue but only reports
				// whether a match exists. Parse failures throw a DataParserException, while XPath
				// errors are logged and return false.
				NodeList nodeList;
				Document document = stringToDocument(input);
				XPathFactory xpathFactory = XPathFactory.newInstance();
				XPath xpath = xpathFactory.newXPath();
				// the value is bound as an XPath variable so quotes in it cannot alter the expression
				xpath.setXPathVariableResolver(variableName -> fieldValue);
				StringBuffer constructNodeSequence = new StringBuffer();
				constructNodeSequence.append(nodeXPath).append("[text()=$value]");
				try {
					nodeList = (NodeList)xpath.evaluate(constructNodeSequence.toString(), document,
							XPathConstants.NODESET);
					if (null != nodeList && nodeList.getLength() > 0) {
						CATSLogger.log("Length of the Node : "+nodeList.getLength());
						return true;
					}
					else {
						return false;
					}
				} catch (XPathExpressionException e) {
					logException(e, "ERROR parsing the xPath provided");
					CATSLogger.log("ERROR parsing the xPath provided");
					return false;
				}
			}
	
}
