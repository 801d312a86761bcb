package com.ixnevio.qa.cats.core.actions;

import static com.ixnevio.qa.cats.core.actions.KeywordStep.run;
import static com.ixnevio.qa.cats.core.actions.KeywordStep.variable;
import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.langimpl.CatsData;
import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TimeZone;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.testng.annotations.Test;

/**
 * Local file keywords (IO, zip, PDF), the local variable keywords and the script keywords, run as steps.
 */
public class LocalFileKeywordsTest {

	@Test
	public void savesReadsAndRewritesAFile() throws Exception {
		Path file = Files.createTempDirectory("cats-io").resolve("out/note.txt");
		// IOSAVEFILE: test data is the path, the service source the text
		assertEquals(run("IOSAVEFILE", file.toString(), "", "one two one", null).getStatus(), StepStatus.DONE_SUCCESS);
		assertEquals(run("IOREADFILEASSTRING", file.toString(), "<<note>>").getStatus(), StepStatus.DONE_SUCCESS);
		assertEquals(run("IOFINDANDREPLACE", "one", "three", "<<note>>", null).getStatus(), StepStatus.DONE_SUCCESS);
		assertEquals(variable("<<note>>"), "three two three");
	}

	@Test
	public void savesAFileNamedWithoutAFolderInTheWorkingFolder() throws Exception {
		Path file = Path.of("cats-saved-note.txt");
		try {
			assertEquals(run("IOSAVEFILE", file.toString(), "", "saved", null).getStatus(), StepStatus.DONE_SUCCESS);
			assertEquals(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), "saved");
		} finally {
			Files.deleteIfExists(file);
		}
	}

	@Test
	public void compressesAndExtractsAFolder() throws Exception {
		Path root = Files.createTempDirectory("cats-zip");
		Path folder = Files.createDirectories(root.resolve("Data"));
		Files.write(folder.resolve("a.txt"), "zipped".getBytes(StandardCharsets.UTF_8));
		assertEquals(run("ZIPCOMPRESS", folder.toString(), root.resolve("d.zip").toString()).getStatus(), StepStatus.PASSED);
		assertEquals(run("ZIPEXTRACT", root.resolve("d.zip").toString(), root.resolve("out").toString()).getStatus(), StepStatus.PASSED);
		// entries are named from the folder itself, not from its whole path
		assertEquals(new String(Files.readAllBytes(root.resolve("out/Data/a.txt")), StandardCharsets.UTF_8), "zipped");

		// ZIPUNZIP takes "<ZIP|UNZIP>;<source>;<destination>" and keeps the paths' case
		assertEquals(run("ZIPUNZIP", "zip;" + folder + ";" + root.resolve("e.zip"), "").getStatus(), StepStatus.PASSED);
		assertEquals(run("ZIPUNZIP", "unzip;" + root.resolve("e.zip") + ";" + root.resolve("out2") + "/", "").getStatus(), StepStatus.PASSED);
		assertTrue(Files.exists(root.resolve("out2/Data/a.txt")));
		// a destination without a trailing separator is the folder the entries go into
		assertEquals(run("ZIPUNZIP", "unzip;" + root.resolve("e.zip") + ";" + root.resolve("out3"), "").getStatus(), StepStatus.PASSED);
		assertTrue(Files.exists(root.resolve("out3/Data/a.txt")));
		// a missing archive fails the step
		assertEquals(run("ZIPUNZIP", "unzip;" + root.resolve("missing.zip") + ";" + root.resolve("out4"), "").getStatus(), StepStatus.FAILED);
	}

	@Test
	public void passesValuesBetweenStepsThroughVariables() throws Exception {
		assertEquals(run("DATEOPERATIONS", "daysadd;30/01/2024;dd/MM/yyyy;3", "{{due}}").getStatus(), StepStatus.DONE_SUCCESS);
		assertEquals(run("SETVARIABLEVALUE", "{{expected}}", "02/02/2024").getStatus(), StepStatus.DONE_SUCCESS);
		assertEquals(run("UTIL.COMPAREVALUES", "{{due}}", "{{expected}}").getStatus(), StepStatus.PASSED);
		ActionResultVO differs = run("UTIL.COMPAREVALUES", "{{due}}", "{{nothing}}");
		assertEquals(differs.getStatus(), StepStatus.FAILED);

		// "mm" in a target format is the month
		assertEquals(run("DATEOPERATIONS", "changedateformat;2024-03-15;yyyy-MM-dd;dd/mm/yyyy", "{{day}}").getStatus(),
				StepStatus.DONE_SUCCESS);
		assertEquals(variable("{{day}}"), "15/03/2024");
		// a global placeholder whose name holds "random" becomes a bare number
		assertTrue(variable("id-{{{orderRandom}}}").matches("id-\\d+"), variable("id-{{{orderRandom}}}"));
		// whole days across a daylight-saving change
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			assertEquals(run("DATEOPERATIONS", "daysdifference;2024-03-09;2024-03-11;yyyy-MM-dd", "{{gap}}").getStatus(),
					StepStatus.DONE_SUCCESS);
		} finally {
			TimeZone.setDefault(zone);
		}
		assertEquals(variable("{{gap}}"), "2");
	}

	@Test
	public void comparesTheTextOfTwoPdfFiles() throws Exception {
		Path folder = Files.createTempDirectory("cats-pdf");
		Path first = pdf(folder.resolve("first.pdf"), "Invoice 100");
		Path same = pdf(folder.resolve("same.pdf"), "Invoice 100");
		Path other = pdf(folder.resolve("other.pdf"), "Invoice 200");
		assertEquals(run("PDFCONTENTCOMPARE", first + ";" + same, "").getStatus(), StepStatus.PASSED);
		assertEquals(run("PDFCONTENTCOMPARE", first + ";" + other, "").getStatus(), StepStatus.FAILED);
	}

	private static Path pdf(Path file, String text) throws IOException {
		try (PDDocument document = new PDDocument()) {
			PDPage page = new PDPage();
			document.addPage(page);
			try (PDPageContentStream content = new PDPageContentStream(document, page)) {
				content.beginText();
				content.setFont(PDType1Font.HELVETICA, 12);
				content.newLineAtOffset(72, 700);
				content.showText(text);
				content.endText();
			}
			document.save(file.toFile());
		}
		return file;
	}

	@Test
	public void scriptStepsStoreTheirScriptsValue() throws Exception {
		assertEquals(run("CALLRUBYSCRIPT", "[1, 2, 3].map { |n| n * 2 }.sum", "{{ruby}}").getStatus(), StepStatus.DONE_SUCCESS);
		assertEquals(variable("{{ruby}}"), "12");
		// CALLVBSRIPT runs "<executable>;<script>" (cscript on Windows) and stores what it prints
		Path script = Files.createTempDirectory("cats-vbs").resolve("hello.vbs");
		Files.write(script, "echo printed by the script".getBytes(StandardCharsets.UTF_8));
		assertEquals(run("CALLVBSRIPT", "/bin/sh;" + script, "{{printed}}").getStatus(), StepStatus.DONE_SUCCESS);
		assertEquals(variable("{{printed}}"), "printed by the script");
	}

	@Test
	public void renamesAFileInsideAFolderOfTheSameName() throws Exception {
		Path folder = Files.createDirectories(Files.createTempDirectory("cats-io").resolve("orders"));
		Path file = Files.write(folder.resolve("orders"), "o".getBytes(StandardCharsets.UTF_8));
		// the file keeps its folder; only its own name changes
		assertEquals(run("IORENAMEFILEORFOLDER", file.toString(), "orders.bak").getStatus(), StepStatus.DONE_SUCCESS);
		assertTrue(Files.exists(folder.resolve("orders.bak")));
	}

	@Test
	public void replacesMatchesByAGroupHoldingADollarSign() throws Exception {
		Path file = Files.createTempDirectory("cats-io").resolve("price.txt");
		assertEquals(run("IOSAVEFILE", file.toString(), "", "total <$5>", null).getStatus(), StepStatus.DONE_SUCCESS);
		assertEquals(run("IOREADFILEASSTRING", file.toString(), "<<price>>").getStatus(), StepStatus.DONE_SUCCESS);
		assertEquals(run("IOFINDBYREGEXANDREPLACEBYGROUP", "<([^>]*)>", "1", "<<price>>", null).getStatus(),
				StepStatus.DONE_SUCCESS);
		assertEquals(variable("<<price>>"), "total $5");
	}

	@Test
	public void resetsAnObjectRepositoryVariable() throws Exception {
		assertEquals(run("SETORVARIABLE", "{{field}}", "name").getStatus(), StepStatus.DONE_SUCCESS);
		assertEquals(CatsData.getInstanceOf(KeywordStep.SUITE + "_DYNAMIC_OR").get("FIELD"), "name");
		assertEquals(run("RESETORVARIABLE", "{{field}}", "").getStatus(), StepStatus.DONE_SUCCESS);
		assertNull(CatsData.getInstanceOf(KeywordStep.SUITE + "_DYNAMIC_OR").get("FIELD"));
	}

	@Test
	public void leavesAnUnsetCounterReferenceAsItIs() {
		assertEquals(variable("<<:unsetCounter>>"), "<<:unsetCounter>>");
	}

	@Test
	public void failsAStepOnAMissingFile() throws Exception {
		Path missing = Files.createTempDirectory("cats-io").resolve("missing.txt");
		ActionResultVO read = run("IOREADFILEASSTRING", missing.toString(), "<<missing>>");
		assertEquals(read.getStatus(), StepStatus.DONE_FAILED);
		assertEquals(read.getActualResult(), "File Operation failed");
		assertEquals(run("IOCHECKFILEEXISTS", missing.toString(), "").getStatus(), StepStatus.FAILED);
	}
}
