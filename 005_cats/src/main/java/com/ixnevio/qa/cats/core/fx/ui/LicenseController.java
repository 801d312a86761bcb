/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixnevio.qa.cats.core.fx.ui;

public class LicenseController {
}
