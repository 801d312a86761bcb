/*
 * Generates RSA key pairs with the library's RSAKeyPairGenerator and writes them as
 * password-protected private and public key files. The three entry points differ only in where
 * paths and passwords come from: derived from the product key and holder via LicenseUtil, read
 * from CATSLicenseConfig.properties, or passed in directly. Each then calls generateKeyPair, then
 * saveCATSKeyPairToFiles. The static generator field carries the instance from the generate step
 * to the save step, so saving depends on an earlier generation in this class.
 */
package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileUtils2;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;

import java.io.IOException;
import java.security.KeyPair;
import java.util.Properties;

import net.nicholaswilliams.java.licensing.encryption.RSAKeyPairGenerator;
import net.nicholaswilliams.java.licensing.exception.AlgorithmNotSupportedException;
import net.nicholaswilliams.java.licensing.exception.InappropriateKeyException;
import net.nicholaswilliams.java.licensing.exception.InappropriateKeySpecificationException;
import net.nicholaswilliams.java.licensing.exception.RSA2048NotSupportedException;

/**
 * CATSPublicPrivateKeyGenerator
 *
 * This class holds utility functions and methods to generate the key pair
 * required to encrypt the license.
 *
 */
public class CATSPublicPrivateKeyGenerator {

	private CATSPublicPrivateKeyGenerator() {
		// private default constructor
	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSPublicPrivateKeyGenerator.class);
	/**
	 * Loaded once when the class initialises; only generateKeyPairFilesFromProperties reads it.
	 */
	private static Properties props = FileUtils2.loadConfigProperties("CATSLicenseConfig.properties");

	/**
	 * Each generateKeyPair call replaces this with a new instance, and saveCATSKeyPairToFiles uses
	 * it. Calling the public save method before any generation therefore finds it null.
	 */
	private static RSAKeyPairGenerator generator;

	/**
	 * Method to generate key pair files.
	 * 
	 * @param productKey
	 * @param holderName
	 * @return
	 */
	public static boolean generateKeyPairFiles(String productKey, String holderName) {
		catsLogger.debug("Generating Key pairs for user provided key and holder name.");

		// The random key replaces an empty one only inside this method. The caller's variable is
		// unchanged, so the files and passwords are keyed to a value the caller does not get back.
		if (productKey == null || productKey.isEmpty()) {
			productKey = LicenseUtil.generateRandomNumber();
			catsLogger.error("productKey provided was empty. autogenerating a random key for this license.");
		}

		// Runs before the key file paths and the two key passwords are read back for the same key
		// and holder.
		LicenseUtil.generatePasswords(productKey, holderName);

		String privateKeyPath = LicenseUtil.getPrivateKeyFile(productKey, holderName);
		String publicKeyPath = LicenseUtil.getLicenseKeyFile(productKey, holderName);
		String privateKeyPassword = LicenseUtil.getPrivateKeyPassword(productKey, holderName);
		String publicKeyPassword = LicenseUtil.getPublicKeyPassword(productKey, holderName);

		KeyPair keyPair = generateKeyPair();

		saveCATSKeyPairToFiles(keyPair, privateKeyPath, publicKeyPath, privateKeyPassword, publicKeyPassword);

		// Returns true on every path that does not throw, because saveCATSKeyPairToFiles catches
		// its listed I/O and key exceptions without reporting them.
		return true;
	}

	/**
	 * Generats the key pair using the properties file.
	 * 
	 * @return
	 */
	public static boolean generateKeyPairFilesFromProperties() {

		catsLogger.debug("Generating Key pairs using properties file.");
		String productKey = props.getProperty("productKey");
		if (productKey == null || productKey.isEmpty()) {
			productKey = LicenseUtil.generateRandomNumber();
			catsLogger.error("productKey provided was empty. autogenerating a random key for this license.");
		}

		// Unlike generateKeyPairFiles, no passwords are generated here. The holder property sets
		// both paths, and the two password properties are used exactly as stored.
		String privateKeyPath = LicenseUtil.getPrivateKeyFile(productKey, props.getProperty("holder"));
		String publicKeyPath = LicenseUtil.getLicenseKeyFile(productKey, props.getProperty("holder"));

		KeyPair keyPair = generateKeyPair();

		// A missing password property gives null, and toCharArray in the save step then throws
		// NullPointerException, which that method's catch does not cover.
		saveCATSKeyPairToFiles(keyPair, privateKeyPath, publicKeyPath, props.getProperty("privateKeyPassword"),
				props.getProperty("publicKeyPassword"));
		return true;
	}

	/**
	 * Generate key pair with user provided path and passwords.
	 * 
	 * @param privateKeyPath
	 * @param publicKeyPath
	 * @param privateKeyPassword
	 * @param publicKeyPassword
	 * @return
	 */
	public static boolean generateUserDefinedKeyPairFiles(String privateKeyPath, String publicKeyPath,
			String privateKeyPassword, String publicKeyPassword) {

		catsLogger.debug("Generating Key pairs for user provided data.");
		KeyPair keyPair = generateKeyPair();

		// Paths and passwords are used exactly as given, with no product key or holder involved.
		saveCATSKeyPairToFiles(keyPair, privateKeyPath, publicKeyPath, privateKeyPassword, publicKeyPassword);
		return true;
	}

	/**
	 * Method to generate key pair of type KeyPair.
	 * 
	 * @return keypair
	 */
	private static KeyPair generateKeyPair() {

		// Creates a new generator on each call and stores it in the shared field, replacing the
		// previous one.
		generator = new RSAKeyPairGenerator();
		KeyPair keyPair;
		try {
			keyPair = generator.generateKeyPair();
		} catch (RSA2048NotSupportedException e) {
			// The only failure handled is missing RSA-2048 support, which returns null instead of
			// a key pair.
			catsLogger.error("Error generating KeyPair.");
			return null;
		}
		catsLogger.debug("Keypair generated successfully.");
		return keyPair;
	}

	/**
	 * Method to save keys to files.
	 * 
	 * @param keyPair
	 * @param privateKeyPath
	 * @param publicKeyPath
	 * @param privateKeyPassword
	 * @param publicKeyPassword
	 */
	public static void saveCATSKeyPairToFiles(KeyPair keyPair, String privateKeyPath, String publicKeyPath,
			String privateKeyPassword, String publicKeyPassword) {

		try {
			// Only the four listed exception types are caught, and the method then returns
			// normally. Null passwords fail in toCharArray, before the library call.
			generator.saveKeyPairToFiles(keyPair, privateKeyPath, publicKeyPath, privateKeyPassword.toCharArray(),
					publicKeyPassword.toCharArray());
		} catch (IOException | AlgorithmNotSupportedException | InappropriateKeyException
				| InappropriateKeySpecificationException e) {

			// ignored.
		}

	}

}
