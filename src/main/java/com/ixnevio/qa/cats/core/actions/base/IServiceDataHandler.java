/*
 * Declares the operations a handler offers over XML text passed as a String together with a node
 * path. These cover counting nodes, children and siblings, reading node and attribute values, and
 * checking existence, emptiness and well-formedness. They also include returning edited copies of
 * the text with node or attribute values replaced. Most methods take the XML text as their first
 * argument, and three of them also take an ActionResultVO.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import java.io.IOException;

public interface IServiceDataHandler {

	/**
	 * Unlike most members, this takes no XML text, only a node path and an expression, and it
	 * returns a boxed Integer rather than an int.
	 */
	Integer getNodeCount(String nodePath, String xpathExp, ActionResultVO actionResult) throws IllegalArgumentException;

	Integer getNodeChildCount(String xmlData, String nodePath) throws IllegalArgumentException;

	Integer getNodeSiblingCount(String nodePath, String tagName, ActionResultVO actionResult) throws IllegalArgumentException;

	/**
	 * Only this method and checkWellFormed declare the checked IOException, so callers must catch
	 * or rethrow it. The IllegalArgumentException declared elsewhere is unchecked and does not
	 * force handling.
	 */
	boolean checkNodesExist(String xmlData, String nodePath) throws IOException;

	boolean checkNodeValueEmpty(String xmlData, String nodePath) throws IllegalArgumentException;

	String getNodeValue(String xmlData, String nodePath) throws IllegalArgumentException;

	String getNodeValues(String xmlData, String nodePath) throws IllegalArgumentException;
	
	String getNodesValue(String xmlData, String nodePath) throws IllegalArgumentException;
	
	String getNode(String xmlData, String nodePath, String nodeName) throws IllegalArgumentException;

	String getNodes(String xmlData, String nodePath) throws IllegalArgumentException;

	String getNodeAttributeValue(String xmlData, String nodePath, String attribName, ActionResultVO actionResult) throws IllegalArgumentException;

	boolean verifyChildNodesPresent(String xmlData, String nodePath) throws IllegalArgumentException;

	/**
	 * Strings are immutable, so this and the other replace methods can only hand back a new
	 * String, and callers must use the returned value.
	 */
	String replaceNodeValueNew(String xmlData, String nodePath, String nodeValue) throws IllegalArgumentException;

	boolean verifyParentNodeName(String xmlData, String nodePath, String expParentNode, ActionResultVO actionResult) throws IllegalArgumentException;
	
	boolean verifyNodesValue(String xmlData, String nodePath, String expNodesValue) throws IllegalArgumentException;

	/**
	 * This overload of verifyNodesValue also receives a SubStepResult, which the three-argument
	 * form above does not take.
	 */
	boolean verifyNodesValue(String xmlData, String nodePath, String expNodesValue, SubStepResult subStepResult) throws IllegalArgumentException;
	
	String replaceNodeValues(String xmlData, String nodePath, String nodeValue) throws IllegalArgumentException;
	
	boolean checkWellFormed(String xmlData) throws IOException;

	String replaceNodeAttributeValues(String xmlData, String nodePath, String attributeValue) throws IllegalArgumentException;
	
	boolean verifyNodeAttributeExist(String xmlData, String nodePath, String attribName) throws IllegalArgumentException;
	
	boolean verifyNodeAttributeValue(String xmlData, String nodePath, String attribName, String attribVal, ActionResultVO actionResult) throws IllegalArgumentException;
	
	boolean verifyNodeAttributeValueIsEmpty(String xmlData, String nodePath, String attribName) throws IllegalArgumentException;
}
