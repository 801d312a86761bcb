/*
 * Turns a License into signed bytes with the licensing library's LicenseCreator, writes those
 * bytes to a file, and builds a distributable package by copying the license key file and the
 * license file for a product key and holder into one folder. Paths come from LicenseManager2 and
 * file work goes through FileManager. The class holds no state beyond its logger.
 */
package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;

import net.nicholaswilliams.java.licensing.License;
import net.nicholaswilliams.java.licensing.licensor.LicenseCreator;

public class CATSLicenseCreationService {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSLicenseCreationService.class);

	/**
	 * Signs and serializes the license with the given password.
	 */
	private static byte[] createLicenseData(License license, char[] password) {

		LicenseCreator creator = LicenseCreator.getInstance();
		// The password is passed as a char array, as the library's signing call takes it.
		byte[] licenseData = creator.signAndSerializeLicense(license, password);
		catsLogger.debug("License Generated");
		return licenseData;

	}

	/**
	 * Copies the license key file and the license file next to the license
	 * reference.
	 */
	private static void createDistPackage(String productKey, String holder) {
		// The package folder is the parent directory of the license reference for this product key
		// and holder, so both copies land beside that reference.
		String destPath = FileManager.getParentFolder(LicenseManager2.getLicenseReference(productKey, holder));

		String sourcePath = LicenseManager2.getLicenseKeyPathFor(productKey, holder);
		String sourceFilename = FileManager.getFileName(sourcePath);
		// Each copy keeps its source file name and only the folder changes, so the key file and
		// license file end up side by side in destPath.
		FileManager.copyFile(sourcePath, destPath + "/" + sourceFilename);

		sourcePath = LicenseManager2.getLicenseFilePathFor(productKey, holder);
		sourceFilename = FileManager.getFileName(sourcePath);
		FileManager.copyFile(sourcePath, destPath + "/" + sourceFilename);
		catsLogger.debug("CATS License package created successfully.");
	}

	private static void saveLicenceToDisk(String licenseFileName, byte[] licenseData) {
		// The bytes are written to the file name exactly as given.
		FileManager.writeFileBytes(licenseFileName, licenseData);
		catsLogger.debug("License saved to disk. File Name : " + licenseFileName);
	}

}
