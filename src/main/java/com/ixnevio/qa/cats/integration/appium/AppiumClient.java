/*
 * Declares an empty class with no fields or methods.
 */
package com.ixnevio.qa.cats.integration.appium;

public class AppiumClient {
}
