/*
 * Turns an ORM or TDM Excel workbook into a Java step-definition class by filling a FreeMarker
 * template. generateStepDefs loads the classpath template "/ftl/<xlsType>.ftl", opens the
 * workbook, and hands it to readOrmSheets or readTdmSheets, which build nested ordered maps of
 * sheet to group to entry. The static valid flag is shared between these methods. A reader sets it
 * to false once a sheet passes the header check, and generateStepDefs reads it only after reading
 * finishes. The filled template is written under the stepdefs.path property and then copied into
 * the config folder.
 */
package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.fx.ui.merge.excel.CellUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;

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

public class ExcelStepGenerator {

	private ExcelStepGenerator() {
	}

	public static String generateStepDefs(String xlsType, String path)
			throws IOException, TemplateException, InvalidFormatException, EmptyFieldException {
		Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
		cfg.setClassForTemplateLoading(ExcelStepGenerator.class, "/ftl");
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		// The template lookup happens before the workbook is opened, so a missing template makes
		// the method throw without reading the Excel file.
		Template template = cfg.getTemplate(xlsType + ".ftl");
		Map<String, Object> templatePlaceHolderMap = new HashMap<>();
		LinkedHashMap<String, Object> mapShts = null;
		// The workbook is read only when FileManager.isRelativePath accepts the path. Otherwise
		// the method goes straight to "FAIL".
		if (FileManager.isRelativePath(path)) {
			try (FileInputStream inputStream = new FileInputStream(path); Workbook wb = WorkbookFactory.create(inputStream)) {
				if ("ORM".equalsIgnoreCase(xlsType)) {
					mapShts = readOrmSheets(wb);
				} else if ("TDM".equalsIgnoreCase(xlsType)) {
					mapShts = readTdmSheets(wb);
				}
			} 
			// While the flag is still true, the method answers "INVALID" and writes nothing. This
			// check comes before the empty-map test.
			if (valid)
				return "INVALID";
			if (null != mapShts && !mapShts.isEmpty()) {
				// The file name is the upper-cased type, so xlsType "orm" gives ORM.java in the
				// stepdefs.path folder.
				String strPathGnrtd = PropertiesCache.get("stepdefs.path") + File.separator + xlsType.toUpperCase()
						+ ".java";
				if (!Paths.get(strPathGnrtd).getParent().toFile().exists())
					Files.createDirectories(Paths.get(strPathGnrtd).getParent());
				try (Writer fileWriter = new FileWriter(strPathGnrtd)) {
					templatePlaceHolderMap.put("mapShts", mapShts);
					template.process(templatePlaceHolderMap, fileWriter);
					// Also copy the generated class to src/cats/data under the config folder
					String dynStepPath = CATSGlobal.configFolderLocation + "\\src\\cats\\data\\";
					if (!(new File(dynStepPath)).exists()) {
					    Files.createDirectories(Paths.get(dynStepPath));
					}
					
					Files.copy(Paths.get(strPathGnrtd), Paths.get(dynStepPath + xlsType.toUpperCase()+".java"), StandardCopyOption.REPLACE_EXISTING);
					return "SUCCESS";
				}
			}
		}
		return "FAIL";
	}

	/**
	 * Starts true. Only the two sheet readers ever set it, and they only set it to false.
	 */
	private static boolean valid = true;

	/**
	 * Reads each sheet that has valid ORM headers. Column 0 starts a new page, and column 1 names
	 * an element on the current page, beginning at row 1 below the header. Each element maps to
	 * the concatenation of sheet name, page name and element, so sheet "Login", page "Home" and
	 * element "btn" give "LoginHomebtn".
	 */
	private static LinkedHashMap<String, Object> readOrmSheets(Workbook wb) throws EmptyFieldException {

		LinkedHashMap<String, Object> mapShts = new LinkedHashMap<String, Object>();
		for (int shtIndx = 0; shtIndx < wb.getNumberOfSheets(); shtIndx++) {
			Sheet sht = wb.getSheetAt(shtIndx);
			if (ExcelUtils.hasValidHeaders("ORM", sht)) {
				valid = false;
				LinkedHashMap<String, Object> mapPgObjcts = new LinkedHashMap<String, Object>();
				LinkedHashMap<String, Object> mapElements = new LinkedHashMap<String, Object>();
				String crntPgName = null;
				for (int rwIndx = 1; rwIndx <= sht.getLastRowNum(); rwIndx++) {
					Row rw = sht.getRow(rwIndx);
					if (null != rw) {
						String pgName = CellUtils.getCellText(rw.getCell(0));
						if (null != pgName && !pgName.isEmpty()) {
							// A page's elements are stored only when the next page name appears or
							// the rows run out. Elements listed before the first page name go into
							// a map that is replaced here and never stored. A repeated page name
							// overwrites the earlier entry.
							if (null != crntPgName)
								mapPgObjcts.put(crntPgName, mapElements);
							mapElements = new LinkedHashMap<String, Object>();
							crntPgName = pgName;
						}
						String pgElmnt = CellUtils.getCellText(rw.getCell(1));
						if (!ValueUtils.anyBlank(pgElmnt))
							mapElements.put(pgElmnt, sht.getSheetName() + crntPgName + pgElmnt);
					}

				}
				if (null != crntPgName)
					mapPgObjcts.put(crntPgName, mapElements);
				mapShts.put(sht.getSheetName(), mapPgObjcts);
			}
		}
		return mapShts;
	}

	/**
	 * Reads each sheet that has valid TDM headers. Header cells from column 1 onward name data
	 * groups, and each row's column 0 names a data key. Each key maps its groups to
	 * "$sheet.key.group", so sheet "Users", key "admin" and group "QA" give "$Users.admin.QA".
	 */
	private static LinkedHashMap<String, Object> readTdmSheets(Workbook wb) throws EmptyFieldException {

		LinkedHashMap<String, Object> mapShts = new LinkedHashMap<String, Object>();
		for (int shtIndx = 0; shtIndx < wb.getNumberOfSheets(); shtIndx++) {
			Sheet sht = wb.getSheetAt(shtIndx);
			if (ExcelUtils.hasValidHeaders("TDM", sht)) {
				valid = false;
				LinkedHashMap<String, Object> mapDataKeys = new LinkedHashMap<String, Object>();
				Row rwHeader = sht.getRow(0);
				for (int rwIndx = 1; rwIndx <= sht.getLastRowNum(); rwIndx++) {
					Row rw = sht.getRow(rwIndx);
					String dataKey = CellUtils.getCellText(rw.getCell(0));
					LinkedHashMap<String, Object> mapDataGroup = new LinkedHashMap<String, Object>();
					// The column limit is the header's physical cell count, so a gap among the
					// header cells shortens the range scanned. Blank header cells are skipped.
					for (int clIndx = 1; clIndx < rwHeader.getPhysicalNumberOfCells(); clIndx++) {
						String dataGrp = CellUtils.getCellText(rwHeader.getCell(clIndx));
						if (!ValueUtils.anyBlank(dataGrp))
							mapDataGroup.put(dataGrp, "$" + sht.getSheetName() + "." + dataKey + "." + dataGrp);
					}
					// Rows with a blank key are dropped. A repeated key replaces the groups from
					// the earlier row.
					if (!ValueUtils.anyBlank(dataKey))
						mapDataKeys.put(dataKey, mapDataGroup);
				}
				mapShts.put(sht.getSheetName(), mapDataKeys);
			}
		}
		return mapShts;
	}

}
