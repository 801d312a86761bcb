/*
 * Checks the local license key file at startup and ends the JVM when the key is missing, expired
 * or made for another version. The file's first line is decrypted into newline-separated lines,
 * which are scanned for expiry, version and commit entries. The first three lines and any commit
 * lines are then logged as a banner.
 */
package com.ixnevio.qa.cats.core.licensing2;

import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;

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

/**
 * Checking the available customer license key
 */
public class LicenseKeyChecker {

	private LicenseKeyChecker() {
	}
	private static CATSLogger logger = CATSLogger
			.getInstance(LicenseKeyChecker.class);

	/**
	 * Verify customer license key
	 * 
	 * @throws IOException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	public static void validateKey() throws IOException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException {

		// The path is relative, so the file is looked up in the process's working directory.
		Path path = Paths.get("cats.key");
		if (!path.toFile().exists()) {
			showInvalidKeyAndExit();

		} else {
			String expiry = null;
			String commID = "";
			String commDt = "";
			List<String> lines = Files.readAllLines(path);
			// Only the first line of the file is decrypted; any further lines are ignored.
			String[] lines1 = LicenseManager2.decrypt(lines.get(0)).split("\n");
			for (String line : lines1) {
				if (line.contains("Expiry")) {
					// The value checked is the text between the first and second colon; an
					// "unlimited" value skips the date check.
					String[] parts = line.split(":");
					if (parts.length > 1
							&& !"unlimited".equalsIgnoreCase(parts[1])
							&& !LicenseManager2.isLicenseNotExpired(parts[1])) {
						showInvalidKeyAndExit();
					}
				}
				if (line.contains("Version")) {
					String[] parts = line.split(":");
					// The key's version must equal Launcher.jarVersion, ignoring case, or the run
					// stops.
					if (parts.length > 1
							&& !Launcher.jarVersion
									.equalsIgnoreCase(parts[1])) {
						showVersionMismatchAndExit();
					}
				}
				if (line.contains("CommitID")) {
					commID = line;
				}
				if (line.contains("CommitDate")) {
					commDt = line;
				}
			}
			// Assumes the decrypted text has at least three lines in the order expiry, version,
			// owner; with fewer, an ArrayIndexOutOfBoundsException is thrown.
			String owner = lines1[2];
			expiry = lines1[0];
			String version = lines1[1];
			String space = "        ";
			logger.info("---------------------------------------------------------------------------");
			logger.info(space + owner);
			logger.info(space + version);
			logger.info(space + expiry);
			if (!commID.isEmpty()) {
				// Only the first 20 characters of the commit line are printed, which requires that
				// line to be at least 20 characters long.
				logger.info(space + commID.substring(0, 20));
			}
			if (!commDt.isEmpty()) {
				logger.info(space + commDt);
			}
			logger.info("---------------------------------------------------------------------------");
		}
	}

	/**
	 * Show a message to customer to know Invalid license key
	 */
	private static void showInvalidKeyAndExit() {
		logger.info("------------------------------------------------------------");
		logger.info("   INVALID CATS KEY");
		logger.info("   Previously compiled suites only be executed");
		logger.info("------------------------------------------------------------");
		// Exits with status 0, so the JVM stops despite the rejected key and no code after
		// validateKey runs.
		System.exit(0);

	}

	/**
	 * show a message on screen to know version mismatch error
	 */
	private static void showVersionMismatchAndExit() {
		logger.info("------------------------------------------------------------");
		logger.info("   VERSION MISMATCH");
		logger.info("   Previously compiled suites only be executed");
		logger.info("------------------------------------------------------------");
		System.exit(0);
	}
}
