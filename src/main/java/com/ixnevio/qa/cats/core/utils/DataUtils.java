/*
 * Turns an Excel workbook of ORM or TDM sheets into a generated Java source through a FreeMarker
 * template. exportXls2Java loads the template named after the type and reads the workbook into
 * nested ordered maps keyed by sheet name. It writes the rendered source under the stepdefs.path
 * property and copies it into the config folder's src/cats/data directory. The two readers share
 * the static flgInvalid flag with exportXls2Java: it is raised before reading and lowered by any
 * sheet that passes MergeUtils validation. Results are the strings SUCCESS, INVALID or FAIL.
 */
package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.XLSUtils;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * The Class DataUtils.
 */
public class DataUtils {

	/**
	 * Instantiates a new data utils.
	 */
	private DataUtils() {

	}

	/**
	 * Export xls 2 java.
	 *
	 * @param xlsType the xls type
	 * @param path the path
	 * @return the string
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws TemplateException the template exception
	 * @throws InvalidFormatException the invalid format exception
	 * @throws EmptyFieldException the empty field exception
	 */
	public static String exportXls2Java(String xlsType, String path)
			throws IOException, TemplateException, InvalidFormatException, EmptyFieldException {
		Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
		cfg.setClassForTemplateLoading(DataUtils.class, "/ftl");
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);

		// The template is resolved from the classpath /ftl folder before the workbook is checked,
		// so a type without a matching .ftl file throws even when the path does not exist.
		Template template = cfg.getTemplate(xlsType + ".ftl");

