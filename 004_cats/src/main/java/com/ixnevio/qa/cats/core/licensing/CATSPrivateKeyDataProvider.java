/*
 * Gives the licensing library the encrypted private key bytes. It reads them from the file that
 * LicenseUtil derives from the product key and holder of the LicenseVo passed to the constructor.
 */
package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.vo.LicenseVo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.nicholaswilliams.java.licensing.encryption.PrivateKeyDataProvider;
import net.nicholaswilliams.java.licensing.exception.KeyNotFoundException;

/**
 * CATSPrivateKeyDataProvider
 *
 * simple private key data provider
 *
 */
public class CATSPrivateKeyDataProvider implements PrivateKeyDataProvider {

	private LicenseVo lVo;

	public CATSPrivateKeyDataProvider(LicenseVo lVo) {
		this.lVo = lVo;
	}

	@Override
	public byte[] getEncryptedPrivateKeyData() {

		try {
			return Files.readAllBytes(Paths.get(LicenseUtil.getPrivateKeyFile(lVo.getProductKey(), lVo.getHolder())));
		} catch (IOException e) {
			// A missing or unreadable file comes out as the library's unchecked
			// KeyNotFoundException, because this method declares no checked exceptions.
			throw new KeyNotFoundException("The public key file was not found.", e);
		}
	}
}
