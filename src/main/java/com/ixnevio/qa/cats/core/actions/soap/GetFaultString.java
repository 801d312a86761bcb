/*
 * Reads the first faultstring element from a SOAP response taken from the step's service source
 * and reports its text as the actual result. execute builds a namespace-agnostic XPath, turns the
 * source into a DOM with stringToDocument, and hands any match to ActionUtility as the value to
 * check against the expected result. An empty source variable, a response without a faultstring, a
 * parse error or an XPath error makes the step fail instead of throwing. The service result always
 * records the source and the extracted text, which is empty when nothing was found.
 */
package com.ixnevio.qa.cats.core.actions.soap;

import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.exception.DataParserException;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class performs the service operation
 * 
 */
public class GetFaultString extends ServicesAction {
    /**
     * Constructor
     * 
     * @param action
     * @throws DriverNotInitializedException
     */
    public GetFaultString(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = action.getActionInput();
        ActionUtility actionUtil = new ActionUtility();
        // Only checked for emptiness here; the parsed text comes from getServiceSource, which may
        // resolve the variable to a different value.
        String serviceSourceVar = actionInput.getRawServiceSource();
        String sourceFile = "";
        String response = "";
        try {
            // Copying the raw expected result into the report field first keeps it visible in the
            // report even when a later step fails.
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            XPathFactory xpathFactory = XPathFactory.newInstance();
            XPath xpath = xpathFactory.newXPath();
            // local-name() ignores namespace and prefix, so soap:faultstring and a bare
            // faultstring both match.
            XPathExpression xpathExpression = xpath.compile("//*[local-name()='faultstring']");
            if (!CATSStringUtils.isEmpty(serviceSourceVar)) {
                sourceFile = actionInput.getServiceSource();
                NodeList nodeList = (NodeList) xpathExpression.evaluate(this.stringToDocument(sourceFile),
                        XPathConstants.NODESET);
                if (nodeList != null && nodeList.getLength() > 0) {
                    // The first match wins; getTextContent merges the text of any child nodes into
                    // one string.
                    String nodeValue = nodeList.item(0).getTextContent();
                    actionUtil.setExpectedResult(nodeValue, actionInput);
                    actionResult.setActualResult(nodeValue);
                    response = nodeValue;
                    actionResult.setDonePassed();
                } else {
                    catsLogger.info("No fault string is presnt in the given soap response");
                    actionResult.setDoneFailed();
                }
            } else {
                catsLogger.error("Service Source variable is not proided ");
                actionResult.setDoneFailed();
            }
        } catch (XPathExpressionException e) {
            actionResult.setDoneFailed();
            actionResult.setFailureCode("DataParserException");
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
        } catch (Exception e) {
            actionResult.setDoneFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
        }
        // Built after both outcomes, so on failure the summary holds whatever was set before the
        // error, possibly two empty strings.
        actionResult.setServiceResult(new StringBuilder().append("Service Source:\n").append(sourceFile).append("\n")
                .append("Output Data").append(": \n").append(response).toString());
        return actionResult;
    }

    /**
     * Converts the response text to UTF-8 bytes and parses them into a namespace-aware DOM;
     * checked exceptions from setup, parsing or reading are rethrown as DataParserException named
     * after the original exception class.
     */
    protected Document stringToDocument(String input) throws DataParserException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = null;
        try {
            // Turning off DOCTYPE declarations and external general entities keeps the parser from
            // resolving entities or reading external content found in the response.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            DocumentBuilder builder = factory.newDocumentBuilder();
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

}
