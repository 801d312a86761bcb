/*
 * Gathers the helpers behind license handling: AES encryption and Base64 encoding of strings
 * through one shared instance, date parsing and date-window checks against today, matching a
 * comma-separated key against this machine's MAC IDs, and printing license status banners.
 * Passwords are made from random UUIDs, encrypted, and written as Public, License and Private
 * properties to the configured reference file. The getters later read that same file back and
 * decrypt the values. Key strings for issuing licenses are built from an encrypted name, a project
 * name, MAC data and day counts. getValidLicenseMessage stores the holder name in static state,
 * which getHoldername later returns.
 */
package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.config.CATSLicenseConfig;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import net.nicholaswilliams.java.licensing.License;

/**
 * Utility methods for license encryption and management
 */
public class CATSLicenseUtilities {

    private static CATSLogger catsLogger = CATSLogger
            .getInstance(CATSLicenseUtilities.class);

    /**
     * This is a bare algorithm name, so the provider's default mode and padding apply. encrypt1
     * and decrypt1 must both use it for round trips to work.
     */
    private static final String ALGO = "AES";
    /**
     * Only getValidLicenseMessage writes this and only getHoldername reads it. Because it is
     * static, the last license printed wins, and it is null until one has been printed.
     */
    private static String holderName;

    static final String YYYY_MM_DD = "yyyyMMdd";

    /**
     * This prefix is shared by the valid, invalid and max-execution status lines so that they line
     * up.
     */
    static final String CATS_LICENSE_STATUS = "* CATS License Status : ";
    static final String ERROR_SEP = "*********************** ------------------------------------- *****************************";
    /**
     * This separator joins the parts of the key built by getMacLicenseKey. Base64 text never
     * contains '#', so the encrypted name cannot clash with it.
     */
    static final String MLK = "##mlk##";
    /**
     * These sixteen bytes make generateKey yield an AES-128 key. Every encrypt and decrypt uses
     * them, so changing them makes all stored ciphertext unreadable.
     */
    private byte[] keyValue = new byte[] { 'P', 'L', 'A', 'C', 'E', 'H', 'O',
            'L', 'D', 'E', 'R', '_', 'K', 'E', 'Y', '!' };
    /**
     * checkStartDate and checkExpiry use this to parse yyyyMMdd strings. It is public and
     * non-final, so reassigning it changes the input format both checks accept.
     */
    public static DateTimeFormatter jdateTimeFormatter = DateTimeFormatter
            .ofPattern("yyyyMMdd");

    /**
     * The constructor is private, so the only instance is the one held in the instance field,
     * which the static encrypt and decrypt delegate to.
     */
    private CATSLicenseUtilities() {
    }

    /**
     * These getters return fixed CATSLicenseConfig paths. getPasswordsFile gives the same
     * reference file that generatePasswords writes.
     */
    public static String getPublicKeyPath() {
        return CATSLicenseConfig.LIC_KEY_PATH;
    }

    public static String getLicensePath() {
        return CATSLicenseConfig.LIC_FILE_PATH;
    }

    public static String getPasswordsFile() {
        return CATSLicenseConfig.LICENCE_REFERENCE;
    }

    /**
     * Converts a date from the given format to yyyyMMdd
     */
    public static String getLongFormatDate(String dateValue, String dateFormat) {
        // Delegates with yyyyMMdd as the output pattern. A value that does not match dateFormat
        // throws DateTimeParseException.
        return getLongFormatDate(dateValue, dateFormat, YYYY_MM_DD);
    }

    public static String getLongFormatDate(String dateValue, String dateFormat,
            String outputDateFormat) {
        // dateFormat must supply year, month and day, or LocalDate.parse throws.
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern(dateFormat);
        LocalDate returnDateValue = LocalDate.parse(dateValue, dtf);
        DateTimeFormatter dtfOut = DateTimeFormatter.ofPattern(outputDateFormat);
        return returnDateValue.format(dtfOut);
    }

    public static String getLongFormatDateTime(String dateValue,
            String dateFormat, String outputDateFormat) {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern(dateFormat);
        // LocalDateTime.parse also needs the time of day from the input, so a date-only pattern
        // throws here.
        LocalDateTime returnDateValue = LocalDateTime.parse(dateValue, dtf);
        DateTimeFormatter dtfOut = DateTimeFormatter.ofPattern(outputDateFormat);
        return returnDateValue.format(dtfOut);
    }

