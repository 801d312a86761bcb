package com.ixnevio.qa.cats.core.framework;

/**
 * Declares no methods, so implementing it imposes no obligations.
 */
public interface ICATSTestCase {

	// You can have global variables here
}
