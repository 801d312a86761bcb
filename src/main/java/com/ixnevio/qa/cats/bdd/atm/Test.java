/*
 * Standalone entry point that only logs one fixed message.
 */
package com.ixnevio.qa.cats.bdd.atm;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

public class Test {

	public static void main(String[] args) {
		CATSLogger.log("Test main method...");

	}
}
