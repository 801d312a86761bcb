/*
 * Empty checked exception sharing its simple name with org.xml.sax.SAXException.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

public class SAXException extends Exception {
}