		Map<String, Object> templatePlaceHolderMap = new HashMap<>();
		String strPathGnrtd;
		LinkedHashMap<String, Object> mapShts = null;
		// This continues for a workbook file, at an absolute or a relative path; otherwise the result is "FAIL".
		if (CATSIOUtils.isFileExist(path)) {
			// The flag is reset here because a previous call may have left it false. A type other
			// than ORM or TDM never reads a sheet, so the flag stays raised and the result is
			// INVALID.
			flgInvalid = true;
			try (FileInputStream inputStream = new FileInputStream(path); Workbook wb = WorkbookFactory.create(inputStream)) {
				if ("ORM".equalsIgnoreCase(xlsType)) {
					mapShts = readORMSheets(wb);
				} else if ("TDM".equalsIgnoreCase(xlsType)) {
					mapShts = readTDMSheets(wb);
				}
			}
			if (flgInvalid) {
				return "INVALID";
			}
			// A workbook whose valid sheets produced no entries still ends in FAIL, and no file is
			// written.
			if (null != mapShts && !mapShts.isEmpty()){
				// The type is upper-cased for the file name, so "orm" produces ORM.java.
				strPathGnrtd = PropertiesCache.get("stepdefs.path") + File.separator + xlsType.toUpperCase() + ".java";
				if (!Paths.get(strPathGnrtd).getParent().toFile().exists()) {
					Files.createDirectories(Paths.get(strPathGnrtd).getParent());
				}
				try (Writer fileWriter = new FileWriter(strPathGnrtd);) {
					templatePlaceHolderMap.put("mapShts", mapShts);
					template.process(templatePlaceHolderMap, fileWriter);
					String dynStepPath = CATSGlobal.configFolderLocation + "/src/cats/data/";
					if (!new File(dynStepPath).exists())
						Files.createDirectories(Paths.get(dynStepPath));
					// REPLACE_EXISTING lets a repeated export overwrite the earlier copy instead
					// of failing.
					Files.copy(Paths.get(strPathGnrtd),
							Paths.get(dynStepPath + xlsType.toUpperCase() + ".java"), StandardCopyOption.REPLACE_EXISTING);
				}
				return "SUCCESS";
			}
		}
		return "FAIL";
	}

	/** Set to false once a sheet of the workbook passes validation. */
	private static boolean flgInvalid = true;

	/**
	 * Read ORM sheets.
	 *
	 * @param wb the wb
	 * @return the linked hash map
	 * @throws EmptyFieldException the empty field exception
	 */
	private static LinkedHashMap<String, Object> readORMSheets(Workbook wb)
			throws EmptyFieldException {
		LinkedHashMap<String, Object> mapShts = new LinkedHashMap<>();
		for (int shtIndx = 0; shtIndx < wb.getNumberOfSheets(); shtIndx++) {
			Sheet sht = wb.getSheetAt(shtIndx);
			if (MergeUtils.validateSheet("ORM", sht)) {
				flgInvalid = false;
				LinkedHashMap<String, Object> mapPgObjcts = new LinkedHashMap<>();
				LinkedHashMap<String, Object> mapElements = new LinkedHashMap<>();
				String crntPgName = null;
				// Row 0 is treated as a header and skipped. Column A starts a new page and column
				// B lists its elements. For example, rows (Login, user), (empty, pass), (Home,
				// menu) on sheet Pages give Login -> {user: PagesLoginuser, pass: PagesLoginpass}
				// and Home -> {menu: PagesHomemenu}.
				for (int rwIndx = 1; rwIndx <= sht.getLastRowNum(); rwIndx++) {
					Row rw = sht.getRow(rwIndx);
					if (null != rw) {
						String pgName = XLSUtils.getStringValue(rw.getCell(0));
						if (null != pgName && !pgName.isEmpty()) {
							// The previous page's elements are stored only when a page is already
							// open, so elements listed before the first page name are dropped.
							if (null != crntPgName) {
								mapPgObjcts.put(crntPgName, mapElements);
							}
							mapElements = new LinkedHashMap<>();
							crntPgName = pgName;
						}
						String pgElmnt = XLSUtils.getStringValue(rw.getCell(1));
						if (!CATSStringUtils.isEmpty(pgElmnt)) {
							mapElements.put(pgElmnt, sht.getSheetName() + crntPgName + pgElmnt);
						}

					}
				}
				// Stores the last page, which no following page name would otherwise flush.
				if (null != crntPgName) {
					mapPgObjcts.put(crntPgName, mapElements);
				}
				mapShts.put(sht.getSheetName(), mapPgObjcts);
			}
		}
		return mapShts;

	}

	/**
	 * Read tdm sheets.
	 *
	 * @param wb the wb
	 * @return the linked hash map
	 * @throws EmptyFieldException the empty field exception
	 */
	private static LinkedHashMap<String, Object> readTDMSheets(Workbook wb)
			throws EmptyFieldException {
		LinkedHashMap<String, Object> mapShts = new LinkedHashMap<>();
		for (int shtIndx = 0; shtIndx < wb.getNumberOfSheets(); shtIndx++) {
			Sheet sht = wb.getSheetAt(shtIndx);
			if (MergeUtils.validateSheet("TDM", sht)) {
				flgInvalid = false;
				LinkedHashMap<String, Object> mapDataKeys = new LinkedHashMap<>();
				// Row 0 holds the data group names from column B onward, and each later row's
				// column A is its data key.
				Row rwHeader = sht.getRow(0);
				for (int rwIndx = 1; rwIndx <= sht.getLastRowNum(); rwIndx++) {
					Row rw = sht.getRow(rwIndx);
					if (null == rw) {
						continue;
					}
					String dataKey = XLSUtils.getStringValue(rw.getCell(0));
					LinkedHashMap<String, Object> mapDataGroup = new LinkedHashMap<>();
					// For example, on sheet Users with header (-, qa, prod) and a row keyed admin,
					// the entry becomes admin -> {qa: $Users.admin.qa, prod: $Users.admin.prod}.
					for (int clIndx = 1; clIndx < rwHeader.getPhysicalNumberOfCells(); clIndx++) {
						String dataGrp = XLSUtils.getStringValue(rwHeader.getCell(clIndx));
						if (!CATSStringUtils.isEmpty(dataGrp)) {
							mapDataGroup.put(dataGrp,
									"$" + sht.getSheetName() + "." + dataKey + "." + dataGrp);
						}
					}
					// Rows with an empty key are built but not kept, and a repeated key replaces
					// the earlier row's map.
					if (!CATSStringUtils.isEmpty(dataKey)) {
						mapDataKeys.put(dataKey, mapDataGroup);

					}
				}
				mapShts.put(sht.getSheetName(), mapDataKeys);
			}
		}
		return mapShts;
	}

}
