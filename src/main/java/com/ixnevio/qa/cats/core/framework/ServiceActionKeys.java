/*
 * Builds one lookup key per service action class. Each key is the prefix "services." followed by
 * the class's simple name. The keys are computed once, when this class initializes, so renaming an
 * action class also changes its key, and a stored copy of the old key would no longer match.
 * Because each value comes from a StringBuilder expression rather than a literal, these fields are
 * not compile-time constants. Other classes therefore read them at run time instead of having the
 * text copied in when they compile.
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

public class ServiceActionKeys {
  /**
   * getSimpleName drops the package, giving "services.ReplaceNodeAttributeValues". Two action
   * classes with the same simple name in different packages would therefore produce the same key.
   */
  public static final String replaceNodeAttributeValuesKey =
      new StringBuilder("services.").append(ReplaceNodeAttributeValues.class.getSimpleName())
          .toString();
  public static final String replaceNodeValueKey =
      new StringBuilder("services.").append(ReplaceNodeValue.class.getSimpleName()).toString();
  /**
   * This yields "services.GetNodeAttributeValue"; the key changes whenever the class is renamed.
   */
  public static final String getNodeAttributeValueKey =
      new StringBuilder("services.").append(GetNodeAttributeValue.class.getSimpleName()).toString();
  /**
   * This gives "services.GetFile". The import ties each key to a real class, so deleting or moving
   * that class breaks compilation here instead of leaving a dangling key.
   */
  public static final String getFileKey =
      new StringBuilder("services.").append(GetFile.class.getSimpleName()).toString();
  public static final String replaceNodeValuesKey =
      new StringBuilder("services.").append(ReplaceNodeValues.class.getSimpleName()).toString();
  public static final String getNodeValueKey =
      new StringBuilder("services.").append(GetNodeValue.class.getSimpleName()).toString();
  public static final String getNodeValuesKey =
      new StringBuilder("services.").append(GetNodeValues.class.getSimpleName()).toString();
  public static final String getNodesValueKey =
      new StringBuilder("services.").append(GetNodesValue.class.getSimpleName()).toString();
  /**
   * This gives "services.GetNodeChildCount". Keys are case-sensitive strings, so the capital
   * letters of the class name carry over exactly.
   */
  public static final String getNodeChildCountKey =
      new StringBuilder("services.").append(GetNodeChildCount.class.getSimpleName()).toString();
  public static final String getFirstNodeKey =
      new StringBuilder("services.").append(GetFirstNode.class.getSimpleName()).toString();
  public static final String getLastNodeKey =
      new StringBuilder("services.").append(GetLastNode.class.getSimpleName()).toString();
  public static final String getNodesKey =
      new StringBuilder("services.").append(GetNodes.class.getSimpleName()).toString();
  /**
   * The long class name carries over in full: "services.VerifyNodeAttributeValueIsEmpty".
   */
  public static final String verifyNodeAttributeValueIsEmptyKey =
      new StringBuilder("services.").append(VerifyNodeAttributeValueIsEmpty.class.getSimpleName())
          .toString();
  public static final String verifyHasChildNodesKey =
      new StringBuilder("services.").append(VerifyHasChildNodes.class.getSimpleName()).toString();
  public static final String verifyNodeAttributeExistKey =
      new StringBuilder("services.").append(VerifyNodeAttributeExist.class.getSimpleName())
          .toString();
  public static final String verifyNodeAttributeValueKey =
      new StringBuilder("services.").append(VerifyNodeAttributeValue.class.getSimpleName())
          .toString();
  /**
   * This gives "services.VerifyNodeCount".
   */
  public static final String verifyNodeCountKey =
      new StringBuilder("services.").append(VerifyNodeCount.class.getSimpleName()).toString();
  public static final String verifyNodeExistKey =
      new StringBuilder("services.").append(VerifyNodeExist.class.getSimpleName()).toString();
  public static final String verifyNodesExistKey =
      new StringBuilder("services.").append(VerifyNodesExist.class.getSimpleName()).toString();
  /**
   * This gives "services.VerifyNodeSiblingCount".
   */
  public static final String verifyNodeSiblingCountKey =
      new StringBuilder("services.").append(VerifyNodeSiblingCount.class.getSimpleName())
          .toString();
  public static final String verifyNodesValueKey =
      new StringBuilder("services.").append(VerifyNodesValue.class.getSimpleName()).toString();
  public static final String verifyNodeValueIsEmptyKey =
      new StringBuilder("services.").append(VerifyNodeValueIsEmpty.class.getSimpleName())
          .toString();
  public static final String verifyParentNodeNameKey =
      new StringBuilder("services.").append(VerifyParentNodeName.class.getSimpleName()).toString();
  /**
   * The key copies the class name's spelling exactly, "services.VerifyIsWellFormated", so any text
   * matched against it must use that same spelling.
   */
  public static final String verifyIsWellFormatedKey =
      new StringBuilder("services.").append(VerifyIsWellFormated.class.getSimpleName()).toString();
}
