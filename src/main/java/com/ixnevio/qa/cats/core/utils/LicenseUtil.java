package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.licensing.CATSLicenseUsageService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import net.nicholaswilliams.java.licensing.License;

/**
 * LicenseUtil
 *
 * License helper methods under the names the CATS licensing classes call.
 * The work is done by {@link CATSLicenseUtilities} (same key, same files, same
 * checks); the members that class keeps on its private instance (key check,
 * MAC file, passwords) are carried out here in the same way.
 *
 */
public class LicenseUtil {

	private static CATSLogger catsLogger = CATSLogger.getInstance(LicenseUtil.class);

	private LicenseUtil() {

	}

	/**
	 * Encrypts the given text.
	 */
	public static String encrypt(String data) throws NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException, InvalidKeyException {
		return CATSLicenseUtilities.encrypt(data);
	}

	/**
	 * Decrypts the given text.
	 */
	public static String decrypt(String data) throws NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException, InvalidKeyException {
		return CATSLicenseUtilities.decrypt(data);
	}

	/**
	 * @return path of the license file
	 */
	public static String getLicenseFilePath() {
		return CATSLicenseUtilities.getLicensePath();
	}

	/**
	 * @return path of the public key file
	 */
	public static String getLicenseKeyPath() {
		return CATSLicenseUtilities.getPublicKeyPath();
	}

	public static String getLicenseFile(String productKey, String holder) {
		return CATSLicenseUtilities.getLicenseFilePath(productKey, holder);
	}

	public static String getLicenseKeyFile(String productKey, String holder) {
		return CATSLicenseUtilities.getPublicKeyFilePath(productKey, holder);
	}

	public static String getPrivateKeyFile(String productKey, String holder) {
		return CATSLicenseUtilities.getPrivateKeyFilePath(productKey, holder);
	}

	public static String getLicenseReferenceFile(String productKey, String holder) {
		return CATSLicenseUtilities.getBackupPwdFilePath(productKey, holder);
	}

	/**
	 * @return random string of numbers
	 */
	public static String generateRandomNumber() {
		return CATSLicenseUtilities.generateRandomStringNumber();
	}

	/**
	 * Converts a date from the given format to yyyyMMdd.
	 */
	public static String formatDate(String dateValue, String dateFormat) {
		return CATSLicenseUtilities.getLongFormatDate(dateValue, dateFormat);
	}

	public static String reformatDate(String dateValue, String dateFormat, String outputDateFormat) {
		return CATSLicenseUtilities.getLongFormatDate(dateValue, dateFormat, outputDateFormat);
	}

	public static String reformatDateTime(String dateValue, String dateFormat, String outputDateFormat) {
		return CATSLicenseUtilities.getLongFormatDateTime(dateValue, dateFormat, outputDateFormat);
	}

	/**
	 * Checks the license begin and expiry dates (yyyyMMdd) against today.
	 */
	public static boolean isWithinValidityPeriod(String startDate, String endDate) {
		return CATSLicenseUtilities.checkLicenseDatesValidity(startDate, endDate);
	}

	/**
	 * @return number of test suites processed without a valid license
	 */
	public static int getSingleUserLevel() {
		return CATSLicenseUtilities.getLicenseTestSuiteLimit();
	}

	/**
	 * @return number of test cases processed without a valid license
	 */
	public static int getMultiUserLevel() {
		return CATSLicenseUtilities.getLicenseTestCaseLimit();
	}

	/**
	 * @return license holder name, set once a valid license is printed
	 */
	public static String getLicenseHolder() {
		return CATSLicenseUtilities.getHoldername();
	}

	public static void printLicenseDetails(License license) {
		CATSLicenseUtilities.getValidLicenseMessage(license);
	}

	public static void printInvalidStatus() {
		CATSLicenseUtilities.getInvalidLicenseFormattedErrorMessage();
	}

	public static void printExecutionLimitStatus() {
		CATSLicenseUtilities.getMaxExecutionReachedFormattedErrorMessage();
	}