    /**
     * Created when the class loads. As an instance, it carries the keyValue array that generateKey
     * reads.
     */
    private static CATSLicenseUtilities instance = new CATSLicenseUtilities();

    /**
     * method to encrypt string content Call encrypt1 method for
     * key/certificate passwords and other sensitive encryption/decryption
     * requirements
     *
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     */
    public static String encrypt(String data)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            IllegalBlockSizeException, BadPaddingException, InvalidKeyException {

        // This static entry point runs on the shared instance. The result is Base64 text, which is
        // plain ASCII suited to properties files.
        return instance.encrypt1(data);
    }

    public String encrypt1(String data) throws NoSuchAlgorithmException,
            NoSuchPaddingException, IllegalBlockSizeException,
            BadPaddingException, InvalidKeyException {

        // A fresh Cipher is built on each call, so concurrent callers share no cipher state.
        Key key = generateKey();
        Cipher ci = Cipher.getInstance(ALGO);
        ci.init(Cipher.ENCRYPT_MODE, key);

        // getBytes uses the platform default charset. decrypt1 rebuilds the string with the same
        // default, so round trips hold on one platform.
        byte[] encVal = ci.doFinal(data.getBytes());
        String encryptedValue = Base64.getEncoder().encodeToString(encVal);
        catsLogger.debug("Encryption Successful");
        return encryptedValue;
    }

    /**
     * method to decrypt string content
     *
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     *
     */
    public static String decrypt(String data)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            IllegalBlockSizeException, BadPaddingException, InvalidKeyException {
        return instance.decrypt1(data);
    }

    public String decrypt1(String encryptedData)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException {

        Key key = generateKey();
        Cipher ci = Cipher.getInstance(ALGO);
        ci.init(Cipher.DECRYPT_MODE, key);

        // Reverses encrypt1: Base64-decode first, then decipher. A null argument throws
        // NullPointerException, and ciphertext made with another key usually fails in doFinal.
        byte[] decodedValue = Base64.getDecoder().decode(encryptedData);
        byte[] decValue = ci.doFinal(decodedValue);
        String decryptedValue = new String(decValue);
        return decryptedValue;
    }

    private Key generateKey() {
        // The key is rebuilt from keyValue on each call.
        return new SecretKeySpec(keyValue, ALGO);
    }

    /**
     * method to retrieve public key password
     */
    public String getPublicKeyPassword() {
        // Reads the reference file that generatePasswords writes. A missing Public entry passes
        // null to decrypt, and the exception this causes is caught, so the method returns null.
        Properties props1 = CATSIOUtils.getPropsFile(getPasswordsFile());
        try {
            return decrypt(props1.getProperty("Public"));
        } catch (Exception e) {
            catsLogger.error("Error decrypting the public key password.");
        }
        return null;
    }

    /**
     * method to check for license begin date aginst current date for
     * validation. Input format should be yyyyMMdd (eg: 20171001)
     */
    public static boolean checkStartDate(String licenseStartDate) {
        LocalDate startDate = LocalDate.parse(licenseStartDate,
                jdateTimeFormatter);
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        // Counts the days from the start date to today, with both ends at midnight so the time of
        // day never matters. The start day itself gives 0 and passes; a start tomorrow gives -1
        // and fails.
        long count = Duration.between(startDate.atStartOfDay(),
                today.atStartOfDay()).toDays();
        if (count >= 0)
            return true;
        else
            catsLogger.debug("Number of days to begin license " + count);
        return false;
    }

    /**
     * method to check for license expiry date aginst current date for
     * validation. Input format should be yyyyMMdd (eg: 20171001)
     */
    public static boolean checkExpiry(String licenseExpDate) {
        LocalDate expiryDate = LocalDate.parse(licenseExpDate,
                jdateTimeFormatter);
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        // Counts the days from today to the expiry date. A license expiring today gives 0 and
        // still passes; one that expired yesterday gives -1 and fails.
        long count = Duration.between(today.atStartOfDay(),
                expiryDate.atStartOfDay()).toDays();
        if (count >= 0)
            return true;
        else
            catsLogger.debug("Number of days to license expiry " + count);
        return false;
    }

