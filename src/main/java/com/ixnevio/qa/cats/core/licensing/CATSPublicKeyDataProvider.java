/*
 * Supplies the licensing library with the encrypted public key bytes by reading the whole file at
 * LicenseManager2's default license key path on every call.
 */
package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;
import com.ixnevio.qa.cats.core.vo.LicenseVo;

import net.nicholaswilliams.java.licensing.encryption.PublicKeyDataProvider;

public class CATSPublicKeyDataProvider implements PublicKeyDataProvider {
	private LicenseVo lVo;

	public CATSPublicKeyDataProvider() {

	}

	public CATSPublicKeyDataProvider(LicenseVo lVo) {
		this.lVo = lVo;
	}

	@Override
	public byte[] getEncryptedPublicKeyData() {
		// The file path comes from LicenseManager2 alone and is not built from the stored
		// LicenseVo.
		return FileManager.readFileBytes(
				LicenseManager2.getLicenseKeyPath());
	}
}
