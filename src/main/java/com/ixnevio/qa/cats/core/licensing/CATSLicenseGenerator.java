/*
 * Runs license creation from end to end and confirms the result. It fills the shared static
 * LicenseVo from the arguments, generates a key pair for the product key and holder, then signs
 * and writes the license through CATSLicenseCreationService. It then reads the license back
 * through CATSLicenseUsageService to check that it validates, and if it does, it deletes the
 * private key file at CATSLicenseConfig.PRIVATE_KEY_PATH. main maps the command-line arguments
 * onto this flow.
 */
package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.config.CATSLicenseConfig;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.utils.MacAddressUtils;
import com.ixnevio.qa.cats.core.vo.LicenseVo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;

/**
 * CATSLicenseGenerator
 *
 * this class is responsible for the creation as well as verification of the
 * license file generated.
 *
 */
public class CATSLicenseGenerator {

	/**
	 * Shared, mutable license record. CATSLicensePasswordProvider falls back to it when it was
	 * built without a LicenseVo, so generateLicense must fill it before such a provider is asked
	 * for a password.
	 */
	public static final LicenseVo lVo = new LicenseVo();

	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSLicenseGenerator.class);

	/**
	 * 
	 * @param goodAfterDate
	 * @param goodBeforeDate
	 * @param holder
	 * @param numberOfLicenses
	 * @param productKey
	 * @param subject
	 */
	public void generateLicense(String goodAfterDate, String goodBeforeDate, String holder,
			String numberOfLicenses, String productKey, String subject) {

		// a random product key is generated if the passed one is empty or null.
		if (productKey == null || productKey.isEmpty()) {
			// Filling in the key here, before it is stored in lVo, keeps key generation, creation
			// and verification on one value. Otherwise generateKeyPairFiles would draw its own
			// random key.
			productKey = LicenseUtil.generateRandomNumber();
		}

		lVo.setHolder(holder);
		// buildLicense later runs Long.parseLong on these stored dates, so the formatted values
		// must be all digits.
		lVo.setGoodAfterDate(LicenseUtil.formatDate(goodAfterDate,"yyyy-MM-dd"));
		lVo.setGoodBeforeDate(LicenseUtil.formatDate(goodBeforeDate,"yyyy-MM-dd"));
		lVo.setIssueDate(LocalDate.now().toString());
		lVo.setNumberOfLicenses(numberOfLicenses);
		lVo.setProductKey(productKey);
		lVo.setSubject(subject);
		lVo.setIssuer("ExampleSoft");

		// Because && short-circuits, no license is built unless key generation returns true. As
		// written, generateKeyPairFiles returns true on every path that does not throw.
		if (CATSPublicPrivateKeyGenerator.generateKeyPairFiles(lVo.getProductKey(), lVo.getHolder())
				&& new CATSLicenseCreationService(lVo).createLicense(lVo)) {
			catsLogger.info("CATS License Created Successfully.");

			// Verification rebinds the license password provider to this same lVo, so the check
			// uses the product key and holder that were just signed.
			CATSLicenseUsageService cLUS = new CATSLicenseUsageService(lVo);
			if (cLUS.useLicense(lVo.getProductKey(), lVo.getHolder())) {
				catsLogger.info("CATS License Verified Successfully.");
				try {
					// The private key file is removed only after the new license verifies; if
					// verification fails, the file is kept.
					Files.deleteIfExists(Paths.get(CATSLicenseConfig.PRIVATE_KEY_PATH));
				} catch (IOException e) {
					catsLogger.error("");
				}
			} else
				catsLogger.error("Error verifying CATS License. Please verify logs for the issue.");
		}
	}

	/**
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		CATSLicenseGenerator lg = new CATSLicenseGenerator();
		// The product key comes from the fifth argument. Without one it is empty, and
		// generateLicense then draws a random key.
		String key = args.length > 4 ? args[4] : "";

		// default values when no arguments are given
		if (args.length == 0) {
			// With no arguments, the defaults are: valid from today to ten days later, empty
			// holder, one license.
			String[] arguments1 = {LocalDate.now().toString(),
					LocalDate.now().plusDays(10).toString(), "", "1", key, "ExampleSoft Limited Period License" };
			args = arguments1;
		}
		try {
			// The literal NA (in any case) is replaced by the joined MAC addresses. If that
			// throws, the key stays NA.
			if (key.equalsIgnoreCase("NA")) {
				key = MacAddressUtils.getMacAddressesJoined();
			}
		} catch (Exception e) {
			catsLogger.error("Error : error decrypting the userMAC.gen file.",e);
		}

		lg.generateLicense(args[0], args[1], args[2], args[3], key, args[5]);
	}
}