    /**
     * method to check for license begin and expiry date aginst current date for
     * validation. Input format should be yyyyMMdd (eg: 20171001)
     */
    public static boolean checkLicenseDatesValidity(String startDate,
            String endDate) {
        // Short-circuits: if the start check fails, the end date is neither parsed nor logged.
        return checkStartDate(startDate) && checkExpiry(endDate);
    }

    /**
     * method to compare mac ids with user machine mac ids and return whether
     * the license key is valid
     */
    public boolean isLicenseKeyValid(String key) {
        // The list is copied into an ArrayList because Arrays.asList is fixed-size and retainAll
        // must remove from it. Entries are not trimmed, so a space after a comma stops that entry
        // from matching.
        List<String> lstLicenseKeys = new ArrayList<String>(
                Arrays.asList(key.split(",")));
        List<String> lstMacIds = CATSSystemUtils.getAllMACIDs();
        // After this call, only key entries equal to a local MAC ID remain. They are compared
        // case-sensitively against the uppercase hyphenated form from getAllMACIDs.
        lstLicenseKeys.retainAll(lstMacIds);

        try {
            // When lic.type is server, the check passes if the whole key equals the decrypted
            // cats.key. Otherwise validKeys decides, and it is true exactly when retainAll left an
            // entry; for example, key AA-01,BB-02 passes on a machine that has BB-02. A failure
            // decrypting cats.key returns false without trying the MAC match.
            return ("server".equalsIgnoreCase(PropertiesCache.get("lic.type"))
                    && (key.equalsIgnoreCase(
                            decrypt(PropertiesCache.get("cats.key"))))) ? true
                                    : validKeys(lstLicenseKeys, lstMacIds);
        } catch (InvalidKeyException | NoSuchAlgorithmException
                | NoSuchPaddingException | IllegalBlockSizeException
                | BadPaddingException e) {
            catsLogger.error("Invalid value of either LIC_TYPE or CATS_KEY property");
            return false;
        }
    }

    /**
     * Returns true when any element of lst1 also appears in lst2. An empty lst1 gives false.
     */
    public static boolean validKeys(List<String> lst1, List<String> lst2) {
        for (String each : lst1) {
            if (lst2.contains(each))
                return true;
        }
        return false;
    }

    /**
     * method to generate file with all system generated MAC ID
     */
    public void generateMACIDsFile() {
        try {
            // Writes the comma-joined MAC IDs, encrypted, to a relative path resolved from the
            // working directory. Failures are logged only at debug level.
            CATSIOUtils.writeFileToDisk("..\\license\\userMac.gen",
                    encrypt(CATSSystemUtils.getAllMACIDAsString()));
        } catch (Exception e) {
            catsLogger.debug("Error : generating System details file for License.",
                    e);
        }
    }

    /**
     * method to return test suite limit size
     */
    public static int getLicenseTestSuiteLimit() {
        // These limits appear again as literal text in getTestSuiteLimitErrorMessage and
        // getTestCaseLimitErrorMessage, so a change must be made in both places.
        return 1;
    }

    /**
     * method to return test case limit size
     */
    public static int getLicenseTestCaseLimit() {
        return 2;
    }

    /**
     * method to print valid license formatted message
     */
    public static void getValidLicenseMessage(License license) {
        String prjName = null;
        // A holder of the form name#H#project is split into a holder and a project. Without the
        // marker, the whole value is the holder and no project line is printed.
        if (!license.getHolder().contains("#H#")) {
            holderName = license.getHolder();
        } else {
            String ary[] = license.getHolder().split("#H#");
            holderName = ary[0];
            prjName = ary[1];
        }
        // The good-before value is turned to text and parsed as yyyyMMdd, so it must read as an
        // eight-digit date. It is printed as yyyy-MM-dd.
        String expiryDate = CATSLicenseUtilities
                .getLongFormatDate(
                        String.valueOf(license.getGoodBeforeDate()),
                        YYYY_MM_DD, "yyyy-MM-dd");
        // A new SimpleDateFormat is made on each call because the class is not thread-safe.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        catsLogger.console("> Execution Date : " + dateFormat.format(date));
        catsLogger.console("*********************** ----------------------------- *****************************");
        catsLogger.console(CATS_LICENSE_STATUS + "VALID");
        catsLogger.console("* License Holder Name : " + holderName);
        catsLogger.console("* License Expiry Date : " + expiryDate);
        if (!CATSStringUtils.isEmpty(prjName))
            catsLogger.console("* License Project : " + prjName);
        catsLogger.console("* License Issuer : " + license.getIssuer());
        catsLogger.console("*********************** ----------------------------- *****************************");
    }

