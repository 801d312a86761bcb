/*
 * Supplies the password that unlocks the signing key. LicenseUtil derives it from the product key
 * and holder of the LicenseVo given here.
 */
package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.vo.LicenseVo;

import net.nicholaswilliams.java.licensing.encryption.PasswordProvider;

/**
 * CATSPrivateKeyPasswordProvider
 *
 * simple private key password provider
 * 
 * 
 */

public class CATSPrivateKeyPasswordProvider implements PasswordProvider {

	private LicenseVo lVo;

	/**
	 * lVo must not be null, because getPassword reads from it directly.
	 */
	public CATSPrivateKeyPasswordProvider(LicenseVo lVo) {
		this.lVo = lVo;
	}

	/**
	 * Method to get the password.
	 */
	@Override
	public char[] getPassword() {
		return LicenseUtil.getPrivateKeyPassword(lVo.getProductKey(), lVo.getHolder()).toCharArray();
	}

}
