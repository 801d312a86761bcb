/*
 * Defines string keys for service actions, each built from the prefix "services." and the simple
 * class name of the action class, so GetFile gives "services.GetFile". The values are fixed when
 * the class is first initialized and hold no other data.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.services.GetFile;
import com.ixnevio.qa.cats.core.actions.services.GetFirstNode;
import com.ixnevio.qa.cats.core.actions.services.GetLastNode;
import com.ixnevio.qa.cats.core.actions.services.GetNodeAttributeValue;
import com.ixnevio.qa.cats.core.actions.services.GetNodeChildCount;
import com.ixnevio.qa.cats.core.actions.services.GetNodeValue;
import com.ixnevio.qa.cats.core.actions.services.GetNodeValues;
import com.ixnevio.qa.cats.core.actions.services.GetNodes;
import com.ixnevio.qa.cats.core.actions.services.GetNodesValue;
import com.ixnevio.qa.cats.core.actions.services.ReplaceNodeAttributeValues;
import com.ixnevio.qa.cats.core.actions.services.ReplaceNodeValue;
import com.ixnevio.qa.cats.core.actions.services.ReplaceNodeValues;
import com.ixnevio.qa.cats.core.actions.services.VerifyHasChildNodes;
import com.ixnevio.qa.cats.core.actions.services.VerifyIsWellFormated;
import com.ixnevio.qa.cats.core.actions.services.VerifyNodeAttributeExist;
import com.ixnevio.qa.cats.core.actions.services.VerifyNodeAttributeValue;
import com.ixnevio.qa.cats.core.actions.services.VerifyNodeAttributeValueIsEmpty;
import com.ixnevio.qa.cats.core.actions.services.VerifyNodeCount;
import com.ixnevio.qa.cats.core.actions.services.VerifyNodeExist;
import com.ixnevio.qa.cats.core.actions.services.VerifyNodeSiblingCount;
import com.ixnevio.qa.cats.core.actions.services.VerifyNodeValueIsEmpty;
import com.ixnevio.qa.cats.core.actions.services.VerifyNodesExist;
import com.ixnevio.qa.cats.core.actions.services.VerifyNodesValue;
import com.ixnevio.qa.cats.core.actions.services.VerifyParentNodeName;

public class ServiceNames {

	/**
	 * The key comes from getSimpleName, so renaming an action class changes its key and code that
	 * matches the old string no longer finds it; moving the class to another package changes
	 * nothing.
	 */
	public static final String getFileService = "services." + GetFile.class.getSimpleName();
	public static final String getNodeAttributeValueService = "services." + GetNodeAttributeValue.class.getSimpleName();
	/**
	 * The replace keys replaceNodeValueService and replaceNodeValuesService differ only by a
	 * trailing s: "services.ReplaceNodeValue" against "services.ReplaceNodeValues".
	 */
	public static final String replaceNodeAttributeValuesService = "services." + ReplaceNodeAttributeValues.class.getSimpleName();
	public static final String replaceNodeValueService = "services." + ReplaceNodeValue.class.getSimpleName();
	public static final String replaceNodeValuesService = "services." + ReplaceNodeValues.class.getSimpleName();
	/**
	 * getNodeValueService is "services.GetNodeValue" and getNodesValueService is
	 * "services.GetNodesValue"; they differ only by the s after Node.
	 */
	public static final String getNodeValueService = "services." + GetNodeValue.class.getSimpleName();
	public static final String getNodeValuesService = "services." + GetNodeValues.class.getSimpleName();
	public static final String getNodesValueService = "services." + GetNodesValue.class.getSimpleName();
	/**
	 * The count and selection keys follow the same pattern, for example
	 * "services.GetNodeChildCount" and "services.GetFirstNode".
	 */
	public static final String getNodeChildCountService = "services." + GetNodeChildCount.class.getSimpleName();
	public static final String getFirstNodeService = "services." + GetFirstNode.class.getSimpleName();
	public static final String getLastNodeService = "services." + GetLastNode.class.getSimpleName();
	public static final String getNodesService = "services." + GetNodes.class.getSimpleName();
	
	/**
	 * The verification keys use the same prefix, and nothing in the value sets them apart from the
	 * read and replace keys above.
	 */
	public static final String verifyNodeAttributeValueIsEmptyService = "services." + VerifyNodeAttributeValueIsEmpty.class.getSimpleName();
	public static final String verifyHasChildNodesService = "services." + VerifyHasChildNodes.class.getSimpleName();
	public static final String verifyNodeAttributeExistService = "services." + VerifyNodeAttributeExist.class.getSimpleName();
	public static final String verifyNodeAttributeValueService = "services." + VerifyNodeAttributeValue.class.getSimpleName();
	public static final String verifyNodeCountService = "services." + VerifyNodeCount.class.getSimpleName();
	public static final String verifyNodeExistService = "services." + VerifyNodeExist.class.getSimpleName();
	/**
	 * Singular and plural forms are separate keys: "services.VerifyNodeExist" against
	 * "services.VerifyNodesExist".
	 */
	public static final String verifyNodesExistService = "services." + VerifyNodesExist.class.getSimpleName();
	public static final String verifyNodeSiblingCountService = "services." + VerifyNodeSiblingCount.class.getSimpleName();
	public static final String verifyNodesValueService = "services." + VerifyNodesValue.class.getSimpleName();
	public static final String verifyNodeValueIsEmptyService = "services." + VerifyNodeValueIsEmpty.class.getSimpleName();
	public static final String verifyParentNodeNameService = "services." + VerifyParentNodeName.class.getSimpleName();
	/**
	 * The value follows the class name, not the field name, so it is
	 * "services.VerifyIsWellFormated", spelled as the class is.
	 */
	public static final String verifyIsWellFormedService = "services." + VerifyIsWellFormated.class.getSimpleName();

	

}
