/*
 * Encrypts and decrypts license strings with AES under one fixed in-memory key, checks a yyyyMMdd
 * expiry date against today, and logs license status banners. The static encrypt and decrypt calls
 * delegate to a single private instance, which holds the key bytes. The suite and test case limits
 * match the counts printed by the restriction log methods. The path and reference getters return
 * constants from CATSLicenseConfig.
 */
package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.config.CATSLicenseConfig;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class LicenseManager2 {
    private static CATSLogger logger = CATSLogger.getInstance(LicenseManager2.class);
    private static String licenseKey;
    // Placeholder 16-byte AES key; supply the real key at build time
    private byte[] keyBytes = new byte[] { 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '_', 'K', 'E', 'Y', '!' };
    public static DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyyMMdd");

    private LicenseManager2() {
    }

    public static String getLicenseKeyPath() {
        return CATSLicenseConfig.LIC_KEY_PATH;
    }

    public static String getLicenseFilePath() {
        return CATSLicenseConfig.LIC_FILE_PATH;
    }

    /**
     * Eager singleton behind the static encrypt and decrypt wrappers. The private constructor
     * means no other instance can exist.
     */
    private static LicenseManager2 instance = new LicenseManager2();

    static public String encrypt(String data)
            throws NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException,
            BadPaddingException, InvalidKeyException {
        return instance.encryptValue(data);
    }

    /**
     * A fresh key and Cipher are built on every call, so no cipher state is shared between calls.
     */
    public String encryptValue(String data)
            throws NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException,
            BadPaddingException, InvalidKeyException {
        Key key = createKey();
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // The plain text is encoded with the platform default charset, and decryptValue decodes
        // with the same default, so a round trip holds only on machines with the same default.
        // With the standard JDK provider, "AES" means ECB with PKCS5 padding: an 8-byte input
        // becomes one 16-byte block, which is 24 Base64 characters.
        byte[] encVal = cipher.doFinal(data.getBytes());
        String encryptedValue = Base64.getEncoder().encodeToString(encVal);
        logger.debug("Encryption Successful");
        return encryptedValue;
    }

    static public String decrypt(String data)
            throws NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException,
            BadPaddingException, InvalidKeyException {
        return instance.decryptValue(data);
    }

    public String decryptValue(String encryptedData)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException {
        Key key = createKey();
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Input that is not valid Base64 makes this decode throw IllegalArgumentException, which
        // is outside the declared throws list.
        byte[] decodedValue = Base64.getDecoder().decode(encryptedData);
        // Ciphertext made with another key, or altered, usually fails the padding check here with
        // BadPaddingException.
        byte[] decValue = cipher.doFinal(decodedValue);
        String decryptedValue = new String(decValue);
        return decryptedValue;
    }

    /**
     * A 16-byte array gives AES-128. A key of any length other than 16, 24 or 32 bytes would make
     * cipher.init throw InvalidKeyException.
     */
    private Key createKey() {
        return new SecretKeySpec(keyBytes, "AES");
    }

    public static boolean isLicenseNotExpired(String licenseExpDate) {
        // Throws DateTimeParseException unless the text is exactly eight digits in yyyyMMdd form.
        LocalDate expiryDate = LocalDate.parse(licenseExpDate, dateFormatter);
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        // Both dates are taken at midnight, so the difference is a whole number of days. An expiry
        // of today gives 0, which still counts as valid. An expiry of yesterday gives -1, so the
        // count is logged and false is returned.
        long count = Duration.between(today.atStartOfDay(), expiryDate.atStartOfDay()).toDays();
        if (count >= 0) {
            return true;
        }

        logger.debug("Number of days to license expiry " + count);
        return false;
    }

    /**
     * Matches the "Only 1 Test Suite" wording in logSuiteRestriction, so the two must change
     * together.
     */
    public static int getSuiteLimit() {
        return 1;
    }

    public static int getTestCaseLimit() {
        return 2;
    }

    public static void logInvalidLicense() {
        logger.error(
                "*********************** ------------------------------------- *****************************");
        logger.error(
                "* CATS License Status : INVALID                                                                         *");
    }

    public static void logExecutionLimitReached() {
        logger.error(
                "*********************** ------------------------------------- *****************************");
        logger.error(
                "* CATS License Status : Reached Number of executions in continuance, wait for other executions to complete *");
    }

    /**
     * The reason line is logged before the invalid-status banner that logInvalidLicense prints.
     */
    public static void logLicenseMissing() {
        logger.error(
                "* REASON              : CATS license doesn't exist                                        *");
        logInvalidLicense();
    }

    public static void logSuiteRestriction() {
        logger.error(
                "* Restrictions Applied: Only 1 Test Suite will be processed.                              *");
    }

    /**
     * Ends with the closing banner line, so it is meant to follow logSuiteRestriction.
     */
    public static void logTestCaseRestriction() {
        logger.error(
                "*                     : Only 2 Test Cases will be processed.                              *");
        logger.error(
                "*********************** ------------------------------------- *****************************");
    }

    public static String getLicenseKey() {
        return licenseKey;
    }

    /**
     * Both parameters are ignored, so every caller gets the same configured path.
     */
    public static String getPrivateKeyPath(String productKey, String holder) {
        return CATSLicenseConfig.PRIVATE_KEY_PATH;
    }

    public static String getLicenseKeyPathFor(String productKey, String holder) {
        return CATSLicenseConfig.LIC_KEY_PATH;
    }

    public static String getLicenseFilePathFor(String productKey, String holder) {
        return CATSLicenseConfig.LIC_FILE_PATH;
    }

    public static String getLicenseReference(String productKey, String holder) {
        return CATSLicenseConfig.LICENCE_REFERENCE;
    }

    static String datePattern = "yyyyMMdd";

}
