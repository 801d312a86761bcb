/*
 * Checked exception for a missing attribute, carrying only the given message.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

public class NoAttributeFoundException extends Exception {
  public NoAttributeFoundException(String message) {
    super(message);
  }
}
