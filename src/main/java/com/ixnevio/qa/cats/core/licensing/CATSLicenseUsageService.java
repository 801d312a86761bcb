/*
 * Verifies licenses through the licensing library's LicenseManager. Each constructor registers
 * providers in the library's global LicenseManagerProperties and then starts the manager, so a
 * service built later replaces the providers of an earlier one. validateUserLicense checks the
 * default license file; outside the UI, it then asks CiCdLicenseManager to act and checks the file
 * once more. verifyLicense adds key, date and count checks on top of the library's validation,
 * while useLicense relies on the library's validation alone.
 */
package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.jira.CiCdLicenseManager;
import com.ixnevio.qa.cats.core.config.CATSLicenseConfig;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.framework.LicenseChecker;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileUtils2;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.vo.LicenseVo;

import net.nicholaswilliams.java.licensing.License;
import net.nicholaswilliams.java.licensing.LicenseManager;
import net.nicholaswilliams.java.licensing.LicenseManagerProperties;
import net.nicholaswilliams.java.licensing.exception.FailedToDecryptException;
import net.nicholaswilliams.java.licensing.exception.InvalidLicenseException;

/**
 * CATSLicenseUsageService
 *
 * The class uses license provided during instantiation and validates the
 * license.
 *
 */
public class CATSLicenseUsageService {
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSLicenseUsageService.class);

	/**
	 * Default constructor
	 */
	public CATSLicenseUsageService() {
		// With no LicenseVo, the license password provider falls back to CATSLicenseGenerator's
		// static record when a password is requested.
		LicenseManagerProperties.setPublicKeyDataProvider(new CATSPublicKeyDataProvider());
		LicenseManagerProperties.setPublicKeyPasswordProvider(new CATSPublicKeyPasswordProvider());
		LicenseManagerProperties.setLicenseProvider(new CATSLicenseProvider());
		LicenseManagerProperties.setLicensePasswordProvider(new CATSLicensePasswordProvider());

		try {
			// Only LinkageError is caught here; any other exception from starting the manager
			// leaves the constructor.
			LicenseManager.getInstance();
		} catch (LinkageError e) {
			// The library's security manager cannot start on this JVM (run with
			// -Djava.security.manager=disallow): no licence can be verified, so every check fails.
			catsLogger.error("License manager unavailable: " + e);
		}
		catsLogger.debug("Constructor Initialized Successfully");
	}

	/**
	 * Overloaded constructor to accept LicenseVo as param
	 * 
	 * @param lVo
	 */
	public CATSLicenseUsageService(LicenseVo lVo) {
		// Of these providers, only the license password provider reads lVo's product key and
		// holder. The public key bytes and public key password come from fixed sources, whichever
		// constructor runs.
		LicenseManagerProperties.setPublicKeyDataProvider(new CATSPublicKeyDataProvider(lVo));
		LicenseManagerProperties.setPublicKeyPasswordProvider(new CATSPublicKeyPasswordProvider(lVo));
		LicenseManagerProperties.setLicenseProvider(new CATSLicenseProvider());
		LicenseManagerProperties.setLicensePasswordProvider(new CATSLicensePasswordProvider(lVo));

		try {
			LicenseManager.getInstance();
		} catch (LinkageError e) {
			// The library's security manager cannot start on this JVM (run with
			// -Djava.security.manager=disallow): no licence can be verified, so every check fails.
			catsLogger.error("License manager unavailable: " + e);
		}
		catsLogger.debug("CATSLicenseUsageService - Constructor initiated successfully.");
	}

	/**
	 * 
	 * @return boolean
	 */
	
	public boolean validateUserLicense() {
		// This sets the flag to true, whereas CATSLicenseCreationService.createLicense(LicenseVo)
		// sets it to false.
		CATSLicenseConfig.isExisting = true;
		String licenseFileName = LicenseUtil.getLicenseFilePath();
		if (verifyLicense(licenseFileName))
			return true;
		else if (!Launcher.calledFromUI) {
			// A missing file passes NO to CiCdLicenseManager, and an existing file that fails
			// passes INVALID. Either way the same path is verified exactly once more and that
			// result is returned.
			if (!FileUtils2.fileExists(licenseFileName)) {
				CiCdLicenseManager.createOrRenewLicense("NO");
				return verifyLicense(licenseFileName);
			} else {
				CiCdLicenseManager.createOrRenewLicense("INVALID");
				return verifyLicense(licenseFileName);
			}
		}

		return false;

	}

	/**
	 * 
	 * @param licenseFileName
	 * @return
	 */
	public boolean verifyLicense(String licenseFileName) {

		// When the file is missing, the user sees the missing-license reason and both restriction
		// notices, not a logged error.
		if (!FileUtils2.fileExists(licenseFileName)) {
			LicenseUtil.printMissingLicenseReason();
			LicenseUtil.printSingleSuiteRestriction();
			LicenseUtil.printTwoCaseRestriction();

			return false;
		}

		License license;
		try {
			LicenseManager manager = LicenseManager.getInstance();
			license = manager.getLicense(licenseFileName);

			// A null license returns false before validation, and prints no notice.
			if (license == null) 
				return false;
			// The library's validation throws on failure. Only when it passes are the key, dates
			// and count checked in verifyLicenseContent.
			manager.validateLicense(license);
			return verifyLicenseContent(license);

		} catch (InvalidLicenseException e) {
			catsLogger.error("Error Processing License : ILE :Invalid License Eror : " + e);
			return false;
		} catch (FailedToDecryptException e) {
			catsLogger.error("Error Processing License : FTDE :, either the password was incorrect or the data was corrupt : " + e,e);
			return false;
		} catch (Exception e) {
			// This broad catch turns any other exception, runtime ones included, into false and
			// logs the stack trace.
			catsLogger.error("Error Processing License: E : " + e,e);
			return false;
		}

	}

	/**
	 * 
	 * @param productKey
	 * @param holder
	 * @return boolean
	 */
	public boolean useLicense(String productKey, String holder) {
		// Unlike verifyLicense, the path here comes from the product key and holder rather than
		// the default file, and no content checks follow the library's validation.
		String licenseFileName = LicenseUtil.getLicenseFile(productKey, holder);

		if (!FileUtils2.fileExists(licenseFileName)) {
			catsLogger.error("License file does not exist in the expected path: " + licenseFileName);
			return false;
		}

		LicenseManager manager = LicenseManager.getInstance();
		// getLicense runs outside the try, so its exceptions reach the caller. Only an
		// InvalidLicenseException from validation becomes false.
		License license = manager.getLicense(licenseFileName);
		try {
			manager.validateLicense(license);
		} catch (InvalidLicenseException e) {
			catsLogger.error("Error validating the license.");
			return false;
		}

		return true;
	}

	/**
	 * Used as both the input and the output pattern when the license dates are reformatted in
	 * verifyLicenseContent.
	 */
	String datePattern = "yyyyMMdd";

	/**
	 * 
	 * @param license
	 * @return boolean
	 */
	private boolean verifyLicenseContent(License license) {

		// Stays true unless the server count check fails. It decides which notice prints on
		// rejection: the execution-limit notice for an exhausted count, the invalid status
		// otherwise.
		boolean isLicenseCountValid = true;

		String key = license.getProductKey();
		long withAfterBeforeDate = license.getGoodAfterDate();
		long withGoodBeforeDate = license.getGoodBeforeDate();

		// An invalid key skips the date and count checks and ends in the invalid status notice.
		if (LicenseUtil.isValidLicenseKey(key)) {

			String startDate = LicenseUtil.reformatDate(String.valueOf(withAfterBeforeDate), datePattern,
					datePattern);
			String expiryDate = LicenseUtil.reformatDate(String.valueOf(withGoodBeforeDate), datePattern,
					datePattern);

			// A license inside its validity window passes at once, before any count check.
			if (LicenseUtil.isWithinValidityPeriod(startDate, expiryDate)) {
				LicenseUtil.printLicenseDetails(license);
				return true;
			}

			else if ("server".equalsIgnoreCase(CATSLicenseConfig.getProperty("lic.type"))) {

				// Outside its window, a license still passes when lic.type is server and the row
				// count is below the licensed count. For example, 3 rows against 5 licenses
				// passes, while 5 against 5 fails.
				if (LicenseChecker.fetchRowCount() < license.getNumberOfLicenses())
					return true;
				else {
					isLicenseCountValid = false;
				}
			}
		}
		if (!isLicenseCountValid) {
			LicenseUtil.printExecutionLimitStatus();
		} else {
			LicenseUtil.printInvalidStatus();
		}

		// Both restriction notices print on every path that rejects the license.
		LicenseUtil.printSingleSuiteRestriction();
		LicenseUtil.printTwoCaseRestriction();

		return false;
	}

	/**
	 * Fetches the row count; always returns false.
	 * 
	 * @return
	 */
	boolean validateNumberOfLicenses() {

		LicenseChecker.fetchRowCount();

		return false;
	}

}