	public static void printMissingLicenseReason() {
		CATSLicenseUtilities.getInvalidLicensePathErrorMessage();
	}

	public static void printSingleSuiteRestriction() {
		CATSLicenseUtilities.getTestSuiteLimitErrorMessage();
	}

	public static void printTwoCaseRestriction() {
		CATSLicenseUtilities.getTestCaseLimitErrorMessage();
	}

	/**
	 * Verifies the license file at the given path: signature, product key (MAC
	 * ids) and validity dates.
	 */
	public static boolean validateLicenseFile(String licenseFilePath) {
		return new CATSLicenseUsageService().verifyLicense(licenseFilePath);
	}

	/**
	 * Compares the MAC ids of the license key with the MAC ids of this machine
	 * and returns whether the license key is valid.
	 */
	public static boolean isValidLicenseKey(String key) {
		List<String> lstLicenseKeys = new ArrayList<String>(Arrays.asList(key.split(",")));
		List<String> lstMacIds = CATSSystemUtils.getAllMACIDs();
		lstLicenseKeys.retainAll(lstMacIds);

		try {
			return ("server".equalsIgnoreCase(PropertiesCache.get("lic.type"))
					&& (key.equalsIgnoreCase(decrypt(PropertiesCache.get("cats.key"))))) ? true
							: CATSLicenseUtilities.validKeys(lstLicenseKeys, lstMacIds);
		} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException
				| IllegalBlockSizeException | BadPaddingException e) {
			catsLogger.error("Invalid value of either LIC_TYPE or CATS_KEY property");
			return false;
		}
	}

	/**
	 * Writes the file with all MAC ids of this machine, encrypted.
	 */
	public static void saveMacIdFile() {
		try {
			CATSIOUtils.writeFileToDisk("..\\license\\userMac.gen", encrypt(CATSSystemUtils.getAllMACIDAsString()));
		} catch (Exception e) {
			catsLogger.debug("Error : generating System details file for License.", e);
		}
	}

	/**
	 * Creates the key and license passwords, encrypted, and saves them to the
	 * license reference file.
	 */
	public static void generatePasswords(String productKey, String holder) {
		try {
			String privateKeyPwd = encrypt(UUID.randomUUID().toString());
			String publicKeyPwd = encrypt(UUID.randomUUID().toString());
			String licenseKeyPwd = encrypt(UUID.randomUUID().toString());

			StringBuilder strBuff = new StringBuilder();
			strBuff.append("Public = ").append(publicKeyPwd).append("\r\n").append("License = ").append(licenseKeyPwd)
					.append("\r\n");
			strBuff.append("Private = ").append(privateKeyPwd);
			CATSIOUtils.writeFileToDisk(getLicenseReferenceFile(productKey, holder), strBuff.toString());
			catsLogger.debug("Passwords generated and encrypted successfully, .enc file saved to disk.");
		} catch (Exception e) {
			catsLogger.error("Error generating passwords " + e, e);
		}
	}

	public static String getPrivateKeyPassword(String productKey, String holder) {
		return readPassword(getLicenseReferenceFile(productKey, holder), "Private");
	}

	public static String getPublicKeyPassword(String productKey, String holder) {
		return readPassword(getLicenseReferenceFile(productKey, holder), "Public");
	}

	public static String getLicensePassword(String productKey, String holder) {
		return readPassword(getLicenseReferenceFile(productKey, holder), "License");
	}

	/**
	 * @return public key password from the license reference file
	 */
	public static String decryptPublicKeyPassword() {
		return readPassword(CATSLicenseUtilities.getPasswordsFile(), "Public");
	}

	/**
	 * Reads one encrypted password from the given file and decrypts it.
	 */
	private static String readPassword(String passwordsFile, String name) {
		Properties props = CATSIOUtils.getPropsFile(passwordsFile);
		try {
			return decrypt(props.getProperty(name));
		} catch (Exception e) {
			catsLogger.debug("Error decrypting the " + name + " password.", e);
		}
		return null;
	}

}
