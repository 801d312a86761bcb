package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;
import com.ixnevio.qa.cats.converters.ConsolidatedConverter;
import com.ixnevio.qa.cats.converters.ConvertYml2Excel;
import com.ixnevio.qa.cats.converters.ExcelToYml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * The converters of the example's inputs: ConsolidatedConverter between the workbooks and their
 * JSON/YAML files (a conversion and back gives the same data), and CSV files read as workbooks.
 */
public class ConvertersTest {

	private Path example;

	@BeforeMethod
	public void copyExample() throws IOException {
		example = ExampleSupport.copyExample();
	}

	@AfterMethod(alwaysRun = true)
	public void delete() throws IOException {
		ExampleSupport.delete(example);
	}

	@Test
	public void tcmJsonToExcelAndBackGivesTheSameSuite() throws Exception {
		Path json = example.resolve("DataFiles/json/TCM");
		Path tcm = example.resolve("TCM.xlsx");
		convert("tcm", json, tcm, "json", "excel");
		// a TCM workbook starts with a sheet the converters skip (METADATA)
		try (InputStream in = Files.newInputStream(tcm); XSSFWorkbook workbook = new XSSFWorkbook(in)) {
			workbook.createSheet("METADATA");
			workbook.setSheetOrder("METADATA", 0);
			try (OutputStream out = Files.newOutputStream(tcm)) {
				workbook.write(out);
			}
		}
		Path back = Files.createDirectories(example.resolve("back"));
		convert("tcm", tcm, back, "xlsx", "json");

		for (String file : new String[] { "configs.json", "suites.json", "scenarios.json", "WEB.json" }) {
			assertEquals(read(back.resolve(file)), read(json.resolve(file)), file);
		}
	}

	@Test
	public void ormAndTdmExcelToYamlAndBackKeepEveryValue() throws Exception {
		for (String type : new String[] { "ORM", "TDM" }) {
			Path yaml = Files.createDirectories(example.resolve(type + "/yaml"));
			Path workbook = example.resolve(type + "/" + type + ".xlsx");
			Path back = Files.createDirectories(example.resolve(type + "/back"));
			convert(type, example.resolve("DataFiles/" + type + ".xlsx"), yaml, "excel", "yaml");
			convert(type, yaml, workbook, "yml", "excel");
			convert(type, workbook, back, "excel", "yaml");

			String sheet = "ORM".equals(type) ? "Web.yaml" : "Users.yaml";
			assertEquals(read(back.resolve(sheet)), read(yaml.resolve(sheet)), type);
			try (DirectoryStream<Path> left = Files.newDirectoryStream(yaml, "*.json")) {
				assertFalse(left.iterator().hasNext(), "intermediate JSON files left in " + yaml);
			}
		}
		// the ORM in YAML is the input the yaml configuration reads
		assertEquals(read(example.resolve("ORM/yaml/Web.yaml")), read(example.resolve("DataFiles/yaml/ORM/Web.yaml")));
	}

	@Test
	public void anEmptyRowBetweenDataRowsIsSkipped() throws Exception {
		Path orm = example.resolve("DataFiles/ORM.xlsx");
		Path tdm = example.resolve("DataFiles/TDM.xlsx");
		Path tcm = copy(example.resolve("DataFiles/TCM.xlsm"), "TCM.xlsm", true);
		Object[][] workbooks = { { "ORM", orm, copy(orm, "ORM.xlsx", false, "Web", 2), "Web" },
				{ "TDM", tdm, copy(tdm, "TDM.xlsx", false, "Users", 1), "Users" },
				{ "TCM", tcm, copy(tcm, "blank.xlsm", false, "CONFIG", 1, "SUMMARY", 2, "WEB", -1), "configs", "suites", "WEB" } };
		for (Object[] workbook : workbooks) {
			for (String format : new String[] { "json", "yaml" }) {
				Path plain = Files.createDirectories(example.resolve("plain/" + workbook[0] + format));
				Path blank = Files.createDirectories(example.resolve("blank/" + workbook[0] + format));
				convert((String) workbook[0], (Path) workbook[1], plain, "excel", format);
				convert((String) workbook[0], (Path) workbook[2], blank, "excel", format);
				for (int i = 3; i < workbook.length; i++) {
					String file = workbook[i] + ("json".equals(format) ? ".json" : ".yaml");
					JsonNode expected = read(plain.resolve(file));
					JsonNode actual = read(blank.resolve(file));
					if ("WEB".equals(workbook[i])) {
						// the empty row ends the test case before the last one with an empty step
						int last = expected.get("testcases").size() - 1;
						expected = expected.get("testcases").get(last);
						actual = actual.get("testcases").get(last);
					}
					assertEquals(actual, expected, file);
				}
			}
		}
		// the ORM page converter of the utilities reads the same workbook
		Path plain = Files.createDirectories(example.resolve("plain/page"));
		Path blank = Files.createDirectories(example.resolve("blank/page"));
		assertEquals(ExcelToYml.convertOrmToYml(orm.toString(), plain.toString()), "Converted");
		assertEquals(ExcelToYml.convertOrmToYml(workbooks[0][2].toString(), blank.toString()), "Converted");
		assertEquals(read(blank.resolve("Web.yaml")), read(plain.resolve("Web.yaml")));
	}

