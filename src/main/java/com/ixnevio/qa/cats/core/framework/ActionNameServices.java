/*
 * Defines the services. action names as compile-time string constants, each made by joining the
 * shared prefix to an operation name, so GETNODEVALUE is "services.GetNodeValue". The names cover
 * reading, replacing and verifying nodes and node attributes, plus fetching a file and checking
 * that content is well formed. Callers receive copies of these values at compile time.
 */
package com.ixnevio.qa.cats.core.framework;

public class ActionNameServices {

	private static final String SERV = "services.";
	public static final String GETFILE = SERV + "GetFile";
	public static final String GETNODEATTRIBUTEVALUE = SERV + "GetNodeAttributeValue";
	public static final String REPLACENODEATTRIBUTEVALUES = SERV + "ReplaceNodeAttributeValues";
	public static final String REPLACENODEVALUE = SERV + "ReplaceNodeValue";
	public static final String REPLACENODEVALUES = SERV + "ReplaceNodeValues";
	/**
	 * Singular and plural forms are separate keys: GetNodeValue, GetNodeValues and GetNodesValue
	 * give three different full strings.
	 */
	public static final String GETNODEVALUE = SERV + "GetNodeValue";
	public static final String GETNODEVALUES = SERV + "GetNodeValues";
	public static final String GETNODESVALUE = SERV + "GetNodesValue";
	public static final String GETNODECHILDCOUNT = SERV + "GetNodeChildCount";
	public static final String GETFIRSTNODE = SERV + "GetFirstNode";
	public static final String GETLASTNODE = SERV + "GetLastNode";
	public static final String GETNODES = SERV + "GetNodes";
	public static final String VERIFYNODEATTRIBUTEVALUEISEMPTY = SERV + "VerifyNodeAttributeValueIsEmpty";
	public static final String VERIFYHASCHILDNODES = SERV + "VerifyHasChildNodes";
	public static final String VERIFYNODEATTRIBUTEEXIST = SERV + "VerifyNodeAttributeExist";
	public static final String VERIFYNODEATTRIBUTEVALUE = SERV + "VerifyNodeAttributeValue";
	public static final String VERIFYNODECOUNT = SERV + "VerifyNodeCount";
	public static final String VERIFYNODEEXIST = SERV + "VerifyNodeExist";
	public static final String VERIFYNODESEXIST = SERV + "VerifyNodesExist";
	public static final String VERIFYNODESIBLINGCOUNT = SERV + "VerifyNodeSiblingCount";
	public static final String VERIFYNODESVALUE = SERV + "VerifyNodesValue";
	public static final String VERIFYNODEVALUEISEMPTY = SERV + "VerifyNodeValueIsEmpty";
	public static final String VERIFYPARENTNODENAME = SERV + "VerifyParentNodeName";
	/**
	 * The suffix is spelled Formated with one t, so the full name is
	 * "services.VerifyIsWellFormated"; a key spelled any other way will not equal it.
	 */
	public static final String VERIFYISWELLFORMATED = SERV + "VerifyIsWellFormated";

}
