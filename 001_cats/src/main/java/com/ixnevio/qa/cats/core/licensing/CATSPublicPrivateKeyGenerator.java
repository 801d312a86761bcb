/*
 * Creates an RSA key pair with the licensing library's RSAKeyPairGenerator and saves the private
 * and public keys to the given files, each under its own password. The generator lives in a static
 * field: generateKeyPair creates it and saveCATSKeyPairToFiles reuses it. A key pair must
 * therefore be generated through this class before saving, or the field is still null. The private
 * constructor leaves only static entry points.
 */
package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.IOException;
import java.security.KeyPair;

import net.nicholaswilliams.java.licensing.encryption.RSAKeyPairGenerator;
import net.nicholaswilliams.java.licensing.exception.AlgorithmNotSupportedException;
import net.nicholaswilliams.java.licensing.exception.InappropriateKeyException;
import net.nicholaswilliams.java.licensing.exception.InappropriateKeySpecificationException;
import net.nicholaswilliams.java.licensing.exception.RSA2048NotSupportedException;

public class CATSPublicPrivateKeyGenerator {
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSPublicPrivateKeyGenerator.class);
	private static RSAKeyPairGenerator generator;

	private CATSPublicPrivateKeyGenerator() {
		// Limit object creation
	}

	public static boolean generateUserDefinedKeyPairFiles(String privateKeyPath, String publicKeyPath,
			String privateKeyPassword, String publicKeyPassword) {
		catsLogger.debug("Generating Key pairs for user provided data.");
		KeyPair keyPair = generateKeyPair();
		saveCATSKeyPairToFiles(keyPair, privateKeyPath, publicKeyPath, privateKeyPassword, publicKeyPassword);
		return true;
	}

	private static KeyPair generateKeyPair() {

		// Every call replaces the static generator; saveCATSKeyPairToFiles reads whichever one
		// this field holds at that moment.
		generator = new RSAKeyPairGenerator();
		KeyPair keyPair;

		try {
			keyPair = generator.generateKeyPair();
		} catch (RSA2048NotSupportedException e) {
			catsLogger.error("Error generating KeyPair.");
			return null;
		}
		catsLogger.debug("Keypair generated successfully.");
		return keyPair;
	}

	public static void saveCATSKeyPairToFiles(KeyPair keyPair, String privateKeyPath, String publicKeyPath,
			String privateKeyPassword, String publicKeyPassword) {
		try {
			// The passwords are turned into char arrays here, so a null password string throws a
			// NullPointerException, which the catch below does not cover.
			generator.saveKeyPairToFiles(keyPair, privateKeyPath, publicKeyPath, privateKeyPassword.toCharArray(),
					publicKeyPassword.toCharArray());

		} catch (IOException | AlgorithmNotSupportedException | InappropriateKeyException
				| InappropriateKeySpecificationException e) {
			// I/O and key-encoding failures end the method without logging or rethrowing, so
			// callers cannot tell from here whether the files were written.
			return;
		}
	}

}
