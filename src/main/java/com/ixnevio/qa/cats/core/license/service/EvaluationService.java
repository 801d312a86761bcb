/*
 * Checks a locally stored license key at startup and either stops the process or logs the key's
 * details. validate decrypts the first line of the key file and scans the resulting lines for
 * expiry and version entries. A failed check goes to one of two display helpers, which log a
 * banner and call System.exit(0), so nothing after a failed check runs. When every check passes,
 * the first three decrypted lines and any commit lines are logged between dashed rules.
 */
package com.ixnevio.qa.cats.core.license.service;

import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class EvaluationService {

	 private EvaluationService() {

	  }
	 
	private static CATSLogger catsLogger = CATSLogger.getInstance(EvaluationService.class);

	public static final String KEY_FILE_NAME = "cats.key";
	public static final String DASHED_LINE = "------------------------------------------------------------";


	/**
	 * Reads the license key file, exits when the key is missing, expired or for
	 * another version, and otherwise logs the license details.
	 */
	public static void validate()
			throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException {
		// A relative name, so the key file is looked up in the process working directory.
		Path keyFile = Paths.get(KEY_FILE_NAME);
		if (!keyFile.toFile().exists()) {
			 displayInvalidKey();
		} else {
			String commID = "";
			String commDt = "";
			List<String> keyLines = Files.readAllLines(keyFile);
			// Only the first line of the key file is decrypted. Its plain text holds one entry per
			// newline, and the code below reads expiry at index 0, version at 1 and owner at 2.
			String[] licenseLines = CATSLicenseUtilities.decrypt(keyLines.get(0)).split("\n");
			for (String line : licenseLines) {
				if (line.contains("Expiry")) {
					String[] parts = line.split(":");
					// Only the text after the first colon is compared, and it is not trimmed.
					// "Expiry:unlimited" skips the date check, while "Expiry: unlimited" passes "
					// unlimited" on to checkExpiry.
					if ((parts.length > 1 && !"unlimited".equalsIgnoreCase(parts[1])
							&& !CATSLicenseUtilities.checkExpiry(parts[1]))) {
						displayInvalidKey();
					}
				}
				if (line.contains("Version")) {
					String[] parts = line.split(":");
					if ((parts.length > 1 && !Launcher.jarVersion.equalsIgnoreCase(parts[1]))) {
						displayVersionMismatch();
					}
				}
				if (line.contains("CommitID")) {
					commID = line;
				}

				if (line.contains("CommitDate")) {
					commDt = line;
				}

			}
			String owner = licenseLines[2];
			String expiry = licenseLines[0];
			String version = licenseLines[1];

			String space = "        ";
			catsLogger.info("---------------------------------------------------------------------------");
			catsLogger.info(space + owner);
			catsLogger.info(space + version);
			catsLogger.info(space + expiry);
			if (!commID.isEmpty()) {
				// Logs only the first 20 characters of the whole CommitID line, label included.
				catsLogger.info(space + commID.substring(0, 20));
			}
			if (!commDt.isEmpty()) {
				catsLogger.info(space + commDt);
			}
			catsLogger.info("---------------------------------------------------------------------------");
		}
	}

	

	private static void displayInvalidKey() {
		catsLogger.info(DASHED_LINE);

		catsLogger.info("   INVALID CATS KEY");
		catsLogger.info("   Previously compiled suites only be executed");
		catsLogger.info(DASHED_LINE);
		// The process exits with status 0 even though the key was rejected.
		System.exit(0);
	}
	
	private static void displayVersionMismatch() {
		catsLogger.info(DASHED_LINE);
		catsLogger.info("   VERSION MISMATCH");
		catsLogger.info("   Previously compiled suites only be executed");
		catsLogger.info(DASHED_LINE);
		System.exit(0);
	}
}
