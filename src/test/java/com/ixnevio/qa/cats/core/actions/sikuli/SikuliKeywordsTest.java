package com.ixnevio.qa.cats.core.actions.sikuli;

import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.fx.ui.DesktopRuns;

import java.nio.file.Files;
import java.nio.file.Path;

import org.testng.annotations.Test;

/**
 * The Sikuli keywords (SikuliX: OpenCV image search, Tesseract OCR) find, click and read a small
 * Swing window on an X display of their own (SikuliKeywordChecks, in a JVM of its own).
 */
public class SikuliKeywordsTest {

	@Test
	public void keywordsFindClickAndReadTheScreen() throws Exception {
		Path work = Files.createTempDirectory("cats-sikuli");
		try (DesktopRuns.Display display = new DesktopRuns.Display()) {
			DesktopRuns.Result checks = DesktopRuns.java(work.toFile(), display, 3, "org.testng.TestNG", "-verbose",
					"2", "-d", work.resolve("checks").toString(), "-testclass", SikuliKeywordChecks.class.getName());
			assertTrue(checks.allTestsPassed(), checks.toString());
		} finally {
			DesktopRuns.delete(work);
		}
	}
}
