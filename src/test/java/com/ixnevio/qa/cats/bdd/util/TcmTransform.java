package com.ixnevio.qa.cats.bdd.util;

import com.ixnevio.qa.cats.core.config.PropertiesCache;

/**
 * Test entry point: the console's Utilities transforms "XLS-Features" and "XLS-StepDefs"
 * (UtilitiesController.transform) on a TCM workbook, run in the working directory of the example.
 * Arguments: the config folder (features.path, stepdefs.path), the TCM workbook.
 */
public class TcmTransform {

	public static void main(String[] args) throws Exception {
		PropertiesCache.initConfig(args[0]);
		TCM2FeatureFileGenerator.generateFeatureFileFromTCM(args[1]);
		TCM2StepDefGenerator.generateActionMethodbasedOnTcmTestcase(args[1]);
	}
}
