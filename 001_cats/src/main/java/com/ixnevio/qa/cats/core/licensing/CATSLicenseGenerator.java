/*
 * Holds a single LicenseVo, created once when the class loads and exposed through a public static
 * final field, so every user of the field sees the same instance.
 */
package com.ixnevio.qa.cats.core.licensing;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.LicenseVo;

public class CATSLicenseGenerator {

	public static final LicenseVo lVo = new LicenseVo();
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSLicenseGenerator.class);

}
