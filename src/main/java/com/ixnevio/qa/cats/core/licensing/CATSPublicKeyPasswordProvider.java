package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.vo.LicenseVo;

import net.nicholaswilliams.java.licensing.encryption.PasswordProvider;

/**
 * CATSPublicKeyPasswordProvider
 *
 * simple public key password provider
 * 
 *
 */
public class CATSPublicKeyPasswordProvider implements PasswordProvider {

	private LicenseVo lVo;

	public CATSPublicKeyPasswordProvider() {

	}

	/**
	 * Constructor
	 * 
	 * @param licenseVo
	 */
	public CATSPublicKeyPasswordProvider(LicenseVo licenseVo) {
		this.lVo = licenseVo;
	}

	/**
	 * Method to get the password.
	 */
	@Override
	public char[] getPassword() {
		// Takes no arguments, so the password does not vary with the product key or holder held by
		// this instance.
		return LicenseUtil.decryptPublicKeyPassword().toCharArray();
	}

}
