/*
 * Shared constants: configuration sheet names and the platform's path separator.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.workbook;

import java.io.File;

public interface MergeConstants {


	String[] CONFIG_SHEETS = new String[] { "CONFIG" };

    String FILE_SEPARATOR = File.separator;


}
