/*
 * Runs XPath queries and edits against XML passed in as strings. Each call parses a fresh
 * namespace-aware DOM through stringToDocument and evaluates a node path through evaluateNodes,
 * usually via getNodeList. It then reads counts, text, attributes or serialized subtrees, or
 * rewrites text or attributes and serializes the whole document back with documentToString.
 * Several methods take many paths or values joined by semicolons. A path that matches nothing is
 * logged and gives a neutral result, while unparsable XML or a malformed path surfaces as
 * IllegalArgumentException.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.exception.DataParserException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class XmlDataHandler implements IServiceDataHandler {

	private static CATSLogger catsLogger = CATSLogger.getInstance(XmlDataHandler.class);
	private static final String NONODESFOUND = "No Nodes were found corresonding to given nodepath ";
	private static final String NOATTRIBUTEFOUND = "Attribute name can't be extracted from the given xpath";
	private static final String COUNTOFVALUESANDANDNODEPATHNOTSAME = "Count of new values and nodepaths are not same. Please provide valid input";
	/**
	 * Shared instance handed out by getInstance; the handler keeps no per-call state, so one
	 * instance can serve every caller.
	 */
	private static XmlDataHandler xmlDataHandler;

	/**
	 * gives singleton instance of class
	 */
	public static XmlDataHandler getInstance() {
		// Created lazily on the first call and reused on every later call.
		if (xmlDataHandler == null) {
			xmlDataHandler = new XmlDataHandler();
		}
		return xmlDataHandler;
	}

	@Override
	public Integer getNodeCount(String input, String nodeSequence, ActionResultVO actionResult) throws IllegalArgumentException {
		// getNodeList returns null only for a null path, because a parse failure throws instead;
		// so -1 marks a missing path, while 0 means the path matched nothing.
		final NodeList nodeList = getNodeList(input, nodeSequence);
		if (null != nodeList) {
			// The count is recorded as text on the action result before the number is returned.
			final String length = String.valueOf(nodeList.getLength());
			actionResult.setActualResult(length);
			return nodeList.getLength();
		} else {
			catsLogger.debug(NONODESFOUND);
			return -1;
		}
	}

	@Override
	public Integer getNodeSiblingCount(String input, String nodeSequence, ActionResultVO actionResult) throws IllegalArgumentException {
		int count = 0;
		final NodeList nodeList = getNodeList(input, nodeSequence);
		if (null != nodeList) {
			// Only the first match is used; siblings are found by walking its parent's children
			// and counting element nodes alone, so whitespace text and comments are ignored.
			if ((nodeList.getLength() > 0) && (nodeList.item(0).getParentNode() != null)) {
				final NodeList lst = nodeList.item(0).getParentNode().getChildNodes();
				for (int ind = 0; ind < lst.getLength(); ind++) {
					if (lst.item(ind).getNodeType() == Node.ELEMENT_NODE) {
						count++;
					}
				}
				// The count so far includes the matched node itself. For example, a parent holding
				// elements a, b and c with b matched gives 3, reduced here to 2. A matched root
				// element sits under the Document node, giving 1 and then 0.
				if (count > 0)
					// to exclude the current node
					count--;
			}
		} else {
			catsLogger.debug(NONODESFOUND);
		}
		// Recorded even when no node matched, in which case the actual result is "0".
		actionResult.setActualResult(String.valueOf(count));
		return count;
	}

	@Override
	public boolean checkNodesExist(String input, String nodeSequence) throws IOException {
		boolean result = Boolean.TRUE;
		NodeList nodeList = getNodeList(input, nodeSequence);
		if (null != nodeList) {
			// An empty match list and a null path both count as absent.
			if (nodeList.getLength() == 0)
				result = Boolean.FALSE;
		} else {
			result = Boolean.FALSE;
			catsLogger.debug("No Node were found corresonding to nodepath : " + nodeSequence);
		}
		return result;
	}

	@Override
	public boolean checkNodeValueEmpty(String input, String nodeSequence) throws IllegalArgumentException {
		// Paths are split on semicolons with surrounding whitespace dropped, so "a ; b" yields "a"
		// and "b".
		final String[] nodeSequenceArray = nodeSequence.split("\\s*;\\s*");
		for (String node : nodeSequenceArray) {
			final NodeList nodeList = getNodeList(input, node);
			if (null != nodeList && nodeList.getLength() > 0) {
				// Only the first match of each path is tested, and the method returns true at the
				// first path whose text is blank; paths with no match are logged and skipped
				// rather than treated as empty.
				if (ValueUtils.anyBlank(new String[] { nodeList.item(0).getTextContent() })) {
					return Boolean.TRUE;
				}
			} else {
				catsLogger.debug("No Nodes were found corresonding to nodepath : " + node);
			}
		}
		return Boolean.FALSE;
	}

	@Override
	public String getNodeValues(String input, String nodeSequence) throws IllegalArgumentException {
		final NodeList nodeList = getNodeList(input, nodeSequence);
		List<Object> lst = new ArrayList<Object>();
		if (null != nodeList && nodeList.getLength() > 0) {
			for (int idx = 0; idx < nodeList.getLength(); idx++) {
				// The value comes from the first child only; a match with no children contributes
				// null.
				Node node = nodeList.item(idx).getFirstChild();
				if (node == null) {
					lst.add(null);
				} else {
					String val = node.getNodeValue();
					// An element first child has a null node value, so such a match adds nothing
					// and the list positions stop lining up with the matches.
					if (null != val) {
						if (!val.isEmpty()) {
							lst.add(val);
						} else {
							lst.add(null);
						}
					}
				}
			}
			if (!lst.isEmpty()) {
				// List.toString renders the values bracketed and comma separated, for example
				// "[10, null, abc]".
				return lst.toString();
			}
		} else {
			catsLogger.debug(NONODESFOUND);
		}
		return null;
	}

	@Override
	public String getNodesValue(String input, String nodeSequence) throws IllegalArgumentException {
		// Works like getNodeValues but takes only the first match of each semicolon-separated
		// path; a path with no match adds nothing to the list.
		final String[] aryNodeSequence = nodeSequence.split("\\s*;\\s*");
		List<Object> lst = new ArrayList<Object>();
		for (int indx = 0; indx < aryNodeSequence.length; indx++) {
			final NodeList nodeList = getNodeList(input, aryNodeSequence[indx]);
			if (null != nodeList && nodeList.getLength() > 0) {
				Node node = nodeList.item(0).getFirstChild();
				if (node == null) {
					lst.add(null);
				} else {
					String val = node.getNodeValue();
					if (null != val) {
						if (!val.isEmpty()) {
							lst.add(val);
						} else {
							lst.add(null);
						}
					}
				}
			} else {
				catsLogger.debug(NONODESFOUND);
			}
		}
		if (!lst.isEmpty()) {
			return lst.toString();
		}
		return null;
	}

	@Override
	public String getNode(String input, String nodeSequence, String index) throws IllegalArgumentException {
		final NodeList nodeList = getNodeList(input, nodeSequence);
		Node node = null;
		if (null != nodeList && nodeList.getLength() > 0) {
			// Only "first" and "last" select a node; any other index leaves node null, and
			// getNodeUtil then logs and returns null.
			if ("first".equals(index)) {
				node = nodeList.item(0);
			} else if ("last".equals(index)) {
				node = nodeList.item(nodeList.getLength() - 1);
			}
			return getNodeUtil(node);
		} else {
			catsLogger.debug(NONODESFOUND);
		}
		return null;
	}

	@Override
	public String getNodes(String input, String nodeSequence) throws IllegalArgumentException {
		// Every match of every semicolon-separated path is serialized through getNodeUtil, which
		// detaches it from the freshly parsed document; the caller's input string is not changed.
		final String[] aryNodeSequence = nodeSequence.split("\\s*;\\s*");
		NodeList nodeList;
		List<String> lst = new ArrayList<String>();
		for (String nodesequence : aryNodeSequence) {
			nodeList = getNodeList(input, nodesequence);
			if (null != nodeList && nodeList.getLength() > 0) {
				for (int indx = 0; indx < nodeList.getLength(); indx++) {

					Node node = nodeList.item(indx);
					lst.add(getNodeUtil(node));
				}
			} else {
				catsLogger.debug(NONODESFOUND);
			}
		}
		if (!lst.isEmpty()) {
			return lst.toString();
		}
		return null;
	}

	@Override
	public boolean verifyChildNodesPresent(String input, String nodeSequence) throws IllegalArgumentException {
		final NodeList nodeList = getNodeList(input, nodeSequence);
		if (null != nodeList && nodeList.getLength() > 0) {
			final NodeList children = nodeList.item(0).getChildNodes();
			for (int indx = 0; indx < children.getLength(); indx++) {
				// Type 1 is Node.ELEMENT_NODE, so a node holding only text counts as having no
				// child nodes.
				if (children.item(indx).getNodeType() == 1)
					return Boolean.TRUE;
			}
		} else {
			catsLogger.debug(NONODESFOUND);
		}
		return Boolean.FALSE;
	}

	@Override
	public String replaceNodeValueNew(String input, String nodeSequence, String fieldNewValue) throws IllegalArgumentException {
		Document document = null;
		document = stringToDocument(input);
		final XPath xpath = XPathFactory.newInstance().newXPath();
		if (null != document) {
			catsLogger.debug("nodepath is : " + nodeSequence);
			// Every match receives the same text; setTextContent replaces all existing children,
			// including child elements.
			NodeList nodeList = evaluateNodes(xpath, nodeSequence, document);
			if (nodeList.getLength() > 0) {
				for (int indx = 0; indx < nodeList.getLength(); indx++) {
					nodeList.item(indx).setTextContent(fieldNewValue);
				}
				// The edited document comes back only when something matched; otherwise the result
				// is null.
				return documentToString(document);
			} else {
				catsLogger.debug(NONODESFOUND);
			}
		}
		return null;
	}

	@Override
	public boolean verifyParentNodeName(String input, String nodeSequence, String fieldNewValue, ActionResultVO actionResult)
			throws IllegalArgumentException {
		final NodeList nodeList = getNodeList(input, nodeSequence);
		if (null != nodeList && nodeList.getLength() > 0) {
			// The parent of a root element is the Document node, not an element, so that case logs
			// and returns false.
			if (nodeList.item(0).getParentNode().getNodeType() == Node.ELEMENT_NODE) {
				actionResult.setActualResult(nodeList.item(0).getParentNode().getNodeName());
				// Compared without regard to case against the parent's full node name, which
				// includes any prefix.
				return fieldNewValue.equalsIgnoreCase(nodeList.item(0).getParentNode().getNodeName());
			} else {
				catsLogger.debug("No parent node Exist for given node sequence : " + nodeSequence);
			}
		} else {
			catsLogger.debug(NONODESFOUND);
		}
		return Boolean.FALSE;
	}

	@Override
	public boolean verifyNodesValue(String input, String nodeSequence, String fieldNewValue) throws IllegalArgumentException {
		// Starts true and is cleared by any mismatch; the loop does not stop early, so every
		// mismatch is logged.
		boolean result = Boolean.TRUE;
		final NodeList nodeList = getNodeList(input, nodeSequence);
		if (null != nodeList && nodeList.getLength() > 0) {
			for (int idx = 0; idx < nodeList.getLength(); idx++) {
				String val = nodeList.item(idx).getTextContent();
				if (val != null && fieldNewValue != null)
					fieldNewValue = fieldNewValue.trim();
				if (val == null || !val.equals(fieldNewValue)) {
					catsLogger.debug("Expected Value is : " + val);
					catsLogger.debug("Actual Value is : " + fieldNewValue);
					result = Boolean.FALSE;
				}
			}
		} else {
			catsLogger.debug(NONODESFOUND);
			result = Boolean.FALSE;
		}
		return result;
	}

	@Override
	public boolean verifyNodesValue(String input, String nodeSequence, String fieldNewValue, SubStepResult subStep)
			throws IllegalArgumentException {
		// Behaves like the overload above; the sub-step's actual result ends up holding the text
		// of the last match.
		boolean result = Boolean.TRUE;
		final NodeList nodeList = getNodeList(input, nodeSequence);
		if (null != nodeList && nodeList.getLength() > 0) {
			for (int idx = 0; idx < nodeList.getLength(); idx++) {
				String val = nodeList.item(idx).getTextContent();
				subStep.setActualResult(val);
				if (val != null && fieldNewValue != null)
					fieldNewValue = fieldNewValue.trim();
				if (val == null || !val.equals(fieldNewValue)) {
					catsLogger.debug("Expected Value is : " + val);
					catsLogger.debug("Actual Value is : " + fieldNewValue);
					result = Boolean.FALSE;
				}
			}
		} else {
			catsLogger.debug(NONODESFOUND);
			result = Boolean.FALSE;
		}
		return result;
	}

	@Override
	public String replaceNodeValues(String input, String nodeSequence, String fieldNewValue) throws IllegalArgumentException {
		Document document = stringToDocument(input);
		final XPath xpath = XPathFactory.newInstance().newXPath();
		if (null != document) {
			final String[] aryNodeSequence = nodeSequence.split("\\s*;\\s*");
			final String[] aryFieldValue = fieldNewValue.split("\\s*;\\s*");
			// Values pair with paths by position, or a single value applies to every path. Paths
			// "a;b;c" with values "1;2;3" set a=1, b=2, c=3, and value "9" sets all three to 9.
			// Values "1;2" against three paths logs the mismatch and returns null.
			if ((aryNodeSequence.length == aryFieldValue.length) || (aryFieldValue.length == 1)) {
				boolean onlyOneValue = Boolean.FALSE;
				if (aryFieldValue.length == 1) {
					onlyOneValue = Boolean.TRUE;
				}
				for (int nodeIndx = 0; nodeIndx < aryNodeSequence.length; nodeIndx++) {
					catsLogger.debug("nodepath is : " + aryNodeSequence[nodeIndx]);
					NodeList nodeList = evaluateNodes(xpath, aryNodeSequence[nodeIndx], document);
					if (nodeList.getLength() > 0) {
						for (int fieldIndx = 0; fieldIndx < nodeList.getLength(); fieldIndx++) {
							if (onlyOneValue) {
								// Every match of a path gets the same value, whichever way the
								// value was chosen.
								nodeList.item(fieldIndx).setTextContent(aryFieldValue[0]);
							} else {
								nodeList.item(fieldIndx).setTextContent(aryFieldValue[nodeIndx]);
							}
						}
					} else {
						catsLogger.debug(NONODESFOUND);
					}
				}
				// The whole document is returned even if some paths matched nothing.
				return documentToString(document);
			} else {
				catsLogger.debug(COUNTOFVALUESANDANDNODEPATHNOTSAME);
			}
		}
		return null;
	}

	@Override
	public boolean checkWellFormed(String xml) throws IOException {
		try {
			final XMLReader parser = XMLReaderFactory.createXMLReader();
			// do not resolve external entities or DTDs
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// DefaultHandler ignores all content, so parsing only checks that the text is well
			// formed; any SAX or IO error yields false.
			parser.setContentHandler(new DefaultHandler());
			InputSource source = new InputSource(new ByteArrayInputStream(xml.getBytes()));
			parser.parse(source);
			return true;
		} catch (SAXException e) {
			catsLogger.debug("SAX ERROR parsing the string XML", e);
			return false;
		} catch (IOException e) {
			catsLogger.debug("IO ERROR parsing the string XML", e);
			return false;
		}
	}

	/**
	 * convert the Document object to string
	 *
	 * @param document
	 * @return string representation of document
	 * @throws IllegalArgumentException
	 */
	public String documentToString(Document document) throws IllegalArgumentException {
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer;
		String output = null;
		try {
			transformer = tf.newTransformer();
			// The XML declaration is left out so the result holds only the document content.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			final StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			// Every CR and LF is stripped, so the whole document comes back on one line, including
			// line breaks that sat inside text values.
			output = writer.getBuffer().toString().replaceAll("\n|\r", "");
		} catch (TransformerException e) {
			// Transformer failures are rethrown with the exception's simple class name as the
			// message.
			throw new IllegalArgumentException(e.getClass().getSimpleName(), e);
		}
		return output;
	}

	/**
	 * Evaluates a node path; IServiceDataHandler reports a bad path as IllegalArgumentException.
	 */
	private static NodeList evaluateNodes(XPath xpath, String nodeSequence, Document document) {
		try {
			return (NodeList) xpath.evaluate(nodeSequence, document, XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Get the DOM object from the input string
	 * 
	 * @param input
	 * @return Document object
	 * @throws Exception
	 */
	public Document stringToDocument(String input) throws IllegalArgumentException {
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// With namespace awareness and no namespace context set on the XPath objects,
			// unprefixed path steps match only elements in no namespace.
			factory.setNamespaceAware(true);
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			final DocumentBuilder builder = factory.newDocumentBuilder();
			// The string is encoded as UTF-8 bytes before parsing.
			return builder.parse(new ByteArrayInputStream(input.getBytes("UTF-8")));
		} catch (ParserConfigurationException | SAXException | IOException e) {
			// IServiceDataHandler reports bad input as IllegalArgumentException
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Get the NodeList object from the nodepath
	 * 
	 * @param input
	 * @param nodeSequence
	 * @throws Exception
	 */
	public NodeList getNodeList(String input, String nodeSequence) throws IllegalArgumentException {
		Document document = null;
		document = stringToDocument(input);
		catsLogger.debug("nodepath is : " + nodeSequence);
		// A null path gives null rather than an exception; other paths are trimmed before
		// evaluation.
		if (null != document && (null != nodeSequence)) {
			final XPath xpath = XPathFactory.newInstance().newXPath();
			return evaluateNodes(xpath, nodeSequence.trim(), document);
		}
		return null;
	}

	/**
	 * detaches the node from its parent and returns it as an indented string
	 * 
	 * @param node
	 * @throws Exception
	 */
	public String getNodeUtil(Node node) throws IllegalArgumentException {
		if (null != node) {
			// The node is removed from its parent before it is serialized; for a root element that
			// parent is the Document node.
			node.getParentNode().removeChild(node);
			try {
				final Transformer transformer = TransformerFactory.newInstance().newTransformer();
				transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
				transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
				// Unlike documentToString, output is indented by four spaces and keeps its line
				// breaks.
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
				final StringWriter writer = new StringWriter();
				transformer.transform(new DOMSource(node), new StreamResult(writer));
				return writer.toString();
			} catch (TransformerException e) {
				throw new IllegalArgumentException(e);
			}
		}
		catsLogger.console("Node is null ");
		return null;
	}

	@Override
	public Integer getNodeChildCount(String input, String nodeSequence) throws IllegalArgumentException {
		int count = 0;
		final NodeList nodeList = getNodeList(input, nodeSequence);
		if (null != nodeList && nodeList.getLength() > 0) {
			// Only element children of the first match are counted; text, whitespace and comments
			// are ignored.
			final NodeList childNodeLst = nodeList.item(0).getChildNodes();
			for (int indx = 0; indx < childNodeLst.getLength(); indx++) {
				if (childNodeLst.item(indx).getNodeType() == 1)
					count++;
			}
		} else {
			count = 0;
			catsLogger.debug(NONODESFOUND);
		}
		return count;
	}

	@Override
	public String getNodeValue(String input, String nodeSequence) throws IllegalArgumentException {
		final NodeList nodeList = getNodeList(input, nodeSequence);
		if (null != nodeList && nodeList.getLength() > 0) {
			// Reads the first child of the first match, so a match whose first child is an element
			// or that has no children returns null.
			Node node = nodeList.item(0).getFirstChild();
			if (node == null) {
				catsLogger.debug("Node value is null at given nodepath ");
			} else {
				String val = node.getNodeValue();
				if (null != val) {
					return val;
				}
			}
		} else {
			catsLogger.debug(NONODESFOUND);
		}
		return null;
	}

	@Override
	public String replaceNodeAttributeValues(String input, String nodeSequence, String fieldNewValue) throws IllegalArgumentException {
		Document document = null;
		document = stringToDocument(input);
		final XPath xpath = XPathFactory.newInstance().newXPath();
		String attrName = null;
		if (null != document) {
			final String[] nodeSequenceArray = nodeSequence.split("\\s*;\\s*");
			// Each value has the form name=value, for example "id = 7", which splits at the first
			// '=' with the spaces around it dropped into "id" and "7".
			final String[] fieldValueArray = fieldNewValue.split("\\s*;\\s*");
			if ((nodeSequenceArray.length == fieldValueArray.length) || (fieldValueArray.length == 1)) {
				boolean onlyOneValue = Boolean.FALSE;
				if (fieldValueArray.length == 1) {
					onlyOneValue = Boolean.TRUE;
				}
				for (int indx = 0; indx < nodeSequenceArray.length; indx++) {
					try {
						String[] arr;
						if (onlyOneValue) {
							arr = fieldValueArray[0].split("\\s*=\\s*", 2);
						} else {
							arr = fieldValueArray[indx].split("\\s*=\\s*", 2);
						}

						// Whatever precedes the '=' is the attribute name; a blank name skips this
						// path and only logs it.
						attrName = arr[0];
						if (!ValueUtils.anyBlank(new String[] { attrName })) {
							catsLogger.debug("nodepath is : " + nodeSequenceArray[indx]);
							catsLogger.debug("attribute name is : " + attrName);
							NodeList nodeList = (NodeList) xpath.evaluate(nodeSequenceArray[indx], document,
									XPathConstants.NODESET);
							if (null != nodeList && nodeList.getLength() > 0) {
								for (int idx = 0; idx < nodeList.getLength(); idx++) {
									Element ele = (Element) nodeList.item(idx);
									// Only attributes already present are changed; a match lacking
									// the attribute is logged and left as is.
									if (ele.hasAttribute(attrName)) {
										if (onlyOneValue) {
											ele.setAttribute(attrName, arr[1]);
										} else {
											ele.setAttribute(attrName, arr[1]);
										}
									} else {
										catsLogger.debug("Attribute " + attrName + "is not present inside the given nodepath ");
									}
								}
							} else {
								catsLogger.debug(NONODESFOUND);
							}
						} else {
							catsLogger.debug("Attribute name is empty ");
						}
					} catch (XPathExpressionException e) {
						throw new IllegalArgumentException(e.getClass().getSimpleName(), e);
					} catch (Exception e) {
						catsLogger.error("Exception Occured: " + e.getMessage());
					}
				}
				// The document is serialized and returned even when no attribute was changed.
				return documentToString(document);
			} else {
				catsLogger.debug(COUNTOFVALUESANDANDNODEPATHNOTSAME);
			}
		}
		return null;
	}

	@Override
	public boolean verifyNodeAttributeExist(String input, String nodeSequence, String fieldNewValue) throws IllegalArgumentException {
		final NodeList nodeList = getNodeList(input, nodeSequence);
		if (null != nodeList && nodeList.getLength() > 0) {
			// Only the first match is checked, and the name is looked up exactly as given.
			Element ele = (Element) nodeList.item(0);
			return ele.hasAttribute(fieldNewValue);
		} else {
			catsLogger.debug(NONODESFOUND);
		}
		return Boolean.FALSE;
	}

	@Override
	public boolean verifyNodeAttributeValue(String input, String nodeSequence, String attrName, String value,
			ActionResultVO actionResult) throws IllegalArgumentException {
		Document document = null;
		document = stringToDocument(input);
		final XPath xpath = XPathFactory.newInstance().newXPath();
		if (null != document) {
				if (!ValueUtils.anyBlank(new String[] { attrName })) {
					catsLogger.debug("nodepath is : " + nodeSequence);
					catsLogger.debug("attribute name is : " + attrName);
					NodeList nodeList = evaluateNodes(xpath, nodeSequence, document);
					if (nodeList.getLength() > 0) {
						// The attribute must exist on the first match, because getNamedItem
						// returns null when it is absent.
						String attrValue = nodeList.item(0).getAttributes().getNamedItem(attrName).getNodeValue();
						actionResult.setActualResult(attrValue);
						// The actual value is trimmed and compared without regard to case; the
						// expected value is used as given. For example, actual " Yes " matches
						// "yes".
						if (attrValue != null && attrValue.trim().equalsIgnoreCase(value)) {
							return Boolean.TRUE;
						}
						catsLogger.debug("actual attribute value is : " + attrValue);
					} else {
						catsLogger.debug(NONODESFOUND);
					}
				} else {
					catsLogger.debug("attribute value is empty");
				}
		}
		return Boolean.FALSE;
	}

	@Override
	public String getNodeAttributeValue(String input, String nodeSequence, String attrName, ActionResultVO actionResult)
			throws IllegalArgumentException {
		Document document = null;
		document = stringToDocument(input);
		final XPath xpath = XPathFactory.newInstance().newXPath();
		if (null != document) {
				if (!ValueUtils.anyBlank(new String[] { attrName })) {
					catsLogger.debug("nodepath is : " + nodeSequence);
					catsLogger.debug("attribute name is : " + attrName);
					NodeList nodeList = evaluateNodes(xpath, nodeSequence, document);
					if (nodeList.getLength() > 0) {
						String attrValue = nodeList.item(0).getAttributes().getNamedItem(attrName).getNodeValue();
						actionResult.setActualResult(attrValue);
						catsLogger.debug("actual attribute value is : " + attrValue);
						return attrValue;
					} else {
						catsLogger.debug(NONODESFOUND);
					}
				} else {
					catsLogger.debug("attribute value is empty");
				}
		}
		// Unlike the other readers, a missing match or a blank name yields an empty string rather
		// than null.
		return "";
	}

	@Override
	public boolean verifyNodeAttributeValueIsEmpty(String input, String nodeSequence, String attrName) throws IllegalArgumentException {
		Document document = null;
		document = stringToDocument(input);
		final XPath xpath = XPathFactory.newInstance().newXPath();
		if (null != document) {
			if (!ValueUtils.anyBlank(new String[] { attrName })) {
				catsLogger.debug("nodepath is : " + nodeSequence);
				catsLogger.debug("attribute name is : " + attrName);
				NodeList nodeList = evaluateNodes(xpath, nodeSequence, document);
				if (nodeList.getLength() > 0) {
					Element ele = (Element) nodeList.item(0);
					// DOM getAttribute returns an empty string for an attribute that is not
					// present, so a missing attribute also counts as empty here; only the first
					// match is examined.
					if (null != ele.getAttribute(attrName) && ele.getAttribute(attrName).trim().isEmpty())
						return Boolean.TRUE;
				} else {
					catsLogger.debug(NONODESFOUND);
				}
			} else {
				catsLogger.debug(NOATTRIBUTEFOUND);
			}
		}
		return Boolean.FALSE;

	}
}
