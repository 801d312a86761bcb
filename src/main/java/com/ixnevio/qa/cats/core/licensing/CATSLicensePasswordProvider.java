package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.vo.LicenseVo;

import net.nicholaswilliams.java.licensing.encryption.PasswordProvider;

/**
 * CATSLicensePasswordProvider
 *
 * A simple password provider implementation. The password is derived from the
 * licensee name and product key. One should ensure that the same licensee name
 * and product key is used to generate and subsequently sign a CATS License.
 *
 */
public class CATSLicensePasswordProvider implements PasswordProvider {

	private LicenseVo lVo;
	
	public CATSLicensePasswordProvider(){

	}

	/**
	 * constructor
	 * 
	 * @param lVo
	 */
	public CATSLicensePasswordProvider(LicenseVo lVo) {
		this.lVo = lVo;
	}

	/**
	 * Method to get the password.
	 * @return
	 */
	public char[] getPassword() {

		// When built with the no-arg constructor, the provider binds to the shared
		// CATSLicenseGenerator.lVo on the first call and keeps it afterwards.
		if (lVo == null) 
			lVo = CATSLicenseGenerator.lVo;

		// The password is derived from the product key and holder, so signing and validation must
		// use the same pair.
		return LicenseUtil.getLicensePassword(lVo.getProductKey(), lVo.getHolder()).toCharArray();
	}
}