    /**
     * method to print invalid license formatted message
     */
    public static void getInvalidLicenseFormattedErrorMessage() {
        catsLogger.error(ERROR_SEP);
        catsLogger.error(CATS_LICENSE_STATUS
                + "INVALID                                                                         *");
    }

    /**
     * method to print max execution reached message
     */
    public static void getMaxExecutionReachedFormattedErrorMessage() {
        catsLogger.error(ERROR_SEP);
        catsLogger.error(CATS_LICENSE_STATUS
                + "Reached Number of executions in continuance, wait for other executions to complete *");
    }

    /**
     * method to print invalid license path message
     */
    public static void getInvalidLicensePathErrorMessage() {
        // Prints the reason line first, then the separator and the INVALID status.
        catsLogger.error("* REASON              : CATS license doesn't exist                                        *");
        getInvalidLicenseFormattedErrorMessage();
    }

    /**
     * method to print test suite limit exceeded message
     */
    public static void getTestSuiteLimitErrorMessage() {
        catsLogger.error("* Restrictions Applied: Only 1 Test Suite will be processed.                              *");
    }

    /**
     * method to print test case limit exceeded message
     */
    public static void getTestCaseLimitErrorMessage() {
        // Ends with ERROR_SEP, closing the block that the suite-limit line opens.
        catsLogger.error("*                     : Only 2 Test Cases will be processed.                              *");
        catsLogger.error(ERROR_SEP);
    }

    /**
     * method to retrieve license holder name
     */
    public static String getHoldername() {
        return holderName;
    }

    /**
     * method to generate random string of numbers
     */
    public static String generateRandomStringNumber() {
        // The value comes from DataHandler.getRandomInt with bound 100000000 and is returned as
        // decimal text.
        int randomInt = DataHandler.getRandomInt(100000000);
        catsLogger.debug("Random number generated successfully" + randomInt);
        return String.valueOf(randomInt);
    }

    /**
     * The productKey and holder arguments are ignored, and each getter returns one fixed path. The
     * backup and dist password paths are both LICENCE_REFERENCE, the same file getPasswordsFile
     * returns.
     */
    public static String getPrivateKeyFilePath(String productKey,
            String holder) {
        return CATSLicenseConfig.PRIVATE_KEY_PATH;
    }

    public static String getPublicKeyFilePath(String productKey,
            String holder) {
        return CATSLicenseConfig.LIC_KEY_PATH;
    }

    public static String getLicenseFilePath(String productKey,
            String holder) {
        return CATSLicenseConfig.LIC_FILE_PATH;
    }

    public static String getBackupPwdFilePath(String productKey,
            String holder) {
        return CATSLicenseConfig.LICENCE_REFERENCE;
    }

    public static String getDistPwdFilePath(String productKey, String holder) {
        return CATSLicenseConfig.LICENCE_REFERENCE;
    }

    /**
     * Returns the text before the first comma, or the whole string when there is no comma. An
     * empty productKey yields an empty string.
     */
    public static String getSmallProductKey(String productKey) {
        ArrayList<String> licenseKeyList = new ArrayList<String>(
                Arrays.asList(productKey.split(",")));
        return licenseKeyList.get(0);
    }

