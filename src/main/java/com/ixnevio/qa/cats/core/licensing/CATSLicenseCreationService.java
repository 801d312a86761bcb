package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.config.CATSLicenseConfig;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileUtils2;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.vo.LicenseVo;

import java.time.LocalDateTime;
import java.util.Properties;

import net.nicholaswilliams.java.licensing.License;
import net.nicholaswilliams.java.licensing.licensor.LicenseCreator;
import net.nicholaswilliams.java.licensing.licensor.LicenseCreatorProperties;

/**
 * CATSLicenseCreationService
 *
 * This class handles creating license file from given files.
 *
 */
public class CATSLicenseCreationService {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSLicenseCreationService.class);

	/**
	 * Constructor
	 * 
	 * @param lVo
	 */
	public CATSLicenseCreationService(LicenseVo lVo) {
		// The creator reads its private key and that key's password through these providers, both
		// keyed by the product key and holder in lVo. The key pair files for that pair must
		// therefore exist before a license is signed.
		LicenseCreatorProperties.setPrivateKeyPasswordProvider(new CATSPrivateKeyPasswordProvider(lVo));
		LicenseCreatorProperties.setPrivateKeyDataProvider(new CATSPrivateKeyDataProvider(lVo));
		// Obtained only after both providers are registered, so the creator is built with them.
		LicenseCreator.getInstance();

	}

	/**
	 * Creates the license using what's provided in the properties file.
	 * 
	 * @return
	 */
	public boolean createLicense() {
		Properties props = FileUtils2.loadConfigProperties("CATSLicenseConfig.properties");

		// The dates and licence count in the properties file must be plain digit strings.
		// buildLicense parses them with Long.parseLong and Integer.parseInt, which throw
		// NumberFormatException otherwise.
		byte[] licenseData = buildLicense(props.getProperty("goodAfterDate"), props.getProperty("goodBeforeDate"),
				props.getProperty("holder"), props.getProperty("issuer"), props.getProperty("numberOfLicenses"),
				props.getProperty("productKey"), props.getProperty("subject"));

		String licenseFileName = props.getProperty("licenseFilePath");
		// The license is written before createDistPackage runs, because the package step copies
		// the saved license file.
		saveLicenceToDisk(licenseFileName, licenseData);

		createDistPackage(props.getProperty("productKey"), props.getProperty("holder"));
		catsLogger.debug("CATS License created successfully from the properties file.");

		// This is the only return, so the method never returns false.
		return true;

	}

	/**
	 * Creates the licence by taking the values provided as the args.
	 * 
	 * @param holder
	 * @param goodAfterDate
	 * @param goodBeforeDate
	 * @param issuer
	 * @param numberOfLicenses
	 * @param productKey
	 * @param subject
	 * @return
	 */
	public boolean createLicense(String holder, String goodAfterDate, String goodBeforeDate, String issuer,
			String numberOfLicenses, String productKey, String subject) {

		byte[] licenseData = buildLicense(goodAfterDate, goodBeforeDate, holder, issuer, numberOfLicenses, productKey,
				subject);

		String licenseFileName = LicenseUtil.getLicenseFile(productKey, holder);
		// Saved before the dist package is built, since createDistPackage copies this file.
		saveLicenceToDisk(licenseFileName, licenseData);

		createDistPackage(productKey, holder);
		catsLogger.debug("CATS License created successfully Using user provided values.");

		return true;

	}

	/**
	 * 
	 * @param lVo
	 * @return true/false
	 */
	public boolean createLicense(LicenseVo lVo) {
		Properties props = FileUtils2.loadConfigProperties("CATSLicenseConfig.properties");
		// Sets the shared static flag before building. validateUserLicense sets it back to true.
		CATSLicenseConfig.isExisting = false;
		// The issuer comes from the properties file; every other field comes from lVo.
		byte[] licenseData = buildLicense(lVo.getGoodAfterDate(), lVo.getGoodBeforeDate(), lVo.getHolder(),
				props.getProperty("issuer"), lVo.getNumberOfLicenses(), lVo.getProductKey(), lVo.getSubject());

		String licenseFileName = LicenseUtil.getLicenseFile(lVo.getProductKey(), lVo.getHolder());
		saveLicenceToDisk(licenseFileName, licenseData);

		createDistPackage(lVo.getProductKey(), lVo.getHolder());
		catsLogger.debug("CATS License created successfully from user provided values and properties file config.");

		return true;

	}

	/**
	 * Method to build the license.
	 * 
	 * @param goodAfterDate
	 * @param goodBeforeDate
	 * @param holder
	 * @param issuer
	 * @param numberOfLicenses
	 * @param productKey
	 * @param subject
	 * @return byte array
	 */
	private static byte[] buildLicense(String goodAfterDate, String goodBeforeDate, String holder, String issuer,
			String numberOfLicenses, String productKey, String subject) {

		// Turns the ISO timestamp into one 17-digit yyyyMMddHHmmssSSS number, so that
		// Long.parseLong can read it as the issue date.
		String issueDate = LicenseUtil.reformatDateTime(LocalDateTime.now().toString(), "yyyy-MM-dd'T'HH:mm:ss.SSS",
				"yyyyMMddHHmmssSSS");

		LicenseVo lVo = new LicenseVo();
		lVo.setGoodAfterDate(goodAfterDate);
		lVo.setGoodBeforeDate(goodBeforeDate);
		lVo.setHolder(holder);
		lVo.setIssueDate(issueDate);
		lVo.setIssuer(issuer);
		lVo.setNumberOfLicenses(numberOfLicenses);
		lVo.setProductKey(productKey);
		lVo.setSubject(subject);

		// goodAfterDate and goodBeforeDate must fit in a long, and numberOfLicenses must fit in an
		// int.
		License license = new License.Builder()

				.withGoodAfterDate(Long.parseLong(lVo.getGoodAfterDate()))
				.withGoodBeforeDate(Long.parseLong(lVo.getGoodBeforeDate())).withHolder(lVo.getHolder())
				.withIssueDate(Long.parseLong(lVo.getIssueDate())).withIssuer(lVo.getIssuer())
				.withNumberOfLicenses(Integer.parseInt(lVo.getNumberOfLicenses())).withProductKey(lVo.getProductKey())
				.withSubject(lVo.getSubject()).build();

		// The license password is derived from the product key and holder. Validation must use the
		// same pair, or decryption fails.
		CATSLicensePasswordProvider lpp = new CATSLicensePasswordProvider(lVo);
		catsLogger.debug("License build successful");
		return createLicenseData(license, lpp.getPassword());
	}

	/**
	 * Method to create, sign and serialize the license.
	 * 
	 * @param license
	 * @param password
	 * @return the new created license as a byte array.
	 */
	private static byte[] createLicenseData(License license, char[] password) {
		LicenseCreator creator = LicenseCreator.getInstance();
		byte[] licenseData = creator.signAndSerializeLicense(license, password);
		catsLogger.debug("License Generated");
		return licenseData;
	}

	/**
	 * Method to package (copy) the public key and the license file to be
	 * distributed.
	 * 
	 * @param productKey
	 * @param holder
	 */
	private static void createDistPackage(String productKey, String holder) {
		// Both the public key file and the license file are copied into the directory of the
		// license reference file, keeping their own file names.
		String destPath = FileUtils2.getParentPath(LicenseUtil.getLicenseReferenceFile(productKey, holder));
		String sourcePath,sourceFilename;
		
		sourcePath=LicenseUtil.getLicenseKeyFile(productKey, holder);
		sourceFilename=FileUtils2.getFileName(sourcePath);
		FileUtils2.copyFile(sourcePath, destPath + "/" + sourceFilename);
		
		sourcePath=LicenseUtil.getLicenseFile(productKey, holder);
		sourceFilename=FileUtils2.getFileName(sourcePath);
		FileUtils2.copyFile(sourcePath, destPath + "/" + sourceFilename);
		
		catsLogger.debug("CATS License package created successfully.");
	}

	/**
	 * Saving the created license to the disk by writing the bytes of the license
	 * to location.
	 * 
	 * @param licenseFileName
	 * @param licenseData
	 */
	private static void saveLicenceToDisk(String licenseFileName, byte[] licenseData) {
		FileUtils2.writeBytesToFile(licenseFileName, licenseData);
		catsLogger.debug("License saved to disk. File Name : " + licenseFileName);
	}
}
