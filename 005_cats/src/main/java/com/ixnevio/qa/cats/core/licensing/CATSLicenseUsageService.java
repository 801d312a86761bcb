/*
 * Checks license files with the java licensing LicenseManager and, for a run not started from the
 * UI, asks LicenseService to generate a license and then checks again. validateUserLicense drives
 * this flow: it sets CATSLicenseConfig.isExisting, resolves the license path and calls
 * verifyLicense. useLicense separately checks a file chosen by product key and holder.
 * verifyLicense logs its errors rather than throwing them, so callers see only a boolean.
 */
package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.config.CATSLicenseConfig;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.framework.LicenseServerService;
import com.ixnevio.qa.cats.core.license.service.LicenseService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;

import net.nicholaswilliams.java.licensing.License;
import net.nicholaswilliams.java.licensing.LicenseManager;
import net.nicholaswilliams.java.licensing.exception.FailedToDecryptException;
import net.nicholaswilliams.java.licensing.exception.InvalidLicenseException;

/**
 * This is a utilities class responsible for providing logic to use license
 *
 */
public class CATSLicenseUsageService {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(CATSLicenseUsageService.class);

	public boolean validateUserLicense() {
		CATSLicenseConfig.isExisting = true;
		String licenseFileName = CATSLicenseUtilities.getLicensePath();
		if (verifyLicense(licenseFileName))
			return true;
		else {
			// Only non-UI runs try to regenerate. LicenseService gets "NO" when the file is absent
			// and "INVALID" when the file exists but was rejected. A successful generation
			// re-verifies the same path, and a failed one falls through to false.
			if (!Launcher.calledFromUI) {
				if (!CATSIOUtils.isExists(licenseFileName)) {
					if (LicenseService.generateLicenseCI("NO"))
						return verifyLicense(licenseFileName);
				} else {
					if (LicenseService.generateLicenseCI("INVALID")) {
						return verifyLicense(licenseFileName);
					}
				}
			}
		}
		return false;
	}

	public boolean verifyLicense(String licenseFileName) {
		// When the file is missing, the path and limit error messages are reported and false is
		// returned before LicenseManager is touched.
		if (!CATSIOUtils.isExists(licenseFileName)) {
			CATSLicenseUtilities.getInvalidLicensePathErrorMessage();
			CATSLicenseUtilities.getTestSuiteLimitErrorMessage();
			CATSLicenseUtilities.getTestCaseLimitErrorMessage();
			return false;
		}

		try {
			LicenseManager manager = LicenseManager.getInstance();
			License license = manager.getLicense(licenseFileName);

			// A null license gives false without any error message.
			if (null == license) {
				return false;
			}

			// validateLicense signals rejection by throwing, and each handler below turns that
			// into a debug log and false. Only a license that passes reaches the content check.
			manager.validateLicense(license);
			return verifyLicenseContent(license);
		} catch (InvalidLicenseException ile) {
			catsLogger.debug("Error Processing License : ILE : "
					+ "Invalid License Error : " + ile, ile);
			return false;

		} catch (FailedToDecryptException ftde) {
			catsLogger.debug("Error Processing License : FTDE : " + "either"
					+ " the password was incorrect or the data was corrupt : "
					+ ftde, ftde);
			return false;

		} catch (Exception e) {
			catsLogger.debug("Error Processing License: E : " + e, e);
			return false;
		}
	}

	/**
	 * Only a missing file and InvalidLicenseException are handled here. Once validateLicense
	 * passes, this returns true without the content check that verifyLicense applies.
	 */
	public boolean useLicense(String productKey, String holder) {
		String licenseFileName = CATSLicenseUtilities.getLicenseFilePath(productKey, holder);
		if (!CATSIOUtils.isExists(licenseFileName)) {
			catsLogger
					.error("License file does not exist in the expected path: "
							+ licenseFileName);
			return false;
		}
		LicenseManager manager = LicenseManager.getInstance();
		License license = manager.getLicense(licenseFileName);
		try {
			manager.validateLicense(license);
			return true;
		} catch (InvalidLicenseException e) {
			catsLogger.error("Error validating the license.");
			return false;
		}
	}

	String datePattern = "yyyyMMdd";

	/**
	 * Reports the license format and limit errors; the content is never
	 * accepted, so this always returns false.
	 * 
	 * @param lic
	 * @return false
	 */
	private boolean verifyLicenseContent(License lic) {
		CATSLicenseUtilities.getInvalidLicenseFormattedErrorMessage();
		CATSLicenseUtilities.getTestSuiteLimitErrorMessage();
		CATSLicenseUtilities.getTestCaseLimitErrorMessage();
		return false;
	}

	boolean validateNumberOfLicenses() {
		LicenseServerService.fetchExecutionCount();
		return false;
	}

}
