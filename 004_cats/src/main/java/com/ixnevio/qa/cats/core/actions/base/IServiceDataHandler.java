/*
 * Declares operations to query, check and edit XML. Every method takes the XML document as a
 * String, and all but checkWellFormed also take an XPath expression that selects the nodes to act
 * on. The get methods return an Integer count or a String; the verify and check methods return a
 * boolean; the replace methods return a String. Every method is declared to throw Exception, so
 * callers must catch or propagate failures.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

public interface IServiceDataHandler {
	
	
	/**
	 * This method is one of several that also receive an ActionResultVO alongside the XML and the
	 * XPath.
	 */
	public Integer getNodeCount( String xml , String xPath, ActionResultVO result ) throws Exception;
	public Integer getNodeChildCount( String xml , String xPath) throws Exception;
	public Integer getNodeSiblingCount( String xml , String xPath, ActionResultVO result ) throws Exception;
	public boolean checkNodesExist( String xml , String xPath) throws Exception;
	public boolean checkNodeValueEmpty( String xml , String xPath) throws Exception;
	public String getNodeValue( String xml , String xPath) throws Exception;
	public String getNodeValues( String xml , String xPath) throws Exception;
	public String getNodesValue( String xml , String xPath) throws Exception;
	public String getNode( String xml , String xPath, String node) throws Exception;
	public String getNodes( String xml , String xPath) throws Exception;
	public String getNodeAttributeValue( String xml , String xPath, String attrName, ActionResultVO result) throws Exception;
	public boolean verifyChildNodesPresent( String xml , String xPath) throws Exception;
	public String replaceNodeValueNew( String xml , String xPath , String newValue) throws Exception;
	public boolean verifyParentNodeName( String xml , String xPath, String nodeName, ActionResultVO result) throws Exception;
	public boolean verifyNodesValue(String xml , String xPath, String exValue) throws Exception;
	/**
	 * This overload of verifyNodesValue additionally receives a SubStepResult; the three-argument
	 * form takes only the XML, the XPath and the expected value.
	 */
	public boolean verifyNodesValue(String xml , String xPath, String exValue, SubStepResult substepResult) throws Exception;
	public String replaceNodeValues( String xml , String xPath , String newValue) throws Exception;
	public boolean checkWellFormed( String xml) throws Exception;
	public String replaceNodeAttributeValues( String xml , String xPath, String attrValue) throws Exception;
	public boolean verifyNodeAttributeExist( String xml , String xPath, String attrName) throws Exception;
	public boolean verifyNodeAttributeValue( String xml , String xPath, String attrName, String attrValue, ActionResultVO result) throws Exception;
	public boolean verifyNodeAttributeValueIsEmpty( String xml , String xPath, String attrName ) throws Exception;
	
	
}
