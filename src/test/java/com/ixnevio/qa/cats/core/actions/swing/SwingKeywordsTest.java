package com.ixnevio.qa.cats.core.actions.swing;

import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.fx.ui.DesktopRuns;

import java.nio.file.Files;
import java.nio.file.Path;

import org.testng.annotations.Test;

/**
 * The Swing keywords (Jemmy) drive a small Swing window on an X display of their own
 * (SwingKeywordChecks, in a JVM of its own).
 */
public class SwingKeywordsTest {

	@Test
	public void keywordsDriveASwingWindow() throws Exception {
		Path work = Files.createTempDirectory("cats-swing");
		try (DesktopRuns.Display display = new DesktopRuns.Display()) {
			DesktopRuns.Result checks = DesktopRuns.java(work.toFile(), display, 3, "org.testng.TestNG", "-verbose",
					"2", "-d", work.resolve("checks").toString(), "-testclass", SwingKeywordChecks.class.getName());
			assertTrue(checks.allTestsPassed(), checks.toString());
		} finally {
			DesktopRuns.delete(work);
		}
	}
}