	@Test
	public void aMissingYamlFolderGivesAnEmptyResult() {
		String target = example.resolve("out.xlsx").toString();
		String missing = example.resolve("missing").toString();
		assertEquals(ConvertYml2Excel.Orm(missing, target), "");
		assertEquals(ConvertYml2Excel.Tcm(missing, target), "");
		assertEquals(ConvertYml2Excel.Tdm(missing, target), "");
	}

	@Test
	public void refusesAnUnknownTypeOrAnUnsupportedPair() throws Exception {
		String src = example.resolve("DataFiles/ORM.xlsx").toString();
		String target = example.resolve("out").toString();
		InternalError type = expectThrows(InternalError.class, () -> ConsolidatedConverter
				.main(new String[] { "-type", "xyz", "-srcLoc", src, "-targetLoc", target, "-in", "excel", "-out", "json" }));
		assertEquals(type.getMessage(), "Invalid type selected");
		InternalError pair = expectThrows(InternalError.class, () -> ConsolidatedConverter
				.main(new String[] { "-type", "orm", "-srcLoc", src, "-targetLoc", target, "-in", "json", "-out", "yaml" }));
		assertEquals(pair.getMessage(), "Invalid outFormat");
		InternalError csv = expectThrows(InternalError.class, () -> ConsolidatedConverter
				.main(new String[] { "-type", "orm", "-srcLoc", src, "-targetLoc", target, "-in", "csv", "-out", "excel" }));
		assertEquals(csv.getMessage(), "Invalid inFormat");
	}

	@Test
	public void csvInputIsReadAsWorkbooksNamedAfterTheFiles() throws Exception {
		LaunchAll.Result result = LaunchAll.run(example.resolve("cats").toFile(), 5, "-configpath", "config/csv");

		Path input = example.resolve("cats/config/csv/input");
		JsonNode data = read(input.resolve("cats-data.json"));
		assertTrue(data.get("objectRepository").findValuesAsText("id").contains("Web.Home.NameField"), result.output);
		try (DirectoryStream<Path> errors = Files.newDirectoryStream(input, "cats-data-logs_*.xlsx")) {
			assertFalse(errors.iterator().hasNext(), "the CSV input was refused\n" + result.output);
		}
	}

	/** ConsolidatedConverter in a JVM of its own, as from the command line. */
	private void convert(String type, Path src, Path target, String in, String out) throws Exception {
		LaunchAll.Result result = ExampleSupport.java(example.toFile(), ExampleSupport.classPath(),
				ConsolidatedConverter.class.getName(), "-type", type, "-srcLoc", src.toString(), "-targetLoc",
				target.toString(), "-inFormat", in, "-outFormat", out);
		assertEquals(result.exitCode, 0, result.output);
	}

	/** A copy of a workbook, with a METADATA first sheet if asked, and an empty row put before the given row of each given sheet (-1: its last row). */
	private Path copy(Path workbook, String name, boolean metadata, Object... sheetRows) throws IOException {
		Path copy = example.resolve(name);
		try (InputStream in = Files.newInputStream(workbook); XSSFWorkbook book = new XSSFWorkbook(in)) {
			if (metadata) {
				book.createSheet("METADATA");
				book.setSheetOrder("METADATA", 0);
			}
			for (int i = 0; i < sheetRows.length; i += 2) {
				Sheet sheet = book.getSheet((String) sheetRows[i]);
				int row = (Integer) sheetRows[i + 1];
				sheet.shiftRows(row < 0 ? sheet.getLastRowNum() : row, sheet.getLastRowNum(), 1);
			}
			try (OutputStream out = Files.newOutputStream(copy)) {
				book.write(out);
			}
		}
		return copy;
	}

	private static JsonNode read(Path file) throws IOException {
		return (file.toString().endsWith(".json") ? new ObjectMapper() : new YAMLMapper()).readTree(file.toFile());
	}
}
