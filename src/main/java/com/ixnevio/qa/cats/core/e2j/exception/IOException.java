/*
 * Empty checked exception sharing its simple name with java.io.IOException; watch imports.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

public class IOException extends Exception {
}
