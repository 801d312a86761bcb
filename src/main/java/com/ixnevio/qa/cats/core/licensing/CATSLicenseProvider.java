/*
 * Hands license loading to the library's FileLicenseProvider. It builds a new provider on each
 * call and returns whatever SignedLicense that provider yields for the given context.
 */
package com.ixnevio.qa.cats.core.licensing;

import net.nicholaswilliams.java.licensing.FileLicenseProvider;
import net.nicholaswilliams.java.licensing.LicenseProvider;
import net.nicholaswilliams.java.licensing.SignedLicense;

/**
 * CATSLicenseProvider
 *
 * A simple license provider implementation.
 *
 */

public class CATSLicenseProvider implements LicenseProvider {
	public SignedLicense getLicense(Object context) {
		FileLicenseProvider flp=new FileLicenseProvider();
		SignedLicense sl=flp.getLicense(context);
		return sl;
	}
}