    /**
     * method to generate random uuid
     */
    private static String getRandomUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * method to create passwords and save it to disk
     */
    public void generatePasswords(String productKey, String holder) {
        String privateKeyPwd = null;
        String publicKeyPwd = null;
        String licenseKeyPwd = null;
        try {
            // Generating and encrypting passwords
            privateKeyPwd = encrypt(getRandomUUID());
            publicKeyPwd = encrypt(getRandomUUID());
            licenseKeyPwd = encrypt(getRandomUUID());

            // For writing File to disk
            StringBuilder strBuff = new StringBuilder();
            // The lines use the key = value form that Properties loading reads back. The keys
            // Public, License and Private must match the names the getters look up.
            strBuff.append("Public = ").append(publicKeyPwd).append("\r\n")
                    .append("License = ").append(licenseKeyPwd).append("\r\n");
            strBuff.append("Private = ").append(privateKeyPwd);
            // Writing Password File
            CATSIOUtils.writeFileToDisk(
                    getBackupPwdFilePath(productKey, holder), strBuff.toString());
            catsLogger.debug("Passwords generated and encrypted successfully, .enc file saved to disk.");
        } catch (Exception e) {
            catsLogger.error("Error generating passwords " + e, e);
        }
    }

    /**
     * method to retrieve private key password
     */
    public String getPrivateKeyPassword(String productKey, String holder) {
        // Unlike the no-argument getPublicKeyPassword, these getters log decryption failures at
        // debug level. Each returns null when its entry is missing or cannot be decrypted.
        Properties props = CATSIOUtils
                .getPropsFile(getBackupPwdFilePath(productKey, holder));
        try {
            return decrypt(props.getProperty("Private"));
        } catch (Exception e) {
            catsLogger.debug("Error decrypting the private key password.", e);
        }
        return null;
    }

    /**
     * method to retrieve public key password
     */
    public String getPublicKeyPassword(String productKey, String holder) {
        Properties props = CATSIOUtils
                .getPropsFile(getBackupPwdFilePath(productKey, holder));
        try {
            return decrypt(props.getProperty("Public"));
        } catch (Exception e) {
            catsLogger.debug("Error decrypting the public key password.", e);
        }
        return null;
    }

    /**
     * method to retrieve license key password
     */
    public String getLicenseKeyPassword(String productKey, String holder) {
        Properties props = CATSIOUtils
                .getPropsFile(getBackupPwdFilePath(productKey, holder));
        try {
            return decrypt(props.getProperty("License"));
        } catch (Exception e) {
            catsLogger.debug("Error decrypting the License password.", e);
        }
        return null;
    }

    static String datePattern = "yyyyMMdd";

    public static String getUserMACIDAsString() {
        // Gives the same result as CATSSystemUtils.getAllMACIDAsString; the identity map leaves
        // each ID unchanged.
        return (CATSSystemUtils.getAllMACIDs()).stream().map(mac -> mac)
                .collect(Collectors.joining(","));
    }

    /*
     * Encrypted name + Project name + MAC IDs file content + license validity days
     */
    public String getMacLicenseKey(String name, String pathUserMac,
            String prjName, long licValidForDys) throws InvalidKeyException,
                    NoSuchAlgorithmException, NoSuchPaddingException,
                    IllegalBlockSizeException, BadPaddingException {
        // The file's text is inserted unchanged. A file written by generateMACIDsFile already
        // holds encrypted MAC IDs.
        String encdMacIds = CATSIOUtils.getNIOFileAsStringByPath(pathUserMac);
        // The layout is encrypted name ##mlk## project ##mlk## MAC data ##mlk## days, so 30 days
        // ends the string with ##mlk##30. The parts stay separable only if the project and the
        // file text do not contain the separator.
        return encrypt(name) + MLK + prjName + MLK + encdMacIds + MLK
                + licValidForDys;
    }

    /*
     * Name + Project name + license validity days + key expiry date, encrypted
     */
    public String getGenericKey(String name, String prjName,
            long licValidForDys, long keyValidForDys) throws InvalidKeyException,
                    NoSuchAlgorithmException, NoSuchPaddingException,
                    IllegalBlockSizeException, BadPaddingException {
        // Joins name, project and license days with '#', then appends today plus keyValidForDys in
        // ISO yyyy-MM-dd form before encrypting the whole string. For example, qa, demo, 30 and 7
        // give qa#demo#30# followed by the date one week from today.
        StringBuilder sb = new StringBuilder();
        sb.append(name + "#");
        sb.append(prjName + "#");
        sb.append(licValidForDys + "#");
        sb.append(LocalDate.now().plusDays(keyValidForDys));
        return encrypt(sb.toString());

    }

}
