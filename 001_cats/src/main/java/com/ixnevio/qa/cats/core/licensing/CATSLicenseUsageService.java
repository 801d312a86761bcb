/*
 * Decides whether a usable license is present: the license file is loaded and validated through
 * the licensing library's LicenseManager, then its content is checked, and failures are reported
 * through LicenseManager2's log helpers. validateUserLicense drives the flow and, outside UI mode,
 * asks CicdLicense to generate a license before verifying once more. useLicense separately
 * revalidates the license file for a given product key and holder.
 */
package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.config.CATSLicenseConfig;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.framework.LicenseChecker;
import com.ixnevio.qa.cats.core.licensing2.CicdLicense;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;

import java.util.Date;

import net.nicholaswilliams.java.licensing.License;
import net.nicholaswilliams.java.licensing.LicenseManager;
import net.nicholaswilliams.java.licensing.exception.FailedToDecryptException;
import net.nicholaswilliams.java.licensing.exception.InvalidLicenseException;

public class CATSLicenseUsageService {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSLicenseUsageService.class);

	public boolean validateUserLicense() {

		// This is set before any check, so the flag is true whether or not verification succeeds.
		CATSLicenseConfig.isExisting = true;

		String licenseFileName = LicenseManager2.getLicenseFilePath();
		if (verifyLicense(licenseFileName)) {
			return true;
		}
		// Regenerating and retrying happens only outside UI mode, and the argument tells
		// CicdLicense the reason: "NO" when the file is absent, "INVALID" when it exists but
		// failed verification; if generation returns false, control falls through to false.
		if (!Launcher.uiMode) {
			if (!FileManager.fileExists(licenseFileName)) {
				if (CicdLicense.generateLicense("NO"))
					return verifyLicense(licenseFileName);
			} else {
				if (CicdLicense.generateLicense("INVALID"))
					return verifyLicense(licenseFileName);
			}
		}
		return false;
	}

	/**
	 * Reads the license file from disk, validates it and checks its content.
	 * Returns false if the file is missing or anything fails along the way.
	 */
	public boolean verifyLicense(String licenseFileName) {
		// A missing file returns early after logging the missing-license message and both
		// restriction messages, so the library is never asked to load it.
		if (!FileManager.fileExists(licenseFileName)) {
			LicenseManager2.logLicenseMissing();
			LicenseManager2.logSuiteRestriction();
			LicenseManager2.logTestCaseRestriction();
			return false;
		}
		try {
			LicenseManager manager = LicenseManager.getInstance();
			License license = manager.getLicense(licenseFileName);

			// A null license is rejected without the log messages that the missing-file branch
			// writes.
			if (null == license) {
				return false;
			} else {
				// validateLicense reports failure by throwing, which the catches below turn into
				// false, rather than by a return value.
				manager.validateLicense(license);
			}
			boolean result = verifyLicenseContent(license);
			return result;
		} catch (InvalidLicenseException e1) {
			catsLogger.debug("Error Processing License : ILE : Invalid License Error : " + e1, e1);
			return false;
		} catch (FailedToDecryptException e1) {
			// either the password was incorrect or the data was corrupt
			catsLogger.debug(
					"Error Processing License : FTDE : either the password was incorrect or the data was corrupt : " + e1,
					e1);
			return false;
		} catch (Exception e1) {
			catsLogger.debug("Error Processing License: E : " + e1, e1);
			return false;
		}
	}

	/**
	 * This should be called only after license is validated
	 */
	public boolean useLicense(String productKey, String holder) {
		// This path is built from the product key and holder, whereas validateUserLicense uses the
		// default license file path.
		String licenseFileName = LicenseManager2.getLicenseFilePathFor(productKey, holder);

		if (!FileManager.fileExists(licenseFileName)) {
			catsLogger.error("License file does not exist in the expected path: " + licenseFileName);
			return false;
		} else {
			LicenseManager manager = LicenseManager.getInstance();
			// getLicense sits outside the try and only InvalidLicenseException is caught, so any
			// other exception from loading or validating reaches the caller.
			License license = manager.getLicense(licenseFileName);

			try {
				manager.validateLicense(license);
				return true;
			} catch (InvalidLicenseException e1) {
				catsLogger.error("Error validating the license.");
				return false;
			}
		}

	}

	String datePattern = "yyyyMMdd";

	private boolean verifyLicenseContent(License license) {
		boolean isLicenseCountValid = true;
		String _productKey = license.getProductKey(); // product key
		Date _goodAfterDate = license.getGoodAfterDate(); // good after date
		Date _goodBeforeDate = license.getGoodBeforeDate(); // good before date

		if (!isLicenseCountValid) {
			LicenseManager2.logExecutionLimitReached();
		} else {
			LicenseManager2.logInvalidLicense();
		}
		LicenseManager2.logSuiteRestriction();
		LicenseManager2.logTestCaseRestriction();
		return false;
	}

	boolean validateNumberOfLicenses() {
		LicenseChecker.getRowCount();
		return false;
	}
}
