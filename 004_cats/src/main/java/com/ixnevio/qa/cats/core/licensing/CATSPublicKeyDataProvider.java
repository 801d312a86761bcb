/*
 * Gives the licensing library the encrypted public key bytes, which it reads through FileUtils2
 * from the path that LicenseUtil.getLicenseKeyPath() returns.
 */
package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.utils.FileUtils2;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.vo.LicenseVo;

import net.nicholaswilliams.java.licensing.encryption.PublicKeyDataProvider;

/**
 * CATSPublicKeyDataProvider
 *
 * simple public key data provider
 *
 */
public class CATSPublicKeyDataProvider implements PublicKeyDataProvider {

	private LicenseVo lVo;

	public CATSPublicKeyDataProvider() {

	}

	/**
	 * Constructor
	 * 
	 * @param lVo
	 */
	public CATSPublicKeyDataProvider(LicenseVo lVo) {
		this.lVo = lVo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see net.nicholaswilliams.java.licensing.encryption.PublicKeyDataProvider#
	 * getEncryptedPublicKeyData()
	 */

	@Override
	public byte[] getEncryptedPublicKeyData() {
		// The path does not depend on a product key or holder, so every instance reads the same
		// file, whichever constructor built it.
		return FileUtils2.readFileBytes(LicenseUtil.getLicenseKeyPath());
	}

}
