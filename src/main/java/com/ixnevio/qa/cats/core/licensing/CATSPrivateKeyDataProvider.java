/*
 * Supplies the licensing library with the encrypted private key bytes, read from the private key
 * file that LicenseManager2 locates for the product key and holder of the LicenseVo given at
 * construction.
 */
package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.utils.LicenseManager2;
import com.ixnevio.qa.cats.core.vo.LicenseVo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.nicholaswilliams.java.licensing.encryption.PrivateKeyDataProvider;
import net.nicholaswilliams.java.licensing.exception.KeyNotFoundException;

public class CATSPrivateKeyDataProvider implements PrivateKeyDataProvider {

	private LicenseVo lVo;

	public CATSPrivateKeyDataProvider(LicenseVo lVo) {
		this.lVo = lVo;
	}

	@Override
	public byte[] getEncryptedPrivateKeyData() {
		try {
			// The whole file is read on every call; an IOException is rethrown as the library's
			// KeyNotFoundException, which the signature does not declare.
			return Files.readAllBytes(Paths.get(
					LicenseManager2.getPrivateKeyPath(lVo.getProductKey(), lVo.getHolder())));
		} catch (IOException e) {
			throw new KeyNotFoundException("The public key file was not found.", e);
		}
	}
}
